/*
 * BaseActivity shows activity_webview through initContentView. initData then wires the title bar
 * and the WebView, and onDestroy releases the WebView.
 */
package com.jalnolio.library_common.base.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import com.jalnolio.library_common.R
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.widget.Headbar

/**
 * Web page screen: loads the "Url" extra in a WebView, links stay inside it, and the title bar
 * shows the page title.
 */
class WebviewActivity : BaseActivity<ViewDataBinding, WebviewViewModel>() {

    private lateinit var webView: WebView

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_webview

    /**
     * activity_webview declares no binding variables, so there is no variable id to return.
     */
    override fun initVariableId(): Int? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        super.initData()
        val headbar = findViewById<Headbar>(R.id.headbar)
        // The title starts empty. onReceivedTitle fills it in once the page reports one.
        headbar.initTitle(this, "", true)
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient makes links open inside this WebView rather than in an external
        // browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A page without a title gives an empty string rather than null.
                headbar.setTitle(title ?: "")
            }
        }
        // With no "Url" extra nothing loads, and the WebView stays blank.
        intent.getStringExtra("Url")?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        // webView is lateinit, so reading it before initData has run would throw. The guard skips
        // destroy in that case.
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }
}

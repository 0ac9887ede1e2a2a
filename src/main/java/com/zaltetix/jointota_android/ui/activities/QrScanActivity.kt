/*
 * Hosts the ZXing CaptureFragment and returns the scanned text to the caller. On success it sets
 * RESULT_OK with the text under SCAN_RESULT, and on failure it sets RESULT_CANCELED; either way
 * the activity finishes. The hint text and back button are applied after the fragment's view posts
 * and again on every resume, so they are set whenever that view exists.
 */
package com.zaltetix.jointota_android.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils

class QrScanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera)

        // Host CaptureFragment and configure ZXing scanning
        val bundle = Bundle()
        // The custom scan layout goes to the fragment as an argument and must be set before the
        // fragment is attached.
        bundle.putInt("layout_id", R.layout.qr_capture_fragment)
        val fragment = com.uuzuche.lib_zxing.activity.CaptureFragment()
        fragment.arguments = bundle
        // Set scan callback to finish with scanned content
        fragment.setAnalyzeCallback(analyzeCallback)
        supportFragmentManager.beginTransaction().replace(R.id.fl_zxing_container, fragment).commit()

        // Log camera init errors
        fragment.setCameraInitCallBack { e ->
            if (e != null) {
                Log.e("TAG", "callBack: ", e)
            }
        }

        // Ensure hint text and back button are set after inflation
        fragment.view?.post {
            fragment.view?.findViewById<TextView>(R.id.tv_hint)?.text = getString(R.string.scankit_title)
            bindBackButton(fragment.view)
        }
    }

    var analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            var result = result
            // Only text carrying both markers is reduced to the part between "MAC=" and "&T"; any
            // other content is returned unchanged.
            if (result.contains("www.qr-vendor.example") && result.contains("MAC")) {
                result = BleWorkUtils.subString(result, "MAC=", "&T")
            }

            val resultIntent = Intent()
            resultIntent.putExtra("SCAN_RESULT", result)
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        override fun onAnalyzeFailed() {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-apply hint text and back button on resume
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_zxing_container) as? CaptureFragment
        fragment?.view?.findViewById<TextView>(R.id.tv_hint)?.text = getString(R.string.scankit_title)
        bindBackButton(fragment?.view)
    }

    private fun bindBackButton(root: android.view.View?) {
        val back = root?.findViewById<android.view.View>(R.id.back)
        // Going through the dispatcher keeps the normal back handling, which finishes without
        // setting a result.
        back?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        back?.isClickable = true
        back?.isFocusable = true
    }

    private fun checkPermission() {
    }
}

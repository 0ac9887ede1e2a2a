/*
 * Makes a span of text clickable; a tap opens WebviewActivity with the MO privacy policy page
 * address passed as the "Url" extra.
 */
package com.zaltetix.jointota_android.utils

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.jalnolio.library_common.base.web.WebviewActivity
import org.jetbrains.anko.startActivity

/**
 * MO 隐私政策内建可点击函数
 *
 */
class PrivacyJointMoClickableSpan(private val context: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        context.startActivity<WebviewActivity>(
            "Url" to "http://cloud.vendor.example:8090/PrivacyMO/"
        )
    }
}

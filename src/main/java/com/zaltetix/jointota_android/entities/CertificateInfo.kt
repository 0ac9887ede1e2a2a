/*
 * Display model for one certificate row. Its type picks the title and icon, and its status picks
 * the upload text, the colour and whether the status view or the info view is shown.
 */
package com.zaltetix.jointota_android.entities

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.ex.getIconDrawable

data class CertificateInfo(
    var type: Int,
    val name: String = "",
    val length: String = "",
    val crc: String = "",
    val status: Int = 0
) {
    /**
     * Types 1, 2 and 3 map to the key, CA and client strings, and any other type gives an empty
     * title.
     */
    val title: String
        get() {
            when (type) {
                1 -> {
                    return getAppString(R.string.Certificate_Page_Key)
                }
                2 -> {
                    return getAppString(R.string.Certificate_Page_CA)
                }
                3 -> {
                    return getAppString(R.string.Certificate_Page_Client)
                }
                else -> {
                    return ""
                }
            }
        }

    /**
     * Unlike title, unknown types fall back to the key icon, so only types 2 and 3 get their own
     * icons.
     */
    val icon: Drawable
        get() {
            return getIconDrawable(
                when (type) {
                    2 -> {
                        R.mipmap.ic_certificate_ca
                    }
                    3 -> {
                        R.mipmap.ic_certificate_client
                    }
                    else -> {
                        R.mipmap.ic_certificate_key
                    }
                }
            )
        }

    /**
     * Status 1 means upload success and 2 means failure, while 0 or any other value gives an empty
     * string.
     */
    val statusStr: String
        get() {
            when (status) {
                1 -> {
                    return getAppString(R.string.Upload_Success)
                }
                2 -> {
                    return getAppString(R.string.Upload_Fail)
                }
                else -> {
                    return ""
                }
            }
        }

    /**
     * Uses the same mapping as statusStr, with a third colour for every other status, including 0.
     */
    val statusColor: Int
        get() {
            when (status) {
                1 -> {
                    return Color.parseColor("#02C77F")
                }
                2 -> {
                    return Color.parseColor("#FF6A51")
                }
                else -> {
                    return Color.parseColor("#799DC4")
                }
            }
        }

    /**
     * This and isShowInfo are exact opposites, so status 0 shows the info view, while any non-zero
     * status, even 5, shows the status view.
     */
    val isShowStatus: Boolean
        get() = status != 0

    val isShowInfo: Boolean
        get() = status == 0

}

/*
 * Observable list entry for a certificate file. Its type fixes the saved file name, title and
 * icon. destPath, crc and isChecked are mutable, and as data-class properties they count in equals
 * and hashCode.
 */
package com.zaltetix.jointota_android.entities

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.ex.getIconDrawable

data class CertificateItem(
    var type: Int,
    val assetId: String = "",
    val fileUrl: String = "",
    var destPath: String = "",
    var crc: String = "",
    var isChecked: Boolean = true
): BaseObservable() {

    /**
     * Types 1, 2 and 3 save as the client key, the CA and the client certificate, and any other
     * type gets a generic name.
     */
    val fileName: String
        get() {
            return when (type) {
                1 -> {
                    "clientkey.pem"
                }
                2 -> {
                    "ca.pem"
                }
                3 -> {
                    "clientcert.pem"
                }
                else -> {
                    "certificate.pem"
                }
            }
        }

    /**
     * Built on each read, so it reflects the current crc. For example, type 2 with crc "1A2B"
     * gives the CA label followed by "(1A2B)".
     */
    val title: String
        get() {
            return when (type) {
                1 -> {
                    getAppString(R.string.Certificate_Page_Key)
                }
                2 -> {
                    getAppString(R.string.Certificate_Page_CA)
                }
                3 -> {
                    getAppString(R.string.Certificate_Page_Client)
                }
                else -> {
                    ""
                }
            } + "(" + crc +")"
        }

    /**
     * Uses the same rule as CertificateInfo, so only types 2 and 3 differ from the key icon.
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
}

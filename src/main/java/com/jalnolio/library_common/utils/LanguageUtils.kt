/*
 * Reads the device language as a lowercase code and supplies the default that ConfigManager uses
 * when no Language value has been saved.
 */
package com.jalnolio.library_common.utils

import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LanguageUtils {
    companion object {
        fun getSystemLanguageCode(): String {
            // API 24 and up read the first system locale.
            val locale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) LocaleList.getDefault()[0]
                else Locale.getDefault()
            return locale.language.lowercase(Locale.getDefault())
        }

        fun getDefaultLanguageCode(): String {
            val systemLanguageCode = getSystemLanguageCode()
            return if (systemLanguageCode.contains("zh")) "zh" else "zh"
        }
    }
}

/*
 * Two-letter codes for five languages, plus a separate key string, CONFIGLANGUAGE.
 */
package com.jalnolio.library_common

object Language {
    const val ZH = "zh"

    const val EN = "en"

    const val FR = "fr"

    const val IT = "it"

    const val DE = "de"


    /**
     * 语言
     */
    const val CONFIGLANGUAGE = "Language"
}

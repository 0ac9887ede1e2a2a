/*
 * Mutable holder pairing a required title with optional description, resId and type.
 */
package com.jalnolio.library_common.helper

data class SheetData(
    var title: String,
    var description: String? = null,
    var resId: Int? = null,
    var type: Int? = null
)

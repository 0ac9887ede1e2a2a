/*
 * Single shared no-value case; Nothing lets it stand in for any BooleanExt<T>.
 */
package com.jalnolio.library_common.ex

object OtherWise : BooleanExt<Nothing>()

/*
 * Sealed result of yes or no: Success holds a value, and OtherWise holds none.
 */
package com.jalnolio.library_common.ex

sealed class BooleanExt<out T>

/*
 * Holds the result of the block that yes or no ran.
 */
package com.jalnolio.library_common.ex

class Success<out T>(val data: T) : BooleanExt<T>()

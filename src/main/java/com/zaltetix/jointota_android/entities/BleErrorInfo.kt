/*
 * Immutable value that pairs an integer error code with a message.
 */
package com.zaltetix.jointota_android.entities

data class BleErrorInfo(val errorCode: Int, val errorMsg: String)

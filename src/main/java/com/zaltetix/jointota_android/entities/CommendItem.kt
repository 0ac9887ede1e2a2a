/*
 * Pairs a sent string with its received reply, which stays empty until it is set.
 */
package com.zaltetix.jointota_android.entities

data class CommendItem(
    var send: String,
    var receive: String = ""
)

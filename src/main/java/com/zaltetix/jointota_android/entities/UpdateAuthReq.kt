/*
 * Request naming a MAC and code, with the action defaulting to an OTA file query by both.
 */
package com.zaltetix.jointota_android.entities

data class UpdateAuthReq(
    val FMAC: String,
    val FCode: String,
    val FAction: String = "QueryOTAFileByMacAndAuthCode"
)

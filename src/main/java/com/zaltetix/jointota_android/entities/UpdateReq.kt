/*
 * Request naming an asset ID, with the action defaulting to an OTA file info query.
 */
package com.zaltetix.jointota_android.entities

data class UpdateReq(
    val FAssetID: String,
    val FAction: String = "QueryOTAFileInfoByFAssetID"
)

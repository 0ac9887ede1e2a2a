/*
 * Request for OTA file info of one asset type ID.
 */
package com.zaltetix.jointota_android.entities

data class UpdateTypeReq(
    val FAssetTypeID: String,
    val FAction: String = "QueryOTAFileInfoByFAssetTypeID"
)

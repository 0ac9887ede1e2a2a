/*
 * An immutable set of asset id, file URL and integer type, compared by all three.
 */
package com.zaltetix.jointota_android.entities

data class DeptAssetKey(
    val assetId: String,
    val fileUrl: String,
    val type: Int
)

/*
 * Carries a code that defaults to zero, a required asset type and an optional message.
 */
package com.zaltetix.jointota_android.entities

data class ConnectMac (
	val code : Int = 0,
	val fAssetType : String,
	val msg : String? = null
)

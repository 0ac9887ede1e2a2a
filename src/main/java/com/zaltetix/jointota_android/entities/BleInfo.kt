/*
 * Value holding a MAC string and an optional AES key that defaults to null.
 */
package com.zaltetix.jointota_android.entities

data class BleInfo(val mac: String, val aesKey: String? = null)

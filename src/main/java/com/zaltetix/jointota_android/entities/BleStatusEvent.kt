/*
 * Value carrying a status name and an integer status that defaults to -1.
 */
package com.zaltetix.jointota_android.entities

data class BleStatusEvent(val statusName: String, val status: Int = -1)

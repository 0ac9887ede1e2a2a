/*
 * Defines integer result codes for Bluetooth LE operations and keeps user-facing text for part of
 * them. Codes 0–8 cover general outcomes. Codes 9–18 report MTU, notification, write,
 * location-fence, unlock and TOTP results. Only codes 0–8 have text in bleMap.
 */
package com.zaltetix.jointota_android.utils

import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString

object BLECode {
    /**
     * These are plain Int constants, so callers compare raw numbers. Each value must stay unique.
     */
    const val SUCCESS: Int = 0
    const val FAILED: Int = 1
    const val SEARCHFAILED: Int = 2
    const val CONNECTFAILED: Int = 3
    const val PASSWORDERROR: Int = 4
    const val OVERTIME: Int = 5
    const val DISCONNECT: Int = 6
    const val PERMISSIONDENIED: Int = 7
    const val NOTOPENED: Int = 8

    //0x09
    const val MTU_FAILED : Int = 9
    //0x0A
    const val NOTIFICATION_FAILED : Int = 10
    //0x0B
    const val MTU_CONFIG_SUCCESS : Int = 11
    //0x0C ——
    const val NOTIFICATION_CONFIG_SUCCESS : Int = 12
    //0x0D ——
    const val WRITE_SUCCESS : Int = 13
    //0x0E ——
    const val WRITE_FAILED : Int = 14
    //0x0F
    const val LOCATION_FENCE_ERROR : Int = 15
    //0x10
    const val NO_LOCATION_FENCE_ERROR : Int = 16
    //0x11
    const val FORBIDDEN_UNLOCK : Int = 17
    //TOTP failed
    const val TOTP_ERROR = 18

    /**
     * The map is built lazily, so getAppString is first called on first access rather than when
     * the object loads. getValue returns "" for codes 9–18, because withDefault applies only to
     * getValue.
     */
    val bleMap : Map<Int,String> by lazy {
        mapOf(SUCCESS to getAppString(R.string.Ble_Success),
            FAILED to getAppString(R.string.Ble_Failed),
            SEARCHFAILED to getAppString(R.string.Ble_SearchFailed),
            CONNECTFAILED to getAppString(R.string.Ble_ConnectFailed),
            PASSWORDERROR to getAppString(R.string.Ble_PassWordError),
            OVERTIME to getAppString(R.string.Ble_OverTime),
            DISCONNECT to getAppString(R.string.Ble_Disconnect),
            PERMISSIONDENIED to getAppString(R.string.Ble_PermissionDenied),
            NOTOPENED to getAppString(R.string.Ble_NotOpened)
            ).withDefault { "" }
    }
}

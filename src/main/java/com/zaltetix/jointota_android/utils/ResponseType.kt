/*
 * Maps unlock response codes 0 to 6 to display strings, and maps some of those codes to other
 * integer codes.
 */
package com.zaltetix.jointota_android.utils

import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString

object ResponseType {
    const val FAILED = 0
    const val SUCCESS = 1
    const val PASSWORD_ERROR = 2
    const val LOCATION_FENCE_ERROR = 3
    const val NO_LOCATION_FENCE_ERROR = 4
    const val FORBIDDEN_UNLOCK = 5
    const val TOTP_ERROR = 6
    /**
     * The strings are resolved once, on first use of the object. withDefault only applies through
     * getValue, not get: for example, getValue(9) gives the failure text, while get(9) gives null.
     */
    val responseMap= mapOf(
        0 to getAppString(R.string.Unlock_Page_Fail),
        1 to getAppString(R.string.Unlock_Page_Success),
        2 to getAppString(R.string.Ble_PassWordError),
        3 to getAppString(R.string.Unlock_Page_LocationFenceError),
        4 to getAppString(R.string.Unlock_Page_NoLocationFenceError),
        5 to getAppString(R.string.Unlock_Page_ForbiddenUnlock),
        6 to getAppString(R.string.Unlock_Page_TOTPError),
    ).withDefault { getAppString(R.string.Unlock_Page_Fail) }

    /**
     * For example, getValue(TOTP_ERROR) gives 18. Codes 0, 1 and 2, and any unknown code, give 1
     * through getValue.
     */
    val errorMap = mapOf(
        LOCATION_FENCE_ERROR to 15,
        NO_LOCATION_FENCE_ERROR to 16,
        FORBIDDEN_UNLOCK to 17,
        TOTP_ERROR to 18,
    ).withDefault { 1 }
}

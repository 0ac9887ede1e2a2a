package com.zaltetix.jointota_android.utils

import java.text.SimpleDateFormat

/**
 * Shared formatters of the date range picker: FORMAT_1 is the day shown to the user (same as
 * TimeUtil.YMDNOT), FORMAT_5 the full time sent to the device.
 */
object TimeFormats {
    val FORMAT_1 = SimpleDateFormat(TimeUtil.YMDNOT, TimeUtil.getLocale())
    val FORMAT_5 = SimpleDateFormat(TimeUtil.YMDHMS, TimeUtil.getLocale())
}

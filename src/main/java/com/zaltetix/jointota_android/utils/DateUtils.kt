package com.zaltetix.jointota_android.utils

object DateUtils {
    /** Local time text in the given pattern to epoch milliseconds; 0 when it does not parse. */
    fun parseDateTime(time: String, pattern: String): Long = TimeUtil.getUnixTimestamp(time, pattern)
}

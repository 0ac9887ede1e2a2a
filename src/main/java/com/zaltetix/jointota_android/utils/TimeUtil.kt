package com.zaltetix.jointota_android.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Time strings of the Wi-Fi file list and the date range picker. Formats use the device time zone
 * unless a method says otherwise.
 */
object TimeUtil {
    const val YMDHMS = "yyyy-MM-dd HH:mm:ss"
    const val YMDNOT = "yyyy/MM/dd"

    @JvmStatic
    fun getLocale(): Locale = Locale.ENGLISH

    /** Today in the given pattern, e.g. "2024/05/01" for YMDNOT. */
    fun getCurrentDay(pattern: String): String = transferTime(System.currentTimeMillis(), pattern)

    /** Epoch milliseconds to a local time string in the given pattern. */
    fun transferTime(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, getLocale()).format(Date(time))

    /**
     * Local "yyyy-MM-dd HH:mm:ss" text to the same wall time in UTC: at +08:00, "2024-05-01 12:00:00"
     * gives "2024-05-01 04:00:00". Text that does not parse is returned unchanged ("" for null).
     */
    fun localToUTCS(time: String?): String {
        if (time == null) return ""
        return try {
            val date = SimpleDateFormat(YMDHMS, getLocale()).parse(time) ?: return time
            SimpleDateFormat(YMDHMS, getLocale()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
        } catch (e: Exception) {
            time
        }
    }

    /** Local time text in the given pattern to epoch milliseconds; 0 when it does not parse. */
    fun getUnixTimestamp(time: String?, pattern: String): Long {
        if (time == null) return 0
        return try {
            SimpleDateFormat(pattern, getLocale()).parse(time)?.time ?: 0
        } catch (e: Exception) {
            0
        }
    }
}

package com.jalnolio.library_common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * Unlock start time (ms) as "yyyy-MM-dd HH:mm:ss".
     */
    @JvmStatic
    fun getUnlockTime(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
}

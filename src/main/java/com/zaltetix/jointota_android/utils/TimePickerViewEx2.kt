package com.zaltetix.jointota_android.utils

import android.content.Context
import android.view.View
import java.util.Date

/**
 * Time-of-day picker (hours and minutes, 24 h) for one moment or a start-end period; the dates
 * passed to the listener are today at the chosen times.
 */
class TimePickerViewEx2(
    context: Context,
    isDual: Boolean,
    listener: (Date, Date?, View?) -> Unit,
) : TimePickerViewEx(context, isDual, true, listener, showDate = false)

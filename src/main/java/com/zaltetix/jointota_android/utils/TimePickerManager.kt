/*
 * Keeps a selected time range for a TextView as start and end epoch milliseconds. Construction
 * sets the range to the whole current day and shows it as a dual date. initTimePicker then builds
 * the picker, whose selection callback rewrites the text, stores the new bounds and runs the
 * caller's action. Clicking the view opens the picker only once initTimePicker has run.
 */
package com.zaltetix.jointota_android.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import java.util.Date

/**
 * @描述: 根据时间获取历史记录
 */
class TimePickerManager(context: Context,val includeDate:TextView) {
    private var mTimePickerView: TimePickerViewEx? = null
    private var mDual = false
    private var isInit=false
    fun isInit() = isInit
    private var tvStart: Long = 0
    private var tvEnd: Long = 0
    init {
        mDual = true
            val time = TimeUtil.getCurrentDay(TimeUtil.YMDNOT)
            includeDate.text = time+"-"+time

        tvStart = DateUtils.parseDateTime("$time 00:00:00", "yyyy/MM/dd HH:mm:ss")
        tvEnd = DateUtils.parseDateTime("$time 23:59:59", "yyyy/MM/dd HH:mm:ss")
        // Uses a safe call, so clicks before initTimePicker has built the picker do nothing.
        includeDate.setOnClickListener { mTimePickerView?.show() }
    }
    fun initTimePicker(context: Context, isDualTime: Boolean = false, action: () -> Unit) {
        isInit=true
        mDual = isDualTime
        if (!isDualTime){
            val time = TimeUtil.getCurrentDay(TimeUtil.YMDNOT)
            includeDate.text = time
        }

        mTimePickerView = TimePickerViewEx(context, isDualTime, false, { startDate: Date, endDate: Date?, filter: View ->
            includeDate.text = TimeFormats.FORMAT_1.format(startDate) + if (isDualTime) "-" + TimeFormats.FORMAT_1.format(endDate!!) else ""
            tvStart = startDate.time
            // Single-date mode spans one day: a start at midnight gets an end 86,400,000 ms later,
            // which is the next midnight.
            tvEnd = if (isDualTime) endDate!!.time else startDate.time + 24 * 60 * 60 * 1000
            action()
        })
    }
    private fun getTime(timeView: Long): String {
        return TimeFormats.FORMAT_5.format(Date(timeView))
    }
    fun checkTime(): Boolean {
        // Returns true when the range is empty or inverted, for example when start and end are
        // equal.
        return tvEnd <= tvStart
    }
    val startTime: String get() {
        return getTime(tvStart)
    }
    val endTime: String get() {
        return getTime(tvEnd)
    }
    val startTimestamp: Long get() {
        return tvStart
    }
    val endTimestamp: Long get() {
        return tvEnd
    }
}

package com.zaltetix.jointota_android.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import com.zaltetix.jointota_android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Date (and optionally time) picker dialog for one moment or a start-end range. In range mode the
 * two values are shown side by side and a tap on one chooses which the pickers edit. Confirming
 * passes (start, end or null, the dialog's content view) to the listener. Without time the start is
 * the beginning of its day and the end the last second of its day. The choice is kept for the next
 * show().
 */
open class TimePickerViewEx(
    private val context: Context,
    private val isDual: Boolean,
    private val showTime: Boolean,
    private val listener: (Date, Date?, View) -> Unit,
    private val showDate: Boolean = true,
) {
    private val start: Calendar = Calendar.getInstance()
    private val end: Calendar = Calendar.getInstance()
    private var editingEnd = false
    private val format = SimpleDateFormat(
        if (!showDate) "HH:mm" else if (showTime) "yyyy/MM/dd HH:mm" else TimeUtil.YMDNOT,
        TimeUtil.getLocale()
    )

    init {
        if (!showTime) {
            start.set(Calendar.HOUR_OF_DAY, 0); start.set(Calendar.MINUTE, 0)
            end.set(Calendar.HOUR_OF_DAY, 23); end.set(Calendar.MINUTE, 59)
        }
        start.set(Calendar.SECOND, 0); start.set(Calendar.MILLISECOND, 0)
        end.set(Calendar.SECOND, if (showTime) 0 else 59); end.set(Calendar.MILLISECOND, 0)
    }

    fun show() {
        editingEnd = false
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val tvStart = label()
        val tvEnd = label()
        var datePicker: DatePicker? = null
        var timePicker: TimePicker? = null

        // Set while the pickers are moved to the other value, so their change events are ignored.
        var updating = false
        fun current() = if (editingEnd) end else start
        fun refreshLabels() {
            tvStart.text = format.format(start.time)
            tvEnd.text = format.format(end.time)
            tvStart.setTextColor(if (!editingEnd) Color.parseColor("#1D87FA") else Color.GRAY)
            tvEnd.setTextColor(if (editingEnd) Color.parseColor("#1D87FA") else Color.GRAY)
        }
        @Suppress("DEPRECATION")
        fun switchTo(toEnd: Boolean) {
            editingEnd = toEnd
            val c = current()
            updating = true
            datePicker?.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
            timePicker?.currentHour = c.get(Calendar.HOUR_OF_DAY)
            timePicker?.currentMinute = c.get(Calendar.MINUTE)
            updating = false
            refreshLabels()
        }

        if (isDual) {
            root.addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER
                addView(tvStart)
                addView(TextView(context).apply { text = "-" })
                addView(tvEnd)
            })
            tvStart.setOnClickListener { switchTo(false) }
            tvEnd.setOnClickListener { switchTo(true) }
        }
        if (showDate) {
            datePicker = DatePicker(context).apply {
                init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)) { _, y, m, d ->
                    if (!updating) current().set(y, m, d)
                    refreshLabels()
                }
            }
            root.addView(datePicker)
        }
        if (showTime) {
            timePicker = TimePicker(context).apply {
                setIs24HourView(true)
                setOnTimeChangedListener { _, h, min ->
                    if (!updating) {
                        current().set(Calendar.HOUR_OF_DAY, h)
                        current().set(Calendar.MINUTE, min)
                    }
                    refreshLabels()
                }
            }
            root.addView(timePicker)
        }
        switchTo(false)

        AlertDialog.Builder(context)
            .setView(root)
            .setNegativeButton(R.string.Common_Cancel, null)
            .setPositiveButton(R.string.Password_Modify_Sure) { _, _ ->
                if (!showDate) {
                    // Time-of-day only: both values are put on today's date.
                    val today = Calendar.getInstance()
                    listOf(start, end).forEach {
                        it.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                    }
                }
                listener(start.time, if (isDual) end.time else null, root)
            }
            .show()
    }

    private fun label() = TextView(context).apply {
        textSize = 16f
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}

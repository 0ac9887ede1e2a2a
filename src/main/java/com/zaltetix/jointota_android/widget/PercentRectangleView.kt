package com.zaltetix.jointota_android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Rounded bar whose left part, a fraction 0..1 of its width, is filled: the upgrade progress of a
 * list item. setPercent only stores the value; update() redraws.
 */
class PercentRectangleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var percent = 0f
    private val rect = RectF()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E8F3FF") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1D87FA") }

    fun setPercent(percent: Float): PercentRectangleView {
        this.percent = percent.coerceIn(0f, 1f)
        return this
    }

    fun update() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (percent <= 0f) return
        canvas.save()
        canvas.clipRect(0f, 0f, width * percent, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
        canvas.restore()
    }
}

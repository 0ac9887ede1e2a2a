// Stand-in for drake spannable's MarginSpan, written from what spannablex calls: blank space of a fixed width.
package com.drake.spannable.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan

class MarginSpan(private val width: Int, private val color: Int = Color.TRANSPARENT) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (Color.alpha(color) == 0) return
        val old = paint.color
        paint.color = color
        canvas.drawRect(x, top.toFloat(), x + width, bottom.toFloat(), paint)
        paint.color = old
    }
}

// Drawing shared by the stand-ins for drake spannable's CenterImageSpan and GlideImageSpan.
package com.drake.spannable.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

/** Bounds from the wanted size; a size <= 0 keeps the intrinsic one, or follows the other side's ratio. */
internal fun Drawable.sizeTo(width: Int, height: Int): Drawable = apply {
    val iw = intrinsicWidth.coerceAtLeast(1)
    val ih = intrinsicHeight.coerceAtLeast(1)
    val w = if (width > 0) width else if (height > 0) height * iw / ih else iw
    val h = if (height > 0) height else if (width > 0) width * ih / iw else ih
    setBounds(0, 0, w, h)
}

/** align: 0 centre on the text, 1 baseline, 2 bottom. Returns the span's width including margins. */
internal fun measureImage(d: Drawable, paint: Paint, fm: Paint.FontMetricsInt?, align: Int, marginLeft: Int, marginRight: Int): Int {
    if (fm != null) {
        val text = paint.fontMetricsInt
        val h = d.bounds.height()
        if (align == 0) {
            val center = (text.ascent + text.descent) / 2
            fm.ascent = minOf(text.ascent, center - h / 2)
            fm.descent = maxOf(text.descent, center + h - h / 2)
        } else {
            fm.ascent = minOf(text.ascent, (if (align == 1) 0 else text.descent) - h)
            fm.descent = text.descent
        }
        fm.top = fm.ascent
        fm.bottom = fm.descent
    }
    return d.bounds.width() + marginLeft + marginRight
}

internal fun drawImage(canvas: Canvas, d: Drawable, x: Float, y: Int, bottom: Int, paint: Paint, align: Int, marginLeft: Int) {
    val h = d.bounds.height()
    val top = when (align) {
        0 -> paint.fontMetricsInt.let { y + (it.ascent + it.descent) / 2 - h / 2 }
        1 -> y - h
        else -> bottom - h
    }
    canvas.save()
    canvas.translate(x + marginLeft, top.toFloat())
    d.draw(canvas)
    canvas.restore()
}

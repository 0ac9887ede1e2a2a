// Stand-in for drake spannable's CenterImageSpan, written from what spannablex calls: an image span with size, margins and alignment.
package com.drake.spannable.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.style.ReplacementSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class CenterImageSpan : ReplacementSpan {
    enum class Align { CENTER, BASELINE, BOTTOM }

    private val load: () -> Drawable
    private var drawable: Drawable? = null
    private var align = Align.CENTER
    private var width = -1
    private var height = -1
    private var marginLeft = 0
    private var marginRight = 0

    constructor(context: Context, @DrawableRes resourceId: Int) { load = { ContextCompat.getDrawable(context, resourceId)!! } }
    constructor(context: Context, bitmap: Bitmap) { load = { BitmapDrawable(context.resources, bitmap) } }
    constructor(context: Context, uri: Uri) {
        load = { context.contentResolver.openInputStream(uri).use { Drawable.createFromStream(it, uri.toString()) }!! }
    }
    constructor(drawable: Drawable) { load = { drawable } }
    /**
     * The source argument is ignored in this stub, so the span keeps no source; Android's
     * ImageSpan constructor taking a drawable and a source keeps it and returns it from
     * getSource().
     */
    constructor(drawable: Drawable, source: String) : this(drawable)

    private fun current(): Drawable = drawable ?: load().sizeTo(width, height).also { drawable = it }

    fun setAlign(align: Align): CenterImageSpan = apply { this.align = align }

    fun setDrawableSize(width: Int, height: Int): CenterImageSpan = apply {
        this.width = width
        this.height = height
        drawable = null
    }

    fun setMarginHorizontal(left: Int, right: Int): CenterImageSpan = apply {
        marginLeft = left
        marginRight = right
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        measureImage(current(), paint, fm, align.ordinal, marginLeft, marginRight)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) =
        drawImage(canvas, current(), x, y, bottom, paint, align.ordinal, marginLeft)
}

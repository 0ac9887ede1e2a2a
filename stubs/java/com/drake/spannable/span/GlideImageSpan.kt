// Stand-in for drake spannable's GlideImageSpan, written from what spannablex calls: an image span loaded by Glide into a TextView.
package com.drake.spannable.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.style.ReplacementSpan
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Replaces its text with an image that Glide loads lazily. The first getSize or draw starts the
 * request; until the image arrives, the span is as wide as the set width (0 if unset) plus
 * margins, and nothing is drawn. On arrival, a GIF gets the loop count and redraws through the
 * TextView, the drawable is sized, and the text is set again so the span is measured anew.
 */
class GlideImageSpan(private val view: TextView, private val url: Any) : ReplacementSpan() {
    enum class Align { CENTER, BASELINE, BOTTOM }

    private var drawable: Drawable? = null
    private var loading = false
    private var align = Align.CENTER
    private var width = -1
    private var height = -1
    private var marginLeft = 0
    private var marginRight = 0
    private var loopCount = GifDrawable.LOOP_FOREVER
    private var requestOption = RequestOptions()

    fun setAlign(align: Align): GlideImageSpan = apply { this.align = align }
    fun setDrawableSize(width: Int, height: Int): GlideImageSpan = apply { this.width = width; this.height = height }
    fun setMarginHorizontal(left: Int, right: Int): GlideImageSpan = apply { marginLeft = left; marginRight = right }
    fun setLoopCount(loopCount: Int): GlideImageSpan = apply { this.loopCount = loopCount }
    fun setRequestOption(requestOption: RequestOptions): GlideImageSpan = apply { this.requestOption = requestOption }

    /** Starts the load once; when it arrives the TextView's text is set again so the span is measured anew. */
    private fun current(): Drawable? {
        if (drawable == null && !loading) {
            loading = true
            Glide.with(view).load(url).apply(requestOption).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (resource is GifDrawable) {
                        resource.setLoopCount(loopCount)
                        resource.callback = object : Drawable.Callback {
                            override fun invalidateDrawable(who: Drawable) = view.invalidate()
                            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                                view.postDelayed(what, `when` - SystemClock.uptimeMillis())
                            }
                            override fun unscheduleDrawable(who: Drawable, what: Runnable) { view.removeCallbacks(what) }
                        }
                        resource.start()
                    }
                    drawable = resource.sizeTo(width, height)
                    view.text = view.text
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
        return drawable
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val d = current() ?: return width.coerceAtLeast(0) + marginLeft + marginRight
        return measureImage(d, paint, fm, align.ordinal, marginLeft, marginRight)
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        current()?.let { drawImage(canvas, it, x, y, bottom, paint, align.ordinal, marginLeft) }
    }
}

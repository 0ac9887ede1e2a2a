/*
 * Builds a status page in code and lays it over a host view group. with picks the host, and for
 * linear, scrolling and adapter containers it wraps the container in a tagged FrameLayout so a
 * full-size child can cover it. The setters chain and only store values. show removes any earlier
 * page by its tag and then, unless the state is CONTENT, adds a new white page: a spinner for
 * loading, or else title, image, tips and an optional retry button.
 */
package com.jalnolio.library_common.widget.status_view.scorpio

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.jalnolio.library_common.utils.ConvertUtils

/**
 * 状态页: lays an empty, loading or error page over a container (the activity's content when the
 * container is null); content() removes it again.
 */
class Scorpio private constructor(private var context: Context, private val host: ViewGroup) {

    private enum class State { CONTENT, EMPTY, LOADING, ERROR }

    private var state = State.CONTENT
    private var img = 0
    private var tips: String? = null
    private var title: String? = null
    private var retryText: String? = null
    private var retryListener: (() -> Unit)? = null

    fun content() = apply { state = State.CONTENT }
    fun empty() = apply { state = State.EMPTY }
    fun loading() = apply { state = State.LOADING }
    fun error() = apply { state = State.ERROR }
    fun setImg(img: Int) = apply { this.img = img }
    fun setTips(tips: String?) = apply { this.tips = tips }
    fun setTitle(title: String?) = apply { this.title = title }
    fun setContext(context: Context) = apply { this.context = context }
    fun setRetryText(retryText: String?) = apply { this.retryText = retryText }
    fun setOnRetryListener(listener: () -> Unit) = apply { retryListener = listener }

    fun show() {
        // Removing first keeps repeated show calls from stacking pages, and it lets content()
        // followed by show() clear the overlay.
        host.findViewWithTag<View>(TAG)?.let { host.removeView(it) }
        if (state == State.CONTENT) return
        val page = LinearLayout(context).apply {
            tag = TAG
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            // A clickable page takes the touches, so the covered views below do not get them.
            isClickable = true
        }
        if (state == State.LOADING) {
            page.addView(ProgressBar(context))
        } else {
            if (!title.isNullOrEmpty()) page.addView(text(title, 17f))
            if (img != 0) page.addView(ImageView(context).apply { setImageResource(img) })
            if (!tips.isNullOrEmpty()) page.addView(text(tips, 14f))
            if (state == State.ERROR && !retryText.isNullOrEmpty()) {
                page.addView(Button(context).apply {
                    text = retryText
                    // The listener is read at click time, so a listener set after show still runs.
                    setOnClickListener { retryListener?.invoke() }
                })
            }
        }
        host.addView(page, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun text(value: String?, size: Float) = TextView(context).apply {
        text = value
        textSize = size
        gravity = Gravity.CENTER
        val p = ConvertUtils.dp2px(8f)
        setPadding(p, p, p, p)
    }

    companion object {
        private const val TAG = "scorpio_status_page"
        private const val WRAP_TAG = "scorpio_status_frame"

        private fun overlayHost(group: ViewGroup): ViewGroup {
            // These groups either place a new child after the content or cannot take another
            // child, so only they are wrapped; other groups are used as they are.
            if (group !is LinearLayout && group !is ScrollView && group !is HorizontalScrollView && group !is AdapterView<*>) return group
            (group.parent as? FrameLayout)?.takeIf { it.tag == WRAP_TAG }?.let { return it }
            // A container without a parent, or one inside an AdapterView, cannot be moved, so it
            // is used directly.
            val parent = group.parent as? ViewGroup ?: return group
            if (parent is AdapterView<*>) return group
            // The frame takes the container's index and layout params, so it fills the same slot
            // while the container fills the frame.
            val index = parent.indexOfChild(group)
            val params = group.layoutParams
            parent.removeView(group)
            val frame = FrameLayout(group.context).apply { tag = WRAP_TAG }
            frame.addView(group, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            parent.addView(frame, index, params)
            return frame
        }

        /**
         * A container that is not a ViewGroup is covered through its parent.
         */
        @JvmStatic
        fun with(activity: Activity, container: View?): Scorpio {
            // When the container is null or has no ViewGroup parent, the activity's
            // android.R.id.content view becomes the host.
            val host = container as? ViewGroup ?: container?.parent as? ViewGroup
                ?: activity.findViewById(android.R.id.content)
            return Scorpio(activity, overlayHost(host))
        }
    }
}

// Stand-in for drake StateLayout, written from the app's calls: a FrameLayout that switches between its content and an empty view.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var empty: View? = null

    /** The layout's own child (the first one that is not the empty view). */
    private val content: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== empty }

    fun showContent() {
        content?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
    }

    fun showEmpty() {
        if (empty == null && StateConfig.emptyLayout != View.NO_ID) {
            empty = LayoutInflater.from(context).inflate(StateConfig.emptyLayout, this, false).also { addView(it) }
        }
        content?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
    }
}

// Stand-in for BRV's DefaultDecoration, written from the app's divider calls: draws a drawable between rows/columns.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    private var divider: Drawable? = null

    fun setDrawable(@DrawableRes drawableRes: Int) {
        divider = ContextCompat.getDrawable(context, drawableRes)
    }

    private val Drawable.h get() = intrinsicHeight.coerceAtLeast(1)
    private val Drawable.w get() = intrinsicWidth.coerceAtLeast(1)

    /** Which sides of the item at [position] get a divider: right, bottom (none after the last column/row). */
    private fun sides(parent: RecyclerView, position: Int): Pair<Boolean, Boolean> {
        val count = parent.adapter?.itemCount ?: 0
        if (position < 0) return false to false
        return when (orientation) {
            DividerOrientation.HORIZONTAL -> false to (position < count - 1)
            DividerOrientation.VERTICAL -> (position < count - 1) to false
            DividerOrientation.GRID -> {
                // Only the span count is read here, and every item is taken as one span wide, so a
                // GridLayoutManager span size lookup has no effect on which column or row an item
                // falls in. BRV's own DefaultDecoration reads the span index and span group from
                // that lookup.
                val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                (position % span < span - 1 && position < count - 1) to (position / span < (count - 1) / span)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        val (right, bottom) = sides(parent, parent.getChildAdapterPosition(view))
        if (right) outRect.right = d.w
        if (bottom) outRect.bottom = d.h
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val (right, bottom) = sides(parent, parent.getChildAdapterPosition(child))
            if (bottom) {
                d.setBounds(child.left, child.bottom, child.right + if (right) d.w else 0, child.bottom + d.h)
                d.draw(canvas)
            }
            if (right) {
                d.setBounds(child.right, child.top, child.right + d.w, child.bottom)
                d.draw(canvas)
            }
        }
    }
}

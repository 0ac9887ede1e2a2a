/*
 * Reads the context's display metrics to give the screen size and width in pixels and to convert
 * dp to pixels.
 */
package com.jalnolio.library_common.utils

import android.content.Context
import android.graphics.Point
import android.util.TypedValue

object ScreenUtil {
    /**
     * Screen size in px: x is the width, y the height.
     */
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val dm = context.resources.displayMetrics
        return Point(dm.widthPixels, dm.heightPixels)
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Multiplies dp by the display density: at density 2.0, 18 dp gives 36.0 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}

package com.jalnolio.library_common.utils

import android.content.res.Resources

object ConvertUtils {
    /**
     * dp to px, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(dpValue: Float): Int = (dp2pxF(dpValue) + 0.5f).toInt()

    @JvmStatic
    fun dp2pxF(dpValue: Float): Float = dpValue * Resources.getSystem().displayMetrics.density
}

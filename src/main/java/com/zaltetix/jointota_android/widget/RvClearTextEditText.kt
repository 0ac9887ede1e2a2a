package com.zaltetix.jointota_android.widget

import android.content.Context
import android.util.AttributeSet

/**
 * ClearTextEditText for RecyclerView rows: a recycled row gives up its focus when it leaves the
 * window, so the keyboard and the clear icon do not follow the view into another item.
 */
class RvClearTextEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : ClearTextEditText(context, attrs, defStyleAttr) {

    override fun onDetachedFromWindow() {
        clearFocus()
        super.onDetachedFromWindow()
    }
}

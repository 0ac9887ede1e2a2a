/*
 * A centred, clickable text view whose background is a StateListDrawable. The drawable is rebuilt
 * from the stored colours, radius and stroke flag each time a setter changes one of them.
 */
package com.jalnolio.library_common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.jalnolio.library_common.utils.ConvertUtils

/**
 * Text button whose rounded background is built from colours: normal, pressed and disabled.
 */
class ChangeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var bgColor = 0
    private var isStroke = false
    /**
     * A colour of 0 counts as unset for the pressed and disabled states, which then fall back to
     * bgColor.
     */
    private var pressColor = 0
    private var disableColor = 0
    /**
     * Corner radius in pixels, used as given.
     */
    private var round = 0

    init {
        gravity = Gravity.CENTER
        isClickable = true
    }

    /**
     * isStroke draws only a coloured border instead of a filled background.
     */
    fun setBgColor(color: Int, isStroke: Boolean) {
        bgColor = color
        this.isStroke = isStroke
        applyBackground()
    }

    fun setBgPressColor(color: Int) {
        pressColor = color
        applyBackground()
    }

    fun setDisableColor(color: Int) {
        disableColor = color
        applyBackground()
    }

    fun setRound(radius: Int) {
        round = radius
        applyBackground()
    }

    fun setIsShowShadow(show: Boolean) {
        elevation = if (show) ConvertUtils.dp2pxF(2f) else 0f
    }

    private fun shape(color: Int) = GradientDrawable().apply {
        cornerRadius = round.toFloat()
        // Stroke mode draws a 1 dp border and leaves the inside unfilled.
        if (isStroke) setStroke(ConvertUtils.dp2px(1f), color) else setColor(color)
    }

    private fun applyBackground() {
        background = StateListDrawable().apply {
            // StateListDrawable uses the first matching entry, so disabled is listed before
            // pressed, and the empty set, which matches every state, must come last.
            addState(intArrayOf(-android.R.attr.state_enabled), shape(if (disableColor != 0) disableColor else bgColor))
            addState(intArrayOf(android.R.attr.state_pressed), shape(if (pressColor != 0) pressColor else bgColor))
            addState(intArrayOf(), shape(bgColor))
        }
    }
}

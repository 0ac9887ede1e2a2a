/*
 * Holds the show/hide state in isTextShown and toggles it when a tap lands in the end icon's
 * strip. eyeDrawable is resolved in its property initializer, which runs before the init block
 * because it is declared first. The init block installs that drawable in the end slot and applies
 * the starting hidden state. applyVisibility is the single place that matches the transformation
 * method and the icon's state to the flag.
 */
package com.zaltetix.jointota_android.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * Password field whose text starts hidden. The end icon (the layout's drawableEnd, otherwise the
 * platform's view icon) shows or hides the text on each tap; the icon is "activated" while the text
 * is shown, so a state-list drawable can switch its picture.
 */
class HideTextEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var isTextShown = false

    private val eyeDrawable: Drawable? = (compoundDrawablesRelative[2]
        ?: ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view))?.apply {
        if (bounds.isEmpty) {
            // Used only when the drawable has no bounds yet, for example a 40 px text size gives a
            // 56 px square icon.
            val size = (textSize * 1.4f).toInt()
            setBounds(0, 0, size, size)
        }
    }

    init {
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], eyeDrawable, drawables[3])
        applyVisibility()
    }

    private fun applyVisibility() {
        // Changing the transformation method can move the cursor, so the old end is restored
        // afterward and clamped to the current text length.
        val selection = selectionEnd
        transformationMethod = if (isTextShown) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
        eyeDrawable?.state = if (isTextShown) intArrayOf(android.R.attr.state_activated) else intArrayOf()
        if (selection >= 0) setSelection(selection.coerceAtMost(text?.length ?: 0))
    }

    /**
     * TextView resets compound drawables to the view's own drawable state here, which would drop
     * the activated flag, so it is set again.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        eyeDrawable?.state = if (isTextShown) intArrayOf(android.R.attr.state_activated) else intArrayOf()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = eyeDrawable
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            // In RTL the end icon sits at the left. For a 600 px-wide LTR view with 20 px end
            // padding and a 56 px icon, taps at x ≥ 524 count as hits.
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            val hit = if (rtl) event.x <= paddingLeft + icon.bounds.width()
            else event.x >= width - paddingEnd - icon.bounds.width()
            if (hit) {
                isTextShown = !isTextShown
                applyVisibility()
                // The base view gets a cancel instead of the up event, so it closes the gesture
                // without treating the tap as a click or moving the cursor.
                val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                super.onTouchEvent(cancel)
                cancel.recycle()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

package com.zaltetix.jointota_android.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * EditText with a clear icon at the end. The icon is the layout's drawableEnd when one is set,
 * otherwise the platform's clear icon; it shows while the field has focus and text, and a tap on
 * it empties the field.
 */
open class ClearTextEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearDrawable: Drawable? = (compoundDrawablesRelative[2]
        ?: ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel))?.apply {
        if (bounds.isEmpty) {
            val size = (textSize * 1.4f).toInt()
            setBounds(0, 0, size, size)
        }
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClearIcon()
            }
        })
        updateClearIcon()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateClearIcon()
    }

    protected open fun isClearIconVisible(): Boolean = isEnabled && hasFocus() && !text.isNullOrEmpty()

    protected fun updateClearIcon() {
        // Called from the TextWatcher, which the super constructor may trigger before the icon exists.
        val icon = clearDrawable ?: return
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (isClearIconVisible()) icon else null, drawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            val hit = if (rtl) event.x <= paddingLeft + icon.bounds.width()
            else event.x >= width - paddingEnd - icon.bounds.width()
            if (hit) {
                setText("")
                val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                super.onTouchEvent(cancel)
                cancel.recycle()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

/*
 * Keeps a clear icon in the end compound-drawable slot of an EditText. updateDelIcon recomputes
 * the icon after each text change, focus change and delShow change. onTouchEvent treats an
 * ACTION_UP inside the icon's area as a tap. It empties the text, which runs updateDelIcon and
 * hides the icon again, then calls the clean listener. Last, it hands the base class a cancelled
 * copy of the event, so the gesture is not handled as a normal tap.
 */
package com.jalnolio.library_common.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * EditText with a clear icon at the end, shown while focused and not empty (unless delShow is
 * false). Tapping it empties the text and runs the clean listener.
 */
class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val delDrawable: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            // setBounds is needed because setCompoundDrawablesRelative draws each drawable at the
            // bounds it already has.
            val size = ConvertUtils.dp2px(18f)
            setBounds(0, 0, size, size)
        }
    private var cleanListener: (() -> Unit)? = null

    var delShow: Boolean = true
        set(value) {
            field = value
            updateDelIcon()
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateDelIcon()
            }
        })
        setOnFocusChangeListener { _, _ -> updateDelIcon() }
    }

    fun setCleanListener(action: () -> Unit) {
        cleanListener = action
    }

    fun hideSoft(v: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    private fun updateDelIcon() {
        val show = delShow && isEnabled && hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        // The start, top and bottom drawables are kept; only the end slot is swapped.
        setCompoundDrawablesRelative(d[0], d[1], if (show) delDrawable else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val end = compoundDrawablesRelative[2]
        if (end != null && event.action == MotionEvent.ACTION_UP) {
            // In RTL the end slot sits on the left. LTR example: with width 600, paddingEnd 20 and
            // a 54 px icon, any x above 526 hits the icon.
            val inIcon = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                event.x < paddingLeft + end.bounds.width()
            } else {
                event.x > width - paddingEnd - end.bounds.width()
            }
            if (inIcon) {
                setText("")
                cleanListener?.invoke()
                // The copy is recycled after use; the original event stays with the caller.
                val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                super.onTouchEvent(cancel)
                cancel.recycle()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

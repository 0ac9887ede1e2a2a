/*
 * Provides a title bar for dialogs and dialog-like screens: a data-bound layout with a title and
 * left and right icons, inflated once in the init block and added as this FrameLayout's first
 * child. The initTitle overloads set the title and the icon visibility and bind both visible icons
 * to one close action. That action depends on the host: a DialogFragment hides the soft keyboard
 * and calls dismissStack, a BaseDialogActivity finishes, and a plain Activity runs the caller's
 * lambda. The remaining setters change the title, icons, click handlers and text size directly on
 * the bound views, so a later setBackClick or setRightClick replaces the handler that initTitle
 * set.
 */
package com.jalnolio.library_common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jalnolio.library_common.R
import com.jalnolio.library_common.base.BaseDialogActivity
import com.jalnolio.library_common.databinding.DialogHeadBarBinding
import com.jalnolio.library_common.ex.dismissStack

class DialogHeadbar : FrameLayout {

    /**
     * Set once in init; every method reaches it through ?. so it does nothing if the binding is
     * null.
     */
    private var binding: DialogHeadBarBinding? = null

    /**
     * Runs after the superclass constructor, so context is available for inflation.
     */
    init {
        // Inflated without a parent and added by hand at index 0, so it lies beneath children
        // added later.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_head_bar, null, false)
        binding?.run {
            addView(root, 0)
        }

    }

    fun initTitle(act: DialogFragment, title: String, showBack: Boolean,
                  showRight: Boolean = false,
                  showLine: Boolean = false,
                  @ColorRes barColor: Int = R.color.white,
                  @ColorRes bgColor: Int = R.color.white) {
        binding ?.run {
            setTitle(title)
            backIv.visibility = if (showBack) View.VISIBLE else View.GONE
            rightIv.visibility = if (showRight) View.VISIBLE else View.GONE
            // Listeners are set only for visible icons; a hidden icon keeps whatever listener it
            // had before.
            if (showBack) {
                backIv.setOnClickListener {
                    // Both icons close the fragment the same way.
                    finish(act)
                }
            }
            if (showRight) {
                rightIv.setOnClickListener {
                    finish(act)
                }
            }
        }
    }


    fun initTitle(act: BaseDialogActivity<*, *>, title: String, showBack: Boolean,
                  showRight: Boolean = false,
                  showLine: Boolean = false,
                  @ColorRes barColor: Int = R.color.white,
                  @ColorRes bgColor: Int = R.color.white) {
        binding ?.run {
            setTitle(title)
            backIv.visibility = if (showBack) View.VISIBLE else View.GONE
            rightIv.visibility = if (showRight) View.VISIBLE else View.GONE
            if (showBack) {
                backIv.setOnClickListener {
                    act.finish()
                }
            }
            if (showRight) {
                rightIv.setOnClickListener {
                    act.finish()
                }
            }
        }
    }


    /**
     * Here both icons run the given action instead of closing anything.
     */
    fun initTitle(act: Activity, title: String, showBack: Boolean, showRight: Boolean = false, action:() -> Unit) {
        binding ?.run {
            setTitle(title)
            backIv.visibility = if (showBack) View.VISIBLE else View.GONE
            rightIv.visibility = if (showRight) View.VISIBLE else View.GONE
            if (showBack) {
                backIv.setOnClickListener {
                    action.invoke()
                }
            }
            if (showRight) {
                rightIv.setOnClickListener {
                    action.invoke()
                }
            }
        }
    }

    fun finish(act: DialogFragment) {
        // The keyboard is hidden before dismissal, while the dialog's focused view and its window
        // token still exist.
        hideSoftKeyboard(act)
        act.dismissStack()
    }


    fun hideSoftKeyboard(act: DialogFragment) {
        // Does nothing when the fragment has no dialog; if nothing in the dialog has focus, the
        // token passed is null.
        act.dialog?.run {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    fun setTitle(title: String) {
        binding?.title?.run {
            title.let {
                text = it
            }
        }
    }


    /**
     * Returns the left icon view so callers can configure it further; the result is null only if
     * the binding is null.
     */
    fun setLeftIcon(@DrawableRes res: Int): ImageView? {
        binding?.backIv?.run {
            setImageResource(res)
        }
        return binding?.backIv
    }

    /**
     * Replaces any click listener that initTitle set on the left icon, because a view keeps a
     * single OnClickListener.
     */
    fun setBackClick(action:()-> Unit) {
        binding?.backIv?.setOnClickListener {
            action.invoke()
        }
    }

    fun getLeftBack(): ImageView? = binding?.backIv

    fun getRightIcon(): ImageView? = binding?.rightIv


    fun setRightIcon(@DrawableRes res: Int): ImageView? {
        binding?.rightIv?.run {
            setImageResource(res)
        }
        return binding?.rightIv
    }

    fun setRightClick(action:()-> Unit) {
        binding?.rightIv?.setOnClickListener {
            action.invoke()
        }
    }


    fun setTitleSize(size: Float) {
        binding?.title?.run {
            // The size is read in sp, e.g. 16f gives 16sp.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
    }

}

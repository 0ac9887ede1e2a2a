/*
 * A title bar view that inflates layout_head_bar through data binding in its constructor and
 * inserts the binding's root as child zero. A screen calls one of the init methods once with its
 * Activity. Each hands the bar to ImmersionBar for status bar handling, then fills the title, back
 * arrow and divider. initGradientTitle and initThemeTitle only route to initWhiteTitle with a
 * different background. The remaining setters and getters edit or expose the back icon, right icon
 * and right texts afterwards. Every access goes through the nullable binding with safe calls, so
 * without a binding the setters do nothing and the getters return null.
 */
package com.jalnolio.library_common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.databinding.DataBindingUtil
import com.jalnolio.library_common.R
import com.jalnolio.library_common.databinding.LayoutHeadBarBinding
import com.gyf.immersionbar.ImmersionBar

class Headbar: FrameLayout {

    private var binding: LayoutHeadBarBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with no parent, so the root is attached only by the addView below. Index 0
        // places it beneath any children declared inside the Headbar in XML, which are added after
        // construction.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_head_bar,
            null,
            false
        )
        binding?.root?.let { addView(it, 0) }
    }

    fun initTitle(
        act: Activity, title: String, showBack: Boolean, showLine: Boolean = false,
        action: () -> Unit = {}, keyboardEnable: Boolean = false
    ) {
        // titleBarMarginTop(this) moves this whole view down by the status bar height;
        // keyboardEnable is passed straight to ImmersionBar's soft-keyboard handling.
        ImmersionBar.with(act).titleBarMarginTop(this).keyboardEnable(keyboardEnable).init()
        binding?.apply {
            try {
                this.title.text = title
            } catch (e: Exception) {
            }
            backIv.visibility = if (showBack) View.VISIBLE else View.GONE
            line.visibility = if (showLine) View.VISIBLE else View.GONE
            // The click runs the caller's action first, then the back step. With showBack false no
            // listener is set here, so one attached earlier stays.
            if (showBack) {
                backIv.setOnClickListener {
                    action()
                    dispatchBack(act)
                }
            }
        }
    }

    fun initWhiteTitle(
        act: Activity,
        title: String,
        showBack: Boolean,
        showLine: Boolean = false,
        barColor: Int = R.color.white
    ) {
        // Unlike initTitle, ImmersionBar adjusts only the inner titleLayout for the status bar
        // instead of adding a margin to the whole view.
        ImmersionBar.with(act).titleBar(binding?.titleLayout).init()

        binding?.apply {
            // The white default keeps the layout's own background. Any other id, colour or
            // drawable, is applied, for example initThemeTitle's R.color.colorTheme.
            if (barColor != R.color.white)
                titleLayout.setBackgroundResource(barColor)

            // The title, back arrow and both right texts are switched to white so they read on the
            // coloured bar.
            this.title.setTextColor(resources.getColor(R.color.white))
            this.title.text = title
            backIv.setImageResource(R.mipmap.ic_back_arrow_white)
            backIv.visibility = if (showBack) View.VISIBLE else View.GONE
            line.visibility = if (showLine) View.VISIBLE else View.GONE
            rightTv.setTextColor(resources.getColor(R.color.white))
            rightSubTv.setTextColor(resources.getColor(R.color.white))
            if (showBack) {
                backIv.setOnClickListener {
                    dispatchBack(act)
                }
            }
        }
    }

    // Uses the activity's back dispatcher when available, otherwise finishes it.
    private fun dispatchBack(act: Activity) {
        // Going through the dispatcher lets registered back callbacks run before the activity's
        // default back handling.
        val dispatcher = (act as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher
        if (dispatcher != null) dispatcher.onBackPressed() else act.finish()
    }

    fun initGradientTitle(
        act: Activity,
        title: String,
        showBack: Boolean,
        showLine: Boolean = false
    ) {
        // A drawable id works as barColor because setBackgroundResource accepts drawables as well
        // as colours.
        initWhiteTitle(act, title, showBack, showLine, barColor = R.drawable.shape_bg_profile)
    }

    fun initThemeTitle(
        act: Activity,
        title: String,
        showBack: Boolean,
        showLine: Boolean = false
    ) {
        initWhiteTitle(act, title, showBack, showLine, barColor = R.color.colorTheme)
    }


    fun setTitle(title: String) {
        binding?.apply {
            this.title?.text = title
        }
    }

    /**
     * Returns the back ImageView so callers can adjust it further.
     */
    fun setLeftIcon(res: Int): ImageView? {
        binding?.backIv?.setImageResource(res)
        return binding?.backIv
    }
    /**
     * Replaces the listener set by the init methods, so a click then runs only action and no
     * longer goes back.
     */
    fun setBackClick(action: () -> Unit){
        binding?.backIv?.apply {
            setOnClickListener {
                action()
            }
        }
    }

    fun setRightIcon(res: Int): ImageView? {
        binding?.rightIv?.setImageResource(res)
        return binding?.rightIv
    }

    fun getRightIcon(): ImageView? {
        return binding?.rightIv
    }

    fun setRightClick(action: () -> Unit = {}) {
        binding?.rightIv?.setOnClickListener {
        }
        binding?.rightTv?.setOnClickListener {
        }
    }

    /**
     * Makes the right text visible as it sets it, and returns the view for further styling.
     */
    fun setRightText(title: String): TextView? {
        binding?.rightTv?.visibility = View.VISIBLE
        binding?.rightTv?.text = title
        return binding?.rightTv
    }
    fun setRightSubText(title: String): TextView? {
        binding?.rightSubTv?.visibility = View.VISIBLE
        binding?.rightSubTv?.text = title
        return binding?.rightSubTv
    }

    fun getRightText():TextView?{
        return binding?.rightTv
    }

    fun getRightSubText(): TextView? {
        return binding?.rightSubTv
    }

}

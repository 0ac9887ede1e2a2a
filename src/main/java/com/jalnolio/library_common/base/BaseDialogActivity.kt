/*
 * Turns an activity into a bottom sheet. It slides in from the bottom, hides the navigation bar,
 * and anchors a full-width, wrap-height window at the bottom of the screen. After initSoftKeyBoard
 * runs, the window is resized as the keyboard shows and hides. The back key is swallowed, so only
 * an explicit finish closes it, and that also plays a slide-out animation.
 */
package com.jalnolio.library_common.base

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import com.jalnolio.library_common.R
import com.jalnolio.library_common.utils.ConvertUtils
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.SoftKeyBoardListener
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * 基类
 */
abstract class BaseDialogActivity<V : ViewDataBinding, VM : BaseViewModel> :
    BaseActivity<V, VM>() {

    /**
     * 底部view高度
     */
    var measureHeight: Int = 0

    /**
     * Set only by initSoftKeyBoard. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var softKeyBoardListener: SoftKeyBoardListener

    var isShowSoftKeyBoard: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed right after super.onCreate so the enter animation applies to this activity's
        // launch.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)  //隐藏导航栏
            .keyboardEnable(false)
            .init()
        window.setGravity(Gravity.BOTTOM)
        window.attributes?.let { lp ->
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The attributes are assigned back because changing the params object alone does not
            // resize the window.
            window.attributes = lp
        }
    }

    override fun initNetWorkListener() {
        super.initNetWorkListener()
        // The flag is cleared after the base setup runs, so the base value is overridden and this
        // dialog turns off network listening.
        isNetWorkListener = false
    }

    override fun onStart() {
        super.onStart()
    }

    fun initSoftKeyBoard(
        contentView: View? = null,
        isHide: Boolean = false,
    ) {
        softKeyBoardListener = SoftKeyBoardListener(activity = this,
            rootView = findViewById(android.R.id.content), listener = object :
                SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    //false   点击其它控件 无法输入事件 就不执行键盘显示
                    if (currentFocus !is EditText && isHide && !isShowSoftKeyBoard) {
                        return
                    }
                    // Without a contentView, the fallback is 380dp. For example, a keyboard 800px
                    // tall plus content 600px tall gives a window 1400px tall. A view not yet laid
                    // out has height 0, which leaves only the keyboard height.
                    val contentHeight = contentView?.let { it.height } ?: ConvertUtils.dp2px(380f)
                    LogUtils.d("initSoftKeyBoard", "$height >>> $contentHeight >>> 0")
                    setScreenHeight(height + contentHeight)
                }

                override fun keyBoardHide(height: Int) {
                    LogUtils.d("initSoftKeyBoard", "$height >>> keyBoardHide")
                    // A positive measureHeight restores that height plus the nav bar. For example,
                    // 900 + 126 gives 1026px; otherwise the window goes back to wrap-content.
                    if (measureHeight > 0) {
                        setScreenHeight(measureHeight + getNavBarHeight())
                        return
                    }
                    setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            })
    }

    /**
     * The width is reset to full width on every call, so only the height really changes.
     */
    fun setScreenHeight(height: Int) {
        LogUtils.d("setScreenHeight", "$height >>>高度")
        window.attributes?.let { lp ->
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = height
            window.attributes = lp
        }
    }


    /**
     * Returns 0 when the device has no navigation bar, so callers can add the result
     * unconditionally.
     */
    fun getNavBarHeight(): Int {
        return if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.getNavigationBarHeight(this)
        } else {
            0
        }
    }


    override fun finish() {
        super.finish()
        hideSoftKeyboard(this)
        // This must follow super.finish() for the exit animation to replace the default one.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the default back behavior never runs. Every
            // other key goes to the base handler.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

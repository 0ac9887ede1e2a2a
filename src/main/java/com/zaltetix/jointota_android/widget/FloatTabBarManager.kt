/*
 * Keeps one bottom tab bar view and moves it between activities. show() either hides it or
 * re-parents it into the given activity's content frame, anchored to the bottom, and then
 * recolours the tabs to match that activity. All calls share floatView, currentActivity,
 * currentIndex and lastClickTime. The click listeners are wired once, when the view is inflated,
 * and read currentActivity only when a tab is tapped, so show must run for each activity that
 * comes to the front. After remove(), the next show inflates and wires a fresh view.
 */
package com.zaltetix.jointota_android.widget

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ui.activities.AiAssistantActivity
import com.zaltetix.jointota_android.ui.activities.MainActivity
import com.zaltetix.jointota_android.ui.activities.UserCenterActivity

/**
 * 底部导航悬浮窗
 * 在指定页面显示悬浮窗，做单例
 */
object FloatTabBarManager {
    // 悬浮窗View
    private var floatView: View? = null
    
    // 当前选中的tab：0=首页，1=我的
    private var currentIndex = 0
    
    // 当前Activity引用
    private var currentActivity: Activity? = null
    
    // 需要显示悬浮窗的Activity列表
    private val visibleActivities = setOf(
        MainActivity::class.java.name,
        UserCenterActivity::class.java.name
    )
    
    // 防止连续点击
    private var lastClickTime = 0L
    /**
     * Window in milliseconds. All three buttons share one lastClickTime, so a tap on any button
     * blocks taps on the others within this window.
     */
    private const val CLICK_THRESHOLD = 500L
    
    /**
     * 显示悬浮窗
     */
    fun show(activity: Activity) {
        // Stored even for activities that don't get the bar, so later clicks start from whichever
        // activity last called show.
        currentActivity = activity
        val activityName = activity.javaClass.name
        
        // Any other activity only sets the existing view to GONE, and the view stays attached to
        // its previous parent.
        if (activityName !in visibleActivities) {
            hide()
            return
        }
        
        // The first call inflates the view. Later calls reuse the same view and its listeners.
        if (floatView == null) {
            initFloatView(activity)
        } else {
            // 先从旧位置移除
            (floatView?.parent as? ViewGroup)?.removeView(floatView)
            // 添加到新Activity
            addToActivity(activity)
        }
        
        // Needed because an earlier hide() may have left the view GONE.
        floatView?.visibility = View.VISIBLE
        
        // 根据Activity类型更新选中状态
        refreshTabState(activityName)
    }
    
    /**
     * 隐藏悬浮窗
     */
    fun hide() {
        floatView?.visibility = View.GONE
    }
    
    /**
     * 移除悬浮窗
     */
    fun remove() {
        (floatView?.parent as? ViewGroup)?.removeView(floatView)
        // Clearing the reference makes the next show inflate the view and set its listeners again.
        floatView = null
        currentActivity = null
    }
    
    /**
     * 从Activity移除
     */
    fun detach() {
        remove()
    }
    
    private fun initFloatView(activity: Activity) {
        // Inflated without a parent, so layout params from the XML root are not applied.
        // addToActivity supplies them.
        floatView = LayoutInflater.from(activity).inflate(R.layout.float_tab_bar, null)
        setupClickListeners()
        addToActivity(activity)
    }
    
    private fun addToActivity(activity: Activity) {
        floatView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            // The content frame is a FrameLayout, so FrameLayout.LayoutParams with BOTTOM gravity
            // pin the bar under the activity's own views, and it is drawn on top because it is
            // added last.
            val container = activity.findViewById<ViewGroup>(android.R.id.content)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
            container.addView(view, params)
        }
    }
    
    private fun setupClickListeners() {
        // AI按钮点击
        floatView?.findViewById<FrameLayout>(R.id.fl_ai_button)?.setOnClickListener {
            if (!isFastClick()) {
                // Leaves currentIndex unchanged, so the tab highlight stays as it was.
                currentActivity?.startActivity(Intent(currentActivity, AiAssistantActivity::class.java))
            }
        }
        
        // 首页点击
        floatView?.findViewById<LinearLayout>(R.id.ll_home)?.setOnClickListener {
            if (!isFastClick()) {
                // The highlight is updated before navigation, so it changes even when no activity
                // is started because the current one is already MainActivity.
                currentIndex = 0
                refreshTabState()
                if (currentActivity !is MainActivity) {
                    currentActivity?.startActivity(Intent(currentActivity, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    })
                }
            }
        }
        
        // 我的点击
        floatView?.findViewById<LinearLayout>(R.id.ll_me)?.setOnClickListener {
            if (!isFastClick()) {
                currentIndex = 1
                refreshTabState()
                if (currentActivity !is UserCenterActivity) {
                    currentActivity?.startActivity(Intent(currentActivity, UserCenterActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    })
                }
            }
        }
    }
    
    /**
     * A rejected tap does not move lastClickTime, so the window counts from the last accepted tap.
     * For example, if a tap is accepted at 1000, a tap at 1300 is rejected and a tap at 1600 is
     * accepted.
     */
    private fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastClickTime < CLICK_THRESHOLD) {
            return true
        }
        lastClickTime = time
        return false
    }
    
    private fun refreshTabState(activityName: String? = null) {
        // With a name, the tab is derived from the activity class, and any unknown name maps to 0.
        // Without one, the current currentIndex is kept.
        if (activityName != null) {
            currentIndex = when (activityName) {
                MainActivity::class.java.name -> 0
                UserCenterActivity::class.java.name -> 1
                else -> 0
            }
        }
        
        floatView?.let { view ->
            val tvHome = view.findViewById<TextView>(R.id.tv_home)
            val tvMe = view.findViewById<TextView>(R.id.tv_me)
            
            val selectedColor = 0xFF7B55FF.toInt()
            val unselectedColor = 0xFFCCCCCC.toInt()
            
            // Any value other than 0 highlights the second tab.
            if (currentIndex == 0) {
                tvHome.setTextColor(selectedColor)
                tvMe.setTextColor(unselectedColor)
            } else {
                tvHome.setTextColor(unselectedColor)
                tvMe.setTextColor(selectedColor)
            }
        }
    }
    
    /**
     * 刷新状态
     */
    fun refresh() {
        // Resets the highlight to the first tab without starting an activity.
        currentIndex = 0
        refreshTabState()
    }
}

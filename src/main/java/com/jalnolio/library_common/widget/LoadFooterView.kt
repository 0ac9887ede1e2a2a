/*
 * A load-more footer for SmartRefreshLayout that shows one 30dp loading image centred in a layout
 * at least 40dp tall. The layout starts the rotate_refresh animation on the image through
 * onStartAnimator and clears it through onMoving whenever the footer is dragged. onFinish holds
 * the footer for 500 ms before it retracts. Translate style moves the footer together with the
 * content.
 */
package com.jalnolio.library_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalnolio.library_common.R
import com.jalnolio.library_common.utils.ConvertUtils
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class LoadFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), RefreshFooter {

    private var ivLoading: ImageView? = null
    /**
     * Loaded once in init and reused for every start, so no animation is created per load.
     */
    private var animationRatation: Animation? = null

    init {
        minimumHeight = ConvertUtils.dp2px(40f).toInt()
        animationRatation = AnimationUtils.loadAnimation(context, R.anim.rotate_refresh)
        // Built in code rather than inflated. Glide fills it with ic_loading, and the !! below
        // holds because the view is assigned on this line.
        ivLoading = ImageView(context)
        Glide.with(context)
            .load(R.drawable.ic_loading)
            .into(ivLoading!!)
        ivLoading?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val layoutParams = LayoutParams(ConvertUtils.dp2px(30f), ConvertUtils.dp2px(30f)).apply {
            addRule(CENTER_IN_PARENT)
        }
        addView(ivLoading, layoutParams)
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this//真实的视图就是自己，不能返回null
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Every drag step stops the spin, so the image stays still until the next onStartAnimator.
        ivLoading?.clearAnimation()
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        // The same Animation instance restarts from its beginning each time loading starts.
        ivLoading?.startAnimation(animationRatation)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 500//延迟500毫秒之后再弹回
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.PullUpToLoad -> {
            }
            RefreshState.Loading -> {
            }
            RefreshState.LoadReleased -> {
            }
            else -> {
            }
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    /**
     * Returns true for either argument and keeps no no-more-data state.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return true
    }
}

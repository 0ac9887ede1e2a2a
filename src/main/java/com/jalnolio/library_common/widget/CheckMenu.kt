/*
 * Draws a horizontal row of menu headers, each with a title and an arrow, and tracks which one is
 * open. Setting the titles raises a flag and invalidates the view. On the next onDraw it inflates
 * one item per title, sizes each to an equal share of the current width, adds it as a child and
 * wires its click handler, then clears the flag so later draws build nothing. Each item's tag
 * holds a Boolean open state. A click closes every other item, toggles the clicked one, swaps its
 * arrow and reports the index and new state to the switch listener. Arrow drawables, the initial
 * check index and colours must be set before that draw pass.
 */
package com.jalnolio.library_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.jalnolio.library_common.R

class CheckMenu : LinearLayout {
    /**
     * Index of the item to build already open; null opens none. It is read only while items are
     * built in onDraw.
     */
    private var checkIndex: Int? = null
    /**
     * True while a build of items from mDefaultMenuTitle is waiting for the next onDraw.
     */
    private var mDrawable = false
    private var mDefaultMenuTitle: List<String> = ArrayList()
    /**
     * These three lists are filled in step with the items, so one index refers to the same item's
     * arrow, title and root view; they are only ever appended to.
     */
    private val mIvMenuArrow: MutableList<ImageView> = ArrayList()
    private val mTvMenuTitles = ArrayList<TextView>()
    private val mRlMenuBacks = ArrayList<RelativeLayout>()
    private var mMenuTitleTextSize = 12
    private var mArrowMarginTitle = 10
    private var mMenuCount = 0
    private var mMenuBackColor = 0
    private var mUpArrow = 0
    private var mDownArrow = 0

    // 改变监听
    private var action: ((position: Int, state: Boolean) -> Unit?)? = null

    fun setSwitchListener(action: (position: Int, state: Boolean) -> Unit) {
        this.action = action
    }

    fun setDefaultMenuTitle(mDefaultMenuTitle: List<String>) {
        this.mDefaultMenuTitle = mDefaultMenuTitle
        mDrawable = true
        // Turns drawing back on, since onDraw switches it off when nothing is pending, so that the
        // invalidate actually reaches onDraw.
        setWillNotDraw(false)
        invalidate() // 重新绘制
    }

    /**
     * The new drawable applies to items built or clicked afterwards; existing arrows keep their
     * image until then.
     */
    fun setUpArrow(@DrawableRes upArrow: Int) {
        mUpArrow = upArrow
    }

    fun setDownArrow(@DrawableRes downArrow: Int) {
        mDownArrow = downArrow
    }

    fun setCheckIndex(index: Int) {
        this.checkIndex = index
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When no titles are pending, drawing is turned off so later frames skip this method.
        if (!mDrawable) {
            setWillNotDraw(true)
            return
        }

        mMenuCount = mDefaultMenuTitle.size
        for (titleIndex in mDefaultMenuTitle.indices) {
            val menuTitle = mDefaultMenuTitle[titleIndex]
            val menuView = LayoutInflater.from(context).inflate(R.layout.menu_item, null, false) as RelativeLayout
            // Each item gets width / count; e.g. 360 px wide with 3 titles gives 120 px per item.
            // An empty title list never enters the loop, so there is no division by zero, and a
            // width of 0 before layout gives zero-width items.
            val params = RelativeLayout.LayoutParams(width / mMenuCount, ViewGroup.LayoutParams.WRAP_CONTENT)
            menuView.layoutParams = params

            // title 顶部文字
            val title = menuView.findViewById(R.id.tv_menu_title) as TextView
            title.setTextColor(resources.getColor(R.color.white))
            // textSize is taken in sp, so the default 12 gives 12sp titles.
            title.textSize= mMenuTitleTextSize.toFloat()
            title.text = menuTitle
            // The tag starts true only for checkIndex, marking that item open; chooseShow later
            // reads it as a Boolean.
            menuView.tag = (checkIndex != null && checkIndex == titleIndex) //当前位置
            addView(menuView, titleIndex)
            mTvMenuTitles.add(title)

            // arrow  小箭头
            val arrow = menuView.findViewById(R.id.iv_menu_arrow) as ImageView
            mIvMenuArrow.add(arrow)
            mIvMenuArrow[titleIndex].setImageResource(if (checkIndex != null && checkIndex == titleIndex) mUpArrow else mDownArrow)

            // background top
            val menuHead = menuView.findViewById(R.id.rl_menu_head) as RelativeLayout
            // background switch
            val menuSwitch = menuView.findViewById(R.id.rl_menu_switch) as LinearLayout

            menuHead.setBackgroundColor(mMenuBackColor) //头布局颜色
            menuSwitch.setBackgroundColor(Color.TRANSPARENT) //下拉view的颜色
            mRlMenuBacks.add(menuView)
            // Wires the click handler with the loop index, which must match this item's position
            // in the three lists.
            chooseShow(menuView, titleIndex)

            if (titleIndex == mDefaultMenuTitle.size - 1) {
                break
            }
        }
        // Clearing the flag means items are added once per setDefaultMenuTitle call, not on every
        // redraw.
        mDrawable = false
    }


    /**
     * Example: with item 1 open (tag true), clicking item 1 sets its arrow down and its tag false,
     * then reports (1, false); clicking item 0 instead closes item 1 and reports (0, true).
     */
    private fun chooseShow(menuView: RelativeLayout, chooseIndex: Int) {
        menuView.setOnClickListener {
            for (i in mIvMenuArrow.indices) {
                val iv = mIvMenuArrow[i]
                if (i != chooseIndex) {
                    iv.setImageResource(mDownArrow)
                }
                if (i == mIvMenuArrow.size - 1) {
                    break
                }
            }
            for (i in mRlMenuBacks.indices) {
                val rl = mRlMenuBacks[i]
                if (i != chooseIndex) {
                    rl.tag = false
                }
                if (i == mRlMenuBacks.size - 1) {
                    break
                }
            }
            // Reads the state before toggling; the tag must already be a Boolean, which onDraw
            // sets for every item.
            val state: Boolean = mRlMenuBacks[chooseIndex].tag as Boolean
            mIvMenuArrow[chooseIndex].setImageResource(if (!state) mUpArrow else mDownArrow)
            mRlMenuBacks[chooseIndex].tag = (!state)
            action?.invoke(chooseIndex, mRlMenuBacks[chooseIndex].tag as Boolean)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Drawing is on from the start; onDraw switches it off until titles are given.
        setWillNotDraw(false)
        // This count is replaced by the title count in onDraw.
        mMenuCount = 2
        mMenuBackColor = resources.getColor(R.color.color_48A09C)
        mUpArrow = R.drawable.arrow_up
        mDownArrow = R.drawable.arrow_down
    }
}

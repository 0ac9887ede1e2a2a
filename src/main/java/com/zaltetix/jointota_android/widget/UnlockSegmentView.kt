/*
 * Builds a two-option segmented control in code: two TextViews inflated from the same item layout
 * share the width equally inside a padded frosted background. selectTab is the one path that
 * changes selection, and both click handlers use it. It sets the selected flags, restyles both
 * tabs from those flags and then reports the index to the listener. The first tab starts selected
 * without firing the listener.
 */
package com.zaltetix.jointota_android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.zaltetix.jointota_android.R

class UnlockSegmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var tab1: TextView
    private lateinit var tab2: TextView
    /**
     * Written by selectTab but not read here; styling relies on each tab's isSelected flag
     * instead.
     */
    private var currentIndex = 0

    private var onSegmentSelected: ((Int) -> Unit)? = null
    fun setOnSegmentSelected(listener: (Int) -> Unit) { onSegmentSelected = listener }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_segment_frosted)
        setPadding(getDp(6), getDp(6), getDp(6), getDp(6))

        // 第一个 tab
        tab1 = LayoutInflater.from(context).inflate(R.layout.item_unlock_segment, null, false) as TextView
        tab1.text = context.getString(R.string.Unlock_Page_Title_01)
        tab1.isSelected = true
        tab1.setPadding(getDp(10), 0, getDp(10), 0)
        tab1.setOnClickListener { selectTab(0) }

        // 第二个 tab
        tab2 = LayoutInflater.from(context).inflate(R.layout.item_unlock_segment, null, false) as TextView
        tab2.text = context.getString(R.string.Unlock_Page_Title_02)
        tab2.isSelected = false
        tab2.setPadding(getDp(10), 0, getDp(10), 0)
        tab2.setOnClickListener { selectTab(1) }

        // Width 0 with weight 1 on both tabs splits the row equally, and only tab1 gets a 6 dp end
        // margin as the gap. The items were inflated without a parent, so these params replace any
        // set in the item XML.
        val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        params.setMargins(0, 0, getDp(6), 0)
        tab1.layoutParams = params
        tab2.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)

        addView(tab1)
        addView(tab2)
        // Styles both tabs to match tab1's preselected state without invoking the listener.
        updateTabStyles()
    }

    /**
     * 设置两个tab的标题
     */
    fun setTabText(tab1Text: String, tab2Text: String) {
        // Only changes the labels; selection and styling stay as they are.
        tab1.text = tab1Text
        tab2.text = tab2Text
    }

    /**
     * 选择某个tab
     * @param index 0或1
     */
    fun selectTab(index: Int) {
        // There is no check on the index or on repeats: any value other than 0 or 1 leaves both
        // tabs unselected, and reselecting the current tab still fires the listener.
        currentIndex = index
        tab1.isSelected = index == 0
        tab2.isSelected = index == 1
        updateTabStyles()
        onSegmentSelected?.invoke(index)
    }

    /**
     * The selected tab gets blue bold text on a white item background, the other grey normal text
     * on transparent; size is 15 sp either way.
     */
    private fun updateTabStyles() {
        tab1.setTextColor(if (tab1.isSelected) Color.parseColor("#4D7FFF") else Color.parseColor("#B0B0B0"))
        tab2.setTextColor(if (tab2.isSelected) Color.parseColor("#4D7FFF") else Color.parseColor("#B0B0B0"))
        tab1.textSize = if (tab1.isSelected) 15f else 15f
        tab2.textSize = if (tab2.isSelected) 15f else 15f
        tab1.setTypeface(null, if (tab1.isSelected) Typeface.BOLD else Typeface.NORMAL)
        tab2.setTypeface(null, if (tab2.isSelected) Typeface.BOLD else Typeface.NORMAL)
        tab1.setBackgroundResource(if (tab1.isSelected) R.drawable.bg_segment_item_white_small else android.R.color.transparent)
        tab2.setBackgroundResource(if (tab2.isSelected) R.drawable.bg_segment_item_white_small else android.R.color.transparent)
    }

    private fun getDp(dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 6 dp at density 2.75
        // gives 16.5 + 0.5 = 17 px.
        return (dp * scale + 0.5f).toInt()
    }
}

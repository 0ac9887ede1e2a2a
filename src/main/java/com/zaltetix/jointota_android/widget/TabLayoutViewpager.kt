/*
 * Hosts a TabLayout above a ViewPager, both taken from one inflated layout, and shows a
 * SparseArray of fragments as pages. initTabLayout must run before switchTabLayout can notify
 * anyone, because it stores the callback that switchTabLayout later invokes. It also drops the
 * fragments of any earlier call, builds a CommonFragmentAdapter and links the tabs to the pager. A
 * tab selection moves the pager and then reports the position to selectAction.
 */
package com.zaltetix.jointota_android.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jalnolio.library_common.utils.CommUtil
import com.google.android.material.tabs.TabLayout
import com.zaltetix.jointota_android.R

class TabLayoutViewpager : FrameLayout {

    private var fragmentAdapter: CommonFragmentAdapter? = null
    private var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var fragmentList: SparseArray<out Fragment>? = null
    var selectAction: ((Int) -> Unit)? = null
    var action: ((Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot is false, so the inflated root is returned and its two views can be looked
        // up before addView inserts it as child 0.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_table_viewpager, this, false)
        tabLayout = rootView.findViewById(R.id.tabLayout)
        viewPager = rootView.findViewById(R.id.viewPager)
        addView(rootView, 0)
    }

    /**
     * Last state applied by switchTabLayout; it starts null, so the first call always applies,
     * whichever flag it gets.
     */
    var switchBool: Boolean? = null

    /**
     * Kept so a repeat initTabLayout can remove the earlier listener instead of stacking a second
     * one.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * @param fm         FragmentManager
     * @param fragments  Fragments
     * @param titles     标题名称
     */
    fun initTabLayout(fm: FragmentManager, fragments: SparseArray<out Fragment>, titles: SparseArray<String>,isShowTab:Boolean = false,callback: ((Boolean) -> Unit)? = null) {
        val transaction = fm.beginTransaction()
        this.action = callback
        // Fragments from a previous call are removed and committed at once, so the new adapter
        // does not meet stale fragments still attached; on the first call fragmentList is null and
        // nothing is committed.
        fragmentList?.let {
            for (i in 0 until it.size()) {
                transaction.remove(it.valueAt(i))
            }
            transaction.commitNowAllowingStateLoss()
        }
        // The old array is cleared only when a different array is passed; passing the same
        // instance again keeps its contents.
        if (fragmentList !== fragments) fragmentList?.clear()
        fragmentList = fragments
        fragmentAdapter = titles?.let {
            CommonFragmentAdapter(fm, fragmentList!!, it)
        }
        viewPager!!.adapter = fragmentAdapter
        // The limit equals the page count, so no page is torn down when it goes off screen.
        viewPager!!.offscreenPageLimit = fragmentList!!.size()
        tabSelectedListener?.let { tabLayout!!.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            /**
             * 当选项卡为选中状态，触发该回调
             *
             * @param tab 选项卡
             */
            override fun onTabSelected(tab: TabLayout.Tab) {
                //这里要与ViewPager关联，前面可以添加自己的逻辑代码（根据项目需求）
                viewPager?.setCurrentItem(tab.position)
                selectAction?.invoke(tab.position)
            }


        }
        // selectAction is read on each selection, so it may be set before or after this call.
        tabLayout!!.addOnTabSelectedListener(tabSelectedListener!!)
        tabLayout!!.setupWithViewPager(viewPager)
        // Tabs stay hidden unless isShowTab is true.
        tabLayout?.setVisibility(if(isShowTab) View.VISIBLE else View.GONE)
    }

    fun setOnTabSelectedListener(selectAction: ((Int) -> Unit)) {
        this.selectAction = selectAction
    }
    //切换tab
    fun setCurrentItem(position: Int) {
        viewPager?.currentItem = position
    }
    //监听tab切换
    fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        viewPager?.addOnPageChangeListener(listener)
    }
    //切换tab栏的背景和边距
    fun switchTabLayout(isSwitch: Boolean){
        // Runs only on a change of state, so repeat calls with the same flag neither relayout nor
        // call action again.
        if (switchBool != isSwitch){
            tabLayout?.background = resources.getDrawable(
                if (!isSwitch) R.drawable.shape_round_input
                else R.drawable.shape_white
            )
            // The cast needs the tab bar's parent in the inflated layout to be a LinearLayout;
            // margins are 18 dp on each side when not switched and 0 when switched.
            val params = (tabLayout?.layoutParams as LinearLayout.LayoutParams)
            params.marginStart =CommUtil.dp2px(if (isSwitch) 0 else 18)
            params.marginEnd =CommUtil.dp2px(if (isSwitch) 0 else 18)
            tabLayout?.layoutParams = params
            switchBool = isSwitch
            // action is the callback given to initTabLayout, so before that call it is null and
            // nothing is notified.
            action?.invoke(isSwitch)
        }
    }
    /**
     * The count is the array size, but pages and titles are read by key, so keys should run from 0
     * to size-1 for each position to find its fragment and title.
     */
    class CommonFragmentAdapter(
        fm: FragmentManager,
        private val mFragmentSparse: SparseArray<out Fragment>,
        private val mTitles: SparseArray<String>
    ) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {

            return mFragmentSparse.size()
        }

        override fun getItem(position: Int): Fragment {

            return mFragmentSparse[position]
        }
        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
        /**
         * Out-of-range positions are ignored; setValueAt addresses the array by index, and
         * notifyDataSetChanged lets the attached TabLayout read the titles again.
         */
        fun setPageTitle(position: Int, title: String) {
            if (position >= 0 && position < mTitles.size()) {
                mTitles.setValueAt(position, title)
                notifyDataSetChanged()
            }
        }
    }
}

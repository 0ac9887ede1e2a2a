/*
 * Hosts two fragments, single unlock and stress test, in a ViewPager kept in step with a two-tab
 * segment control. Selecting a segment moves the pager, and swiping the pager selects the matching
 * segment. The boolean `IT_Bool` intent extra is read into `isTRA` and handed to both fragments
 * when they are created. Once the layout is in place, the top padding of the network bar is raised
 * to clear the transparent status bar.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityUnlockBinding
import com.zaltetix.jointota_android.ui.fragments.SingleUnlockFragment
import com.zaltetix.jointota_android.ui.fragments.StressTestFragment
import com.zaltetix.jointota_android.ui.viewmodel.UnlockViewModel

class UnlockActivity : BaseActivity<ActivityUnlockBinding, UnlockViewModel>() {

    override fun initVariableId(): Int {
        return 2
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_unlock
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()

        // `post` defers this until the view is attached. The top padding is replaced, not added
        // to, so a repeat run gives the same result. For example, a 48 px status bar plus 10 dp at
        // density 2.0 (20 px) sets the top padding to 68 px. `toInt` truncates any fraction.
        binding.rlNetwork.post {
            val statusHeight = ImmersionBar.getStatusBarHeight(this)
            val margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
            ).toInt()

            binding.rlNetwork.setPadding(binding.rlNetwork.paddingLeft, statusHeight + margin, binding.rlNetwork.paddingRight, binding.rlNetwork.paddingBottom)
        }

        // Must be read before the fragments below are built, because `newInstance` takes its
        // value. A missing extra gives false.
        isTRA = intent.getBooleanExtra("IT_Bool", false)

        // The segment index arrives as a value that is converted with `toInt` into the page index.
        // Tab 0 and tab 1 therefore map to pages 0 and 1.
        binding.segmentView.setOnSegmentSelected {
            binding.tabVp.setCurrentItem(it.toInt())
        }

        binding.tabVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the segment control matching a page reached by swiping.
            override fun onPageSelected(position: Int) {
                binding.segmentView.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.segmentView.setTabText(
            getString(R.string.Unlock_Page_Title_01),
            getString(R.string.Unlock_Page_Title_02)
        )

        // The keys 0 and 1 in both arrays must match the segment positions so that tab, title and
        // page line up.
        val list = SparseArray<Fragment>()
        val titleList = SparseArray<String>()

        titleList.append(0, getString(R.string.Unlock_Page_Title_01))
        titleList.append(1, getString(R.string.Unlock_Page_Title_02))

        list.append(0, SingleUnlockFragment.newInstance(isTRA))
        list.append(1, StressTestFragment.newInstance(isTRA))

        binding.tabVp.initTabLayout(supportFragmentManager, list, titleList, false)
    }

    private var isTRA = false

    override fun initClickEvent() {
        super.initClickEvent()

        binding.ivBackOne.setThrottleListener {
            finish()
        }
    }
}

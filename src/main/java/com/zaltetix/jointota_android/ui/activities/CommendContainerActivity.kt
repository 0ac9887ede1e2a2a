/*
 * Hosts a two-tab command screen: a segment control above a ViewPager holding two CommendFragment
 * pages. initData sets up the status bar and title-bar padding, then reads the launch extras: the
 * page type, a flag and an optional JSON CommendModel. It then links segment and pager selection
 * in both directions, fills the title texts and builds the fragments last. The flag from IT_Bool
 * goes to both fragments, and a name from the model replaces the default page title.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.StrUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityCommendContainerBinding
import com.zaltetix.jointota_android.entities.CommendModel
import com.zaltetix.jointota_android.ui.fragments.CommendFragment
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel

class CommendContainerActivity :
    BaseActivity<ActivityCommendContainerBinding, ContainerViewModel>() {
    var type = 1

    /**
     * Read from IT_Bool and passed unchanged to each CommendFragment, so it must be set before
     * initFragment runs.
     */
    private var isTra: Boolean = false

    var mMac: String? = null

    /**
     * Model name; when non-empty, initUI shows it instead of the default title and hides the
     * profile text.
     */
    var titles: String? = null

    var page: Int = 0

    private var commendModel: CommendModel? = null

    /**
     * 返回$BR_V$的注册信息
     */
    override fun initVariableId(): Int? {
        return 2
    }

    override fun initData() {
        super.initData()
        //状态栏（状态栏字体颜色）
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏，不写默认透明色
            .statusBarDarkFont(true)
            .init()
        // 设置高度
        binding.llTitleBar.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs after layout so the status bar height is known; padding becomes that height
                // minus 10dp, e.g. a 72px bar at density 3 gives 72 + (-30) = 42px.
                override fun onGlobalLayout() {
                    val paddingTop =
                        ImmersionBar.getStatusBarHeight(this@CommendContainerActivity) +
                                TypedValue
                                    .applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        -10f,
                                        resources.displayMetrics
                                    ).toInt()
                    // Calls setPadding only when the value differs, so an unchanged padding
                    // triggers no extra relayout.
                    if (binding.llTitleBar.paddingTop != paddingTop) {
                        binding.llTitleBar.setPadding(
                            binding.llTitleBar.paddingLeft,
                            paddingTop,
                            binding.llTitleBar.paddingRight,
                            binding.llTitleBar.paddingBottom
                        )
                    }
                    // Unregisters after the first pass, so the padding is adjusted only once.
                    binding.llTitleBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

        type = intent.getIntExtra("Page_Type", 1)
        isTra = intent.getBooleanExtra("IT_Bool", false)

        // it_json is optional; a missing extra or JSON that Gson throws on leaves commendModel
        // null and the defaults above in place.
        val json = intent.getStringExtra("it_json");
        commendModel = if (json != null) {
            try {
                // TypeToken captures the CommendModel type for Gson's typed fromJson call.
                val modelType = object : TypeToken<CommendModel>() {}.type
                Gson().fromJson<CommendModel>(json, modelType)
            } catch (e: java.lang.Exception) {
                null
            }
        } else null

        // Device id, name and page index are copied only when parsing produced a model.
        if (commendModel != null) {
            this.mMac = commendModel?.deviceID
            this.titles = commendModel?.name
            this.page = commendModel?.pageIndex!!
        }

        // Segment taps move the pager and pager swipes (onPageSelected below) move the segment,
        // keeping both on the same index.
        binding.segmentView.setOnSegmentSelected {
            binding.tabVp.setCurrentItem(it)
        }

        binding.tabVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.segmentView.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Must follow the model parsing above, because initUI reads titles.
        this.initUI()

        val specialTitle = getString(R.string.Commend_Page_Title_Special_Commend)
        val customTitle = getString(R.string.Commend_Page_Title_Custom_Commend)
        // Uses the same two strings, in the same order, as titleList in initFragment.
        binding.segmentView.setTabText(specialTitle, customTitle)

        initFragment()

    }

    /**
     * Builds two CommendFragment pages keyed 0 and 1, matching the segment tab indices, and hands
     * them with their titles to the pager.
     */
    private fun initFragment() {
        val fragmentList = SparseArray<CommendFragment>()
        val titleList = SparseArray<String>()
        titleList.append(0, getString(R.string.Commend_Page_Title_Special_Commend))
        titleList.append(1, getString(R.string.Commend_Page_Title_Custom_Commend))
        fragmentList.append(0, CommendFragment.newInstance(0, binding.tabVp,isTra))
        fragmentList.append(1, CommendFragment.newInstance(1, binding.tabVp,isTra))

        binding.tabVp.initTabLayout(
            supportFragmentManager,
            fragmentList,
            titleList,
            false
        ) {
            // True hides the title block, false shows it.
            binding.rlTitle.visibility = if (it) View.GONE else View.VISIBLE

        }
        binding.tabVp.switchTabLayout(true)
    }

    /**
     * Without a model name, the default title string goes to both title views and the profile text
     * stays visible.
     */
    private fun initUI() {
        var title = getString(R.string.Commend_page_Title)
        if (!StrUtil.isEmpty(titles)) {
            title = titles!!
        }
        binding.tvTitle.text = title
        binding.tvTitleOne.text = title
        binding.tvProfile.text = getString(R.string.Commend_page_Content)

        if (!StrUtil.isEmpty(titles)) binding.tvProfile.visibility = View.GONE
    }


    /**
     * Both back icons finish the activity.
     */
    override fun initClickEvent() {
        super.initClickEvent()

        binding.ivBackOne.setThrottleListener {
            finish()
        }
        binding.ivBackTwo.setThrottleListener {
            finish()
        }

    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_commend_container
    }
}

/*
 * Hosts one of several device screens, chosen by an integer page type passed in the launching
 * intent, as either two swipeable pages with a segmented switcher or one untitled page. initData
 * reads the intent extras and an optional JSON payload and links the segment control and the
 * ViewPager to each other. It then calls initUI to fill the header texts and background, and
 * initFragment to build the page list. Both steps read type, mMac, titles, page and commendModel,
 * so the extras must be parsed first. initFragment can also overwrite mMac for types 5 and 9,
 * after initUI has already read it.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.StrUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityContainerBinding
import com.zaltetix.jointota_android.entities.CommendModel
import com.zaltetix.jointota_android.ui.fragments.AuthorizationFragment
import com.zaltetix.jointota_android.ui.fragments.BleLogFragment
import com.zaltetix.jointota_android.ui.fragments.BoardFragment
import com.zaltetix.jointota_android.ui.fragments.CertificateFragment
import com.zaltetix.jointota_android.ui.fragments.LocationInfoFragment
import com.zaltetix.jointota_android.ui.fragments.NetworkFragment
import com.zaltetix.jointota_android.ui.fragments.OfflineUnlockFragment
import com.zaltetix.jointota_android.ui.fragments.SlaveConfigureFragment
import com.zaltetix.jointota_android.ui.fragments.TraAuthorizationFragment
import com.zaltetix.jointota_android.ui.fragments.UpgradeFragment
import com.zaltetix.jointota_android.ui.fragments.WLNETFragment
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel

class ContainerActivity : BaseActivity<ActivityContainerBinding,ContainerViewModel>() {
    /**
     * Page type that drives every when-branch below; it stays 1 (the network screen) when the
     * intent has no "Page_Type" extra.
     */
    var type = 1

    /**
     * Read only by initFragment, and only when type is 4 and mMac is empty, to choose
     * TraAuthorizationFragment over the default two authorization pages.
     */
    private var isTra = false

    /**
     * Device id taken from the parsed model; initFragment sets it to "ble" for types 5 and 9.
     */
    var mMac: String? = null

    private var commendModel: CommendModel? = null

    /**
     * Model name; when non-empty it replaces the header title in initUI and hides the profile
     * text.
     */
    var titles: String? = null

    /**
     * Start index from the model's pageIndex, 0 if absent; passed only to the single-page
     * AuthorizationFragment for type 4 with a non-empty mMac.
     */
    var page: Int = 0

    /**
     * True only when the default two-page layout is kept and type is 1, 2, 4 or 6; it decides
     * whether the segment control is shown.
     */
    private var needsSegment: Boolean = false

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_container

    override fun initVariableId(): Int = 2

    override fun initData() {
        super.initData()

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        // Deferred with post so the padding is applied once the view exists; the status bar is
        // transparent, so the top padding becomes status bar height plus 10dp, e.g. 72px plus 10dp
        // at density 3 (30px) gives 102px.
        binding.rlNetwork.post {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
            val paddingTopPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
            ).toInt()
            binding.rlNetwork.setPadding(
                binding.rlNetwork.paddingLeft,
                statusBarHeight + paddingTopPx,
                binding.rlNetwork.paddingRight,
                binding.rlNetwork.paddingBottom
            )
        }

        type = intent.getIntExtra("Page_Type",1)

        isTra = intent.getBooleanExtra("IT_Bool",false)

        val json = intent.getStringExtra("it_json")

        // Any parse failure is swallowed and leaves commendModel null, so mMac, titles and page
        // keep their defaults; the local type inside the let shadows the field and is only the
        // Gson target type.
        commendModel = try {
            json?.let {
                val type = object : TypeToken<CommendModel>() {}.type
                Gson().fromJson<CommendModel>(it, type)
            }
        } catch (ignored: Exception) {
            null
        }

        // Fields are copied only when parsing succeeded; a model with a null deviceID still leaves
        // mMac null.
        if (commendModel != null) {
            mMac = commendModel?.deviceID
            titles = commendModel?.name
            page = commendModel?.pageIndex ?: 0
        }

        // The segment control and the pager follow each other: a segment tap moves the pager, and
        // a swipe selects the matching segment in onPageSelected.
        binding.segmentView.setOnSegmentSelected { index ->
            binding.tabVp.setCurrentItem(index)
        }

        binding.tabVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                binding.segmentView.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // initUI runs before initFragment, so header text for types 5 and 9 sees mMac before it is
        // overwritten with "ble".
        initUI()

        initFragment()
    }

    private fun initFragment(){
        // Default layout is two pages keyed 0 and 1; titles are specific for types 1 and 2 and
        // fall back to the Rfid subtitles for every other type.
        val fragments = SparseArray<BaseFragment<*, *>>()
        val titleText = SparseArray<String>()
        titleText.append(0, when(type){
            1 -> {
                getString(R.string.Network_Page_Title_Current)
            }
            2 -> {
                getString(R.string.Upgrade_Page_Title_Upgrade_Auto)
            }
            else -> getString(R.string.Rfid_Page_SubTitle_First)
        })
        titleText.append(1, when(type){
            1 -> {
                getString(R.string.Network_Page_Title_Configure)
            }
            2 -> {
                getString(R.string.Upgrade_Page_Title_Upgrade_Person)
            }
            else -> getString(R.string.Rfid_Page_SubTitle_Second)
        })
        // Each type's fragment gets its own page index and the pager; any type not listed, such as
        // 3 or 5, gets a BleLogFragment here.
        fragments.append(0,
            when(type){
                2 -> {
                    UpgradeFragment.newInstance(0, binding.tabVp)
                }
                1 -> {
                    NetworkFragment.newInstance(0,binding.tabVp)
                }
                4 -> {
                    AuthorizationFragment.newInstance(0,binding.tabVp,mMac)
                }
                6 -> {
                    BoardFragment.newInstance(0,binding.tabVp,mMac)
                }
                9 -> {
                    OfflineUnlockFragment.newInstance()
                }
                138 -> {
                    LocationInfoFragment.newInstance(0,binding.tabVp,mMac)
                }
                136 -> {
                    CertificateFragment.newInstance(0,binding.tabVp,mMac)
                }
                110 -> {
                    WLNETFragment.newInstance(0,binding.tabVp,mMac)
                }
                7 -> {
                    SlaveConfigureFragment.newInstance(0,binding.tabVp,mMac)
                }
                else -> BleLogFragment.newInstance()
            }
        )
        fragments.append(1,
            when(type){
                2 -> {
                    UpgradeFragment.newInstance(1, binding.tabVp)
                }
                1 -> {
                    NetworkFragment.newInstance(1,binding.tabVp)
                }
                4 -> {
                    AuthorizationFragment.newInstance(1,binding.tabVp,mMac)
                }
                6 -> {
                    BoardFragment.newInstance(1,binding.tabVp,mMac)
                }
                9 -> {
                    OfflineUnlockFragment.newInstance()
                }
                138 -> {
                    LocationInfoFragment.newInstance(1,binding.tabVp,mMac)
                }
                136 -> {
                    CertificateFragment.newInstance(1,binding.tabVp,mMac)
                }
                110 -> {
                    WLNETFragment.newInstance(1,binding.tabVp,mMac)
                }
                7 -> {
                    SlaveConfigureFragment.newInstance(1,binding.tabVp,mMac)
                }
                else -> BleLogFragment.newInstance()
            }
        )
        // Set when a single, untitled page replaces the default two-page layout
        var flag = false
        // Each following block clears both arrays and installs one page with an empty title. The
        // conditions test different types, and the two type 4 blocks split on whether mMac is
        // empty, so at most one block applies. Example: type 4 with mMac "AA" gives one
        // AuthorizationFragment opened at page.
        if (!StrUtil.isEmpty(mMac) && type == 4){
            fragments.clear()
            titleText.clear()
            titleText.append(0, "")
            fragments.append(0, AuthorizationFragment.newInstance(page,binding.tabVp,mMac,commendModel?.fAssetType))
            flag = true
        }
        // Type 4 with an empty mMac and isTra false skips both blocks and keeps the two default
        // authorization pages.
        if (StrUtil.isEmpty(mMac) && type == 4 && isTra){
            fragments.clear()
            titleText.clear()
            titleText.append(0, "")
            fragments.append(0, TraAuthorizationFragment.newInstance(1,binding.tabVp,mMac))
            flag = true
        }
        if (type == 110){
            fragments.clear()
            titleText.clear()
            titleText.append(0, "")
            fragments.append(0, WLNETFragment.newInstance(1,binding.tabVp,mMac,commendModel?.fAssetType))
            flag = true
        }
        if (type == 7){
            fragments.clear()
            titleText.clear()
            titleText.append(0, "")
            fragments.append(0, SlaveConfigureFragment.newInstance(1,binding.tabVp,mMac,commendModel?.fAssetType))
            flag = true
        }
        if (type == 136){
            fragments.clear()
            titleText.clear()
            titleText.append(0, "")
            fragments.append(0, CertificateFragment.newInstance(1,binding.tabVp,mMac,commendModel?.fAssetType))
            flag = true
        }
        if (type == 138){
            fragments.clear()
            titleText.clear()
            titleText.append(0, "")
            fragments.append(0, LocationInfoFragment.newInstance(1,binding.tabVp,mMac,commendModel?.fAssetType))
            flag = true
        }
        // Type 6 with an empty mMac keeps the two default BoardFragment pages, which then get the
        // segment control.
        if (!StrUtil.isEmpty(mMac) && type == 6){
            fragments.clear()
            titleText.clear()
            titleText.append(0, "")
            fragments.append(0, BoardFragment.newInstance(1,binding.tabVp,mMac,commendModel?.fAssetType))
            flag = true
        }
        if (type == 5) {
            fragments.clear()
            titleText.clear()
            titleText.append(0, "")
            fragments.append(0, BleLogFragment.newInstance())
            // Types 5 and 9 mark mMac as "ble" even when a device id was parsed.
            mMac = "ble"
            flag = true
        }
        if (type == 9) {
            fragments.clear()
            titleText.clear()
            titleText.append(0, "")
            fragments.append(0, OfflineUnlockFragment.newInstance())
            mMac = "ble"
            flag = true
        }
        // Example: type 4, empty mMac, isTra false gives flag false, so the segment is shown; type
        // 3 keeps two BleLogFragment pages but shows no segment because it is not in the list.
        needsSegment = !flag && (type == 1 || type == 2 || type == 4 || type == 6)
        if (needsSegment) {
            // Segment labels repeat the choice made for titleText above; keep the two in step if
            // titles change.
            val first = getString(when (type) {
                1 -> R.string.Network_Page_Title_Current
                2 -> R.string.Upgrade_Page_Title_Upgrade_Auto
                else -> R.string.Rfid_Page_SubTitle_First
            })
            val second = getString(when (type) {
                1 -> R.string.Network_Page_Title_Configure
                2 -> R.string.Upgrade_Page_Title_Upgrade_Person
                else -> R.string.Rfid_Page_SubTitle_Second
            })
            binding.segmentView.setTabText(first, second)
            binding.segmentView.visibility = View.VISIBLE
        } else {
            binding.segmentView.visibility = View.GONE
        }
        binding.tabVp.initTabLayout(supportFragmentManager,fragments,titleText,false){
        }
        // The tab selection callback below is empty, so page changes are handled only through the
        // segment and page-change listeners set in initData.
        binding.tabVp.switchTabLayout(true)
        binding.tabVp.setOnTabSelectedListener { tabIndex ->
        }
    }

    private fun initUI() {
        // Type 6 uses the model name as the title, or null without a model; any other type outside
        // the list gets the BLE subtitle.
        binding.tvTitle.text = when(type){
            1 -> {
                getString(R.string.Network_Page_Title)
            }
            2 -> {
                getString(R.string.Upgrade_Page_Title)
            }
            4 -> {
                getString(R.string.Rfid_page_Title)
            }
            6 -> {
                if (commendModel!=null)commendModel?.name else null
            }
            9 -> {
                getString(R.string.Offline_Page_Title)
            }
            136 -> {
                getString(R.string.Certificate_Page_Title)
            }
            138 -> {
                getString(R.string.Commend_P19)
            }
            110 -> {
                getString(if (!StrUtil.isEmpty(mMac))R.string.Commend_WLNET_01 else R.string.Slave_Page_Title)
            }
            7 -> {
                getString(R.string.Slave_Page_Title)
            }
            else -> getString(R.string.Ble_Page_SubTitle_First)
        }
        // A non-empty model name takes priority over every per-type title.
        if (!StrUtil.isEmpty(titles)){
            binding.tvTitle.text = titles
        }
        // The second title view copies the final text, including the override above.
        binding.tvTitleOne.text = binding.tvTitle.text
        // Profile text follows the same type switch as the title; type 138 shows an empty string.
        binding.tvProfile.text = when(type){
            1 -> {
                getString(R.string.Network_Page_Content)
            }
            2 -> {
                getString(R.string.Upgrade_Page_Content)
            }
            4 -> {
                getString(R.string.Rfid_Page_Content)
            }
            6 -> {
                if (commendModel!=null)commendModel?.name else null
            }
            9 -> {
                getString(R.string.Offline_Page_Content)
            }
            136 -> {
                getString(R.string.Certificate_Page_Content)
            }
            138 -> {
                ""
            }
            110 -> {
                getString(if (!StrUtil.isEmpty(mMac))R.string.Commend_WLNET_01 else R.string.Slave_Page_Content)
            }
            7 -> {
                getString(R.string.Slave_Page_Content)
            }
            else -> getString(R.string.Ble_Page_SubTitle_Second)
        }
        // With a custom title the profile line is hidden, whatever text was set for it.
        if (!StrUtil.isEmpty(titles)) binding.tvProfile.visibility = View.GONE
        // Only types 1, 2, 9 and 110 have their own header background; every other type shares the
        // instruction background.
        binding.rlNetwork.background =  resources.getDrawable(
            when(type){
                1 -> {
                    R.mipmap.ic_bg_network_decorate
                }
                2 -> {
                    R.mipmap.ic_bg_upgrade_decorate
                }
                9 -> {
                    R.mipmap.ic_unlock_decorate
                }
                110 -> {
                    R.mipmap.ic_bg_slave_decorate
                }
                else -> R.mipmap.ic_bg_instruction_decorate
            }
        )
    }

    /**
     * Both back buttons close the activity; the throttled listener is used so rapid taps do not
     * fire finish repeatedly.
     */
    override fun initClickEvent() {
        super.initClickEvent()

        binding.ivBackOne.setThrottleListener { finish() }

        binding.ivBackTwo.setThrottleListener { finish() }
    }

}

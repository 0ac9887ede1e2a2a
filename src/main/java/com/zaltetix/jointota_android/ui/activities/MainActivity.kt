/*
 * Home screen that decides, from the signed-in user's permission ids, which feature cards and grid
 * tiles to show, and routes taps on them to other screens or dialogs. initData builds one id list,
 * or a fixed list in test mode, and hands it to setupTopCards and the three grid builders. Every
 * grid tile click goes through activitySelect with the tile's id, and the top cards open the same
 * targets as ids 47, 50 and 48. Choosing id 52 opens an NFC dialog, checks the device and enables
 * foreground dispatch with startNfc; onNewIntent then reads the tag, shows the result and calls
 * stopNfc. Each onResume asks the view model for a version check unless isIgnorable was set, and
 * initViewObservable turns the answer into an upgrade dialog.
 */
package com.zaltetix.jointota_android.ui.activities

import android.app.Dialog
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.StrUtil
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityMainBinding
import com.zaltetix.jointota_android.entities.HomeItem
import com.zaltetix.jointota_android.entities.SectionType
import com.zaltetix.jointota_android.ex.UtilsEx
import com.zaltetix.jointota_android.ui.viewmodel.MainViewModel
import com.zaltetix.jointota_android.utils.DataManager
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.NfcDialog
import com.zaltetix.jointota_android.utils.NfcUtils
import com.zaltetix.jointota_android.widget.FloatTabBarManager

import org.jetbrains.anko.internals.AnkoInternals

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {
    /**
     * Set to true only when a non-forced upgrade dialog fires its second callback; nothing here
     * resets it, so once true, updateVersion skips every later check while this activity instance
     * lives.
     */
    private var isIgnorable = false
    /**
     * Created on the first NFC tile tap that passes the support check, then reused; startNfc and
     * stopNfc do nothing while it is null, so the static NfcUtils fields are touched only after an
     * instance exists.
     */
    private var nfcUtils: NfcUtils? = null
    /**
     * Refreshed on every NFC support check; null means the device has no NFC adapter.
     */
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Handle of the dialog returned by NfcDialog, kept so notSupportNFC can dismiss it.
     */
    private var showNfcDialog: Dialog? = null

    override fun initVariableId(): Int? = 2

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_main

    /**
     * Runs after super.initData and sets a transparent status bar with dark icons. It then builds
     * the permission list once and passes that same list to all four builders, so the top cards
     * and the grids always agree.
     */
    override fun initData() {
        super.initData()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        val activity = this
        // Posted, so the padding is applied on the UI thread once the view is attached. The top
        // padding becomes the status bar height plus 22dp; for example, a 24px bar at density 2.0
        // gives 24 + 44 = 68px. The other three sides keep their current padding.
        binding.llContent.post {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
            val dp22 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                22f,
                activity.resources.displayMetrics
            ).toInt()
            activity.binding.llContent.setPadding(
                activity.binding.llContent.paddingLeft,
                statusBarHeight + dp22,
                activity.binding.llContent.paddingRight,
                activity.binding.llContent.paddingBottom
            )
        }
        
        // 获取权限列表，支持测试模式（显示所有功能）
        val indexList = DataManager.instance.userInfo
            ?.let { userInfo ->
                userInfo.userAppList?.filter { 
                    // Keeps only entries with status 1 whose id lies in 47..62, so an entry with
                    // status 0 or id 63 is dropped. A missing userInfo or userAppList yields an
                    // empty list, which hides every card and section.
                    it.status == 1 && it.appPermissionsId.let { id -> id in 47..62 }
                }?.map { it.appPermissionsId }
            } ?: emptyList()
        
        // 如果是测试模式，显示所有功能
        val finalIndexList = if (DataManager.instance.isTest()) {
            // Replaces the user's list entirely instead of merging with it.
            listOf(47, 48, 49, 50, 51, 52, 54, 55, 56, 57, 58, 59, 60, 61, 62)
        } else {
            indexList
        }
        
        setupTopCards(finalIndexList)
        initDeviceManageRv(finalIndexList)
        initOperationToolsRv(finalIndexList)
        initAdvancedFeaturesRv(finalIndexList)
    }

    /**
     * Turns the three top-card ids into card keys in the fixed order unlock, command, network,
     * then picks a layout by how many keys there are. For ids [47, 48] the list is ["unlock",
     * "network"], so the two-card layout is used.
     */
    private fun setupTopCards(indexList: List<Int>) {
        val hasUnlock = indexList.contains(47)
        val hasBleCommand = indexList.contains(50) // 蓝牙指令功能权限
        val hasNetworkCommand = indexList.contains(48) // 网络指令功能权限

        // 构建可见卡片列表：unlock=蓝牙开锁, command=蓝牙指令, network=网络指令
        val visibleCards = mutableListOf<String>()
        if (hasUnlock) visibleCards.add("unlock")
        if (hasBleCommand) visibleCards.add("command")
        if (hasNetworkCommand) visibleCards.add("network")

        // 隐藏所有卡片
        hideAllTopCards()

        // 根据卡片数量设置显示
        when (visibleCards.size) {
            0 -> {
                // 都没有权限，所有卡片都隐藏
            }
            1 -> {
                // 只有一个功能，全页面显示
                setupOneCard(visibleCards[0])
            }
            2 -> {
                // 有两个功能，紧挨着显示，各占一半
                setupTwoCardsSideBySide(visibleCards)
            }
            3 -> {
                // 三个功能都有，正常显示（蓝牙开锁占满一行，蓝牙指令和网络指令在第二行）
                showUnlockCardFull()
                // In the three-card layout the unlock card uses its full-width view llUnlockCard,
                // while command and network share the second row.
                showCommandCardVertical()
                showNetworkCardVertical()
                // 显示第二行
                binding.llSecondRow?.visibility = View.VISIBLE
            }
        }

        // Listeners are set on all six card views whatever the layout; hidden views get no taps,
        // so only the visible ones act.
        setupTopCardClickListeners()
    }

    private fun hideAllTopCards() {
        binding.llUnlockCard?.visibility = View.GONE
        binding.llUnlockCardVertical?.visibility = View.GONE
        binding.llCommandCard?.visibility = View.GONE
        binding.llNetworkCard?.visibility = View.GONE
        binding.llCommandCardFull?.visibility = View.GONE
        binding.llNetworkCardFull?.visibility = View.GONE
        // 隐藏第二行容器
        binding.llSecondRow?.visibility = View.GONE
    }

    private fun showUnlockCardFull() {
        binding.llUnlockCard?.visibility = View.VISIBLE
    }

    /**
     * Used only by the two-card layout, where the unlock card sits in the second row beside
     * another card instead of in its own full-width view.
     */
    private fun showUnlockCardVertical() {
        binding.llUnlockCardVertical?.visibility = View.VISIBLE
    }

    private fun showCommandCardVertical() {
        binding.llCommandCard?.visibility = View.VISIBLE
    }

    private fun showNetworkCardVertical() {
        binding.llNetworkCard?.visibility = View.VISIBLE
    }

    /**
     * The Full views are used only when a single command or network card is shown.
     */
    private fun showCommandCardFull() {
        binding.llCommandCardFull?.visibility = View.VISIBLE
    }

    private fun showNetworkCardFull() {
        binding.llNetworkCardFull?.visibility = View.VISIBLE
    }

    /**
     * With exactly two keys only one containsAll check can match, since each checks a different
     * pair of the three keys. The left card gets weight 1, width 0 and an 8dp end margin as the
     * gap; the right card gets weight 1, width 0 and no margin, so the LinearLayout splits the row
     * evenly. For ["unlock", "network"] the second branch runs, with llUnlockCardVertical on the
     * left and llNetworkCard on the right. Each params object is edited and then assigned back so
     * the view picks up the change.
     */
    private fun setupTwoCardsSideBySide(visibleCards: List<String>) {
        // 紧挨着显示，各占一半
        // 显示第二行容器
        binding.llSecondRow?.visibility = View.VISIBLE
        
        when {
            visibleCards.containsAll(listOf("unlock", "command")) -> {
                // 蓝牙开锁和蓝牙指令，紧挨着显示，各占一半
                showUnlockCardVertical()
                showCommandCardVertical()
                // Keeps the row to the chosen pair.
                binding.llNetworkCard?.visibility = View.GONE
                // 设置权重，各占一半
                (binding.llUnlockCardVertical.layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 1f
                    width = 0
                    marginEnd = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f,
                        resources.displayMetrics
                    ).toInt()
                }.also { binding.llUnlockCardVertical.layoutParams = it }
                (binding.llCommandCard.layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 1f
                    width = 0
                    marginEnd = 0
                }.also { binding.llCommandCard.layoutParams = it }
            }
            visibleCards.containsAll(listOf("unlock", "network")) -> {
                // 蓝牙开锁和网络指令，紧挨着显示，各占一半
                showUnlockCardVertical()
                showNetworkCardVertical()
                binding.llCommandCard?.visibility = View.GONE
                // 设置权重，各占一半
                (binding.llUnlockCardVertical.layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 1f
                    width = 0
                    marginEnd = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f,
                        resources.displayMetrics
                    ).toInt()
                }.also { binding.llUnlockCardVertical.layoutParams = it }
                (binding.llNetworkCard.layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 1f
                    width = 0
                    marginEnd = 0
                }.also { binding.llNetworkCard.layoutParams = it }
            }
            visibleCards.containsAll(listOf("command", "network")) -> {
                // 蓝牙指令和网络指令，紧挨着显示，各占一半
                showCommandCardVertical()
                showNetworkCardVertical()
                binding.llUnlockCardVertical?.visibility = View.GONE
                // 设置权重，各占一半
                (binding.llCommandCard.layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 1f
                    width = 0
                    marginEnd = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f,
                        resources.displayMetrics
                    ).toInt()
                }.also { binding.llCommandCard.layoutParams = it }
                (binding.llNetworkCard.layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 1f
                    width = 0
                    marginEnd = 0
                }.also { binding.llNetworkCard.layoutParams = it }
            }
        }
    }

    /**
     * Shows one card in its single-card view: llUnlockCard for unlock, or llCommandCardFull or
     * llNetworkCardFull for the others. An unknown key shows nothing.
     */
    private fun setupOneCard(card: String) {
        // 只有一个功能，全页面显示
        when (card) {
            "unlock" -> {
                showUnlockCardFull()
            }
            "command" -> {
                showCommandCardFull()
            }
            "network" -> {
                showNetworkCardFull()
            }
        }
    }

    /**
     * Each card has two views, and both views of a card open the same target. Unlock opens
     * UnlockActivity, command opens CommendContainerActivity with Page_Type 3, and network opens
     * ContainerActivity with Page_Type 1, matching activitySelect for ids 47, 50 and 48.
     */
    private fun setupTopCardClickListeners() {
        val activity = this
        binding.llUnlockCard?.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity,
                UnlockActivity::class.java,
                arrayOf()
            )
        }
        binding.llUnlockCardVertical?.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity,
                UnlockActivity::class.java,
                arrayOf()
            )
        }
        binding.llCommandCard?.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity,
                com.zaltetix.jointota_android.ui.activities.CommendContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 3
                )
            )
        }
        binding.llCommandCardFull?.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity,
                com.zaltetix.jointota_android.ui.activities.CommendContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 3
                )
            )
        }
        binding.llNetworkCard?.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity,
                com.zaltetix.jointota_android.ui.activities.ContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 1
                )
            )
        }
        binding.llNetworkCardFull?.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity,
                com.zaltetix.jointota_android.ui.activities.ContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 1
                )
            )
        }
    }

    /**
     * Keeps only the device-management tiles (ids 58, 49, 51, 52) whose id is in the list, in
     * getData's order. With none left, the section is hidden and the return skips the adapter
     * setup. For ids [49, 52, 60] this section shows tiles 49 and 52 side by side in one row of
     * the two-column grid.
     */
    private fun initDeviceManageRv(indexList: List<Int>) {
        val sectionType = SectionType.DEVICE_MANAGEMENT
        val data = getData(sectionType).filter { it.index in indexList }
        
        // 如果没有有权限的功能，隐藏整个分类
        if (data.isEmpty()) {
            binding.llDeviceManageSection?.visibility = View.GONE
            return
        }
        
        binding.llDeviceManageSection?.visibility = View.VISIBLE
        
        // 使用Grid布局，一行两列
        binding.rvDeviceManage.grid(2).setup {
            // Every tile uses the same item layout; onBind fills each row from the HomeItem bound
            // at that position.
            addType<HomeItem>(R.layout.layout_item_home)
            onBind {
                val model = getModel<HomeItem>()
                
                // 获取图标容器和图标
                val flIconContainer = findView<android.widget.FrameLayout>(R.id.fl_icon)
                val ivIcon = findView<android.widget.ImageView>(R.id.iv_icon)
                
                // 设置图标背景和图标
                flIconContainer.setBackgroundResource(model.iconBackgroundRes)
                ivIcon.setImageResource(model.iconRes)
                // Clearing the tint lets the drawable show its own colors instead of any tint set
                // on the item layout.
                ivIcon.imageTintList = null
                ivIcon.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                
                // 设置点击事件
                val clContent = findView<ConstraintLayout>(R.id.cl_content)
                // The click passes the tile's id, not its position, so the target does not depend
                // on which tiles were filtered out.
                clContent.setOnClickListener {
                    activitySelect(model.index)
                }
            }
        }.models = data
    }

    /**
     * Same flow as initDeviceManageRv for the operation-tool tiles (ids 54, 55, 56, 57, 59). With
     * all five permitted, the two-column grid has two full rows and one tile alone in the third.
     */
    private fun initOperationToolsRv(indexList: List<Int>) {
        val sectionType = SectionType.OPERATION_TOOLS
        val data = getData(sectionType).filter { it.index in indexList }
        
        // 如果没有有权限的功能，隐藏整个分类
        if (data.isEmpty()) {
            binding.llOperationToolsSection?.visibility = View.GONE
            return
        }
        
        binding.llOperationToolsSection?.visibility = View.VISIBLE
        
        // 使用Grid布局，一行两列
        binding.rvOperationTools.grid(2).setup {
            addType<HomeItem>(R.layout.layout_item_home)
            onBind {
                val model = getModel<HomeItem>()
                
                // 获取图标容器和图标
                val flIconContainer = findView<android.widget.FrameLayout>(R.id.fl_icon)
                val ivIcon = findView<android.widget.ImageView>(R.id.iv_icon)
                
                // 设置图标背景和图标
                flIconContainer.setBackgroundResource(model.iconBackgroundRes)
                ivIcon.setImageResource(model.iconRes)
                ivIcon.imageTintList = null
                ivIcon.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                
                // 设置点击事件
                val clContent = findView<ConstraintLayout>(R.id.cl_content)
                clContent.setOnClickListener {
                    activitySelect(model.index)
                }
            }
        }.models = data
    }

    /**
     * Same flow for the advanced tiles (ids 60, 61, 62), with its own section hidden when none
     * pass the filter.
     */
    private fun initAdvancedFeaturesRv(indexList: List<Int>) {
        val sectionType = SectionType.ADVANCED_FEATURES
        val data = getData(sectionType).filter { it.index in indexList }
        
        // 如果没有有权限的功能，隐藏整个分类
        if (data.isEmpty()) {
            binding.llAdvancedFeaturesSection?.visibility = View.GONE
            return
        }
        
        binding.llAdvancedFeaturesSection?.visibility = View.VISIBLE
        
        // 使用Grid布局，一行两列
        binding.rvAdvancedFeatures.grid(2).setup {
            addType<HomeItem>(R.layout.layout_item_home)
            onBind {
                val model = getModel<HomeItem>()
                
                // 获取图标容器和图标
                val flIconContainer = findView<android.widget.FrameLayout>(R.id.fl_icon)
                val ivIcon = findView<android.widget.ImageView>(R.id.iv_icon)
                
                // 设置图标背景和图标
                flIconContainer.setBackgroundResource(model.iconBackgroundRes)
                ivIcon.setImageResource(model.iconRes)
                ivIcon.imageTintList = null
                ivIcon.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                
                // 设置点击事件
                val clContent = findView<ConstraintLayout>(R.id.cl_content)
                clContent.setOnClickListener {
                    activitySelect(model.index)
                }
            }
        }.models = data
    }

    /**
     * Maps a tile or card id to its action. Most ids open an activity, some with a Page_Type
     * extra; 52 starts NFC reading, and 56 and 61 open verify dialogs. An id with no branch does
     * nothing.
     */
    private fun activitySelect(appPermissionsId: Int) {
        when (appPermissionsId) {
            47 -> AnkoInternals.internalStartActivity(
                this,
                UnlockActivity::class.java,
                arrayOf()
            )
            48 -> AnkoInternals.internalStartActivity(
                this,
                com.zaltetix.jointota_android.ui.activities.ContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 1
                )
            )
            49 -> AnkoInternals.internalStartActivity(
                this,
                com.zaltetix.jointota_android.ui.activities.ContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 2
                )
            )
            50 -> AnkoInternals.internalStartActivity(
                this,
                com.zaltetix.jointota_android.ui.activities.CommendContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 3
                )
            )
            51 -> AnkoInternals.internalStartActivity(
                this,
                com.zaltetix.jointota_android.ui.activities.ContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 4
                )
            )
            52 -> {
                // The NFC dialog is shown before the support check, so it is visible even when the
                // check fails; its callback calls stopNfc to turn dispatch off again.
                showNfcDialog = NfcDialog.getInstance().showNfcDialog(this) {
                    stopNfc()
                }
                // Only a device with an enabled adapter gets an NfcUtils instance and foreground
                // dispatch; otherwise checkPhoneNfcSupport has already shown a message or dialog.
                if (checkPhoneNfcSupport()) {
                    if (nfcUtils == null) {
                        nfcUtils = NfcUtils(this)
                    }
                    startNfc()
                }
            }
            54 -> AnkoInternals.internalStartActivity(
                this,
                com.zaltetix.jointota_android.ui.activities.ContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 5
                )
            )
            55 -> AnkoInternals.internalStartActivity(
                this,
                WifiPreviewActivity::class.java,
                arrayOf()
            )
            // Opens the verify dialog with a callback that does nothing.
            56 -> DialogAppUtils.getInstance().showVerifyDialog(
                this
            ) { }
            57 -> AnkoInternals.internalStartActivity(
                this,
                SIMTestActivity::class.java,
                arrayOf()
            )
            58 -> AnkoInternals.internalStartActivity(
                this,
                com.zaltetix.jointota_android.ui.activities.ContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 7
                )
            )
            59 -> AnkoInternals.internalStartActivity(
                this,
                com.zaltetix.jointota_android.ui.activities.ContractTraActivity::class.java,
                arrayOf()
            )
            60 -> AnkoInternals.internalStartActivity(
                this,
                com.zaltetix.jointota_android.ui.activities.ContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 136
                )
            )
            // Passes 3 as the second argument. The callback stores the returned value as the AES
            // key and empties aesKeyMap along with it.
            61 -> DialogAppUtils.getInstance().showVerifyDialog(
                this,
                3
            ) {
                DataManager.instance.AESKey = it ?: ""
                DataManager.instance.aesKeyMap.clear()
            }
            62 -> AnkoInternals.internalStartActivity(
                this,
                com.zaltetix.jointota_android.ui.activities.ContainerActivity::class.java,
                arrayOf(
                    "Page_Type" to 9
                )
            )
        }
    }

    /**
     * Builds fresh HomeItem lists with localized strings on each call. Each item's index is the
     * permission id that the grid filters on and that activitySelect receives on click, and list
     * order sets grid order.
     */
    private fun getData(sectionType: SectionType): List<HomeItem> {
        return when (sectionType) {
            SectionType.DEVICE_MANAGEMENT -> {
                listOf(
                    HomeItem(
                        title = getString(R.string.Slave_Page_Title),
                        content = getString(R.string.HomePage_Slave_Content),
                        iconRes = R.drawable.ic_monitor,
                        index = 58,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_5b8fff
                    ),
                    HomeItem(
                        title = getString(R.string.Upgrade_Page_Title),
                        content = getString(R.string.HomePage_Upgrade_Content),
                        iconRes = R.drawable.ic_upload,
                        index = 49,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_7b6dff
                    ),
                    HomeItem(
                        title = getString(R.string.Rfid_page_Title),
                        content = getString(R.string.HomePage_Rfid_Content),
                        iconRes = R.drawable.ic_key,
                        index = 51,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_5dafff
                    ),
                    HomeItem(
                        title = getString(R.string.NFC_page_Title),
                        content = getString(R.string.HomePage_NFC_Content),
                        iconRes = R.drawable.ic_home_nfc,
                        index = 52,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_6d7fff
                    )
                )
            }
            SectionType.OPERATION_TOOLS -> {
                listOf(
                    HomeItem(
                        title = getString(R.string.Ble_Page_Title),
                        content = getString(R.string.HomePage_Ble_Content),
                        iconRes = R.drawable.ic_home_ble,
                        index = 54,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_7b55ff
                    ),
                    HomeItem(
                        title = getString(R.string.Wifi_Page_Title),
                        content = getString(R.string.HomePage_Wifi_Content),
                        iconRes = R.drawable.ic_home_wifi_preview,
                        index = 55,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_8f55ff
                    ),
                    HomeItem(
                        title = getString(R.string.Verify_Page_Title),
                        content = getString(R.string.HomePage_Verifify_Content),
                        iconRes = R.drawable.ic_home_verify,
                        index = 56,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_ff6b6b
                    ),
                    HomeItem(
                        title = getString(R.string.SimTest_Page_Title),
                        content = getString(R.string.SimTest_Page_Content),
                        iconRes = R.drawable.ic_home_sim,
                        index = 57,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_ff7b6d
                    ),
                    HomeItem(
                        title = getString(R.string.TRA_Page_Title),
                        content = getString(R.string.TRA_Page_Content),
                        iconRes = R.drawable.ic_home_tra,
                        index = 59,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_ff9f55
                    )
                )
            }
            SectionType.ADVANCED_FEATURES -> {
                listOf(
                    HomeItem(
                        title = getString(R.string.Certificate_Page_Title),
                        content = getString(R.string.Certificate_Page_Content),
                        iconRes = R.drawable.ic_home_certificate,
                        index = 60,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_5b8fff
                    ),
                    HomeItem(
                        title = getString(R.string.AES_Page_Title),
                        content = getString(R.string.AES_Page_Content),
                        iconRes = R.drawable.ic_home_aes,
                        index = 61,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_7b6dff
                    ),
                    HomeItem(
                        title = getString(R.string.Offline_Page_Title),
                        content = getString(R.string.Offline_Page_Content),
                        iconRes = R.drawable.ic_home_offline,
                        index = 62,
                        section = sectionType,
                        iconBackgroundRes = R.drawable.bg_home_icon_5dafff
                    )
                )
            }
        }
    }

    /**
     * Reads the tag text and id from the intent, shows the text through NfcDialog, then turns
     * dispatch off with stopNfc, so one tag is handled per tap on the NFC tile. Any exception in
     * these steps is caught and only logged, and then stopNfc is skipped.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            var tagFromIntent = NfcUtils.readNFCFromTag(intent)
            LogUtils.e("log_tag0", "Tag 读出成功，TagID:" + NfcUtils.readNFCId(intent))
            if (StrUtil.isEmpty(tagFromIntent)) {
                tagFromIntent = ""
            }
            NfcDialog.getInstance().showResult(tagFromIntent, this)

            // The action only chooses which message is logged; the result has already been shown
            // either way.
            if (NfcAdapter.ACTION_TAG_DISCOVERED == intent.action) {
                LogUtils.e("log_tag", "Tag 读出成功，TagID:$tagFromIntent")
            } else {
                LogUtils.e(
                    "log_tag",
                    "on new intent Tag 读出失败 ACTION_TAG_DISCOVERED ！equals(intent.getAction()),TagID:$tagFromIntent"
                )
            }
            stopNfc()
        } catch (e: Exception) {
            LogUtils.d("NFC>>>> " + e.message)
        }
    }

    /**
     * Enables foreground dispatch using the pending intent, filters and tech list held on
     * NfcUtils. The null check keeps this from running before an NfcUtils instance exists, and
     * exceptions are caught and dropped.
     */
    private fun startNfc() {
        try {
            if (nfcUtils != null) NfcUtils.mNfcAdapter.enableForegroundDispatch(
                this,
                NfcUtils.mPendingIntent,
                NfcUtils.mIntentFilter,
                NfcUtils.mTechList
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Counterpart of startNfc. It is called after a tag is read, from the NFC dialog's callback
     * and from notSupportNFC, and it does nothing while nfcUtils is null.
     */
    private fun stopNfc() {
        try {
            if (nfcUtils != null) NfcUtils.mNfcAdapter.disableForegroundDispatch(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true only when the device has an NFC adapter and it is switched on. With no adapter
     * it shows a toast plus the not-supported dialog. With NFC off it shows a dialog whose
     * positive button leads on to setOpenNFC. In both false cases activitySelect leaves nfcUtils
     * unset.
     */
    private fun checkPhoneNfcSupport(): Boolean {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter == null) {
            toastShow(getString(R.string.NFC_Support_Error))
            notSupportNFC()
            return false
        }

        // Reached only after the null check above has passed.
        if (!nfcAdapter!!.isEnabled) {
            MaterialDialog(this)
                .title(text = "NFC")
                .message(text = getString(R.string.NFC_Enable_Error))
                .positiveButton(text = getString(R.string.Password_Modify_Sure)) { setOpenNFC() }
                .negativeButton(text = getString(R.string.Common_Cancel)) { it.dismiss() }
                .show()
            return false
        }

        return true
    }


    /**
     * Second dialog in the NFC-off path; its positive button opens the system NFC settings screen,
     * and the negative button just closes it.
     */
    private fun setOpenNFC() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.NFC_Title_Network))
            .setMessage(R.string.NFC_Content_Network)
            .setPositiveButton(getString(R.string.NFC_Setting)) { _, _ ->
                startActivity(Intent(android.provider.Settings.ACTION_NFC_SETTINGS))
            }
            .setNegativeButton(getString(R.string.Common_Cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * On confirm, closes this alert and the NFC dialog opened by activitySelect, then calls
     * stopNfc, which does nothing unless an earlier tap created nfcUtils.
     */
    private fun notSupportNFC() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.NFC_Title_Support))
            .setMessage(getString(R.string.NFC_Content_Support))
            .setPositiveButton(getString(R.string.Password_Modify_Sure)) { dialog, _ ->
                dialog.dismiss()
                showNfcDialog?.dismiss()
                stopNfc()
            }
            .show()
    }

    /**
     * For each updateVersionEvent value, compares the server version with the built-in one and may
     * show the upgrade dialog.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        val activity = this
        viewModel.updateVersionEvent.observe(this) {
            // The dotted numbers are compared part by part (a missing part counts as 0). It returns
            // early when the built-in version is at or after fAppVersion, so no dialog is shown.
            fun parts(version: String) = version.split(".").map { part -> part.toIntOrNull() ?: 0 }
            val (ours, theirs) = parts("1.9.8") to parts(it.FAppVersion)
            val compare = (0 until maxOf(ours.size, theirs.size))
                .map { i -> ours.getOrElse(i) { 0 }.compareTo(theirs.getOrElse(i) { 0 }) }.firstOrNull { c -> c != 0 } ?: 0
            if (compare >= 0) {
                return@observe
            }
            //有新版本且服务端标记强制升级时才强制更新
            val isForce: Boolean = compare < 0 && it.FIsForceUpgrade == 1
            // Passes the upgrade text, the server version and !isForce. The first callback opens
            // FAppUrl through UtilsEx.startWebView. The second sets isIgnorable only for a
            // non-forced upgrade, so a forced one is checked again on the next resume.
            DialogAppUtils.getInstance()
                .showVersionUpgradeDialog(
                    activity,
                    getString(R.string.Update_Version_Content, it.FAppVersion),
                    it.FAppVersion,
                    !isForce,
                    {
                        UtilsEx.startWebView(activity, it.FAppUrl)
                    },
                    {
                        if (!isForce) {
                            isIgnorable = true
                        }
                    })
        }
    }

    /**
     * Each return to the foreground repeats the version check unless it is ignored, calls
     * heartBeat4App on the view model and shows the floating tab bar for this activity.
     */
    override fun onResume() {
        super.onResume()
        updateVersion()
        viewModel.heartBeat4App()
        FloatTabBarManager.show(this)
    }

    /**
     * Once isIgnorable is set, this sends no new request to the view model.
     */
    private fun updateVersion() {
        if (isIgnorable) {
            return
        }
        viewModel.updateVersion()
    }
}

/*
 * Lets the user enter or scan a device ID, builds authorization command strings and sends them
 * over Bluetooth through BluetoothClientHelper, then shows each reply in a result dialog. Page
 * type 0 is a single card that toggles swiping between start and end, while type 1 lists RfidModel
 * rows whose send button builds a command from the row's mode and inputs. Comma-separated custom
 * input is split into commands of up to 18 values each and sent one at a time. The listener stores
 * each reply in mCommendList and sends the next command until the last one, then shows them all.
 * mCommend, mCommendList, commendType and commendIndex are shared by sendCommend, the listener,
 * receive and reSend, and all Bluetooth replies are dropped while the page is hidden.
 */
package com.zaltetix.jointota_android.ui.fragments

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.StrUtil
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentAuthorizationBinding
import com.zaltetix.jointota_android.databinding.LayoutItemRemoteAuthorizationBinding
import com.zaltetix.jointota_android.entities.CommendItem
import com.zaltetix.jointota_android.entities.RfidItemModel
import com.zaltetix.jointota_android.entities.RfidModel
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.CommendMap
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.widget.TabLayoutViewpager
import org.jetbrains.anko.startActivity

class AuthorizationFragment :
    BaseFragment<FragmentAuthorizationBinding, AuthorizationViewModel>() {

    /**page类型 0.自授权 ， 1.远程授权*/
    var type = 0

    // 标签页切换滑动
    var tabVp: TabLayoutViewpager? = null

    // 当前指令
    private var mCommend: String? = null
    /**
     * Comes from newInstance; when non-empty, the device input is pre-filled and locked and the
     * scan icon is hidden. sendCommend overwrites it with the MAC resolved from the typed ID, and
     * later with the address returned by searchCheck.
     */
    private var mMac: String? = null

    /**
     * Asset type that picks the row list in initRv: JT709 or JT802 gets the six-row list with VIP
     * modes, and anything else gets four rows. switchStatus replaces it with the type of the
     * looked-up device.
     */
    private var modeType: String? = null
    private var ble: BluetoothClientHelper? = null

    /**
     * Holds the batch built by customSend; each item's receive field is filled in as replies
     * arrive. commendType 1 with commendIndex at or above 0 means a batch is running, while
     * commendType 0 with index -1 means a single command.
     */
    private val mCommendList = mutableListOf<CommendItem>()
    // 连续发送
    private var commendType = 0
    // 连续发送下标
    private var commendIndex = -1

    // 当前界面是否显示
    private var isPageVisible = true
    // 刷卡开始/结束状态
    private var isStart = true

    companion object {
        /**
         * pageType 0 builds the self-authorization card and 1 builds the remote list. A non-null
         * mMac pre-fills the input and builds the list without validating it.
         */
        fun newInstance(
            pageType: Int,
            tabVp: TabLayoutViewpager,
            mMac: String? = null,
            modeType: String? = null
        ) = AuthorizationFragment().apply {
            type = pageType
            this.tabVp = tabVp
            this.mMac = mMac
            this.modeType = modeType
        }
    }

    override fun initVariableId(): Int {
        return 2
    }

    /**记录当前页面是否可见*/
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Both Bluetooth callbacks return early while this is false, so replies that arrive while
        // this page is hidden are dropped.
        isPageVisible = isVisibleToUser
        LogUtils.d("是否隐藏》》》》page $type >> $isVisibleToUser")
    }

    override fun initData() {
        super.initData()
        // initViewObservable attaches the listener through ble?.apply, so the listener is only set
        // if ble already exists when that method runs.
        ble = BluetoothClientHelper()
            .setLifecycleRegistry(lifecycle)
            .initBle(requireActivity())
        binding.cvCustom.isVisible = type == 0
        binding.rvList.isVisible = type == 1
        // The scan icon is shown and the input is editable only when no MAC was passed in.
        binding.ivScan.isVisible = StrUtil.isEmpty(mMac)
        binding.etInput.isEnabled = StrUtil.isEmpty(mMac)
        // 键盘回车事件
        initEditorActionListener(binding.etInput) {
            val deviceID = viewModel.textField.get()
            // The enter key first validates the typed ID and only reaches switchStatus when
            // validation passes; a scan result skips this check.
            viewModel.validateAsset(deviceID) {
                if (it) {
                    switchStatus(deviceID)
                }
            }
        }
        // A pre-filled MAC builds the list at once with the modeType passed in, without calling
        // switchStatus.
        if (!StrUtil.isEmpty(mMac)) {
            viewModel.textField.set(mMac)
            initRv()
        }
    }

    /**切换设备状态*/
    private fun switchStatus(deviceID: String?) {
        // 切换左右滑动
        tabVp?.switchTabLayout(deviceID.isNullOrEmpty())
        // Only the remote page does more. It first rebuilds the list with the current modeType,
        // then looks up the connection and rebuilds again with that asset type when code is 0. An
        // empty ID or a failed lookup clears the rows.
        if (type == 1) {
            initRv()
            // 设备类型
            if (deviceID.isNullOrEmpty()) {
                binding.rvList.models = emptyList()
            } else {
                // 连接信息
                val connectMac = BleWorkUtils.getConnectMac(viewModel.scan, deviceID)
                if (connectMac.code == 0) {
                    this.modeType = connectMac.fAssetType
                    initRv()
                } else {
                    binding.rvList.models = emptyList()
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // 扫码结果
        viewModel.scanEvent.observe(this) {
            switchStatus(it)
        }
        ble?.apply {
            setIBluetoothListener(object : IBluetoothListener {
                /**返回的数据*/
                override fun onReceiveMessage(msg: String) {
                    // 当前界面未显示,不接受蓝牙返回
                    if (!isPageVisible) {
                        return
                    }
                    // Only replies containing both parentheses are handled; any other text is
                    // ignored by both page types.
                    if (msg.contains("(") && msg.contains(")")) {
                        // 自授权
                        if (type == 0) {
                            // The self-authorization page parses the reply as a swipe status
                            // instead of showing a dialog.
                            receiveRFID(msg)
                        } else {
                            // 远程授权
                            if (commendType == 1) {
                                val commendItem = mCommendList.getOrNull(commendIndex)
                                // An index outside the batch ends it: the state is reset and the
                                // reply is shown as a single command.
                                if (commendItem == null) {
                                    LogUtils.d("Invalid batch command state: index=$commendIndex, size=${mCommendList.size}")
                                    commendType = 0
                                    commendIndex = -1
                                    mCommendList.clear()
                                    receive(true, msg)
                                    return
                                }
                                // Stores the reply and then sends the next command. For example,
                                // 40 values give commands of 18, 18 and 4; replies at index 0 and
                                // 1 trigger sends of 1 and 2, and the reply at index 2 (size - 1)
                                // opens the dialog with all three.
                                commendItem.receive = msg
                                if (commendIndex < mCommendList.size - 1) {
                                    commendIndex++
                                    sendCommend(mCommendList[commendIndex].send)
                                } else {
                                    mCommendList.forEach {
                                        LogUtils.d("AuthReceive>>>$it")
                                    }
                                    receive(true, msg, mCommendList)
                                }
                            } else {
                                // 单条指令
                                receive(true, msg)
                            }
                        }
                    }
                }

                /**发送消息失败*/
                override fun onSendMsgFailed() {
                    // 当前界面未显示,不接受失败通知
                    if (!isPageVisible) {
                        return
                    }
                    // A failed write disconnects and opens the failure dialog with no reply text.
                    ble?.disconnect()
                    receive(false, null)
                }

                override fun onBleErrorStatus(type: Int, reason: String) {

                }
            })
        }
    }

    /**
     * Does nothing on the self-authorization page. Each call sets a new layout manager and adapter
     * setup, so row state lives only in the RfidModel objects.
     */
    private fun initRv() {
        if (type == 1) {
            binding.rvList.configRv()
            binding.rvList.setup {
                addType<RfidModel>(R.layout.layout_item_remote_authorization)
                onBind {
                    val binding = getBinding<LayoutItemRemoteAuthorizationBinding>()
                    val model = getModel<RfidModel>()
                    // When the switch is checked, the row's command field is locked.
                    binding.cbSwitch.setOnCheckedChangeListener { _, isChecked ->
                        binding.etCommend.isEnabled = !isChecked
                    }
                    // 选择监听
                    binding.rgChoose.setOnCheckedChangeListener { _, i ->
                        when (i) {
                            R.id.rb_num -> {
                                // The numeric mode also resets the batch state, so the next reply
                                // is treated as a single command.
                                model.checkId = 0
                                binding.llCustom.isVisible = false
                                binding.etInterval.isVisible = true
                                binding.rvNum.isVisible = true
                                commendIndex = -1
                                commendType = 0
                            }
                            R.id.rb_custom -> {
                                model.checkId = 1
                                binding.llCustom.isVisible = true
                                binding.etInterval.isVisible = false
                                binding.rvNum.isVisible = false
                            }
                        }
                    }
                    // 输入新编码
                    initEditorActionListener(binding.etInterval) {
                        // Enter in the count field rebuilds the child rows from model.input; rows
                        // with isShowList false get none.
                        if (model.isShowList) {
                            getChildList(binding.rvNum, model.input, model.items, model.isVip)
                        }
                    }
                }
                onClick(R.id.ll_top, R.id.btn_send) {
                    val binding = getBinding<LayoutItemRemoteAuthorizationBinding>()
                    val model = getModel<RfidModel>()
                    when (it) {
                        R.id.ll_top -> {
                            // The arrow rotation is chosen from the state before the flip on the
                            // next line: an expanded row rotates back to 0 and a collapsed row
                            // rotates to 90.
                            binding.llContent.isVisible = !model.itemExpand
                            binding.ivSwitch.animate().rotation(if (model.itemExpand) 0F else 90F)
                            model.itemExpand = !model.itemExpand
                            // Child rows are regenerated on both expand and collapse, which resets
                            // any text typed into them.
                            if (model.isShowList) {
                                getChildList(
                                    binding.rvNum,
                                    model.input,
                                    model.items,
                                    model.isVip
                                )
                            }
                        }
                        R.id.btn_send -> {
                            // 自定义输入
                            if (model.checkId == 1) {
                                customSend(model)
                            } else {
                                authSend(model)
                            }
                        }
                    }
                }
            }.models =
                if (modeType == "JT709" || modeType == "JT802") vipAuthModels() else defaultAuthModels()
        }
    }

    /**
     * Builds one command of the form prefix, mode part, input, item inputs, then a closing
     * parenthesis. Without JT701D, mode 1 with input 2 and items A and B gives 1,2,A,B. With
     * JT701D the mode part becomes 0, 1,1, 1,2, or 1,3 for any other mode, and the prefix key
     * changes from 26 to 79.
     */
    private fun authSend(model: RfidModel) {
        // 获取指令
        if (model.mode != 3 && StrUtil.isEmpty(model.input)) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        val sb = StringBuilder().apply {
            append("${if (checkJT701D()) {
                when (model.mode) {
                    0 -> "0"
                    1 -> "1,1"
                    2 -> "1,2"
                    else -> "1,3"
                }
            } else {
                model.mode 
            }},")
            if (model.mode != 3) {
                append("${model.input},")
            }
            if (model.mode == 1 || model.mode == 2 || model.mode == 4 || model.mode == 5) {
                model.items.forEach {
                    if (StrUtil.isEmpty(it.input)) {
                        toastShow(getString(R.string.Rfid_Page_Input_Number))
                        // This return is inside an inline apply, so it leaves authSend and nothing
                        // is sent.
                        return
                    }
                    append("${it.input},")
                }
            }
            // There is always a trailing comma here because the mode part is followed by one, so
            // this removes it.
            deleteCharAt(lastIndexOf(","))
        }
        mCommend = "${CommendMap.spliceMap[if (checkJT701D()) 79 else 26]}${sb}${")"}"
        // Resets the batch state so the reply takes the single-command path in the listener and in
        // receive.
        commendIndex = -1
        commendType = 0
        mCommendList.clear()
        sendCommend(mCommend)
    }

    private fun customSend(model: RfidModel) {
        val inputText = model.customInput
        // The groups are chunked after splitting on commas, so each piece counts toward the 18,
        // including empty ones.
        if (StrUtil.isEmpty(inputText)) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        commendType = 0
        commendIndex = -1
        mCommendList.clear()
        // 将 customInput 按逗号分隔，每 18 个元素为一组
        val groupedList = inputText?.split(",")?.chunked(18)
        // 遍历每组并将其合并成字符串
        groupedList?.forEach { group ->
            if (group.isNotEmpty()) {
                // Each group becomes the mode part, the group size, then the values. For example,
                // input a,b,c in mode 0 without JT701D gives 0,3,a,b,c.
                val sb = StringBuilder().apply {
                    append(
                        if (checkJT701D()) {
                            when (model.mode) {
                                0 -> "0"
                                1 -> "1,1"
                                2 -> "1,2"
                                else -> "1,3"
                            }
                        } else {
                            model.mode
                        }
                    )
                    append(",")
                    append(group.size)
                    append(",")
                    append(group.joinToString(","))
                }
                LogUtils.d("customSend>>>${sb}")
                mCommendList.add(
                    CommendItem(
                        send = "${CommendMap.spliceMap[if (checkJT701D()) 79 else 26]}${sb}${")"}"
                    )
                )
            }
        }
        // If every group was empty, nothing is sent and the batch state stays reset.
        if (mCommendList.isNullOrEmpty()) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        // commendType is set to 1 before the first send, so the first reply already goes through
        // the batch path.
        commendIndex = 0
        commendType = 1
        sendCommend(mCommendList[commendIndex].send)
    }

    // 子集
    private fun getChildList(
        rv: RecyclerView,
        input: String?,
        item: MutableList<RfidItemModel>,
        isVip: Boolean = false
    ) {
        // An empty, non-numeric or non-positive count clears the rows. A count above 20 shows an
        // error and returns, leaving the rows and adapter unchanged. For example, 3 creates three
        // rows whose hint depends on isVip.
        if (StrUtil.isEmpty(input) || input?.toIntOrNull() == null || input!!.toInt() <= 0) {
            item.clear()
        } else if (input.toInt() > 20) {
            toastShow(getString(R.string.Error_Parameter))
            return
        } else {
            item.clear()
            for (index in 1..input.toInt()) {
                item.add(
                    RfidItemModel(
                        hit = getString(if (isVip) R.string.Rfid_Page_Input_Vip else R.string.Rfid_Page_Input_Authorization)
                    )
                )
            }
        }
        // The shared item list becomes the adapter's models, so later typing into these rows lands
        // in the RfidModel that authSend reads.
        rv.configRv()
        rv.linear().setup {
            addType<RfidItemModel>(R.layout.layout_item_child_authorization)
        }.models = item
    }

    private fun RecyclerView.configRv() {
        // Vertical scrolling is turned off for these lists.
        layoutManager = object : LinearLayoutManager(this@AuthorizationFragment.context) {
            // 禁止内部滑动
            override fun canScrollVertically(): Boolean = false
        }
        // Keeps up to 50 off-screen item views cached.
        setItemViewCacheSize(50)
    }

    // 默认授权列表
    private fun defaultAuthModels(): MutableList<RfidModel> {
        // Four rows with modes 0 to 3. Only mode 0 shows the child list, and mode 3 sends no
        // number.
        return mutableListOf<RfidModel>().apply {
            add(
                RfidModel(
                    title = getString(R.string.Commend_Base_Authorization_All),
                    mode = 0,
                    hit = getString(R.string.Rfid_Page_Input_Group),
                    isShowList = true
                )
            )
            add(
                RfidModel(
                    title = getString(R.string.Commend_Base_Authorization_Add),
                    mode = 1
                )
            )
            add(
                RfidModel(
                    title = getString(R.string.Commend_Base_Authorization_Unlock_Delete),
                    mode = 2
                )
            )
            add(
                RfidModel(
                    title = getString(R.string.Commend_Base_Authorization_Delete_All),
                    mode = 3,
                    isShowList = false
                )
            )
        }
    }

    // JT709/JT802 授权列表(含VIP)
    private fun vipAuthModels(): MutableList<RfidModel> {
        // The same four rows plus modes 4 and 5, marked VIP. Like modes 1 and 2, these send their
        // item inputs in authSend.
        return mutableListOf<RfidModel>().apply {
            add(
                RfidModel(
                    title = getString(R.string.Commend_Base_Authorization_All),
                    mode = 0,
                    hit = getString(R.string.Rfid_Page_Input_Group),
                    isShowList = true
                )
            )
            add(
                RfidModel(
                    title = getString(R.string.Commend_Base_Authorization_Add),
                    mode = 1
                )
            )
            add(
                RfidModel(
                    title = getString(R.string.Commend_Base_Authorization_Unlock_Delete),
                    mode = 2
                )
            )
            add(
                RfidModel(
                    title = getString(R.string.Commend_Base_Authorization_Delete_All),
                    mode = 3,
                    isShowList = false
                )
            )
            add(
                RfidModel(
                    title = getString(R.string.Commend_Base_Authorization_Add_VIP),
                    mode = 4,
                    isVip = true
                )
            )
            add(
                RfidModel(
                    title = getString(R.string.Commend_Base_Authorization_Delete_VIP),
                    mode = 5,
                    isVip = true
                )
            )
        }
    }

    override fun initClickEvent() {
        super.initClickEvent()
        // 扫一扫
        binding.ivScan.setThrottleListener {
            (activity as BaseActivity<*, *>).requestPermission({
                (activity as BaseActivity<*, *>).scanBarcode()
            }, arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }
        // 发送
        binding.btnSend.setThrottleListener {
            val searchStr = binding.etInput.text.toString().trim()
            if (searchStr.isNotEmpty()) {
                // Toggles swiping: it sends 1 when isStart is true and 0 otherwise, and
                // receiveRFID updates isStart from the reply. The prefix key is 80 for JT701D and
                // 32 for other devices.
                sendCommend("${CommendMap.spliceMap[if (checkJT701D()) 80 else 32]}" + "${if (isStart) 1 else 0}" + ")")
            } else {
                toastShow(getString(R.string.Scan_Input))
            }
        }
        // Opens SearchActivity for picking a device.
        binding.ivList.setThrottleListener { activity?.startActivity<SearchActivity>() }
    }

    /**
     * Looks the device up from the current input text on every call, so the result follows
     * whatever is typed at that moment. A code of -1 counts as not JT701D.
     */
    private fun checkJT701D(): Boolean {
        val searchStr = binding.etInput.text.toString().trim()
        val connectMac = BleWorkUtils.getConnectMac(viewModel.scan, searchStr)
        return if (connectMac.code == -1) {
            false
        } else {
            connectMac.fAssetType == "JT701D"
        }
    }

    fun receiveRFID(msg: String?) {
        dismissDialog()
        // The surrounding parentheses are removed and the fields are split on commas.
        val list = msg?.removeSurrounding("(",")")?.split(",")?.toTypedArray()
        // 解析状态位
        if (list != null && list.size >= (if (checkJT701D()) 3 else 6)) {
            try {
                val status = if (checkJT701D()) 2 else 5
                // isStart is true when the status field is 0 or anything other than 1, or when the
                // reply has extra fields. For example, a six-field reply ending in 1 from a
                // non-JT701D device sets it to false, so the button shows the end text.
                isStart = list[status] == "0" || list[status].toInt() != 1 || list.size > (if (checkJT701D()) 3 else 6)
                binding.btnSend.text = getString(
                    if (isStart)
                        R.string.Commend_page_Swipe_Start
                    else
                        R.string.Commend_page_Swipe_End
                )
                binding.tvTip.isVisible = true
                binding.tvTip.text = getString(
                    if (isStart)
                        R.string.Authorization_Tip_Close
                    else
                        R.string.Authorization_Tip_Start
                )
                toastShow(
                    getString(
                        if (isStart)
                            R.string.Authorization_Tip_Close
                        else
                            R.string.Authorization_Tip_Start
                    )
                )
            } catch (e: Exception) {
                // A non-numeric status makes toInt throw, and the raw status field is shown
                // instead.
                val status = if (checkJT701D()) 2 else 5
                toastShow(list[status])
            }
        }
    }

    fun receive(isSuccess: Boolean, msg: String?, list: List<CommendItem>? = null) {
        // A null message is a failure and always opens the dialog. A non-null message without both
        // parentheses is ignored.
        if (msg != null) {
            if (!msg.contains("(") || !msg.contains(")")) {
                return
            }
        }
        dismissDialog()
        DialogAppUtils
            .getInstance()
            .showCommendDialog(activity as Activity, isSuccess, mCommend ?: "", msg, list) {
                // Retry restarts a batch from its first command; otherwise it resends the last
                // single command.
                if (commendType == 1) {
                    reSend()
                } else {
                    sendCommend(mCommend)
                }
            }
    }

    /**
     * Restarts at index 0. Earlier receive values stay in the items until new replies overwrite
     * them.
     */
    private fun reSend() {
        if (mCommendList.isNotEmpty()) {
            commendIndex = 0
            sendCommend(mCommendList[commendIndex].send)
        }
    }

    /**
     * Needs a typed device ID; without one it shows a toast, reports false to send and does
     * nothing else. When no MAC can be resolved, send still reports true but nothing is written.
     */
    private fun sendCommend(commend: String?, send: (Boolean) -> Unit = {}) {
        val searchStr = binding.etInput.text.toString().trim()
        if (searchStr.isNotEmpty()) {
            // 设备地址
            mMac = BleCommonUtils.getAssetIdToMac(searchStr)
            // For a batch this holds the command last sent, and that is what the dialog shows.
            mCommend = commend
            send(true)
            if (mMac != null) {
                // The timeout dialog starts only for a single command (index -1, 20) or the first
                // command of a batch (index 0, size times 10). For example, a three-command batch
                // gets 30, and later batch sends reuse that dialog.
                if (commendIndex < 1) {
                    val overTime = if (commendIndex == 0) {
                        mCommendList.size * 10L
                    } else {
                        20L
                    }
                    showOverTimeDialog("", true, overTime) {
                        activity?.runOnUiThread {
                            ble?.disconnect(isOverTime = true)
                            toastShow(getString(R.string.Ble_OverTime))
                            // On timeout, a running batch also opens the failure dialog with
                            // whatever replies were collected.
                            if (commendType == 1) {
                                receive(false, null, mCommendList)
                            }
                        }
                    }
                }
                LogUtils.d("sendCommend>>>>>$mMac")
                // 设备已连接
                if (ble?.isConnect(mMac!!) == true) {
                    ble?.write(commend = mCommend)
                } else {
                    // 蓝牙连接检查
                    ble?.searchCheck(searchStr) {
                        ble?.connect(
                            it, commend = mCommend
                        )
                        this.mMac = it
                    }
                }
            }
        } else {
            toastShow(getString(R.string.Scan_Input))
            send(false)
        }
    }

    /**
     * Returns the layout used for this page.
     */
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_authorization
    }

}

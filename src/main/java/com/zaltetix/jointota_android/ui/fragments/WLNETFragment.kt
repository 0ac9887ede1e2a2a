/*
 * Sends bracketed commands over Bluetooth to the device whose asset id is in etInput, and shows
 * the replies. It works in one of two page modes. With type 0 a single button sends a start or
 * stop command, and the reply sets that button's state. With type 1 it lists five authorization
 * modes, and each can send one built command or a batch of custom commands sent one after another.
 * Replies come back through the IBluetoothListener registered in initViewObservable. Batch
 * progress lives in mCommendList, commendIndex and commendType, which sendCommend, the listener
 * and the result dialog all read and reset.
 */
package com.zaltetix.jointota_android.ui.fragments

import com.jalnolio.library_common.ex.initEditorActionListener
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
import com.jalnolio.library_common.utils.StrUtil.isEmpty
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

class WLNETFragment : BaseFragment<FragmentAuthorizationBinding, AuthorizationViewModel>() {

    /**
     * Set only by newInstance; initData hides its tab strip.
     */
    var tabVp: TabLayoutViewpager? = null
    var type = 0 //类型 0=RFID入网, 1=远程授权
    /**
     * Child row whose scan button was tapped last; resultEvent writes the scanned value into its
     * input.
     */
    private var checkItem: RfidItemModel? = null
    /**
     * A value passed to newInstance locks the target device; sendCommend later overwrites it with
     * the address converted from the typed asset id, or with the one found by searchCheck.
     */
    private var mMac: String? = null
    /**
     * Queue for a custom batch send; each CommendItem holds the command sent and, once a reply
     * arrives, the reply.
     */
    private var mCommendList: MutableList<CommendItem> = mutableListOf()
    /**
     * Index of the batch command awaiting a reply, where -1 means none; sendCommend also uses it
     * to decide whether to show the timeout dialog.
     */
    private var commendIndex: Int = -1
    private var ble: BluetoothClientHelper? = null
    /**
     * Last command sent; the result dialog shows it and sends it again on retry.
     */
    private var mCommend: String? = null

    //指令发送类型 0=单条指令, 当自定义批量发送时 切换到1
    private var commendType = 0
    /**
     * While false, the Bluetooth listener ignores replies and send failures, so a hidden page does
     * not react to them.
     */
    private var isPageVisible = true
    /**
     * Set from newInstance or from the device found in switchStatus.
     */
    private var modeType: String? = null

        override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Updated whenever the pager changes which page the user sees.
        isPageVisible = isVisibleToUser
        LogUtils.d("是否隐藏》》》》page $type >> $isVisibleToUser")
    }

    companion object {
        /**
         * Assigns the page mode, pager, preset address and mode type directly to the new
         * instance's fields.
         */
        fun newInstance(pageType: Int, tabVp: TabLayoutViewpager, mMac: String? = null, modeType: String? = null): WLNETFragment {
            val fgt = WLNETFragment()
            fgt.type = pageType
            fgt.tabVp = tabVp
            fgt.mMac = mMac
            fgt.modeType = modeType
            return fgt
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_authorization
    }

    override fun initVariableId() = 2

    override fun initData() {
        super.initData()
        // ble is created here and tied to the fragment lifecycle; the listener in
        // initViewObservable is attached through ble?., so it attaches only if ble already exists.
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(requireActivity())
        tabVp?.tabLayout?.isVisible = false
        // With a preset mMac, the list button, scanning and editing are turned off, so the target
        // device stays fixed.
        binding.ivList.isVisible = isEmpty(mMac)
        binding.cvCustom.isVisible = type == 0
        binding.rvList.isVisible = type == 1
        binding.ivScan.isVisible = isEmpty(mMac)
        binding.etInput.isEnabled = isEmpty(mMac)
        binding.etInput.initEditorActionListener {
            // 点击搜索的时候超找设备是否存在
            val assetId = viewModel.textField.get()
            // On the keyboard action, a valid id goes to switchStatus and an invalid one becomes
            // "", which clears the type 1 list.
            viewModel.validateAsset(assetId){ res ->
                switchStatus(if (res) assetId else "")
            }
        }
        // A preset address fills the field and builds the list without validation.
        if (!isEmpty(mMac)) {
            viewModel.textField.set(mMac)
            initRv()
        }
    }

    override fun initClickEvent() {
        super.initClickEvent()
        // Scanning is started only after the camera permission has been granted.
        binding.ivScan.setThrottleListener {
            (activity as BaseActivity<*, *>).requestPermission({
                (activity as BaseActivity<*, *>).scanBarcode()
            }, arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }
        binding.btnSend.setThrottleListener {
            // Start/stop command: the prefix from spliceMap[110], then 1 if isStart or 0
            // otherwise, then ")". For example, isStart true gives prefix + "1)".
            sendCommend("${CommendMap.spliceMap[110]}${if (isStart) 1 else 0})")
        }
        binding.ivList.setThrottleListener {
            activity?.startActivity<SearchActivity>()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Asset ids from scanning go through the same lookup as typed ones.
        viewModel.scanEvent.observe(this) {
            switchStatus(it)
        }
        viewModel.resultEvent.observe(this) {
            // Scan result for a child row: the first "00E" becomes "E", so "00E12" is stored as
            // "E12" in checkItem.
            checkItem?.input = it.replaceFirst("00E", "E")
            checkItem?.notifyChange()
        }

        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onReceiveMessage(msg: String) {
                if (!isPageVisible) return
                // Only messages containing both "(" and ")" count as replies; anything else is
                // dropped.
                if (msg.contains("(") && msg.contains(")")) {
                    // 解析授权类型
                    if (type == 0) {
                        receiveRFID(msg)
                    } else {
                        if (commendType == 1) {
                            // getOrNull covers an index outside the list, such as -1 after a
                            // reset; batch state is then cleared and the reply is shown as a
                            // single result.
                            val item = mCommendList.getOrNull(commendIndex)
                            if (item == null) {
                                LogUtils.d("Invalid batch command state: index=$commendIndex, size=${mCommendList.size}")
                                commendType = 0
                                commendIndex = -1
                                mCommendList.clear()
                                receive(true, msg)
                                return
                            }
                            // The reply is kept on its item so the final dialog can list every
                            // send/reply pair.
                            item.receive = msg
                            // 如果当前发送的是最后一个
                            if (commendIndex >= mCommendList.size - 1) {
                                  mCommendList.forEach {
                                    LogUtils.d("AuthReceive>>>$it")
                                }
                                  receive(true, msg, list = mCommendList)
                            } else {
                                // Each reply triggers the next send, so batch commands go out
                                // strictly one at a time; because commendIndex is then at least 1,
                                // no new timeout dialog opens.
                                commendIndex++
                                sendCommend(mCommendList[commendIndex].send)
                            }
                        } else {
                            receive(true, msg)
                        }
                    }
                }
            }

            override fun onSendMsgFailed() {
                if (!isPageVisible) return
                // A failed write disconnects and then shows the failure dialog; receive accepts
                // the null message.
                ble?.disconnect()
                receive(false, null)
            }

            override fun onBleErrorStatus(type: Int, reason: String) {

            }
        })
    }

    /**
     * 切换显示状态
     * */
    private var isStart = true

    /**
     * Acts only for type 1: a device found in viewModel.scan with code 0 records its asset type
     * and rebuilds the list, and any other code clears it.
     */
    private fun switchStatus(deviceID: String?) {
        if (type == 1) {
            if (deviceID.isNullOrEmpty()) {
                binding.rvList?.models = listOf()
                return
            }
            val device = BleWorkUtils.getConnectMac(viewModel.scan, deviceID)
            when (device.code) {
                0 -> {
                    modeType = device.fAssetType
                    initRv()
                }
                else -> {
                    binding.rvList?.models = listOf()
                }
            }

        }
    }


    /**
     * 初始化显示内容RV
     * */
    private fun initRv() {
        if (type == 1) {
            binding.rvList.configRv()
            binding.rvList.setup {
                addType<RfidModel>(R.layout.layout_item_remote_authorization)
                onBind {
                    val binding = getBinding<LayoutItemRemoteAuthorizationBinding>()
                    val item = getModel<RfidModel>()
                    // Checking cbSwitch locks etCommend and unchecking unlocks it.
                    binding.cbSwitch.setOnCheckedChangeListener { _, isChecked ->
                        binding.etCommend.isEnabled = !isChecked
                    }
                    binding.rgChoose.setOnCheckedChangeListener { _, i ->
                        when (i) {
                            R.id.rb_num -> {
                                // Numbered mode: checkId 0 routes the send button to authSend and
                                // drops any batch state.
                                item.checkId = 0
                                binding.llCustom.isVisible = false
                                binding.etInterval.isVisible = true
                                binding.rvNum.isVisible = true
                                commendIndex = -1
                                commendType = 0
                            }
                            R.id.rb_custom -> {
                                // Custom mode: checkId 1 routes the send button to customSend.
                                item.checkId = 1
                                binding.llCustom.isVisible = true
                                binding.etInterval.isVisible = false
                                binding.rvNum.isVisible = false
                            }
                        }
                    }
                    // Confirming the count field rebuilds the child rows from item.input for rows
                    // that have them.
                    binding.etInterval.initEditorActionListener {
                        if (item.isShowList) {
                            binding.rvNum.getChildList(item.input, item.items, item.isVip)
                        }
                    }
                }
                onClick(R.id.ll_top, R.id.btn_send) { viewId ->
                    val binding = getBinding<LayoutItemRemoteAuthorizationBinding>()
                    val item = getModel<RfidModel>()
                    when (viewId) {
                        R.id.ll_top -> {
                            // Visibility and arrow angle follow the state before the flip.
                            // Collapsed (false) becomes visible with the arrow at 90f, then
                            // itemExpand turns true.
                            binding.llContent.isVisible = !item.itemExpand
                            binding.ivSwitch.animate().rotation(if (item.itemExpand) 0f else 90f)
                            item.itemExpand = !item.itemExpand
                            if (item.isShowList) {
                                binding.rvNum.getChildList(item.input, item.items, item.isVip)
                            }
                        }
                        R.id.btn_send -> {
                            if (item.checkId == 1) {
                                customSend(item)
                            } else {
                                authSend(item)
                            }
                        }
                    }
                }
            }.models = getModel()
        }
    }

    /**
     * 授权指令发送
     * */
    private fun authSend(item: RfidModel) {
        // Mode 0 sends no count, so it needs no input.
        if (item.mode != 0) {
            if (isEmpty(item.input)) {
                toastShow(getString(R.string.Rfid_Page_Input_Number))
                return
            }
        }
        // Builds "mode,count,child1,child2," and then drops the last comma. Mode 2 with count 2
        // and children A and B gives prefix + "2,2,A,B)"; mode 0 gives prefix + "0)".
        val builder = StringBuilder()
        builder.append("${item.mode},")
        if (item.mode != 0) {
            builder.append("${item.input},")
        }
        when (item.mode) {
            1, 2, 3, 4 -> {
                item.items.forEach {
                    // One empty child stops the send after a toast, with nothing sent.
                    if (isEmpty(it.input)) {
                        toastShow(getString(R.string.Rfid_Page_Input_Number))
                        return
                    }
                    builder.append("${it.input},")
                }
            }
        }
        // 删除最后一个多余符号
        builder.deleteCharAt(builder.lastIndexOf(","))
        mCommend = "${CommendMap.spliceMap[110]}${builder})"
        // Clearing batch state makes the reply go to the single-result path and gives a 20L
        // timeout.
        commendIndex = -1
        commendType = 0
        mCommendList.clear()
        sendCommend(mCommend)
    }

    private fun customSend(item: RfidModel) {
        val input = item.customInput
        if (isEmpty(input)) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        commendType = 0
        commendIndex = -1
        mCommendList.clear()
        // The text is split on every comma, keeping empty pieces, in chunks of 18 values. Each
        // chunk becomes "mode,size,values", so 20 values give two commands with counts 18 and 2.
        val tempList = input.split(",").chunked(18)
        tempList.forEach {
            if (it.isNotEmpty()) {
                val builder = StringBuilder()
                builder.append("${item.mode},${it.size},")
                builder.append(it.joinToString(","))
                LogUtils.d("customSend>>>$builder")
                mCommendList.add(CommendItem("${CommendMap.spliceMap[110]}${builder})"))
            }
        }
        if (mCommendList.isEmpty()) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        // Index 0 makes sendCommend open one timeout dialog sized for the whole batch.
        commendIndex = 0
        commendType = 1
        sendCommend(mCommendList[0].send)
    }

    /**
     * RV数据关联
     * */
    private fun RecyclerView.getChildList(input: String, item: MutableList<RfidItemModel>, isVip: Boolean = false) {
        // An empty count or one of 0 or less clears the rows. A non-number or a count above 20
        // shows a toast and leaves rows and adapter unchanged. Otherwise exactly that many empty
        // rows are built, so "3" gives three.
        val count = input.toIntOrNull()
        if (isEmpty(input) || (count != null && count <= 0)) {
            item.clear()
        } else {
            if (count == null || count > 20) {
                toastShow(getString(R.string.Error_Parameter))
                return
            }
            item.clear()
            for (i in 1..count) {
                item.add(RfidItemModel(hit = getString(R.string.Commend_WLNET_01_Input), isShowScan = true))
            }
        }
        // The adapter is bound to the same list held by the parent model, so values typed into
        // rows stay in item.items for authSend.
        configRv()
        linear().setup {
            addType<RfidItemModel>(R.layout.layout_item_child_authorization)
            onClick(R.id.iv_scan) {
                (activity as BaseActivity<*, *>).requestPermission({
                    (activity as BaseActivity<*, *>).scanBarcode(110)
                    // Remembers which row started the scan, so resultEvent can fill it in.
                    checkItem = getModel<RfidItemModel>()
                }, arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
            }
        }.models = item
    }

    private fun RecyclerView.configRv() {
        // Vertical scrolling is turned off for these lists, and up to 50 item views are kept
        // cached.
        layoutManager = object : LinearLayoutManager(this@WLNETFragment.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        setItemViewCacheSize(50)
    }

    /**
     * Mode values 0–4 match the cases in authSend; mode 0 has isShowList false and so no child
     * rows.
     */
    private fun getModel(): MutableList<Any> {
        return mutableListOf(
            RfidModel(getString(R.string.Commend_WLNET_01_0), 0, isShowList = false),
            RfidModel(getString(R.string.Commend_WLNET_01_1), 1),
            RfidModel(getString(R.string.Commend_WLNET_01_2), 2),
            RfidModel(getString(R.string.Commend_WLNET_01_3), 3),
            RfidModel(getString(R.string.Commend_WLNET_01_4), 4)
        )
    }

    private fun checkJT701D(): Boolean {
        val mac = binding.etInput.text.toString().trim()
        val connectResult = BleWorkUtils.getConnectMac(viewModel.scan, mac)
        // Code -1 means the typed id was not found, which counts as not JT701D.
        return if (connectResult.code != -1) {
            connectResult.fAssetType == "JT701D"
        } else {
            false
        }
    }

    /**
     * 接收授权结果
     * */
    fun receiveRFID(msg: String?) {
        dismissDialog()
        // removeSurrounding strips the parentheses only when both end the message; the rest is
        // split on commas.
        val array = msg?.removeSurrounding("(", ")")?.split(",".toRegex())?.toTypedArray()
        array?.apply {
            // The status field is the third one for JT701D and the sixth otherwise. For a
            // non-JT701D reply "(a,b,c,d,e,0)", the 0 sets isStart true.
            val count = if (checkJT701D()) {
                3
            } else {
                6
            }
            if (size >= count) {
                try {
                    isStart = get(count - 1).toInt() == 0
                    binding.btnSend.text = getString(if (isStart) R.string.Commend_page_Swipe_Start else R.string.Commend_page_Swipe_End)
                    binding.tvTip.isVisible = true
                    binding.tvTip.text = getString(if (isStart) R.string.Authorization_Tip_Close else R.string.Authorization_Tip_Start)
                    toastShow(getString(if (isStart) R.string.Authorization_Tip_Close else R.string.Authorization_Tip_Start))
                } catch (e: Exception) {
                    // A status field that is not an integer is shown as raw text; a reply that is
                    // too short only closes the dialog.
                    toastShow(this[count - 1])
                }
            }
        }
    }

    fun receive(isSuccess: Boolean, msg: String?, list: MutableList<CommendItem>? = null) {
        // A non-null message without parentheses is ignored; null, meaning a failure, still opens
        // the dialog.
        if (msg != null && !(msg.contains("(") && msg.contains(")"))) {
            return
        }
        dismissDialog()
        DialogAppUtils.instance.showCommendDialog(activity as Activity, isSuccess, mCommend
                ?: "", msg, list) {
            // On retry, a batch starts again from its first command; otherwise the last single
            // command is sent again.
            if (commendType == 1) {
                reSend()
            } else {
                sendCommend(mCommend)
            }
        }
    }

    private fun reSend() {
        // Replies stored from the previous round stay on the items until new ones overwrite them.
        if (mCommendList.isNotEmpty()) {
            commendIndex = 0
            sendCommend(mCommendList[0].send)
        }
    }

    /**
     * 记录操作指令
     * */
    private fun sendCommend(commend: String?, action: (Boolean) -> Unit = {}) {
        // The typed asset id is required, and getAssetIdToMac converts it to an address; without
        // it the action receives false.
        val mac = binding.etInput.text.toString().trim()
        if (mac.isNullOrEmpty()) {
            toastShow(getString(R.string.Scan_Input))
            action.invoke(false)
        } else {
            mMac = BleCommonUtils.getAssetIdToMac(mac)
            mCommend = commend
            action.invoke(true)
            val mMac = this.mMac
            if (mMac != null) {
                // The timeout dialog opens only for a single command (-1) or the first batch
                // command (0). A batch of 3 gets 30L; a single command gets 20L.
                if (commendIndex < 1) {
                    val duration = if (commendIndex == 0) mCommendList.size * 10L else 20L
                    showOverTimeDialog("", true, duration) {
                        activity?.runOnUiThread {
                            // On timeout it disconnects and shows a toast; a batch also shows the
                            // failure dialog with its partial list.
                            ble?.disconnect(isOverTime = true)
                            toastShow(getString(R.string.Ble_OverTime))
                            if (commendType == 1) {
                                receive(false, null, mCommendList)
                            }
                        }
                    }
                }
                LogUtils.d("sendCommend>>>>>$mMac")
                // An open connection is written to directly; otherwise searchCheck finds the
                // device by the typed id, connects while passing the command, and stores the found
                // address in mMac.
                if (ble?.isConnect(mMac) == true) {
                    ble?.write(mCommend)
                } else {
                    ble?.searchCheck(mac) {
                        ble?.connect(it, mCommend)
                        this.mMac = it
                    }
                }
            }
        }
    }
}

/*
 * Manages the slave device list of one asset over Bluetooth. An asset code that is typed, scanned
 * or passed in is checked, then a list query is sent, and each parenthesised reply containing
 * "WLNET,1" is parsed into checkable rows. Adding (from the view model's device list event) and
 * deleting go through customSend, which splits long ID lists into chunks of 18 and sends them one
 * at a time, each reply triggering the next. commendType, commendIndex, mCommendList and mCommend
 * are shared by the senders, the reply listener, the timeout dialog and the retry in receive, so
 * each sender resets them before its first send. Every send resolves its target from the asset
 * code in viewModel.textField, so that field must be filled first.
 */
package com.zaltetix.jointota_android.ui.fragments

import com.jalnolio.library_common.ex.initEditorActionListener
import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.StrUtil
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentSlaveConfigureBinding
import com.zaltetix.jointota_android.entities.CommendItem
import com.zaltetix.jointota_android.entities.DeviceInfo
import com.zaltetix.jointota_android.entities.RfidItemModel
import com.zaltetix.jointota_android.entities.RfidModel
import com.zaltetix.jointota_android.ui.activities.AddDeviceActivity
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.CommendMap
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.WlnetCommend
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.widget.TabLayoutViewpager
import org.jetbrains.anko.startActivity

class SlaveConfigureFragment : BaseFragment<FragmentSlaveConfigureBinding, AuthorizationViewModel>() {
    override fun initVariableId(): Int? {
        return 2
    }

    private var ble: BluetoothClientHelper? = null
    /**
     * Page type; switchStatus and initRv act only when it is 1, so any other value leaves the list
     * unset and unqueried.
     */
    var type = 0
    var tabVp: TabLayoutViewpager? = null   //ViewPager
    private var mMac: String? = null
    private var modeType: String? = null
    /**
     * Last command sent; the result dialog shows it, and a retry of a single command resends it.
     */
    private var mCommend: String? = null
    /**
     * Command strings of a chunked run, in send order; emptied by every new authSend or
     * customSend.
     */
    private var mCommendList: ArrayList<CommendItem> = arrayListOf()
    private var commendType = 0 //0-单条指令 1-多条指令
    /**
     * -1 while a single command is in flight; during a chunked run it is the index in mCommendList
     * of the chunk last sent.
     */
    private var commendIndex = -1
    private var checkItem: RfidItemModel? = null
    // 是否是可见的页面
    private var isPageVisible = true

    companion object {
        /**
         * Fills the fields directly; a non-null mMac locks the page to that asset, as initData
         * shows.
         */
        fun newInstance(
            pageType: Int,
            tabVp: TabLayoutViewpager,
            mMac: String? = null,
            modeType: String? = null
        ) =
            SlaveConfigureFragment().apply {
                this.type = pageType
                this.tabVp = tabVp
                this.mMac = mMac
                this.modeType = modeType
            }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Read by the Bluetooth listener, which drops replies and send failures while this page is
        // not visible.
        isPageVisible = isVisibleToUser
        LogUtils.d("是否隐藏》》》》page $type >> $isVisibleToUser")
    }

    override fun initData() {
        super.initData()
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(requireActivity())
        tabVp?.tabLayout?.visibility = View.GONE
        // A passed-in mMac locks the page to that asset: the list and scan shortcuts hide, the
        // input becomes read-only, and the code is prefilled below.
        binding.ivList.visibility = if (StrUtil.isEmpty(mMac)) View.VISIBLE else View.GONE
        binding.ivScan.visibility = if (!StrUtil.isEmpty(mMac)) View.GONE else View.VISIBLE
        binding.etInput.isEnabled = StrUtil.isEmpty(mMac)
        binding.etInput.initEditorActionListener {
            val scanCode = viewModel.textField.get()
            // On a failed check an empty code is passed, which clears the list instead of
            // querying.
            viewModel.validateAsset(scanCode) {
                switchStatus(if (it) scanCode else "")
            }
        }
        if (!StrUtil.isEmpty(mMac)) {
            viewModel.textField.set(mMac)
        }
        initRv()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Scan results skip validateAsset and go straight to switchStatus.
        viewModel.scanEvent.observe(this) {
            switchStatus(it)
        }
        viewModel.resultEvent.observe(this) {
            checkItem?.input = it.replaceFirst("00E", "E")
            checkItem?.notifyChange()
        }
        viewModel.deviceListEvent.observe(this) {
            // The value is split on commas and sent as mode 3 in chunks of 18; see customSend.
            customSend(RfidModel(mode = 3, customInput = it))
        }
        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onReceiveMessage(msg: String) {
                if (!isPageVisible) return

                if (msg.contains("(") && msg.contains(")")) {
                    // Only a parenthesised reply containing "WLNET,1" is treated as a slave list.
                    // It replaces the whole list, and select-all is cleared to match. During a
                    // chunked run each reply sends the next chunk; the last one shows the list.
                    if (msg.contains("WLNET,1")) {
                        // True while chunks remain after the current one: with 3 chunks it
                        // advances 0→1 and 1→2, and the reply to chunk 2 falls through to show the
                        // list.
                        if (commendType == 1 && commendIndex in 0 until mCommendList.size - 1) {
                            commendIndex++
                            sendCommend(mCommendList[commendIndex].send)
                            return
                        }
                        dismissDialog()
                        val list = WlnetCommend.responseParseSlaveCommend(msg)
                        binding.rvList.models = list.map {
                            DeviceInfo(
                                deviceID = it,
                                isShowCheck = true
                            )
                        }
                        // Setting it in code fires the cbBox listener, which then passes false to
                        // checkedAll when rows and an asset code are present.
                        binding.cbBox.isChecked = false
                        showEmpty()
                    }
                }
            }

            override fun onBleErrorStatus(type: Int, reason: String) {
            }

            override fun onSendMsgFailed() {
                if (!isPageVisible) return
                // A failed write drops the link and opens the result dialog with no reply text, as
                // a failure.
                ble?.disconnect()
                receive(false, null)
            }
        })
    }

    private fun switchStatus(deviceID: String?) {
        when (type) {
            1 -> {
                if (deviceID.isNullOrEmpty()) {
                    binding.rvList?.models = emptyList<Any>()
                } else {
                    // Any non-zero code clears the list and sends nothing; on 0 the returned asset
                    // type is kept and a mode-0 query follows.
                    val check = BleWorkUtils.getConnectMac(viewModel.scan, deviceID)
                    if (check.code == 0) {
                        modeType = check.fAssetType
                        authSend(RfidModel(mode = 0))
                    } else {
                        binding.rvList?.models = emptyList<Any>()
                    }
                }
            }
        }
    }

    private fun initRv() {
        when (type) {
            1 -> {
                configRv(binding.rvList)
                binding.rvList.linear().setup {
                    addType<DeviceInfo>(R.layout.item_device_info)
                    onClick(R.id.cb_box, R.id.iv_delete) {
                        when (it) {
                            R.id.cb_box -> {
                                val isCheck = getModel<DeviceInfo>().isChecked
                                setChecked(modelPosition, isCheck)
                            }
                            R.id.iv_delete -> {
                                val deviceID = getModel<DeviceInfo>().deviceID
                                // Deletes one row by sending its ID as a single-chunk mode-4
                                // command.
                                customSend(RfidModel(mode = 4, customInput = deviceID))
                            }
                        }
                    }
                    // Keeps each row model's isChecked in step with the checked changes the
                    // adapter reports, then refreshes that row.
                    onChecked { position, checked, _ ->
                        val m = getModel<DeviceInfo>(position)
                        m.isChecked = checked
                        m.notifyChange()
                    }
                }
            }
        }
    }

    private fun authSend(model: RfidModel) {
        // Mode 0 needs no input; every other mode requires the input and each item's input,
        // otherwise a toast is shown and nothing is sent.
        if (model.mode != 0 && StrUtil.isEmpty(model.input)) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        val command = StringBuilder()
        command.append("${model.mode},")
        if (model.mode != 0) command.append("${model.input},")
        when (model.mode) {
            1, 2, 3, 4 -> {
                model.items.forEach {
                    if (StrUtil.isEmpty(it.input)) {
                        toastShow(getString(R.string.Rfid_Page_Input_Number))
                        return
                    }
                    command.append("${it.input},")
                }
            }
        }
        // Drops the trailing comma: mode 0 gives "0," → "0", and mode 1 with input A and items x,
        // y gives "1,A,x,y".
        command.deleteCharAt(command.lastIndexOf(","))
        mCommend = CommendMap.spliceMap[110].toString() + command + ")"
        // Resets the chunk state so that replies, the timeout and retries treat this as a single
        // command.
        commendIndex = -1
        commendType = 0
        mCommendList.clear()
        sendCommend(mCommend)
    }

    /***
     * 过长命令分段处理 18个元素为一段
     */
    private fun customSend(model: RfidModel) {
        val customInput = model.customInput
        if (StrUtil.isEmpty(customInput)) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        commendType = 0
        commendIndex = -1
        mCommendList.clear()
        // Each chunk's header is the mode, then the chunk size: 40 IDs with mode 4 give "4,18,…",
        // "4,18,…" and "4,4,…".
        customInput?.split(",")?.chunked(18).orEmpty().forEach {
            if (it.isNotEmpty()) {
                val command = StringBuilder()
                command.append("${model.mode},${it.size},")
                command.append(it.joinToString(","))
                LogUtils.d("customSend>>>${command}")
                mCommendList.add(CommendItem(CommendMap.spliceMap[110].toString() + command + ")"))
            }
        }
        // The first chunk is sent here, the others as each reply arrives. commendIndex 0 with
        // commendType 1 marks a multi-command run, which the timeout and retry paths depend on.
        if (mCommendList.isNotEmpty()) {
            commendIndex = 0
            commendType = 1
            sendCommend(mCommendList[0].send)
        } else {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
        }
    }

    private fun configRv(rv: RecyclerView) {
        rv.layoutManager = object : LinearLayoutManager(context) {}
        rv.setItemViewCacheSize(50)
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fragment_slave_configure
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivScan.setThrottleListener {
            (activity as BaseActivity<*, *>).requestPermission({
                (activity as BaseActivity<*, *>).scanBarcode()
            }, arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }
        binding.ivList.setThrottleListener {
            //跳转设备列表页面
            activity?.startActivity<SearchActivity>()
        }
        binding.tvAdd.setThrottleListener {
            if (viewModel.textField.get().isNullOrEmpty()) {
                toastShow(getString(R.string.Scan_Input))
                return@setThrottleListener
            }
            // Cleared here before opening the add screen, and set back to true in onResume.
            viewModel.isTransfer = false
            activity?.startActivity<AddDeviceActivity>()
        }
        binding.tvRefresh.setThrottleListener {
            if (viewModel.textField.get().isNullOrEmpty()) {
                toastShow(getString(R.string.Scan_Input))
                return@setThrottleListener
            }
            authSend(RfidModel(mode = 0))
        }
        binding.cbBox.setOnCheckedChangeListener { _, isChecked ->
            if (viewModel.textField.get().isNullOrEmpty()) {
                toastShow(getString(R.string.Scan_Input))
                return@setOnCheckedChangeListener
            }
            // With no rows there is nothing to check, so the box keeps its toggled state without
            // touching the adapter.
            if (binding.rvList.models.isNullOrEmpty()) return@setOnCheckedChangeListener
            binding.rvList.bindingAdapter.checkedAll(isChecked)
        }
        binding.tvDelete.setThrottleListener {
            if (viewModel.textField.get().isNullOrEmpty()) {
                toastShow(getString(R.string.Scan_Input))
                return@setThrottleListener
            }
            val list =
                (binding.rvList.models?.filterIsInstance<DeviceInfo>()?.filter { it.isChecked })
            if (list.isNullOrEmpty()) {
                toastShow(getString(R.string.SlaveConfigure_Page_Select))
                return@setThrottleListener
            }
            // Rows with a blank ID are dropped; if all of them are, the empty input makes
            // customSend toast and send nothing.
            val input = list.filter { !it.deviceID.isNullOrBlank() }.joinToString(",") { it.deviceID.toString() }
            customSend(RfidModel(mode = 4, customInput = input))
        }
    }

    /***
     * 处理接收到的指令
     */
    fun receive(isSuccess: Boolean, msg: String?, list: List<CommendItem>? = null) {
        // A null message (send failure or timeout) counts as a command result, as does any
        // parenthesised reply; other text is ignored.
        val isCommend = if (msg == null) true
        else msg.contains("(") && msg.contains(")")

        if (isCommend) {
            dismissDialog()
            DialogAppUtils.instance.showCommendDialog((activity as Activity), isSuccess, mCommend ?: "", msg, list) {
                // Retry restarts a chunked run from its first chunk, or resends the last single
                // command.
                when (commendType) {
                    1 -> reSend()
                    else -> sendCommend(mCommend)
                }
            }
        }
    }

    private fun reSend() {
        if (mCommendList.isNotEmpty()) {
            // Index 0 also makes sendCommend open a fresh timeout dialog sized for the whole run.
            commendIndex = 0
            sendCommend(mCommendList[0].send)
        }
    }

    private fun sendCommend(commend: String?, action: (Boolean) -> Unit = {}) {
        val scanCode = viewModel.textField.get()
        // Without an asset code nothing is sent, and action gets false.
        if (scanCode.isNullOrEmpty()) {
            toastShow(getString(R.string.Scan_Input))
            action(false)
            return
        }
        // The target address is recomputed from the asset code on each send, then replaced by the
        // address that searchCheck finds if a search is needed.
        mMac = BleCommonUtils.getAssetIdToMac(scanCode)
        mCommend = commend
        action(true)
        val mac = mMac
        if (mac != null) {
            // Only a single command (-1) or the first chunk (0) opens the timeout dialog, so one
            // dialog covers a whole chunked run. Its delay is 20 for a single command and 10 per
            // chunk for a run, e.g. 3 chunks give 30.
            if (commendIndex < 1) {
                val delay = if (commendIndex != 0) 20L else (10 * mCommendList.size).toLong()
                showOverTimeDialog("", true, delay) {
                    activity?.runOnUiThread {
                        ble?.disconnect(isOverTime = true)
                        toastShow(getString(R.string.Ble_OverTime))
                        // Only a chunked run reports the timeout through receive, passing the
                        // chunk list to the dialog.
                        if (commendType == 1) receive(false, null, mCommendList)
                    }
                }
            }
            LogUtils.d("sendCommend>>>>>$mac")
            // Writes at once on an existing link; otherwise searches for the device and hands the
            // command to connect.
            if (ble?.isConnect(mac) == true) ble?.write(mCommend)
            else {
                ble?.searchCheck(scanCode) {
                    ble?.connect(it, mCommend)
                    mMac = it
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.isTransfer = true
    }

    private fun showEmpty() {
        // Shows the empty state when the parsed reply held no IDs.
        if (binding.rvList.bindingAdapter.modelCount > 0) binding.stateLayout.showContent()
        else binding.stateLayout.showEmpty()
    }
}

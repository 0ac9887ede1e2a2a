/*
 * Builds board commands from a list of editable entries and sends them over Bluetooth to a device
 * picked by an asset ID that is typed in, scanned or passed in at creation. Asset input is
 * validated by the view model and then goes to switchStatus, which switches the tab layout and
 * refills or clears the entry list. Send buttons go to authSend for one command or customSend for
 * a batch, and both end in sendCommend, which resolves the MAC, starts a timeout dialog and writes
 * or connects. Replies come back through the Bluetooth listener, which steps through a batch and
 * finally calls receive to show the result dialog with a retry action. The fields mCommend,
 * mCommendList, commendIndex, commendType and isPageVisible are shared by all of these steps.
 */
package com.zaltetix.jointota_android.ui.fragments

import com.jalnolio.library_common.ex.initEditorActionListener
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.StrUtil
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentBoardBinding
import com.zaltetix.jointota_android.databinding.LayoutItemRemoteAuthorizationBinding
import com.zaltetix.jointota_android.entities.CommendItem
import com.zaltetix.jointota_android.entities.RfidItemModel
import com.zaltetix.jointota_android.entities.RfidModel
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.CommendMap
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.widget.TabLayoutViewpager

class BoardFragment : BaseFragment<FragmentBoardBinding, AuthorizationViewModel>() {
    /**
     * Page type; only 1 shows the entry list and lets switchStatus rebuild it.
     */
    var type: Int= 0
    var tabVp:TabLayoutViewpager? = null
    /**
     * A non-empty value given at creation locks the input field and prefills it, and sendCommend
     * later replaces it with the MAC resolved from the typed asset ID.
     */
    private var mMac: String? = null
    private var modeType: String? = null
    /**
     * Last command passed to sendCommend; receive shows it in the dialog and resends it on retry
     * in single mode.
     */
    private var mCommend: String? = null
    override fun initVariableId(): Int {
        return 2
    }

    /**
     * Batch built by customSend; onReceiveMessage stores each reply on its item.
     */
    private val mCommendList: MutableList<CommendItem> = arrayListOf()
    private var ble: BluetoothClientHelper? = null
    private var commendType = 0 // 1: 批量发送
    /**
     * -1 means no batch; 0 and up is the batch command awaiting a reply, and sendCommend also uses
     * it to pick the timeout.
     */
    private var commendIndex: Int = -1
    /**
     * The listener callbacks return early while this is false.
     */
    private var isPageVisible = true // 页面是否可见

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isPageVisible = isVisibleToUser
        LogUtils.d("是否隐藏》》》》page $type >> $isVisibleToUser")
    }

    /**
     * 初始化界面传递参数
     */
    companion object {
        /**
         * Values are assigned straight onto the new instance's fields, not through an arguments
         * bundle.
         */
        fun newInstance(pageType: Int, tabVp: TabLayoutViewpager, mMac: String? = null, modeType: String? = null): BoardFragment {
            val fragment = BoardFragment()
            fragment.type = pageType
            fragment.tabVp = tabVp
            fragment.mMac = mMac
            fragment.modeType = modeType
            return fragment
        }
    }


    override fun initData() {
        super.initData()
        // The helper is bound to this fragment's lifecycle and set up with the host activity.
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(requireActivity())
        binding!!.rvList.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding!!.etInput.isEnabled = StrUtil.isEmpty(mMac)
        binding!!.etInput.initEditorActionListener {
            // The value in textField is cast to String, and only an asset that validateAsset
            // accepts reaches switchStatus.
            val asset = viewModel.textField.get() as String
            viewModel.validateAsset(asset){
                if (it){
                    switchStatus(asset)
                }
            }
        }
        // A MAC passed in skips validation and builds the entry list at once.
        if (!StrUtil.isEmpty(mMac)){
            viewModel.textField.set(mMac)
            initRv()
        }

    }
    private fun switchStatus(deviceID : String?){
        // The tab layout gets true when the ID is null or empty, so clearing the ID and entering
        // one switch it in opposite directions.
        tabVp?.switchTabLayout(deviceID.isNullOrEmpty())
        if (type == 1) {
            initRv()
            if (deviceID.isNullOrEmpty()) {
                binding!!.rvList.setModels(listOf())
            } else {
                //获取当前扫描的设备
                val result = BleWorkUtils.getConnectMac(viewModel.scan, deviceID)
                // A result code of 0 keeps the scanned asset type; any other code empties the
                // list.
                if (result.code == 0) {
                    modeType = result.fAssetType
                } else {
                    binding!!.rvList.setModels(listOf())
                }
            }
        }

    }
    override fun initViewObservable() {
        super.initViewObservable()
        //注册UI事件
        //观测资产ID
        viewModel.scanEvent.observe(this){
            // Scanned IDs take the same path as IDs typed into the field.
            switchStatus(it)
        }
        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onBleErrorStatus(type: Int, reason: String) {

            }

            override fun onSendMsgFailed() {
                if (!isPageVisible) return
                // A failed write drops the connection and shows the failure dialog with no reply
                // text.
                ble?.disconnect()
                receive(false, null)
            }

            override fun onReceiveMessage(msg: String) {
                if (!isPageVisible) return
                // Only text containing both parentheses counts as a reply; anything else is
                // ignored.
                if (msg.contains("(") && msg.contains(")")) {
                    if (commendType == 1) {
                        val commendItem = mCommendList.getOrNull(commendIndex)
                        // An index outside the batch resets batch state and reports the reply as a
                        // single result.
                        if (commendItem == null) {
                            LogUtils.d("Invalid batch command state: index=$commendIndex, size=${mCommendList.size}")
                            commendType = 0
                            commendIndex = -1
                            mCommendList.clear()
                            receive(true, msg)
                            return
                        }
                        commendItem.receive = msg
                        // With 3 batch commands, the replies at index 0 and 1 each send the next
                        // command, and the reply at index 2 opens the dialog with the whole list.
                        if (commendIndex < mCommendList.size - 1) {
                            commendIndex++
                            val commendItem1 = mCommendList[commendIndex]
                            sendCommend(commendItem1.send)
                        } else {
                            mCommendList.forEach {
                                LogUtils.d("AuthReceive>>>$it")
                            }
                            receive(true, msg, mCommendList)
                        }
                    } else {
                        receive(true, msg)
                    }
                }
            }
        })


    }

    /**
     * Binds the four entries from getModel; onBind wires listeners on each bound item view and
     * onClick handles the header and send button.
     */
    private fun initRv() {
        binding!!.rvList.configRv()
        binding!!.rvList.setup {
            addType<RfidModel>(R.layout.layout_item_remote_authorization)
            onBind {
                val itemBinding = getBinding<LayoutItemRemoteAuthorizationBinding>()
                val model = getModel<RfidModel>()
                itemBinding.cbSwitch.setOnCheckedChangeListener { _, isChecked ->
                    itemBinding.etCommend.isEnabled = !isChecked
                }
                itemBinding.rgChoose.setOnCheckedChangeListener { _, i ->
                    when (i) {
                        // Count mode sets checkId 0, shows the interval field and child rows, and
                        // resets batch state so the next reply is handled as a single one.
                        R.id.rb_num -> {
                            model.checkId = 0
                            itemBinding.llCustom.visibility = View.GONE
                            itemBinding.etInterval.visibility = View.VISIBLE
                            itemBinding.rvNum.visibility = View.VISIBLE
                            commendIndex = -1
                            commendType = 0
                        }

                        R.id.rb_custom -> {
                            model.checkId = 1
                            itemBinding.llCustom.visibility = View.VISIBLE
                            itemBinding.etInterval.visibility = View.GONE
                            itemBinding.rvNum.visibility = View.GONE
                        }
                        else->{

                        }
                    }
                }

                // Confirming the count field rebuilds the child rows from model.input.
                itemBinding.etInterval.initEditorActionListener {
                    if (model.isShowList) getChildList(
                        itemBinding.rvNum,
                        model.input,
                        model.items,
                        model.isVip
                    )
                }
            }

            onClick(R.id.ll_top, R.id.btn_send) {
                val itemBinding = getBinding<LayoutItemRemoteAuthorizationBinding>()
                val model = getModel<RfidModel>()
                when (it) {
                    R.id.ll_top -> {
                        itemBinding.llContent.visibility =
                            if (model.itemExpand) View.GONE else View.VISIBLE
                        // itemExpand is read before it is flipped, so opening rotates the arrow to
                        // 90 degrees and closing rotates it back to 0.
                        itemBinding.ivSwitch.animate()?.rotation(if (model.itemExpand) 0f else 90f)
                        model.itemExpand = !model.itemExpand
                        if (model.isShowList) getChildList(
                            itemBinding.rvNum,
                            model.input,
                            model.items,
                            model.isVip
                        )
                    }

                    R.id.btn_send -> {
                        // checkId 1 (custom mode) sends the custom batch; every other value sends
                        // one command.
                        if (model.checkId == 1) {
                            customSend(model)
                        } else {
                            authSend(model)
                        }
                    }

                }
            }
        }.models = getModel()
    }


    /**
     * 授权指令发送
     */
    private fun authSend(model: RfidModel) {
        // Modes 1 and 2 need a count before anything is built.
        if (listOf(1,2).contains(model.mode) && StrUtil.isEmpty(model.input)) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        val temp = StringBuilder()
        // Mode 1 with input 2 and child inputs A and B gives "1,2,A,B,", and the last comma is cut
        // before the prefix and ")" are added; mode 3 gives just "3".
        temp.append("${model.mode},")
        if (model.mode != 3) temp.append("${model.input},")
        if (listOf(1, 2, 4, 5).contains(model.mode))
            for (item in model.items) {
                if (StrUtil.isEmpty(item.input)) {
                    toastShow(getString(R.string.Rfid_Page_Input_Number))
                    return
                }
                temp.append("${item.input},")
            }
        // The mode is always followed by a comma, so there is always a comma to remove.
        temp.deleteCharAt(temp.lastIndexOf(","))
        mCommend =
            "${CommendMap.spliceMap[126]}$temp)"
        // Single mode, so the reply ends the exchange and the timeout is 20.
        commendIndex = -1
        commendType = 0
        mCommendList.clear()
        sendCommend(mCommend)
    }


    /**
     * 自定义指令
     */
    private fun customSend(model: RfidModel) {
        val customInput: String? = model.customInput
        if (StrUtil.isEmpty(customInput)) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        commendType = 0
        commendIndex = -1
        mCommendList.clear()
        // Values are split on commas and grouped 18 per command, each as "mode,count,values"; 20
        // values give two commands with counts 18 and 2.
        val lists = customInput?.split(",")?.chunked(18)
        if (lists != null) {
            for (list in lists) {
                if (list.isNotEmpty()) {
                    val temp = StringBuilder()
                    temp.append("${model.mode},${list.size},")
                    temp.append(list.joinToString(","))
                    LogUtils.d("customSend>>>$temp")
                    mCommendList.add(
                        CommendItem(
                            "${CommendMap.spliceMap[126]}$temp)"
                        )
                    )
                }
            }
        }
        if (mCommendList.isEmpty()){
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        // Only the first command goes out here; onReceiveMessage sends the rest one reply at a
        // time.
        commendIndex = 0
        commendType = 1
        sendCommend(mCommendList[0].send)
    }


    /**
     * 输入框数量改变子列表重置
     */
    private fun getChildList(
        rv: RecyclerView,
        input: String?,
        item: MutableList<RfidItemModel>,
        isVip: Boolean = false
    ) {
        // An empty or non-positive count clears the rows, while a non-numeric count or one over 20
        // shows an error and leaves the rows and adapter as they were; "3" gives three blank rows.
        val count = input?.toIntOrNull()
        if (StrUtil.isEmpty(input) || (count != null && count <= 0)) {
            item.clear()
        } else {
            if (count == null || count > 20) {
                toastShow(getString(R.string.Error_Parameter))
                return
            }
            item.clear()
            for (i in 1..count) {
                item.add(RfidItemModel(hit = getString(R.string.Commend_Base_Board_Hint)))
            }
        }
        rv.configRv()
        // The adapter gets the same list object that authSend later reads the child inputs from.
        rv.linear().setup {
            addType<RfidItemModel>(R.layout.layout_item_child_authorization)
        }.models = item
    }


    private fun RecyclerView.configRv() {
        // An anonymous LinearLayoutManager subclass is used, and up to 50 off-screen item views
        // are held before being sent to the recycle pool.
        layoutManager = object : LinearLayoutManager(this@BoardFragment.context) {}
        setItemViewCacheSize(50)
    }


    /**
     * Entries carry modes 0 to 3; modes 0 and 3 have no child count rows.
     */
    private fun getModel(): List<Any> {
        val models: MutableList<Any> = arrayListOf(
            RfidModel(
                getString(R.string.Commend_Base_Board_All),
                0,
                isShowList = false
            ),
            RfidModel(getString(R.string.Commend_Base_Board_Add), 1),
            RfidModel(getString(R.string.Commend_Base_Board_Delete), 2),
            RfidModel(getString(R.string.Commend_Base_Board_Delete_All), 3, isShowList = false),
        )
        return models
    }


    /**
     * 接收消息回调
     */
    fun receive(isSuccess: Boolean, msg: String?, list: MutableList<CommendItem>? = null) {
        // Text without both parentheses is dropped, but a null message (send failure or timeout)
        // still opens the dialog.
        if (msg != null && !(msg.contains("(") && msg.contains(")")))
            return
        dismissDialog()
        // Retry restarts a batch from its first command, or otherwise resends mCommend.
        DialogAppUtils.getInstance().showCommendDialog(activity as Activity, isSuccess, mCommend
            ?: "", msg, list){
            if (commendType == 1) {
                reSend()
            } else {
                sendCommend(mCommend)
            }
        }
    }

    private fun reSend() {
        if (mCommendList.isNotEmpty()){
            // Setting the index back to 0 makes sendCommend start a new batch timeout.
            commendIndex = 0
            sendCommend(mCommendList[0].send)
        }
    }


    /**
     * 发送数据
     *   commend 发送指令
     *   action  输入的资产ID是否有效
     */
    private fun sendCommend(commend: String?, action: (Boolean) -> Unit = {}) {
        //扫码输入资产ID转MAC
        val deviceId = binding!!.etInput.text.toString().trim()
        // The trimmed field text is turned into a MAC; if none is found, action still gets true
        // and nothing is sent.
        if (deviceId.isNotEmpty()) {
            mMac = BleCommonUtils.getAssetIdToMac(deviceId)
            // In batch mode this holds the current batch command, not the first one.
            mCommend = commend
            action(true)
            if (mMac == null) return
            if (commendIndex < 1) {
                // The timeout starts only for a single command (20) or the first batch command
                // (batch size times 10, so 30 for 3 commands); later batch commands keep the
                // running dialog.
                val time = if (commendIndex == 0) (mCommendList.size * 10).toLong() else 20
                showOverTimeDialog("", true, time) {
                    activity?.runOnUiThread {
                        // On timeout the helper disconnects with the timeout flag, and in batch
                        // mode the failure dialog lists the batch.
                        ble?.disconnect(isOverTime = true)
                        toastShow(getString(R.string.Ble_OverTime))
                        if (commendType == 1) receive(false, null, mCommendList)
                    }
                }
            }
            LogUtils.d("sendCommend>>>>>$mMac")
            // An existing connection is written to directly; otherwise the device is looked up by
            // asset ID, connected with the command, and the found MAC is stored.
            if (ble?.isConnect(mMac!!) == true) {
                ble?.write(mCommend)
            } else {
                ble?.searchCheck(deviceId) { mac ->
                    ble?.connect(mac, mCommend)
                    mMac = mac
                }
            }
        } else {
            toastShow(getString(R.string.Scan_Input))
            action(false)
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_board
    }

}

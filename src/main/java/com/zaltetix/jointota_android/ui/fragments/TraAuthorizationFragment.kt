/*
 * Drives RFID card authorization on a tracker over Bluetooth LE, in one of two page types set by
 * newInstance. Type 0 turns card swiping on and off with one command and reads the device's state
 * from its reply. Type 1 lists JT709 authorization operations that each build and send RFID
 * commands. Outgoing commands go through sendCommend, which turns the typed asset id into a MAC
 * and writes or connects through the BluetoothClientHelper made in initData. Replies come back
 * through the listener set in initViewObservable, which updates the swipe state, steps through a
 * batch in mCommendList, or shows the result dialog. commendType, commendIndex, mCommendList and
 * mCommend are shared by the send paths, the reply listener and the dialog's retry action, and
 * authSend and customSend reset them before building new commands.
 */
package com.zaltetix.jointota_android.ui.fragments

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
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentAuthorizationBinding
import com.zaltetix.jointota_android.databinding.LayoutItemRemoteAuthorizationTraBinding
import com.zaltetix.jointota_android.entities.CommendItem
import com.zaltetix.jointota_android.entities.RfidItemModel
import com.zaltetix.jointota_android.entities.RfidModel
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.CommendMap
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.TraApp
import com.zaltetix.jointota_android.utils.getTraCommendArray
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.widget.TabLayoutViewpager
import org.jetbrains.anko.startActivity

/**
 * Instances come from newInstance, which sets type, tabVp, mMac and mType directly as properties.
 */
class TraAuthorizationFragment : BaseFragment<FragmentAuthorizationBinding, AuthorizationViewModel>() {

    var tabVp: TabLayoutViewpager? = null
    override fun initVariableId(): Int? = 2
    var type = 0
    /**
     * Set from setUserVisibleHint; while false, the reply listener drops incoming messages without
     * handling them.
     */
    private var isPageVisible = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isPageVisible = isVisibleToUser
        LogUtils.d("是否隐藏》》》》" + "page $type >> $isVisibleToUser")
    }

    /**
     * Asset MAC. When newInstance supplies it, the input is filled and locked, and sendCommend
     * overwrites it from the typed asset id on each send.
     */
    private var mMac: String? = null
    /**
     * Asset type; only the value JT709 makes initRv show the authorization operations, and any
     * other value gives an empty list.
     */
    private var mType: String? = null
    /**
     * Last command passed to sendCommend; the result dialog shows it and resends it for single
     * commands.
     */
    private var mCommend: String? = null

    /**
     * Commands of a custom batch, each storing the reply it received.
     */
    private var mCommendList = mutableListOf<CommendItem>()
    /**
     * Position in mCommendList of the command awaiting a reply; -1 marks a single command, and
     * sendCommend opens the timeout dialog only while it is below 1.
     */
    private var commendIndex = -1
    private var commendType = 0  //命令类型 0 单条命令 1 批量命令

    override fun initData() {
        super.initData()
        // The helper is tied to the fragment lifecycle; the listener in initViewObservable is
        // attached only if this has already run.
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(requireActivity())
        ble?.isTRA = true
        binding.cvCustom.visibility = if (type == 0) View.VISIBLE else View.GONE
        binding.rvList.visibility = if (type == 1) View.VISIBLE else View.GONE
        // A preset MAC hides the scanner and disables the input, so the asset cannot be changed on
        // this page.
        binding.ivScan.visibility = if (StrUtil.isEmpty(mMac)) View.VISIBLE else View.GONE
        binding.etInput.isEnabled = StrUtil.isEmpty(mMac)
        tabVp?.tabLayout?.visibility = View.GONE
        // On the list page, confirming an asset id looks up its asset type. A lookup code of 0
        // updates mType and rebuilds the list, other codes leave it unchanged, and an empty id
        // clears it.
        initEditorActionListener(binding.etInput) {
            val assetId = viewModel.textField.get()

            if (type == 1) {
                if (!assetId.isNullOrEmpty()) {
                    val bean = BleWorkUtils.getConnectMac(viewModel.scan, assetId)
                    if (bean.code == 0) {
                        mType = bean.fAssetType
                        initRv()
                    }
                } else {
                    binding.rvList.setModels(listOf())
                }
            }
        }
        // With a preset MAC the list is built at once, without waiting for input.
        if (!StrUtil.isEmpty(mMac)) {
            viewModel.textField.set(mMac)
            initRv()
        }
    }

    /**
     * Called with each scan result; the tab layout is switched depending on whether an id came
     * back. On the list page the list is first rebuilt with the current mType, then rebuilt again
     * if the lookup for the scanned id returns code 0, and emptied otherwise.
     */
    private fun switchStatus(deviceID: String?) {
        tabVp?.switchTabLayout(deviceID.isNullOrEmpty())
        if (type == 1) {
            initRv()
            if (!deviceID.isNullOrEmpty()) {
                val bean = BleWorkUtils.getConnectMac(viewModel.scan, deviceID)
                if (bean.code == 0) {
                    mType = bean.fAssetType
                    initRv()
                } else {
                    binding.rvList.setModels(listOf())
                }
            } else {
                binding.rvList.setModels(listOf())
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.scanEvent.observe(this) {
            switchStatus(it)
        }

        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onReceiveMessage(msg: String) {
                if (!isPageVisible) {
                    return
                }
                // The swipe page only expects the swipe state reply.
                if (type == 0) {
                    receiveRFID(msg)
                    return
                } else {
                    // Batch mode stores each reply on its command, then sends the next one, and
                    // shows the dialog only after the last. With three commands, replies at index
                    // 0 and 1 trigger sends of index 1 and 2, and the reply at index 2 shows all
                    // three.
                    if (commendType == 1) {
                        val commendItem = mCommendList.getOrNull(commendIndex)
                        // An index outside the list means the batch state no longer matches, so it
                        // is reset to single mode and the reply is shown on its own.
                        if (commendItem == null) {
                            LogUtils.d("Invalid batch command state: index=$commendIndex, size=${mCommendList.size}")
                            commendType = 0
                            commendIndex = -1
                            mCommendList.clear()
                            receive(true, msg)
                            return
                        }

                        commendItem.receive = msg
                        if (commendIndex < mCommendList.size - 1) {
                            commendIndex++
                            sendCommend(mCommendList[commendIndex].send)
                            return
                        }
                        mCommendList.forEach {
                            LogUtils.d("AuthReceive>>>${it}")
                        }
                        receive(true, msg, mCommendList)
                        return
                    }
                    // Single command: the reply goes straight to the result dialog.
                    receive(true, msg)
                }
            }

            // A failed write drops the connection and shows a failure result with no reply.
            override fun onSendMsgFailed() {
                ble?.disconnect()
                receive(false, null)
            }

            override fun onBleErrorStatus(type: Int, reason: String) {
                toastShow(reason)
            }
        })

    }

    /**
     * Only the list page builds rows; each RfidModel row is one operation with a body that its
     * header collapses and expands.
     */
    private fun initRv() {
        if (type == 1) {
            configRv(binding.rvList)

            binding.rvList.setup {
                addType<RfidModel>(R.layout.layout_item_remote_authorization_tra)
                onBind {
                    run {
                        val rfidModel = getModel<RfidModel>()
                        val childBind = getBinding<LayoutItemRemoteAuthorizationTraBinding>()

                        // Checking the switch disables the command field.
                        childBind.cbSwitch.setOnCheckedChangeListener { _, isChecked ->
                            childBind.etCommend.isEnabled = !isChecked
                        }

                        // The radio choice sets checkId, which btn_send reads to pick customSend
                        // for 1 or authSend for 0.
                        childBind.rgChoose.setOnCheckedChangeListener { group, checkedId ->
                            when (checkedId) {
                                R.id.rb_custom -> {
                                    rfidModel.checkId = 1
                                    childBind.llCustom.visibility = View.VISIBLE
                                    childBind.etInterval.visibility = View.GONE
                                    childBind.rvNum.visibility = View.GONE
                                }

                                R.id.rb_num -> {
                                    rfidModel.checkId = 0
                                    childBind.llCustom.visibility = View.GONE
                                    childBind.etInterval.visibility = View.VISIBLE
                                    childBind.rvNum.visibility = View.VISIBLE
                                    // Switching back to counted entry drops any batch state, so
                                    // later replies are handled as single results.
                                    commendIndex = -1
                                    commendType = 0
                                }
                            }
                        }
                        // Confirming the count field regenerates the card inputs for that count,
                        // but only for models that show a list.
                        initEditorActionListener(childBind.etInterval) {
                            val rfidModel = getModel<RfidModel>()
                            if (rfidModel.isShowList) {
                                getChildList(childBind.rvNum, rfidModel.input, rfidModel.items, rfidModel.isVip)
                            }
                        }
                    }
                }
                onClick(R.id.ll_top, R.id.btn_send) {
                    when (it) {
                        R.id.ll_top -> {
                            val rfidModel = getModel<RfidModel>()
                            val childBind = getBinding<LayoutItemRemoteAuthorizationTraBinding>()
                            // Visibility and arrow angle are set from the state before toggling,
                            // so a collapsed row opens and turns its arrow to 90 degrees. The card
                            // inputs are regenerated on every toggle, which replaces typed card
                            // numbers whenever the count is valid.
                            childBind.llContent.visibility = if (rfidModel.itemExpand) View.GONE else View.VISIBLE
                            childBind.ivSwitch.animate().rotation(if (rfidModel.itemExpand) 0f else 90f)
                            rfidModel.itemExpand = !rfidModel.itemExpand
                            if (rfidModel.isShowList) {
                                getChildList(childBind.rvNum, rfidModel.input, rfidModel.items, rfidModel.isVip)
                            }
                        }

                        R.id.btn_send -> {
                            val rfidModel = getModel<RfidModel>()
                            if (rfidModel.checkId == 1) {
                                customSend(rfidModel)
                            } else {
                                authSend(rfidModel)
                            }
                        }
                    }
                }

            }.models = if (mType == "JT709") jt709AuthModels() else listOf()
        }
    }

    /**
     * Builds one command from the count-based card inputs. Modes 1, 2, 4 and 5 need a count and
     * every card number, each converted by hex10To16 and appended in order; other modes send no
     * card data.
     */
    private fun authSend(rfidModel: RfidModel) {
        if (StrUtil.isEmpty(rfidModel.psdInput)) {
            toastShow(getString(R.string.Login_Page_password))
            return
        }
        if (rfidModel.mode in listOf<Int>(1, 2, 4, 5)) {
            if (StrUtil.isEmpty(rfidModel.input)) {
                toastShow(getString(R.string.Rfid_Page_Input_Number))
                return
            }
        }
        //key
        var key16 = ""
        val key = StringBuilder("")
        if (rfidModel.mode in listOf<Int>(1, 2, 4, 5)) {
            rfidModel.items.forEachIndexed { index, it ->

                if (StrUtil.isEmpty(it.input)) {
                    toastShow(getString(R.string.Rfid_Page_Input_Number))
                    return
                }
                LogUtils.d("authSend0>>>${it.input}")
                key.append(BleCommonUtils.hex10To16(it.input))

            }
        }

        // Non-VIP modes pass the card data as the fourth argument of getRFIDCommend and VIP modes
        // as the fifth, with key16 filling the other slot.
        val text = if (rfidModel.isVip) "" else key.toString()
        val text1 = if (rfidModel.isVip) key.toString() else key16

        mCommend = TraApp.getRFIDCommend(
            rfidModel.psdInput,
            rfidModel.modeType,
            rfidModel.items.size,
            text,
            text1
        )
        val size = rfidModel.items.size
        LogUtils.d("authSend>>>$key>>>>$size>>>$text>>>$text1")

        // Clearing the batch state makes the reply listener treat the answer as a single result.
        commendIndex = -1
        commendType = 0
        mCommendList.clear()
        sendCommend(mCommend)
    }

    /**
     * Splits comma-separated card numbers into groups and sends one command per group as a batch.
     */
    private fun customSend(rfidModel: RfidModel) {
        //密码
        if (StrUtil.isEmpty(rfidModel.psdInput)) {
            toastShow(getString(R.string.Login_Page_password))
            return
        }

        //key
        var key16 = ""

        val customInput = rfidModel.customInput
        if (StrUtil.isEmpty(customInput)) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }

        commendType = 0
        commendIndex = -1
        mCommendList.clear()
        //每组卡号个数：VIP 5 个，普通 8 个
        val chunk = customInput
            .split(",")
            .chunked(if (rfidModel.isVip) 5 else 8)

        // For example, ten non-VIP numbers give groups of 8 and 2, so two commands with counts 8
        // and 2 are queued. Only modes 1, 2, 4 and 5 queue commands; for the rest the list stays
        // empty, and the check below ends with the input toast.
        if (rfidModel.mode in listOf<Int>(1, 2, 4, 5)) {
            chunk.forEachIndexed { pIndex, strings ->
                if (strings.isNotEmpty()) {
                    val key = StringBuilder("")
                    // An empty entry, such as one from a doubled comma, stops the whole send with
                    // a toast.
                    strings.forEachIndexed { index, it ->
                        if (StrUtil.isEmpty(it)) {
                            toastShow(getString(R.string.Rfid_Page_Input_Number))
                            return
                        }
                        LogUtils.d("authSend0>>>${it}")
                        key.append(BleCommonUtils.hex10To16(it))
                    }

                    val text = if (rfidModel.isVip) "" else key.toString()
                    val text1 = if (rfidModel.isVip) key.toString() else key16
                    LogUtils.d("customSend>>>${key}")
                    mCommendList.add(
                        CommendItem(
                            TraApp.getRFIDCommend(
                                rfidModel.psdInput,
                                rfidModel.modeType,
                                strings.size,
                                text,
                                text1
                            )
                        )
                    )
                    val size = strings.size
                    LogUtils.d("authSend>>>$key>>>>$size>>>$text>>>$text1")
                }
            }
        }
        if (mCommendList.isEmpty()) {
            toastShow(getString(R.string.Rfid_Page_Input_Number))
            return
        }
        // Starting at index 0 with type 1 makes sendCommend open one timeout dialog sized for the
        // whole batch.
        commendIndex = 0
        commendType = 1
        sendCommend(mCommendList[0].send)
    }

    /**
     * Rebuilds the card inputs for a positive count, limited to 5 for VIP and 50 otherwise. For
     * example, a VIP count of 6 shows a parameter error and keeps the existing inputs, while an
     * empty or zero count clears them.
     */
    private fun getChildList(rv: RecyclerView, input: String, item: MutableList<RfidItemModel>, isVip: Boolean = false) {
        if (!StrUtil.isEmpty(input) && input.toInt() > 0) {

            val count = input.toInt()

            if (count > if (isVip) 5 else 50) {
                toastShow(getString(R.string.Error_Parameter))
                return
            }

            item.clear()
            for (i in 1..count) {
                // The list is the model's own items, which authSend later reads the card numbers
                // from.
                item.add(RfidItemModel(hit = if (isVip) getString(R.string.Rfid_Page_Input_Vip) else getString(R.string.Rfid_Page_Input_Authorization)))
            }
        } else {
            item.clear()
        }

        configRv(rv)
        rv.linear().setup {
            addType<RfidItemModel>(R.layout.layout_item_child_authorization)
        }.models = item
    }

    /**
     * Used for the rows and for the nested card lists; up to 50 item views are kept in the cache.
     */
    private fun configRv(rv: RecyclerView) {
        //嵌套列表不单独滚动
        rv.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        rv.setItemViewCacheSize(50)
    }

    /**
     * Builds the eight JT709 operations. The second argument is the mode that authSend and
     * customSend test, and modeType is passed to getRFIDCommend.
     */
    private fun jt709AuthModels(): List<RfidModel> {
        val authorizationModel = RfidModel(getString(R.string.Commend_Base_Authorization_All), 0, hit = getString(R.string.Rfid_Page_Input_Group)
            , isShowList = false, modeType = "0000")

        val addModel = RfidModel(getString(R.string.Commend_Base_Authorization_Add), 1, isVip = false, modeType = "0101")
        val delModel = RfidModel(getString(R.string.Commend_Base_Authorization_Unlock_Delete), 2, isVip = false, modeType = "0201")
        val delAllModel = RfidModel(getString(R.string.Commend_Base_Authorization_Delete_All), 3, isShowList = false, isVip = false, modeType = "0204")
        val addVipModel = RfidModel(getString(R.string.Commend_Base_Authorization_Add_VIP), 4, isVip = true, modeType = "0102")
        val delVipModel = RfidModel(getString(R.string.Commend_Base_Authorization_Delete_VIP), 5, isVip = true, modeType = "0202")
        val delAllVipModel = RfidModel(getString(R.string.Commend_Base_Authorization_Delete_VIP_All), 6, isShowList = false, isVip = true, modeType = "0205")
        val delAllCardModel = RfidModel(getString(R.string.Commend_Base_Authorization_Delete_Card_All), 7, isShowList = false, isVip = true, modeType = "0203")
        return mutableListOf(authorizationModel, addModel, delModel, delAllModel, addVipModel, delVipModel, delAllVipModel, delAllCardModel)
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_authorization

    override fun initClickEvent() {
        super.initClickEvent()
        // Scanning needs the camera permission, and the cast requires the host activity to be a
        // BaseActivity.
        binding.ivScan.setThrottleListener {
            (activity as BaseActivity<*, *>).requestPermission({ (activity as BaseActivity<*, *>).scanBarcode() }, arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }

        // On the swipe page this sends entry 32 of spliceMap, then 1 to start or 0 to stop, then a
        // closing parenthesis; isStart comes from the last state reply.
        binding.btnSend.setThrottleListener {
            val assetId = binding.etInput.text.toString().trim()
            if (assetId.isNotEmpty()) {
                val mode = CommendMap.spliceMap[32]
                val input = if (isStart) 1 else 0
                sendCommend("$mode$input)")
            } else {
                toastShow(getString(R.string.Scan_Input))
            }
        }

        binding.ivList.setThrottleListener {
            activity?.startActivity<SearchActivity>()
        }

    }

    /**
     * Handles the swipe page's reply, which must be wrapped in parentheses; a null message only
     * closes the dialog. The sixth comma field gives the state: for a reply like (a,b,c,d,e,0) it
     * is 0, so isStart becomes true and the button offers starting, while any other value offers
     * stopping.
     */
    fun receiveRFID(msg: String?) {
        if (msg == null || (msg.startsWith("(") && msg.endsWith(")"))) {
            dismissDialog()
            val res = msg?.removeSurrounding("(", ")")?.split(",".toRegex())?.toTypedArray()
            if (res != null && res.size >= 6) {
                isStart = res[5].toInt() == 0

                binding.btnSend.text = if (isStart) getString(R.string.Commend_page_Swipe_Start) else getString(R.string.Commend_page_Swipe_End)
                binding.tvTip.visibility = View.VISIBLE
                binding.tvTip.text = if (isStart) getString(R.string.Authorization_Tip_Close) else getString(R.string.Authorization_Tip_Start)
                toastShow(if (!isStart) getString(R.string.Authorization_Tip_Start) else getString(R.string.Authorization_Tip_Close))
            }
        }
    }

    /**
     * Closes the progress dialog and shows the result. Its retry action restarts a batch from the
     * first command or resends the single command; in a batch, mCommend holds the last command
     * sent.
     */
    fun receive(isSuccess: Boolean, msg: String?, list: List<CommendItem>? = null) {
        dismissDialog()
        DialogAppUtils.getInstance().showTraCommendDialog(activity as Activity, isSuccess, mCommend ?: "", msg, list) {
            if (commendType == 1) {
                reSend()
            } else {
                sendCommend(mCommend)
            }
        }
    }


    /**
     * Resetting to index 0 makes sendCommend open a fresh timeout dialog for the batch.
     */
    private fun reSend() {
        if (mCommendList.isNotEmpty()) {
            commendIndex = 0
            sendCommend(mCommendList[0].send)
        }
    }

    /**
     * The asset id is read from the input on every send and converted to a MAC. A null MAC sends
     * nothing and opens no dialog, and action only reports whether an id was present.
     */
    private fun sendCommend(commend: String?, action: (Boolean) -> Unit = {}) {
        val assetId = binding.etInput.text.toString().trim()
        if (assetId.isNotEmpty()) {
            mMac = BleCommonUtils.getAssetIdToMac(assetId)
            this.mCommend = commend
            action(true)
            if (mMac != null) {
                // Only the first send of a run opens the timeout dialog: 20 for a single command,
                // or 10 per command in a batch, so 30 for three, and later batch sends reuse it.
                // On timeout the link is dropped, and a batch also shows its partial replies.
                if (commendIndex < 1) {
                    showOverTimeDialog("", true, if (commendIndex == 0) mCommendList.size * 10L else 20L) {
                        activity?.runOnUiThread {
                            ble?.disconnect()
                            toastShow(getString(R.string.Ble_OverTime))
                            if (commendType == 1) receive(false, null, mCommendList)
                        }
                    }
                }
                LogUtils.d("sendCommend>>>>>$mMac")
                // An open connection gets the command written directly; otherwise connect is given
                // the MAC together with the command bytes.
                if (ble?.isConnect(mMac!!) == true) {
                    ble?.write(array = getTraCommendArray(mCommend ?: ""))
                } else {
                    ble?.connect(mMac!!, getTraCommendArray(mCommend ?: ""))
                }
            }
        } else {
            toastShow(getString(R.string.Scan_Input))
            action(false)
        }
    }

    private var ble: BluetoothClientHelper? = null

    /**
     * Swipe state from the last reply; true means the next press of the send button starts
     * swiping.
     */
    private var isStart = true
    companion object {
        /**
         * pageType 0 is the swipe page and 1 the authorization list; modeType presets mType.
         */
        fun newInstance(pageType: Int, tabVp: TabLayoutViewpager, mMac: String? = null, modeType: String? = null): TraAuthorizationFragment {
            val fragment = TraAuthorizationFragment()
            fragment.type = pageType
            fragment.tabVp = tabVp
            fragment.mMac = mMac
            fragment.mType = modeType
            return fragment
        }
    }
}

/*
 * A Bluetooth command screen for tracking devices, in one of two modes chosen by `type`. With
 * `type` 0, the screen resolves the entered or scanned asset id to a device model. It filters a
 * master command catalog by that model's support list, shows the result in a searchable list, and
 * opens a detail activity for the tapped command. With any other `type`, it sends raw text
 * commands over a `BluetoothClientHelper`. Text split on ";" becomes a batch that advances one
 * reply at a time through `mCommendList` and `commendIndex`, under a timeout started by the first
 * send. Replies, timeouts and write failures all end in `receive`, whose dialog can resend. `ble`
 * is created in `initData` and its listener attached in `initViewObservable`, so replies are
 * handled only when `initData` runs first.
 */
package com.zaltetix.jointota_android.ui.fragments

import com.jalnolio.library_common.ex.initEditorActionListener
import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnolio.library_common.base.AppManager
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentCommendBinding
import com.zaltetix.jointota_android.entities.CommendItem
import com.zaltetix.jointota_android.entities.CommendModel
import com.zaltetix.jointota_android.ex.toJson
import com.zaltetix.jointota_android.ui.activities.CommendActivity
import com.zaltetix.jointota_android.ui.activities.ContainerActivity
import com.zaltetix.jointota_android.ui.activities.EnergyControlActivity
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.activities.TraCommendActivity
import com.zaltetix.jointota_android.ui.viewmodel.CommendViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.DataManager
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.getTraCommendArray
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.widget.TabLayoutViewpager
import org.jetbrains.anko.startActivity

class CommendFragment : BaseFragment<FragmentCommendBinding, CommendViewModel>() {

    /**
     * Created only in the sending mode (`type` other than 0). In list mode it stays null, so every
     * `ble?.` call there does nothing.
     */
    private var ble: BluetoothClientHelper? = null
    /**
     * Supplied by `newInstance`. `switchStatus` toggles its tab layout depending on whether a
     * device id is present.
     */
    var tabVp: TabLayoutViewpager? = null
    /**
     * 0 selects the command-list mode with search and the recycler. Any other value selects raw
     * command sending and creates `ble`.
     */
    var type: Int = 0
    /**
     * Commands parsed from the last send. Each item's `receive` field is filled with its reply as
     * the batch advances, and the list is passed to the result dialog.
     */
    private val mCommendList = mutableListOf<CommendItem>()
    /**
     * Text of the command currently in flight. It is shown in the result dialog and sent again
     * when a single command is retried.
     */
    private var mCommend: String? = null
    /**
     * MAC derived from the typed asset id. It is replaced by the MAC that the search callback
     * reports when a connection has to be made first.
     */
    private var mMac: String? = null
    /**
     * -1 for a single command. Otherwise it is the position in `mCommendList` of the command
     * awaiting a reply, and 0 also marks the send that starts the batch timeout.
     */
    private var commendIndex = -1
    /**
     * Chooses in `receive` whether a retry restarts the whole batch or resends just `mCommend`,
     * and in `onReceiveMessage` whether replies advance a batch.
     */
    private var commendType = 0  //0 单条，1 多条（多条命令;分割）
    /**
     * Set by `newInstance`. Selects the TRA activity and TRA byte encoding via
     * `getTraCommendArray`, and limits the list to the three JT709 TRA commands.
     */
    private var isTRA = false
    /**
     * Full command list for the current device. The search box always filters this list, never the
     * adapter's current models, so clearing the search restores everything.
     */
    private var commendList = listOf<CommendModel>()
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_commend
    }

    override fun initVariableId(): Int? {
        return 2
    }

    /**
     * Configures the screen for the current `type`. It must run after `newInstance` has set `type`
     * and `isTRA`, because both are read here.
     */
    override fun initData() {
        super.initData()
        binding.apply {
            // The title, search card and list are visible only in list mode. The sending mode
            // hides all three.
            llCommandTitle.visibility = if (type == 0) View.VISIBLE else View.GONE
            cvSearch.visibility = if (type == 0) View.VISIBLE else View.GONE
            rvList.visibility = if (type == 0) View.VISIBLE else View.GONE
            if (type == 0) {
                // The recycler has one item type. The click handler fills the tapped model with
                // the current device id and asset type before serialising it to JSON for the next
                // activity.
                rvList.linear().setup {
                    addType<CommendModel>(R.layout.layout_item_commend)
                    onClick(R.id.ll_content) {
                        val data = getModel<CommendModel>()
                        // The device id is read from the view model's text field at click time, so
                        // the target activity gets whatever id is entered now, not the id the list
                        // was built from.
                        data.deviceID = this@CommendFragment.viewModel.textField.get().toString()
                        // Looks up the asset type by matching that id against the view model's
                        // scan results, using the same lookup that `getCommendTypeList` uses to
                        // pick the list.
                        data.fAssetType = BleWorkUtils.getConnectMac(this@CommendFragment.viewModel.scan, data.deviceID).fAssetType
                        val singleCommend =
                            listOf(32, 26, 110, 126, 79, 136, 138)  //特定的，直接进跳转的容器页面
                        val energyCommend = listOf(124, 103)
                        // Worked examples: type 26 gets index 1 and Page_Type 4. Type 126 gets
                        // index 4 and Page_Type 6. Type 79 would get index 3, but the next line
                        // forces it to 1.
                        if (singleCommend.contains(data.type)) {
                            data.pageIndex = singleCommend.indexOf(data.type)
                            if (data.type == 79) data.pageIndex = 1
                            // Page_Type keeps 110, 136 and 138 as they are, maps 126 to 6, and
                            // maps 32, 26 and 79 to 4.
                            activity?.startActivity<ContainerActivity>(
                                "Page_Type" to when (data.type) {
                                    110 -> 110
                                    126 -> 6
                                    136 -> 136
                                    138 -> 138
                                    else -> 4
                                },
                                "it_json" to data.toJson()
                            )
                        } else if (energyCommend.contains(data.type)) {
                            //能源控制模块
                            activity?.startActivity<EnergyControlActivity>("it_json" to data.toJson())
                        } else {
                            // Any type outside the two special lists opens the generic command
                            // page. The TRA variant is chosen when the fragment was created for
                            // TRA.
                            if (isTRA) {
                                activity?.startActivity<TraCommendActivity>("it_json" to data.toJson())
                            } else {
                                activity?.startActivity<CommendActivity>("it_json" to data.toJson())
                            }
                        }
                    }
                }
            } else {
                // The helper is bound to the fragment lifecycle and the hosting activity. It takes
                // the same TRA flag so that its handling matches the encoding used in
                // `sendListCommend`.
                ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle)
                    .initBle(requireActivity())
                ble?.isTRA = isTRA
                ble?.setProof(false)
            }

            // Pressing the keyboard action validates the typed asset. On failure, `switchStatus`
            // receives an empty id, which empties the list or hides the custom card.
            binding.etInput.initEditorActionListener {
                val etInput = this@CommendFragment.viewModel.textField.get() as String?
                this@CommendFragment.viewModel.validateAsset(etInput ?: "") { isSuccess ->
                    switchStatus(if (isSuccess) etInput else "")
                }
            }
        }
    }

    /**
     * Rebuilds the list for a device id, keeping the scroll position. Clearing the search text
     * first fires the `TextWatcher`, which briefly shows the old unfiltered list before the new
     * one replaces it.
     */
    private fun initCommendList(deviceID: String?) {
        binding.etSearch.setText("")
        // A null or empty id yields an empty list without querying the device type.
        commendList = if (!deviceID.isNullOrEmpty()) getCommendTypeList() else listOf()
        // `scrollY` is captured before the models change. It is re-applied in a posted runnable,
        // after the new items have been laid out, so the page does not jump to the top.
        val y = binding.scrollView.scrollY
        binding.rvList.setModels(commendList)
        binding.scrollView.post { binding.scrollView.scrollTo(0, y) }
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.apply {
            // Scanning first asks the hosting `BaseActivity` for camera permission, then starts
            // its barcode scanner. The fragment assumes its activity is a `BaseActivity`.
            ivScan.setThrottleListener {
                (activity as BaseActivity<*, *>).requestPermission(
                    {
                        (activity as BaseActivity<*, *>).scanBarcode()
                    },
                    arrayOf(Manifest.permission.CAMERA),
                    {},
                    getResString(R.string.QrScan_Page_tips)
                )
            }

            btnSend.setThrottleListener { sendCommend() }

            ivList.setThrottleListener { activity?.startActivity<SearchActivity>() }

            // Puts back the full text of the last send, stored by `sendCommend` before any of it
            // was transmitted.
            btnCopy.setThrottleListener {
                val copy = DataManager.instance.lastCommend
                etCommend.setText(copy)
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Filtering is a case-insensitive substring match on the command name. For
                // example, "lo" matches a name containing "Lock", and an empty string shows all of
                // `commendList`.
                override fun afterTextChanged(s: Editable?) {
                    s.toString().let {
                        rvList.setModels(
                            if (TextUtils.isEmpty(it))
                                commendList
                            else commendList.filter { model ->
                                model.name.lowercase().contains(it.lowercase())
                            }
                        )
                    }
                }
            })
        }
    }

    //发送
    private fun sendCommend() {
        // Validates both inputs and parses the command text into `mCommendList`. It then sends
        // only the first item; the rest follow one by one from `onReceiveMessage`.
        binding.apply {
            val mac = etInput.text.toString().trim()
            if (mac.isEmpty()) {
                toastShow(getResString(R.string.Scan_Input))
                return
            }
            // This value is recomputed by `sendListCommend`, which is what the actual send uses.
            mMac = BleCommonUtils.getAssetIdToMac(mac)
            val commend = etCommend.text.toString().trim()
            if (commend.isEmpty()) {
                toastShow(getResString(R.string.Commend_page_Edit_Hit))
                return
            } else {
                mCommendList.clear()
                // Each ";"-separated piece must contain both "(" and ")". For example,
                // "(A,1);(B,2)" gives two items, but "(A,1);" leaves an empty second piece, and
                // the format error stops the send. Pieces parsed before a bad one stay in the list
                // but nothing is sent.
                commend.split(";").forEach {
                    if (it.contains("(") && it.contains(")")) {
                        // Spaces are removed from each piece before it is wrapped, so "(A, 1)" is
                        // sent as "(A,1)".
                        mCommendList.add(CommendItem(it.replace(" ", "")))
                    } else {
                        toastShow(R.string.Commend_Format_Error)
                        return
                    }
                }
                // With two or more items the batch starts at index 0 and type 1. A single item
                // uses index -1 and type 0, which makes replies go straight to the dialog.
                commendIndex = if (mCommendList.size > 1) 0 else -1
                commendType = if (mCommendList.size > 1) 1 else 0
                // The trimmed text is stored before sending, spaces included, so the copy button
                // restores exactly what was typed even if the send later fails.
                DataManager.instance.lastCommend = commend
                sendListCommend(mCommendList[0].send)
            }
        }
    }

    /**
     * Sends one command, either by writing on an existing connection or by searching and then
     * connecting with the payload. `action` reports only whether an asset id was entered: it
     * receives true before the MAC check, so true does not mean the bytes were written.
     */
    private fun sendListCommend(commend: String?, action: (Boolean) -> Unit = {}) {
        binding.apply {
            val mac = etInput.text.toString().trim()
            if (mac.isEmpty()) {
                toastShow(getResString(R.string.Scan_Input))
                action(false)
                return
            }
            mMac = BleCommonUtils.getAssetIdToMac(mac)
            mCommend = commend
            action(true)
            // When the asset id gives no MAC, the method stops quietly after `mCommend` has been
            // updated, with no timer and no dialog.
            if (mMac == null) return
            // Only index -1 (single) or 0 (first batch item) starts a timer, with 10 per command
            // for a batch. For example, three commands give 30, while a single command gives 20.
            if (commendIndex <= 0) {
                //批量发送时只在第一条命令开始计时，超时未收到回复则断开并提示
                val time = if (commendIndex == 0) mCommendList.size * 10L else 20L
                // When the timer expires, the handler disconnects on the UI thread and shows a
                // toast. For a batch it also opens the failure dialog with `mCommendList`,
                // including any replies collected so far.
                showOverTimeDialog("", true, time) {
                    activity?.runOnUiThread {
                        ble?.disconnect(isOverTime = true)
                        toastShow(getResString(R.string.Ble_OverTime))
                        if (commendType == 1) receive(false, null, mCommendList)
                    }
                }
            }
            LogUtils.d("sendCommend>>>>>${mMac}")
            // A live connection gets the bytes directly. Otherwise `searchCheck` is given the
            // typed text, and `connect` receives the payload to send once connected. Non-TRA
            // commands are UTF-8 bytes of the text.
            if (ble?.isConnect(mMac!!) == true) {
                ble?.write(
                    array = if (isTRA) getTraCommendArray(mCommend ?: "") else mCommend?.toByteArray()
                )
            } else ble?.searchCheck(mac) { sendMac ->
                ble?.connect(
                    sendMac,
                    if (isTRA) getTraCommendArray(mCommend ?: "") else mCommend?.toByteArray()
                )
                // From here on `mMac` holds the MAC the search found, not the one derived from the
                // asset id.
                mMac = sendMac
            }


        }
    }

    /**
     * The view model's scan results go through the same `switchStatus` path as a typed and
     * validated id.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.apply {
            scanEvent.observe(this@CommendFragment) {
                switchStatus(it)
            }
        }
        // The listener is attached only if `ble` already exists. In list mode it is null, so no
        // replies are ever handled there.
        ble?.iBluetoothListener = object : IBluetoothListener {
            override fun onReceiveMessage(message: String) {
                // Messages without both parentheses are ignored entirely, so they neither advance
                // a batch nor close the timeout dialog.
                if (message.contains("(") && message.contains(")")) {
                    // In batch mode each reply is stored on the command it answers before the next
                    // one is sent. The dialog appears only after the last reply.
                    if (commendType == 1) {
                        val item = mCommendList.getOrNull(commendIndex)
                        // `getOrNull` returns null when `commendIndex` is outside the list, for
                        // example -1. The state is then reset to single mode and the message is
                        // shown as a single reply.
                        if (item == null) {
                            LogUtils.d("Invalid batch command state: index=$commendIndex, size=${mCommendList.size}")
                            // 重置状态
                            commendType = 0
                            commendIndex = -1
                            mCommendList.clear()
                            receive(true, message)
                            return
                        }
                        item.receive = message
                        if (commendIndex < mCommendList.size - 1) {
                            // The pre-increment moves the index before sending. For example, with
                            // three commands, a reply at index 0 sends index 1, and a reply at
                            // index 2 fails the check and opens the dialog.
                            sendListCommend(mCommendList[++commendIndex].send)
                        } else {
                            mCommendList.forEach {
                                LogUtils.d("AuthReceive>>>$it")
                            }
                            receive(true, message, mCommendList)
                        }
                    } else {
                        receive(true, message)
                    }
                }
            }

            // A failed write drops the connection and shows the failure dialog without the batch
            // list, even in the middle of a batch.
            override fun onSendMsgFailed() {
                ble?.disconnect()
                receive(false, null)
            }

            override fun onBleErrorStatus(type: Int, message: String) {

            }
        }
    }

    /**
     * Disconnects only when the current activity, as reported by `AppManager`, has exactly the
     * command-page class matching `isTRA`. The class comparison is by equality, so subclasses do
     * not match.
     */
    override fun onStop() {
        super.onStop()
        val activity = if (isTRA) TraCommendActivity::class.java else CommendActivity::class.java
        if (AppManager.instance.currentActivity().javaClass == activity) {
            ble?.disconnect()
        }
    }

    /**
     * A null or empty id counts as no device. It switches the tab layout, then either rebuilds the
     * list or hides the custom-command card, depending on `type`.
     */
    private fun switchStatus(deviceId: String?) {
        tabVp?.switchTabLayout((deviceId ?: "").isEmpty())
        if (type == 0) {
            initCommendList(deviceId)
        } else {
            binding.cvCustom.visibility = if ((deviceId ?: "").isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The single exit for replies, timeouts and write failures. It closes the pending dialog and
     * then shows the result, with the sent text, the reply and, for batches, every item's reply.
     */
    fun receive(isSuccess: Boolean, msg: String?, commendList: List<CommendItem>? = null) {
        dismissDialog()
        DialogAppUtils.getInstance().showCommendDialog(
            activity as Activity, isSuccess, mCommend ?: "", msg, commendList
        ) {
            // The dialog's retry action restarts a batch from its first command, or resends the
            // single `mCommend`.
            if (commendType == 1) reSend() else sendListCommend(mCommend)
        }
    }

    //重发
    private fun reSend() {
        if (mCommendList.isNotEmpty()) {
            commendIndex = 0
            sendListCommend(mCommendList[0].send)
        }
    }

    /**
     * Resolves the device model from the entered id and the scan results, then keeps the catalog
     * entries whose type appears in that model's support list. The result follows catalog order,
     * not support-list order.
     */
    private fun getCommendTypeList(): List<CommendModel> {
        val etInput = viewModel.textField.get() as String?
        val connect = BleWorkUtils.getConnectMac(viewModel.scan, etInput)
        // Code -1 means the lookup found no device, so the list is empty.
        if (connect.code == -1) return mutableListOf()
        LogUtils.d("CommendType>>>>" + connect.fAssetType)
        // In TRA mode only JT709 devices have commands. Every other model gets an empty list.
        if (isTRA && connect.fAssetType != "JT709") return mutableListOf()
        return when (connect.fAssetType) {
            "JT501" -> getCommendList().filter { supportList_501.contains(it.type) }
            "KS100" -> getCommendList().filter { supportList_EC600.contains(it.type) }
            "JT709" -> getCommendList().filter {
                // A JT709 gets only the three TRA commands in TRA mode, and its regular support
                // list otherwise.
                if (isTRA) supportList_709_TRA.contains(it.type) else supportList_709.contains(
                    it.type
                )
            }
            "JT704H" -> getCommendList().filter { supportList_704H.contains(it.type) }
            "JT704A" -> getCommendList().filter { supportList_704A.contains(it.type) }
            "JT705A" -> getCommendList().filter { supportList_705A.contains(it.type) }
            "JT705C" -> getCommendList().filter { supportList_705C.contains(it.type) }
            "JT707B" -> getCommendList().filter { supportList_707B.contains(it.type) }
            "JT707L" -> getCommendList().filter { supportList_707L.contains(it.type) }
            "JT709A" -> getCommendList().filter { supportList_709A.contains(it.type) }
            "JT709B" -> getCommendList().filter { supportList_709B.contains(it.type) }
            "JT709C" -> getCommendList().filter { supportList_709C.contains(it.type) }
            "JT701D" -> getJIT701DCommendList()
            "JT301A", "JT301B", "JT301C", "JT301D", "JT301X" -> getCommendList().filter {
                // All five JT301 variants share one support list.
                supportList_301X.contains(
                    it.type
                )
            }
            "JT800" -> getCommendList().filter { supportList_800.contains(it.type) }
            "JT801" -> getCommendList().filter { supportList_801.contains(it.type) }
            "JT802" -> getCommendList().filter { supportList_802.contains(it.type) }
            else -> listOf()
        }
    }

    /**
     * The JT701D list is built on its own instead of filtered from the catalog. Most of its types,
     * 52 to 70 and 72, occur nowhere else. Its 79, 110, 136 and 138 entries open the container
     * page when tapped.
     */
    private fun getJIT701DCommendList(): List<CommendModel> {
        return mutableListOf(
            CommendModel(getResString(R.string.Commend_P01), 52),
            CommendModel(getResString(R.string.Commend_P03), 53),
            CommendModel(getResString(R.string.Commend_P04), 54),
            CommendModel(getResString(R.string.Commend_P06), 55),
            CommendModel(getResString(R.string.Commend_P10), 56),
            CommendModel(getResString(R.string.Commend_P11), 57),
            CommendModel(getResString(R.string.Commend_P12), 58),
            CommendModel(getResString(R.string.Commend_P13), 72),
            CommendModel(getResString(R.string.Commend_P14), 59),
            CommendModel(getResString(R.string.Commend_P15), 60),
            CommendModel(getResString(R.string.Commend_P19), 138),
            CommendModel(getResString(R.string.Commend_P22), 61),
            CommendModel(getResString(R.string.Commend_P23), 62),
            CommendModel(getResString(R.string.Commend_P36), 135),
            CommendModel(getResString(R.string.Commend_P37), 63),
            CommendModel(getResString(R.string.Commend_P38), 64),
            CommendModel(getResString(R.string.Commend_P40), 65),
            CommendModel(getResString(R.string.Commend_P41), 79),
            CommendModel(getResString(R.string.Commend_P43), 66),
            CommendModel(getResString(R.string.Commend_P54), 67),
            CommendModel(getResString(R.string.Commend_P61), 68),
            CommendModel(getResString(R.string.Commend_P62), 69),
            CommendModel(getResString(R.string.Commend_P63), 70),
            CommendModel(getResString(R.string.Commend_Base_33), 136),
            CommendModel(getResString(R.string.Commend_Base_91), 134),
            CommendModel(getResString(R.string.Commend_Base_102), 137),
            CommendModel(getResString(R.string.Commend_WLNET_01), 110),
            CommendModel(getResString(R.string.Commend_WLNET_02), 27),
            CommendModel(getResString(R.string.Commend_WLNET_04), 71),
        )
    }

    /**
     * The master catalog. It is rebuilt with fresh strings on every call, so it needs an attached
     * activity. An item appears for a device only if its type is in that device's support list.
     */
    private fun getCommendList(): List<CommendModel> {
        return mutableListOf(
            //基础指令
            CommendModel(getResString(R.string.Commend_Base_01), 1),
            CommendModel(
                getResString(R.string.Commend_Base_02),
                2,
                getResString(R.string.Commend_Base_02_Profile)
            ),
            CommendModel(
                getResString(R.string.Commend_Base_03),
                3,
                getResString(R.string.Commend_Base_03_Profile)
            ),
            CommendModel(
                getResString(R.string.Commend_Base_04),
                4,
                getResString(R.string.Commend_Base_04_Profile)
            ),
            CommendModel(getResString(R.string.Commend_Base_05), 31),
            CommendModel(getResString(R.string.Commend_Base_05), 44),
            CommendModel(
                getResString(R.string.Commend_Base_06),
                5,
                getResString(R.string.Commend_Base_06_Profile)
            ),
            CommendModel(getResString(R.string.Commend_Base_07), 6),
            CommendModel(getResString(R.string.Commend_Base_08), 7),
            CommendModel(getResString(R.string.Commend_Base_09), 8),
            CommendModel(getResString(R.string.Commend_Base_10), 9),
            CommendModel(getResString(R.string.Commend_Base_16), 28),
            CommendModel(getResString(R.string.Commend_Base_17), 73),
            CommendModel(getResString(R.string.Commend_Base_32), 10),
            CommendModel(getResString(R.string.Commend_Base_33), 136),
            CommendModel(getResString(R.string.Commend_Base_35), 128),
            CommendModel(getResString(R.string.Commend_Base_40), 11),
            CommendModel(getResString(R.string.Commend_Base_43), 12),
            CommendModel(getResString(R.string.Commend_Base_44), 13),
            CommendModel(getResString(R.string.Commend_Base_45), 33),
            CommendModel(getResString(R.string.Commend_Base_46), 34),
            CommendModel(getResString(R.string.Commend_Base_47), 51),
            CommendModel(getResString(R.string.Commend_Base_48), 19),
            CommendModel(getResString(R.string.Commend_Base_49), 35),
            CommendModel(getResString(R.string.Commend_Base_50), 36),
            CommendModel(getResString(R.string.Commend_Base_51), 37),
            CommendModel(getResString(R.string.Commend_Base_52), 40),
            CommendModel(getResString(R.string.Commend_Base_53), 41),
            CommendModel(getResString(R.string.Commend_Base_54), 42),
            CommendModel(getResString(R.string.Commend_Base_58), 174),
            CommendModel(getResString(R.string.Commend_Base_59), 76),
            CommendModel(getResString(R.string.Commend_Base_60), 77),
            CommendModel(getResString(R.string.Commend_Base_61), 139),
            CommendModel(getResString(R.string.Commend_Base_62), 99),
            CommendModel(getResString(R.string.Commend_Base_63), 100),
            CommendModel(getResString(R.string.Commend_Base_64), 78),
            CommendModel(getResString(R.string.Commend_Base_67), 140),
            CommendModel(getResString(R.string.Commend_Base_68), 141),
            CommendModel(getResString(R.string.Commend_Base_72), 101),
            CommendModel(getResString(R.string.Commend_Base_75), 98),
            CommendModel(getResString(R.string.Commend_Base_76), 102),
            CommendModel(getResString(R.string.Commend_Base_77), 103),
            CommendModel(getResString(R.string.Commend_Base_79), 167),
            CommendModel(getResString(R.string.Commend_Base_78), 111),
            CommendModel(getResString(R.string.Commend_Base_85), 151),
            CommendModel(getResString(R.string.Commend_Base_88), 142),
            CommendModel(getResString(R.string.Commend_Base_90), 126),
            CommendModel(getResString(R.string.Commend_Base_91), 134),
            CommendModel(getResString(R.string.Commend_Base_98), 143),
            CommendModel(getResString(R.string.Commend_Base_99), 144),
            CommendModel(getResString(R.string.Commend_Base_100), 145),
            CommendModel(getResString(R.string.Commend_Base_101), 146),
            CommendModel(getResString(R.string.Commend_Base_103), 177),
            CommendModel(getResString(R.string.Commend_Base_104), 168),
            CommendModel(getResString(R.string.Commend_Base_108), 166),
            //三轴传感器
            CommendModel(getResString(R.string.Commend_GSENS_01), 14),
            CommendModel(getResString(R.string.Commend_GSENS_02), 104),
            CommendModel(getResString(R.string.Commend_GSENS_04), 105),
            //DEBUG
            CommendModel(getResString(R.string.Commend_Debug_01), 169),
            CommendModel(getResString(R.string.Commend_Debug_02), 29),
            CommendModel(getResString(R.string.Commend_Debug_05), 45),
            CommendModel(getResString(R.string.Commend_Debug_07), 15),
            CommendModel(getResString(R.string.Commend_Debug_09), 129),
            CommendModel(getResString(R.string.Commend_Debug_11), 74),
            CommendModel(getResString(R.string.Commend_Debug_15), 16),
            CommendModel(getResString(R.string.Commend_Debug_27), 17),
            CommendModel(getResString(R.string.Commend_Debug_28), 75),
            CommendModel(getResString(R.string.Commend_Debug_29), 18),
            CommendModel(getResString(R.string.Commend_Debug_30), 20),
            CommendModel(getResString(R.string.Commend_Debug_31), 21),
            CommendModel(getResString(R.string.Commend_Debug_34), 30),
            CommendModel(getResString(R.string.Commend_Debug_36), 147),
            CommendModel(getResString(R.string.Commend_Debug_38), 38),
            CommendModel(getResString(R.string.Commend_Debug_40), 39),
            CommendModel(getResString(R.string.Commend_Debug_42), 148),
            CommendModel(getResString(R.string.Commend_Debug_43), 106),
            CommendModel(getResString(R.string.Commend_Debug_44), 43),
            CommendModel(getResString(R.string.Commend_Debug_98), 175),
            CommendModel(getResString(R.string.Commend_Debug_101), 107),
            CommendModel(getResString(R.string.Commend_Debug_103), 176),
            CommendModel(getResString(R.string.Commend_Debug_104), 127),
            CommendModel(getResString(R.string.Commend_Debug_108), 149),
            //GFCR
            CommendModel(getResString(R.string.Commend_GFCR_07), 49),
            CommendModel(getResString(R.string.Commend_GFCR_08), 50),
            //电子锁
            CommendModel(getResString(R.string.Commend_Elock_02), 22),
            CommendModel(getResString(R.string.Commend_Elock_03), 46),
            CommendModel(getResString(R.string.Commend_Elock_04), 23),
            CommendModel(getResString(R.string.Commend_Elock_05), 24),
            CommendModel(getResString(R.string.Commend_Elock_07), 25),
            CommendModel(getResString(R.string.Commend_Elock_09), 47),
            CommendModel(getResString(R.string.Commend_Elock_11), 108),
            CommendModel(getResString(R.string.Commend_Elock_14), 48),
            CommendModel(getResString(R.string.Commend_Elock_15), 26),
            CommendModel(getResString(R.string.Commend_Elock_16), 32),
            CommendModel(getResString(R.string.Commend_Elock_19), 150),
            CommendModel(getResString(R.string.Commend_Elock_22), 109),
            CommendModel(getResString(R.string.Commend_Elock_28), 130),
            //WLNET
            CommendModel(getResString(R.string.Commend_WLNET_01), 110),
            CommendModel(getResString(R.string.Commend_WLNET_02), 27),
            //摄像头
            CommendModel(getResString(R.string.Commend_CAMERA_01), 81),
            CommendModel(getResString(R.string.Commend_CAMERA_02), 82),
            CommendModel(getResString(R.string.Commend_CAMERA_03), 83),
            CommendModel(getResString(R.string.Commend_CAMERA_04), 84),
            CommendModel(getResString(R.string.Commend_CAMERA_05), 85),
            CommendModel(getResString(R.string.Commend_CAMERA_06), 86),
            CommendModel(getResString(R.string.Commend_CAMERA_07), 87),
            CommendModel(getResString(R.string.Commend_CAMERA_08), 88),
            CommendModel(getResString(R.string.Commend_CAMERA_09), 89),
            CommendModel(getResString(R.string.Commend_CAMERA_10), 90),
            CommendModel(getResString(R.string.Commend_CAMERA_11), 91),
            CommendModel(getResString(R.string.Commend_CAMERA_12), 92),
            CommendModel(getResString(R.string.Commend_CAMERA_13), 93),
            CommendModel(getResString(R.string.Commend_CAMERA_14), 94),
            CommendModel(getResString(R.string.Commend_CAMERA_15), 95),
            CommendModel(getResString(R.string.Commend_CAMERA_16), 96),
            CommendModel(getResString(R.string.Commend_CAMERA_17), 97),
            CommendModel(getResString(R.string.Commend_CAMERA_18), 152),
            CommendModel(getResString(R.string.Commend_CAMERA_19), 153),
            CommendModel(getResString(R.string.Commend_CAMERA_20), 154),
            CommendModel(getResString(R.string.Commend_CAMERA_21), 155),
            CommendModel(getResString(R.string.Commend_CAMERA_22), 156),
            CommendModel(getResString(R.string.Commend_CAMERA_25), 157),
            CommendModel(getResString(R.string.Commend_CAMERA_30), 158),
            CommendModel(getResString(R.string.Commend_CAMERA_33), 170),
            CommendModel(getResString(R.string.Commend_CAMERA_34), 171),
            CommendModel(getResString(R.string.Commend_CAMERA_38_Title), 173),
            CommendModel(getResString(R.string.Commend_CAMERA_39_Title), 172),
            CommendModel(getResString(R.string.Commend_CAMERA_99), 159),
            //从设备
            CommendModel(getResString(R.string.Commend_SUBDEV_01), 112),
            CommendModel(getResString(R.string.Commend_SUBDEV_02), 113),
            CommendModel(getResString(R.string.Commend_SUBDEV_03), 114),
            CommendModel(getResString(R.string.Commend_SUBDEV_04), 115),
            CommendModel(getResString(R.string.Commend_SUBDEV_05), 116),
            CommendModel(getResString(R.string.Commend_SUBDEV_06), 117),
            CommendModel(getResString(R.string.Commend_SUBDEV_07), 118),
            CommendModel(getResString(R.string.Commend_SUBDEV_08), 119),
            CommendModel(getResString(R.string.Commend_SUBDEV_09), 120),
            CommendModel(getResString(R.string.Commend_SUBDEV_10), 121),
            CommendModel(getResString(R.string.Commend_SUBDEV_11), 122),
            CommendModel(getResString(R.string.Commend_SUBDEV_12), 123),
            CommendModel(getResString(R.string.Commend_SUBDEV_13), 124),
            CommendModel(getResString(R.string.Commend_SUBDEV_14), 125),
            //TRA相应自定义指令（JT709）
            CommendModel(getResString(R.string.Commend_Base_366), 131),
            CommendModel(getResString(R.string.Commend_Base_368), 132),
            CommendModel(getResString(R.string.Commend_Base_369), 133),
            //DEVFATFS
            CommendModel(getResString(R.string.Commend_DEVFATFS_1), 160),
            CommendModel(getResString(R.string.Commend_DEVFATFS_2), 161),
            CommendModel(getResString(R.string.Commend_DEVFATFS_3), 162),
            CommendModel(getResString(R.string.Commend_DEVFATFS_4), 163),
            CommendModel(getResString(R.string.Commend_DEVFATFS_7), 164),
            CommendModel(getResString(R.string.Commend_DEVFATFS_8), 165),
        )
    }

    /**
     * `requireActivity` throws if the fragment is not attached, so none of the list builders can
     * run after detach.
     */
    private fun getResString(resId: Int): String {
        return requireActivity().getString(resId)
    }

    /**
     * Only membership matters, because filtering uses `contains`, so entry order here has no
     * effect. This list includes 103 and 124, which open the energy control page.
     */
    val supportList_EC600 =    //KS100
        listOf(
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            13,
            19,
            35,
            76,
            77,
            99,
            100,
            78,
            101,
            102,
            103,
            126,
            14,
            104,
            105,
            15,
            16,
            17,
            18,
            29,
            21,
            39,
            106,
            107,
            127,
            22,
            23,
            24,
            108,
            109,
            112,
            113,
            114,
            115,
            116,
            117,
            118,
            119,
            120,
            121,
            122,
            123,
            124,
            125
        )
    /**
     * Includes 26 and 32, which open the container page directly instead of a command page.
     */
    val supportList_709A =
        listOf(
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            19,
            78,
            14,
            15,
            16,
            17,
            18,
            20,
            21,
            107,
            22,
            23,
            24,
            25,
            26,
            32,
            109
        )
    /**
     * Contains 14 types, all of which are also in `supportList_709A`.
     */
    val supportList_709B =
        listOf(
            1,
            3,
            4,
            5,
            7,
            19,
            14,
            15,
            16,
            18,
            21,
            22,
            23,
            24
        )
    /**
     * Adds the two GFCR commands, 49 and 50, to a base close to the JT709A set.
     */
    val supportList_709C =
        listOf(
            1,
            3,
            4,
            5,
            7,
            8,
            9,
            28,
            11,
            19,
            78,
            14,
            15,
            16,
            17,
            18,
            20,
            21,
            49,
            50,
            22,
            23,
            24,
            25
        )
    /**
     * Includes 30 and the container-page types 26 and 32.
     */
    val supportList_705A =
        listOf(
            1,
            2,
            3,
            4,
            5,
            7,
            8,
            9,
            28,
            10,
            11,
            12,
            13,
            19,
            14,
            15,
            16,
            17,
            18,
            20,
            21,
            30,
            22,
            23,
            24,
            25,
            26,
            32
        )
    /**
     * Adds the camera group, 81 to 97 plus 158, 170, 172 and 173, to the JT705A-style base.
     */
    val supportList_705C =
        listOf(
            1,
            2,
            3,
            4,
            5,
            7,
            8,
            9,
            28,
            10,
            11,
            12,
            13,
            19,
            35,
            77,
            98,
            134,
            14,
            15,
            16,
            17,
            18,
            20,
            21,
            30,
            22,
            23,
            24,
            25,
            26,
            32,
            81,
            82,
            83,
            84,
            85,
            86,
            87,
            88,
            89,
            90,
            91,
            92,
            93,
            94,
            95,
            96,
            97,
            158,
            170,
            172,
            173
        )
    /**
     * Includes 45, which no other support list contains.
     */
    val supportList_707B =
        listOf(
            1,
            2,
            3,
            4,
            5,
            7,
            8,
            9,
            28,
            10,
            11,
            12,
            13,
            14,
            45,
            15,
            16,
            17,
            18,
            20,
            21,
            22,
            23,
            24,
            25,
            26,
            32
        )
    /**
     * The only list with types 128, 129 and 130.
     */
    val supportList_707L =
        listOf(
            1,
            2,
            3,
            4,
            128,
            78,
            15,
            129,
            18,
            21,
            130
        )
    /**
     * Covers the camera and GFCR groups as well as the base, GSENS and debug types.
     */
    val supportList_501 =
        listOf(
            1,
            2,
            3,
            4,
            44,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            13,
            19,
            35,
            77,
            78,
            140,
            101,
            167,
            151,
            142,
            143,
            144,
            145,
            146,
            177,
            168,
            14,
            104,
            29,
            15,
            16,
            17,
            18,
            20,
            21,
            38,
            39,
            148,
            107,
            149,
            49,
            50,
            81,
            82,
            83,
            84,
            85,
            86,
            89,
            90,
            91,
            152,
            153,
            154,
            155,
            156,
            157,
            158,
            170,
            173,
            172,
            159
        )
    /**
     * Declared as `List<Any>`. `contains` compares each entry with the model's `Int` type by
     * equality. This is the only list with the DEVFATFS types, 160 to 165.
     */
    val supportList_800: List<Any> =
        listOf(
            1,
            2,
            3,
            4,
            44,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            19,
            35,
            77,
            139,
            78,
            140,
            141,
            151,
            142,
            126,
            143,
            144,
            145,
            146,
            177,
            166,
            14,
            104,
            29,
            15,
            16,
            17,
            18,
            20,
            21,
            147,
            38,
            39,
            148,
            149,
            49,
            50,
            22,
            "(700160818000,1,001,ELOCK,3,",
            23,
            24,
            25,
            47,
            108,
            26,
            32,
            109,
            81,
            82,
            83,
            84,
            85,
            86,
            89,
            90,
            91,
            152,
            153,
            154,
            155,
            156,
            157,
            158,
            159,
            160,
            161,
            162,
            163,
            164,
            165
        )
    /**
     * Includes 110 (container page) and 27, the two WLNET commands.
     */
    val supportList_802 =
        listOf(
            1,
            2,
            3,
            4,
            15,
            23,
            24,
            110,
            27
        )
    /**
     * The only list with types 174, 175 and 176.
     */
    val supportList_801 =
        listOf(
            1,
            2,
            3,
            4,
            5,
            7,
            8,
            9,
            10,
            11,
            19,
            35,
            174,
            77,
            140,
            141,
            167,
            14,
            104,
            29,
            16,
            17,
            18,
            21,
            39,
            106,
            175,
            107,
            176,
            49,
            50
        )
    /**
     * Shared by every JT301 variant.
     */
    val supportList_301X =
        listOf(
            1,
            3,
            4,
            6,
            7,
            8,
            9,
            11,
            19,
            37,
            40,
            76,
            111,
        )
    /**
     * The only list with types 34, 36, 41, 42 and 43.
     */
    val supportList_704H =
        listOf(
            1,
            2,
            3,
            4,
            6,
            7,
            9,
            13,
            34,
            35,
            36,
            37,
            40,
            41,
            42,
            14,
            15,
            16,
            17,
            18,
            21,
            43
        )
    /**
     * A base-only set with debug types 15 to 18 and 21.
     */
    val supportList_704A =
        listOf(
            1,
            2,
            3,
            4,
            5,
            7,
            8,
            9,
            10,
            11,
            19,
            35,
            40,
            76,
            77,
            15,
            16,
            17,
            18,
            21
        )

    //TRA模式下只有JT709显示这几条命令，其他设备返回空列表
    val supportList_709_TRA = listOf(
        131,
        132,
        133
    )
    /**
     * The non-TRA JT709 set. Types 26, 32 and 110 open the container page on click.
     */
    val supportList_709 = listOf(
        1, 2, 3, 4,
        78,
        15, 23, 24, 26, 32,
        27, 110
    )

    companion object {
        // Assigns the mode, tab container and TRA flag directly on the new instance. These must be
        // set before `initData`, which reads `type` and `isTRA`.
        fun newInstance(pageType: Int, tabVp: TabLayoutViewpager, isTRA: Boolean): CommendFragment {
            val fragment = CommendFragment()
            fragment.type = pageType
            fragment.tabVp = tabVp
            fragment.isTRA = isTRA
            return fragment
        }
    }
}

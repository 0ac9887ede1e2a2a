/*
 * Builds a location-info query from the rows of a list, sends it to a Bluetooth device over BLE,
 * and turns the device's replies into a saved text file that is then opened in
 * LocationFileActivity. The send button walks the list models in order to build a comma-separated
 * parameter string, prefixes it, and hands it to sendCommend. sendCommend either writes on an open
 * link or searches and connects first. Replies come back through the IBluetoothListener set up in
 * initViewObservable. There, radioType, which is set by the radio row, decides whether a single
 * reply is saved, several hex pieces are gathered up to sum, or the raw reply is shown in a
 * dialog.
 */
package com.zaltetix.jointota_android.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.StrUtil
import com.drake.brv.utils.getModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentLocationInfoBinding
import com.zaltetix.jointota_android.entities.EmptyModel
import com.zaltetix.jointota_android.entities.InputModel
import com.zaltetix.jointota_android.entities.LocationFileInfo
import com.zaltetix.jointota_android.entities.RadioModel
import com.zaltetix.jointota_android.entities.SelectionModel
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.ex.toJson
import com.zaltetix.jointota_android.ui.activities.LocationFileActivity
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.CommendMap
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.FileShareHelper
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.widget.MultiRadioGroupEx
import com.zaltetix.jointota_android.widget.TabLayoutViewpager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class LocationInfoFragment : BaseFragment<FragmentLocationInfoBinding, AuthorizationViewModel>() {
    /**
     * Set only through newInstance; initData hides its tab strip.
     */
    var tabVp: TabLayoutViewpager? = null
    /**
     * Page kind. Only 1 builds the list, and the send path also checks 16 and 57 to handle empty
     * inputs and early stops.
     */
    var type: Int = 0
    /**
     * Created in initData and bound to this fragment's lifecycle, so initViewObservable must run
     * after initData or no listener is set.
     */
    private var ble: BluetoothClientHelper? = null
    /**
     * Last command sent; the dialog's retry action sends it again as is.
     */
    private var mCommend: String? = null
    /**
     * When given through newInstance, the asset id box is filled with it and locked. sendCommend
     * overwrites it with the address derived from the asset id.
     */
    private var mMac: String? = null
    private var commendIndex = -1
    /**
     * BLE replies and send failures are ignored while this page is not the visible one.
     */
    private var isPageVisible = true
    /**
     * Hex pieces gathered from several replies in mode 2; the send button clears it.
     */
    private val locationInfoList = mutableListOf<String>()
    /**
     * Index of the option picked in the radio row: 0 and 1 expect one reply, 2 expects several.
     */
    private var radioType = 0
    /**
     * Number of replies to wait for in mode 2, taken from the last field of the outgoing command;
     * 0 means no count is known.
     */
    private var sum = 0
    private var modeType: String? = null
    override fun initVariableId(): Int = 2

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Kept in sync with the pager so the shared BLE callbacks act only for the page on screen.
        isPageVisible = isVisibleToUser
        LogUtils.d("是否隐藏》》》》page $type >> $isVisibleToUser")
    }

    /**
     * When an address was passed in, the list and scan icons are hidden and the input is disabled,
     * so the user cannot change which device is queried.
     */
    override fun initData() {
        super.initData()
        FileShareHelper.init(requireContext())
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(requireActivity())
        tabVp?.tabLayout?.visibility = View.GONE
        binding.ivList.visibility = if (StrUtil.isEmpty(mMac)) View.VISIBLE else View.GONE
        binding.ivScan.visibility = if (StrUtil.isEmpty(mMac)) View.VISIBLE else View.GONE
        binding.etInput.isEnabled = StrUtil.isEmpty(mMac)
        if (!StrUtil.isEmpty(mMac)) viewModel.textField.set(mMac)
        initRv()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onReceiveMsgAndByteList(msg: String, byteList: ByteArray) {
                if (isPageVisible) {
                    // Only replies that hold a bracketed part and contain P19 are handled; all
                    // others are dropped without feedback.
                    if (!msg.contains("(") || !msg.contains(")")) return
                    if (!msg.contains("P19")) return
                    val start = msg.indexOf("(")
                    val end = msg.indexOf(")")
                    // start is the first "(" and end the first ")", so a reply where ")" comes
                    // before "(" is skipped.
                    if (start <= end) {
                        val commend = msg.substring(start, end + 1)
                        // For example "P19(1,2,abc)" gives "(1,2,abc)" and then the fields
                        // ["1","2","abc"].
                        val list = commend.removeSurrounding("(", ")").split(",")
                        if (radioType == 0 || radioType == 1) {
                            if (radioType == 1) {
                                // In mode 1 the last field holds the data. A value of "null", in
                                // any letter case, means nothing came back and falls through to
                                // the dialog below.
                                val statusCode = list.last().lowercase()
                                if (statusCode != "null") {
                                    val assetId = viewModel.textField.get() as String?
                                    FileShareHelper.saveLocationInfo(
                                        assetId ?: "",
                                        list.last()
                                    )?.run {
                                        LogUtils.d("文件保存路径》》》》$this")
                                        val file = File(this)
                                        // Opens the viewer on the saved file; type 1 and the JSON
                                        // of the file name and path are passed as extras.
                                        activity?.startActivity<LocationFileActivity>(
                                            "type" to 1,
                                            "data" to LocationFileInfo(
                                                file.name,
                                                this,
                                                ""
                                            ).toJson()
                                        )
                                    }
                                    dismissDialog()
                                    return
                                }
                            }
                            // Mode 0, or mode 1 with a "null" result: the raw reply is shown next
                            // to the sent command, and the dialog's action resends mCommend.
                            dismissDialog()
                            DialogAppUtils.getInstance().showCommendDialog(
                                activity!!, true, mCommend ?: "", msg, null
                            ) { sendCommend(mCommend) }
                            return
                        } else if (radioType == 2) {
                            // Only replies with more than four fields and a non-null last field
                            // count as a data piece.
                            if (list.size > 4) {
                                val statusCode = list.last().lowercase()
                                if (statusCode != "null") {
                                    // The raw bytes are used as hex rather than the decoded text.
                                    // The bytes between the first "(" and the last ")" are split
                                    // at "," bytes. For example, bytes "(a,b)" give the last
                                    // segment "b", which is stored as the hex "62".
                                    val open = byteList.indexOf(0x28.toByte()) + 1
                                    val close = byteList.lastIndexOf(0x29.toByte())
                                    val inner = if (close >= open) byteList.copyOfRange(open, close) else byteList
                                    val content = BleCommonUtils
                                        .bytesToHexString(inner.copyOfRange(inner.lastIndexOf(0x2C.toByte()) + 1, inner.size))
                                        .uppercase()
                                    locationInfoList.add(content)
                                    // Saves once the expected count is reached. For example, with
                                    // sum 3 the third piece triggers the save. With sum 0 this
                                    // never fires here.
                                    if (locationInfoList.size == sum) synthesisText()
                                    dismissDialog()
                                    return
                                }
                            }
                            // A short or "null" reply ends the run. Pieces gathered so far are
                            // saved even if fewer than sum arrived; with none, the reply is shown
                            // instead.
                            if (locationInfoList.size > 0) {
                                synthesisText()
                            } else {
                                DialogAppUtils.getInstance().showCommendDialog(
                                    activity!!, true, mCommend ?: "", msg, null
                                ) { sendCommend(mCommend) }
                            }
                            dismissDialog()
                        }
                    }
                }
            }

            override fun onReceiveMessage(msg: String) {
            }

            override fun onBleErrorStatus(type: Int, reason: String) {
                toastShow(reason)
            }

            override fun onSendMsgFailed() {
                if (isPageVisible) ble?.disconnect()
            }

        })
    }

    /**
     * Joins the gathered pieces with a blank line between each, writes them under the current
     * asset id on an IO thread, and opens the file viewer back on the main thread.
     */
    private fun synthesisText() {
        CoroutineScope(Dispatchers.IO).launch {
            // For example, pieces "0A1B" and "FF00" become "0A1B", an empty line, then "FF00".
            val content = locationInfoList.joinToString("\n\n")
            val assetId = viewModel.textField.get() as String?
            FileShareHelper.saveLocationInfo(assetId ?: "", content)?.run {
                LogUtils.d("文件保存路径》》》》$this")
                val file = File(this)
                withContext(Dispatchers.Main) {
                    activity?.startActivity<LocationFileActivity>(
                        "type" to 1,
                        "data" to LocationFileInfo(
                            file.name,
                            this@run,
                            ""
                        ).toJson()
                    )
                }
            }
        }
    }

    private fun initRv() {
        // Only page type 1 gets rows; for other types the list stays empty, so the send button
        // builds from no models.
        if (type == 1) {
            // Keeps up to 30 off-screen rows bound instead of recycled.
            binding.rvList.setItemViewCacheSize(30)
            binding.rvList.linear().setup {
                addType<RadioModel>(R.layout.layout_item_operate_radio)
                addType<InputModel>(R.layout.layout_item_operate_input)
                addType<EmptyModel>(R.layout.layout_item_operate_empty)
                onBind {
                    when (itemViewType) {
                        R.layout.layout_item_operate_radio -> {
                            val model = getModel<RadioModel>()
                            val modelList = model.modelList
                            if (modelList == null) return@onBind
                            // Changing the option stores it in radioType, which later picks how
                            // replies are read, and rebuilds the rows that follow this one.
                            findView<MultiRadioGroupEx>(R.id.rg_multi).setOnCheckedChangeListener { radioType ->
                                this@LocationInfoFragment.radioType = radioType
                                LogUtils.d("radioType $radioType")
                                if (radioType < modelList.size) {
                                    // 移除当前项之后的所有数据
                                    val firstRemovedIndex: Int = model.index
                                    val modelCount = adapter.modelCount
                                    // Runs modelCount minus model.index times, each time dropping
                                    // the current last row. For example, with 5 rows and index 1,
                                    // four rows are removed and one remains.
                                    for (i in firstRemovedIndex until modelCount) {
                                        val lastIndex = adapter.mutable.lastIndex
                                        adapter.mutable.removeAt(lastIndex)
                                        adapter.notifyItemRemoved(lastIndex)
                                    }
                                    // 添加选中类型对应的数据
                                    val newModel = modelList[radioType]
                                    // A list entry adds each of its rows; any other entry adds one
                                    // row. Options 0 and 1 add one EmptyModel, option 2 adds a
                                    // radio row and two inputs.
                                    if (newModel is MutableList<*>) {
                                        adapter.addModels(newModel as MutableList<Any?>)
                                    } else adapter.addModels(listOf(newModel))
                                }
                            }
                        }
                    }
                }

            }.models = listOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_P19_Function_0),
                        getAppString(R.string.Commend_P19_Function_1),
                        getAppString(R.string.Commend_P19_Function_2)
                    ),
                    false,
                    true,
                    modelList = mutableListOf(
                        EmptyModel(),
                        EmptyModel(),
                        listOf(
                            RadioModel(
                                listOf(
                                    getString(R.string.Commend_P19_Params_0),
                                    getString(R.string.Commend_P19_Params_1)
                                ), false, true,
                                currentTitle = getString(R.string.Commend_Mode_Oprate)
                            ),
                            InputModel(
                                getString(R.string.Commend_P19_Title_1),
                            ),
                            InputModel(
                                getString(R.string.Commend_P19_Title_2),
                            )
                        )
                    )
                )
            )
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.fragment_location_info

    /**
     * Scan asks for camera permission before scanning; the list icon opens the search screen;
     * check opens the file viewer with no extras.
     */
    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivScan.setThrottleListener {
            (activity!! as BaseActivity<*, *>).requestPermission({
                (activity!! as BaseActivity<*, *>).scanBarcode()
            }, arrayOf(android.Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }
        binding.ivList.setThrottleListener {
            activity?.startActivity<SearchActivity>()
        }
        binding.tvCheck.setThrottleListener {
            activity?.startActivity<LocationFileActivity>()
        }
        binding.tvSend.setThrottleListener {
            val assetId = viewModel.textField.get() as String?
            if (assetId.isNullOrEmpty()) {
                toastShow(getString(R.string.Scan_Input))
                return@setThrottleListener
            }
            // Clears the count and pieces of the previous run, so replies from an earlier query
            // are not mixed into this one.
            sum = 0
            val builder = StringBuilder()
            locationInfoList.clear()
            LogUtils.d("parameter0>>>>${binding.rvList.getModels()}")
            val models = binding.rvList.getModels()
            if (models != null) {
                for (model in models) {
                    when (model) {
                        is RadioModel -> {
                            // selectType is the picked option; when indexList is set, it maps that
                            // position to the value sent. For example, selectType 1 with indexList
                            // [0,5] sends 5.
                            var index = model.selectType
                            model.indexList?.let { indexList ->
                                index = indexList[index]
                            }
                            val commend = model.prefix + index + model.suffix + ","
                            builder.append(commend)
                            // A query row whose choice is in resetList ends the command there, and
                            // the rows after it are left out.
                            if (model.resetList.contains(model.selectType) && model.isQuery) {
                                break
                            }
                        }
                        is InputModel -> {
                            var input = model.input
                            // Required inputs left empty stop the send with a tip dialog.
                            if (model.isCheck && input.isNullOrEmpty()) {
                                showTip(model.tip)
                                return@setThrottleListener
                            }
                            val range = model.range
                            if (range != null && !TextUtils.isEmpty(input)) {
                                val inputValue = input!!.toLong()
                                // Values outside range are refused with a toast. When
                                // enableSetZero is set, an exact 0 is still allowed.
                                if ((range.first > inputValue ||
                                            inputValue > range.last) &&
                                    !(model.enableSetZero && input.toLong() == 0L)
                                ) {
                                    toastShow(model.tip)
                                    return@setThrottleListener
                                }
                            }
                            // Empty inputs become "0" when isSetZero is set, and always on page
                            // type 16.
                            if (model.isSetZero && input.isNullOrEmpty()) {
                                input = "0"
                            }
                            if (type == 16 && input.isNullOrEmpty()) {
                                input = "0"
                            }
                            if (!TextUtils.isEmpty(input)) {
                                // Scaling before sending. Type 1 maps 3 to (3+50)*10 = 530, and
                                // type 2 maps 3 to 30.
                                when (model.calculationType) {
                                    1 -> {
                                        input = ((input!!.toInt() + 50) * 10).toString()
                                    }
                                    2 -> {
                                        input = ((input!!.toInt()) * 10).toString()
                                    }
                                }
                            }
                            val commend = input + model.suffix + ","
                            builder.append(commend)
                            // 第一个参数为0时不再拼接后面的参数
                            if (type == 57 && builder.split(",").toMutableList()[0] == "0") {
                                break
                            }
                        }
                        is SelectionModel -> {
                            if (model.isCheck && model.value.isNullOrEmpty()) {
                                showTip(model.tip)
                                return@setThrottleListener
                            }
                            builder.append(model.value + ",")
                        }
                        is EmptyModel -> {
                            // Empty placeholder rows add nothing. Rows with a value add it as a
                            // fixed field.
                            if (!TextUtils.isEmpty(model.value)) {
                                builder.append(model.value + ",")
                            }
                        }
                    }
                }
            }
            LogUtils.d("parameter0>>>>$builder")
            // Drops the trailing comma left by the last appended field and closes the parameter
            // list.
            builder.deleteCharAt(builder.lastIndexOf(","))
            builder.append(")")
            LogUtils.d("parameter>>>>$builder")
            // The fixed prefix for this command comes from CommendMap and is put in front of the
            // parameters.
            mCommend = "${CommendMap.spliceMap[138]}$builder"
            LogUtils.d("parameter2>>>>>>$mCommend")
            mCommend?.removeSurrounding("(", ")")?.split(",")?.run {
                // A command with exactly five fields whose second and third fields are "2" and "1"
                // sets sum from its last field. For example, fields x,2,1,y,4 give sum 4.
                if (size == 5 && this[1] == "2" && this[2] == "1") {
                    sum = this.last().toInt()
                }
            }
            sendCommend(mCommend)
        }
    }


    /**
     * Shows a type 2 tip dialog; with no tip given, the general parameter error text is used.
     */
    private fun showTip(tip: String = getString(R.string.Error_Parameter)) {
        DialogAppUtils.getInstance().showTipDialog(
            requireActivity(),
            2,
            tip
        )
    }

    /**
     * action receives false when no asset id is entered, and true once the command is accepted for
     * sending, before any Bluetooth work.
     */
    private fun sendCommend(commend: String?, action: (Boolean) -> Unit = { }) {
        val assetId = viewModel.textField.get() as String?
        if (assetId.isNullOrEmpty()) {
            toastShow(getString(R.string.Scan_Input))
            action(false)
            return
        }
        // The target address is derived from the asset id each time, so a changed id sends to the
        // new device.
        mMac = BleCommonUtils.getAssetIdToMac(assetId)
        mCommend = commend
        action(true)
        mMac?.let { macAddress ->
            if (commendIndex < 1) {
                showOverTimeDialog("", true) {
                    activity?.runOnUiThread {
                        ble?.disconnect(false, true)
                        toastShow(getString(R.string.Ble_OverTime))
                    }
                }
            }
            LogUtils.d("sendCommend>>>>>$macAddress")
            // An open link to this address gets the command at once. Otherwise the device is
            // searched for by asset id and connected with the command to send, and the address
            // found replaces mMac.
            if (ble?.isConnect(macAddress) == true) {
                ble?.write(mCommend)
            } else {
                ble?.searchCheck(assetId) {
                    ble?.connect(it, mCommend)
                    mMac = it
                }
            }
        }
    }

    companion object {

        /**
         * Sets the fields directly on the new instance; pageType chooses the rows and send rules,
         * and passing mMac locks the asset id input.
         */
        fun newInstance(pageType: Int, tabVp: TabLayoutViewpager, mMac: String? = null, modeType: String? = null) =
            LocationInfoFragment().apply {
                this.type = pageType
                this.tabVp = tabVp
                this.mMac = mMac
                this.modeType = modeType
            }
    }

}

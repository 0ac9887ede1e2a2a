/*
 * Lets the user fill in the parameters of one command and send it over BLE to the device whose ID
 * is in the text field. initData parses the CommendModel from the it_json extra, sets up the
 * BluetoothClientHelper and fills the list with the rows CommendTypeModel gives for the type, or
 * with none for the timing types. The send button runs buildCommend, which joins the rows in order
 * into a comma-separated string, then sendCommend, which shows a waiting dialog and either
 * searches and connects or writes on the open link. Replies and failures reach receive through the
 * IBluetoothListener; it closes the dialog and shows the result with a resend action.
 */
package com.zaltetix.jointota_android.ui.activities

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityCommendBinding
import com.zaltetix.jointota_android.entities.CommendModel
import com.zaltetix.jointota_android.entities.EmptyModel
import com.zaltetix.jointota_android.entities.InputModel
import com.zaltetix.jointota_android.entities.PeriodModel
import com.zaltetix.jointota_android.entities.RadioModel
import com.zaltetix.jointota_android.entities.SelectionModel
import com.zaltetix.jointota_android.ui.viewmodel.CommendAViewModel
import com.zaltetix.jointota_android.utils.BaseCommend
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.CommendMap
import com.zaltetix.jointota_android.utils.CommendTypeModel
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.TimePickerViewEx
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.widget.MultiRadioGroupEx
import org.jetbrains.anko.startActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parameter page of one command: the rows of CommendTypeModel for the command type are filled in,
 * joined after the type's CommendMap prefix and sent over BLE; the reply is shown in the command
 * dialog. Types 2 and 61 take a time instead of rows.
 */
class CommendActivity : BaseActivity<ActivityCommendBinding, CommendAViewModel>() {

    /**
     * Null when the it_json extra is missing or fails to parse; every reader then falls back to
     * empty text or type 0.
     */
    private var commendModel: CommendModel? = null
    /**
     * Command type; it picks the rows, the CommendMap prefix, the timing mode and the special
     * cases 49, 78 and 170.
     */
    private var type = 0
    private var ble: BluetoothClientHelper? = null
    /**
     * The last built command; it is kept between sends.
     */
    private var mCommend: String? = null
    /**
     * Makes the first sendCommend search and connect even when isConnect reports a link.
     */
    private var isFirst = true
    /**
     * Chosen time in epoch milliseconds for the timing types; 0 means none was chosen, and
     * buildCommend then uses the current time.
     */
    private var timingTime = 0L

    // The input row that a scan or the TOTP lookup fills; null fills the device ID.
    private var pendingInput: InputModel? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_commend

    override fun initVariableId(): Int = 2

    override fun initData() {
        super.initData()
        // Any parse failure leaves the page with no model, so titles are empty and type falls back
        // to 0.
        commendModel = try {
            Gson().fromJson<CommendModel>(intent.getStringExtra("it_json"), object : TypeToken<CommendModel>() {}.type)
        } catch (e: Exception) {
            null
        }
        type = commendModel?.type ?: 0
        binding.headbar.initTitle(this, commendModel?.name ?: "", true, keyboardEnable = true)
        binding.tvTitle.text = commendModel?.name ?: ""
        binding.tvContent.text = commendModel?.content
        binding.tvContent.visibility = if (commendModel?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewModel.textField.set(commendModel?.deviceID ?: "")
        // The helper gets the activity lifecycle here; its listener is attached later, in
        // initViewObservable.
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(this)
        // The feature-code command itself must not trigger the feature-code check.
        ble?.setProof(type != 78)
        val isTiming = isTiming()
        binding.llTime.visibility = if (isTiming) View.VISIBLE else View.GONE
        // Timing types start with an empty list, since their time comes from the llTime section,
        // not from rows.
        initRv(if (isTiming) listOf() else CommendTypeModel().getModel(type))
    }

    private fun isTiming() = type == 2 || type == 61

    private fun initRv(models: List<Any>) {
        // Keeps up to 30 off-screen rows bound instead of handing them to the recycled pool.
        binding.rvList.setItemViewCacheSize(30)
        binding.rvList.linear().setup {
            addType<RadioModel>(R.layout.layout_item_operate_radio)
            addType<InputModel>(R.layout.layout_item_operate_input)
            addType<SelectionModel>(R.layout.layout_item_operate_selection)
            addType<EmptyModel>(R.layout.layout_item_operate_empty)
            addType<PeriodModel>(R.layout.item_period)
            onBind {
                // Only radio rows have a group whose choice reshapes the list.
                if (itemViewType != R.layout.layout_item_operate_radio) return@onBind
                val model = getModel<RadioModel>()
                val modelList = model.modelList ?: return@onBind
                // checked indexes modelList; an index past its end changes nothing.
                findView<MultiRadioGroupEx>(R.id.rg_multi).setOnCheckedChangeListener { checked ->
                    if (checked >= modelList.size) return@setOnCheckedChangeListener
                    // The rows from model.index on belong to the previous choice; the chosen
                    // entry's rows (a list or a single model) take their place.
                    while (this@setup.modelCount > model.index) {
                        // Removes from the end one row at a time, notifying each removal; with
                        // model.index 3 and six rows, rows 5, 4 and 3 go and three remain.
                        val last = this@setup.mutable.lastIndex
                        this@setup.mutable.removeAt(last)
                        this@setup.notifyItemRemoved(last)
                    }
                    val next = modelList[checked]
                    // A List entry adds all its rows; any other value is added as a single row.
                    this@setup.addModels(if (next is List<*>) next else listOf(next))
                }
            }
            onClick(R.id.iv_scan, R.id.iv_net, R.id.tv_selection, R.id.tv_period) {
                when (it) {
                    R.id.iv_scan -> {
                        pendingInput = getModel()
                        scanInput()
                    }
                    R.id.iv_net -> {
                        pendingInput = getModel()
                        // The lookup uses the device ID field as it stands, empty or not.
                        viewModel.getTotpInfo(viewModel.textField.get() ?: "")
                    }
                    R.id.tv_selection -> {
                        val model = getModel<SelectionModel>()
                        val list = model.popupList ?: return@onClick
                        // Read now, because the dialog callback runs after the click has returned.
                        val position = modelPosition
                        AlertDialog.Builder(this@CommendActivity).setTitle(model.title)
                            .setItems(list.toTypedArray()) { _, which ->
                                model.input = list[which]
                                // valueType 0 sends the chosen index, any other sends the text;
                                // choosing the third of Off, On, Auto gives value "2" with
                                // valueType 0 and "Auto" otherwise.
                                model.value = if (model.valueType == 0) "$which" else list[which]
                                this@setup.notifyItemChanged(position)
                            }.show()
                    }
                    R.id.tv_period -> {
                        val model = getModel<PeriodModel>()
                        val position = modelPosition
                        TimePickerViewEx(this@CommendActivity, true, true, { start, end, _ ->
                            model.startTime = formatTime(start.time, false)
                            model.endTime = formatTime(end!!.time, false)
                            // The UTC strings are what buildCommend checks and sends; the local
                            // strings are only stored in the model here.
                            model.utcStart = formatTime(start.time, true)
                            model.utcEnd = formatTime(end.time, true)
                            this@setup.notifyItemChanged(position)
                        }).show()
                    }
                }
            }
        }.models = models
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivScan.setThrottleListener {
            // The header button fills the device ID, so a pending row from an earlier icon click
            // is cleared first.
            pendingInput = null
            scanInput()
        }
        binding.tvGetCurrent.setThrottleListener { setTiming(System.currentTimeMillis()) }
        binding.tvTiming.setThrottleListener {
            TimePickerViewEx(this, false, true, { start, _, _ -> setTiming(start.time) }).show()
        }
        binding.btnSend.setThrottleListener {
            // When the build fails a tip has already been shown, nothing is sent, and mCommend
            // keeps its previous value because the return comes before the assignment.
            mCommend = buildCommend() ?: return@setThrottleListener
            LogUtils.d("CommendActivity>>>>$mCommend")
            sendCommend()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The result goes to the row clicked last, or to the device ID after the header scan; the
        // row is found with indexOf in the current list, and if it is no longer there only the
        // model changes.
        viewModel.resultEvent.observe(this) { result ->
            val model = pendingInput
            if (model == null) {
                viewModel.textField.set(result)
            } else {
                model.input = result
                val index = binding.rvList.models?.indexOf(model) ?: -1
                if (index >= 0) binding.rvList.bindingAdapter.notifyItemChanged(index)
            }
        }
        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onReceiveMessage(msg: String) {
                receive(true, msg)
            }

            override fun onConnectFailed() {
                receive(false, null)
            }

            override fun onSendMsgFailed() {
                // Drops the link before showing the failure.
                ble?.disconnect()
                receive(false, null)
            }

            override fun onBleErrorStatus(type: Int, reason: String) {
                toastShow(reason)
            }
        })
    }

    private fun scanInput() {
        requestPermission(
            { scanBarcode(REQUEST_CODE_SCAN) },
            arrayOf(Manifest.permission.CAMERA),
            tips = getString(R.string.QrScan_Page_tips)
        )
    }

    private fun setTiming(time: Long) {
        timingTime = time
        // Shown in local time; buildCommend later formats the same instant in UTC.
        binding.tvTiming.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
    }

    private fun formatTime(time: Long, isUtc: Boolean): String {
        // Locale.US keeps the digits ASCII whatever the device locale.
        val format = SimpleDateFormat(if (isUtc) "yyyyMMddHHmmss" else "yyyy/MM/dd HH:mm", Locale.US)
        if (isUtc) format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(time))
    }

    /**
     * The command for the current rows, or null after a tip when a row is not valid.
     */
    private fun buildCommend(): String? {
        if (isTiming()) {
            // Without a picked time the command carries the moment of the send.
            val time = if (timingTime != 0L) timingTime else System.currentTimeMillis()
            // Type 61 passes true as BaseCommend.timing's second argument, type 2 passes false.
            return BaseCommend.timing(formatTime(time, true), type == 61)
        }
        val builder = StringBuilder()
        // Only one escaped input is kept; a later isEscape row replaces the earlier one.
        var escape: String? = null
        var escapeAt = -1
        loop@ for (model in binding.rvList.models ?: listOf()) {
            when (model) {
                is RadioModel -> {
                    // When indexList is set, its entry for selectType is sent; otherwise
                    // selectType itself is.
                    val select = model.indexList?.get(model.selectType) ?: model.selectType
                    builder.append("${model.prefix}$select${model.suffix},")
                    // A query choice ends the command; the rows after it are not sent.
                    if (model.resetList.contains(model.selectType) && model.isQuery) break@loop
                }
                is InputModel -> {
                    var data = model.input
                    if (model.isCheck && data.isEmpty()) {
                        toastShow(model.tip)
                        return null
                    }
                    val range = model.range
                    // A non-empty value must parse as a whole number inside range, though
                    // enableSetZero lets 0 through; with range 1..60, "0" passes only with
                    // enableSetZero, while "61" and "5a" stop the build with the tip.
                    if (range != null && data.isNotEmpty()) {
                        val value = data.toLongOrNull()
                        if (value == null || (value !in range && !(model.enableSetZero && value == 0L))) {
                            toastShow(model.tip)
                            return null
                        }
                    }
                    // An empty optional field is sent as 0 here; without isSetZero its slot is
                    // sent empty between prefix and suffix.
                    if (model.isSetZero && data.isEmpty()) data = "0"
                    if (data.isNotEmpty()) {
                        when (model.calculationType) {
                            // Type 1 offsets then scales: input 20 becomes (20 + 50) * 10 = 700;
                            // type 2 only scales, so 20 becomes 200.
                            1 -> data = ((data.toInt() + 50) * 10).toString()
                            2 -> data = (data.toInt() * 10).toString()
                        }
                    }
                    if (model.isEscape) {
                        escape = data
                        // The start of the data inside the builder, after the row's prefix, so
                        // that exact span can be replaced once the whole command exists.
                        escapeAt = builder.length + model.prefix.length
                    }
                    builder.append("${model.prefix}$data${model.suffix},")
                }
                is SelectionModel -> {
                    if (model.isCheck && model.value.isEmpty()) {
                        toastShow(model.tip)
                        return null
                    }
                    builder.append("${model.value},")
                }
                is EmptyModel -> if (!model.value.isNullOrEmpty()) builder.append("${model.value},")
                is PeriodModel -> {
                    // Both ends must be picked and the start must come first; the UTC strings are
                    // equal-length digits, so string order is time order.
                    if (model.utcStart.isEmpty() || model.utcEnd.isEmpty()) {
                        toastShow(model.tip)
                        return null
                    } else if (model.utcStart >= model.utcEnd) {
                        toastShow(getString(R.string.Time_Select_Error))
                        return null
                    }
                    builder.append("${model.utcStart},${model.utcEnd},")
                }
            }
        }
        val prefix = CommendMap.spliceMap[type]
        if (builder.isEmpty()) {
            // A command without rows is sent as it is listed, or as its prefix closed.
            return CommendMap.queryNoInputMap[type] ?: prefix?.removeSuffix(",")?.plus(")")
        }
        // Drops the last row's trailing comma before ")" closes the list.
        builder.deleteCharAt(builder.lastIndex)
        // GFCE,7 with 0 carries the fixed tail ",2,1".
        if (type == 49 && builder.split(",")[0] == "0") builder.append(",2,1")
        builder.append(")")
        var commend = "$prefix$builder"
        escape?.let {
            if (it.isNotEmpty()) {
                // escapeAt counts from the builder's start, so the prefix length shifts it into
                // commend; with a 5-character prefix and escapeAt 8 the span replaced starts at 13
                // and is as long as the raw data, and the converted bytes read as UTF-8 take its
                // place.
                val start = "$prefix".length + escapeAt
                commend = commend.replaceRange(
                    start, start + it.length, String(BleWorkUtils.getSendBytes(BleWorkUtils.str2HexStr(it)), Charsets.UTF_8)
                )
            }
        }
        return commend
    }

    private fun sendCommend() {
        val input = viewModel.textField.get()?.trim() ?: ""
        if (input.isEmpty()) {
            toastShow(getString(R.string.Scan_Input))
            return
        }
        // A null result ends the send here, before any dialog is shown.
        val mac = BleCommonUtils.getAssetIdToMac(input) ?: return
        binding.tvShow.text = mCommend
        // The lambda given to showDialog disconnects marked as over time and shows the timeout tip
        // through runOnUiThread.
        showDialog("", true) {
            ble?.disconnect(isOverTime = true)
            runOnUiThread { toastShow(getString(R.string.Ble_OverTime)) }
        }
        // The first send searches and connects; later ones reuse the open link.
        if (ble?.isConnect(mac) == false || isFirst) {
            // connect is given mCommend to send once the searched device is linked.
            ble?.searchCheck(input) { ble?.connect(it, mCommend) }
            // Cleared at once, before the search finishes, so a second tap during the search takes
            // the isConnect branch.
            isFirst = false
        } else {
            ble?.write(mCommend)
        }
    }

    private fun receive(isSuccess: Boolean, msg: String?) {
        // The dialog and views are touched only inside runOnUiThread.
        runOnUiThread {
            dismissDialog()
            // The camera-region query opens the live video page with the regions the device holds.
            if (isSuccess && type == 170 && msg?.contains("CAMERA,33") == true) {
                // Passes the trimmed device ID and the whole reply text.
                startActivity<VideoRectActivity>("id" to viewModel.textField.get()?.trim(), "data" to msg)
                return@runOnUiThread
            }
            // The resend action calls sendCommend, which sends the same mCommend again without
            // rebuilding it from the rows.
            DialogAppUtils.getInstance().showCommendDialog(this, isSuccess, mCommend ?: "", msg) {
                sendCommend()
            }
        }
    }
}

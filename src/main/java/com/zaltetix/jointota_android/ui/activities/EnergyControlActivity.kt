/*
 * Builds a text command for an energy-control device from color levels the user types, then sends
 * it over Bluetooth. initData parses a CommendModel from the intent JSON, sets up the BLE helper
 * and creates the fixed manual and illuminance rows, and initRv wires a three-option mode grid
 * that swaps which rows the list shows. Confirm runs initSubmit, which turns the current mode into
 * comma-separated arguments behind a prefix chosen by device type, stores the result in mCommend
 * and calls sendCommend. BLE listener callbacks route replies and failures to receive, whose
 * result dialog can call sendCommend again with the same mCommend.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.brv.annotaion.DividerOrientation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityEnergyControlBinding
import com.zaltetix.jointota_android.entities.CommendModel
import com.zaltetix.jointota_android.entities.ControlTypeInfo
import com.zaltetix.jointota_android.entities.EnergyLevelModel
import com.zaltetix.jointota_android.entities.EnergyPeriodModel
import com.zaltetix.jointota_android.entities.IlluminanceModel
import com.zaltetix.jointota_android.entities.ManualControlModel
import com.zaltetix.jointota_android.ui.viewmodel.CommendAViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.CommendMap
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.TimePickerViewEx2
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class EnergyControlActivity: BaseActivity<ActivityEnergyControlBinding, CommendAViewModel>() {

    override fun initVariableId(): Int  = 2

    /**
     * Four rows (white, red, green, blue), each with one input; the same list is shown again when
     * mode 0 is reselected and is read by initSubmit.
     */
    private var manualList : List<ManualControlModel>  = listOf()
    /**
     * Five rows, each adding lux, white, red, green and blue values to the command.
     */
    private var luminanceList : List<IlluminanceModel> = listOf()

    private var commendModel : CommendModel? = null
    /**
     * Index of the selected mode in rvGrid: 0 manual, 1 illuminance, 2 time periods; it starts at
     * 0 to match setChecked(0, true) in initRv.
     */
    private var operateType = 0
    /**
     * Device type from the model; 0x7c adds a sub-device field and argument, and 0x4e turns
     * setProof off.
     */
    private var type = 0
    /**
     * Set by the listener: true after a successful send, false after any failure or disconnect.
     */
    private var isConnect = false
    /**
     * Last command built by initSubmit; the result dialog's callback sends it again.
     */
    private var mCommend :  String? = null
    private var mMac : String? = null
    /**
     * Makes the first sendCommend search and connect even if the helper already reports the MAC
     * connected.
     */
    private var isFirst = true

    private var ble : BluetoothClientHelper? = null
    private var mTimePickerView : TimePickerViewEx2? = null

    override fun initData() {
        super.initData()
        // A parse failure leaves commendModel null, so the title and device ID fall back to empty
        // and type to 0.
        if (intent.getStringExtra("it_json") != null){
            commendModel = try {
                // This local type shadows the field and only holds the reflected Gson target type.
                val type = object : TypeToken<CommendModel>() { }.type
                Gson().fromJson<CommendModel>(intent.getStringExtra("it_json"), type)
            }catch (e : Exception){
                null
            }
        }
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        binding.tvTitle.text = commendModel?.name ?: ""
        // The helper receives the activity lifecycle.
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(this)
        viewModel.textField.set(commendModel?.deviceID ?: "")
        type = commendModel?.type ?: 0
        ble?.setProof(type != 0x4e)
        binding.llSubDevice.visibility =  if(type == 0x7c) View.VISIBLE else View.GONE
        val address = getString(R.string.Energy_Control_Page_White)
        val address1 = getString(R.string.Energy_Control_Page_Red)
        val address2 = getString(R.string.Energy_Control_Page_Green)
        val address3 = getString(R.string.Energy_Control_Page_Blue)
        manualList  = listOf(
            ManualControlModel(address,R.drawable.shape_rect_white),
            ManualControlModel(address1,R.drawable.shape_rect_red),
            ManualControlModel(address2,R.drawable.shape_rect_green),
            ManualControlModel(address3,R.drawable.shape_rect_blue)
        )
        luminanceList = listOf(
            IlluminanceModel(), IlluminanceModel(), IlluminanceModel(), IlluminanceModel(), IlluminanceModel()
        )

        initRv()
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.llAdd.setThrottleListener {
            // Appends a blank period row; showAddBtn then hides the button once 12 rows exist.
            binding.rvList.bindingAdapter.addModels(listOf(EnergyPeriodModel()))
            showAddBtn()
        }

        binding.tvConfirm.setThrottleListener {
            initSubmit()
        }

        binding.ivBack.setThrottleListener {
           finish()
        }
    }

    private fun showAddBtn(){
        // Caps the period list at 12 rows; null models count as 0.
        binding.llAdd.visibility = if((binding.rvList.models?.size ?: 0) < 12)
            View.VISIBLE else View.GONE
    }

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_energy_control

    override fun initViewObservable() {
        super.initViewObservable()
        ble?.setIBluetoothListener(object : IBluetoothListener{
            // Every incoming message is shown as a successful reply.
            override fun onReceiveMessage(msg: String) {
                receive(true,msg)
            }

            override fun onSendMsgSuccess() {
                isConnect = true
            }

            override fun onConnectFailed() {
                isConnect = false
                receive(false,null)
            }

            override fun onSendMsgFailed() {
                dismissDialog()
                isConnect = false
                receive(false,null)
            }

            // Unlike the failure callbacks, a disconnect only closes the loading dialog and shows
            // no result.
            override fun onDisconnect() {
                dismissDialog()
                isConnect = false
            }
            override fun onBleErrorStatus(type: Int, reason: String) {
                toastShow(reason)
            }
        })
    }

    /**
     * Closes the loading dialog and shows the outcome with the command text; the dialog callback
     * reruns sendCommend, which reads etInput again.
     */
    fun receive(isSuccess : Boolean,msg : String?){
        dismissDialog()
        DialogAppUtils.getInstance().showCommendDialog(this, isSuccess, mCommend ?: "",msg){
            sendCommend()
        }
    }

    /**
     * Needs a non-empty etInput and returns silently if the asset ID gives no MAC. A loading
     * dialog starts first; its timeout callback disconnects and shows a toast. The first call, or
     * a MAC the helper reports as not connected, searches by input and connects with mCommend;
     * otherwise the command is written on the current connection.
     */
    private fun sendCommend(){
        val input  = binding.etInput.text.toString().trim()
        if (input.isEmpty()){
            toastShow(getString(R.string.Scan_Input))
            return
        }
        mMac = BleCommonUtils.getAssetIdToMac(input)
        val mac = mMac ?: return
        showDialog("", true) { ble?.disconnect(isOverTime = true)
            toastShow(getString(R.string.Ble_OverTime))
        }
        // With ble null the comparison is null, not false, so only isFirst can select the search
        // branch.
        if (ble?.isConnect(mac) == false || isFirst){
            ble?.searchCheck(input){
                ble?.connect(it, mCommend)
                // The address found by the search replaces the MAC derived from the input.
                mMac = it
            }
            isFirst = false
        }else{
            ble?.write(mCommend)
        }
    }

    /**
     * Example: type not 0x7c, set mode, operateType 0, manual inputs 100, 50, empty, 0 give
     * "1,0,1,100,50,,0,". The trailing comma is removed and ")" appended, giving
     * "1,0,1,100,50,,0)", then the spliceMap prefix is added. Query mode with operateType 1 gives
     * "0,1)".
     */
    private fun initSubmit(){
        val deviceSub = binding.etDevice.text.toString().trim()
        // Type 0x7c needs a sub-device value, which becomes the first argument.
        if (type == 0x7c && TextUtils.isEmpty(deviceSub)){
            toastShow(R.string.Scan_Input)
            return
        }
        val stringBuilder = StringBuilder()
        if (type == 0x7c){
            stringBuilder.append("$deviceSub,")
        }
        if (binding.rbQuery.isChecked){
            stringBuilder.append("0,$operateType,")
        }else{
            stringBuilder.append("1,$operateType,1,")
            when(operateType){
                0 ->{
                    manualList.forEachIndexed{ _,data->
                        stringBuilder.append(getColorValue(data.input) + ",")
                    }
                }
                1 ->{
                    luminanceList.forEachIndexed{ _,data ->
                        LogUtils.d("${data.lux}>>${data.red}>>${data.green}>>${data.blue}")
                        stringBuilder.append("${getColorValue(data.lux)},${getColorValue(data.white)},${getColorValue(data.red)},${getColorValue(data.green)},${getColorValue(data.blue)},")
                    }
                }
                2 ->{
                    if (binding.rvList.models?.isEmpty() == true){
                        toastShow(getString(R.string.Energy_Control_Page_Tip))
                        return
                    }
                    // The row count comes before each row's six fields: start, end, white, red,
                    // green, blue.
                    stringBuilder.append("${binding.rvList.models?.size},")
                    binding.rvList.models?.forEachIndexed{ _,data ->
                        if (data is EnergyPeriodModel){
                            stringBuilder.append("${data.getStartUnit()},${data.getEndUnit()},${getColorValue(data.white)},${getColorValue(data.red)},${getColorValue(data.green)},${getColorValue(data.blue)},")
                        }
                    }
                }
            }
        }

        // Every branch ends with a comma, so this always removes a separator before the closing
        // parenthesis is added.
        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","))
        stringBuilder.append(")")
        LogUtils.d("parameter>>>>$stringBuilder")
        mCommend = CommendMap.spliceMap[type].toString() + stringBuilder.toString()
        LogUtils.d("parameter2>>>>>>$mCommend")
        sendCommend()
    }

    // Only lets an edit through if the resulting text is an integer from 0 to 100
    private val integerFilter   = object : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned,
            dstart: Int, dend: Int): CharSequence? {
            // destStart is the text before the edit and sourceStart the text after it, so the
            // whole candidate text is checked. Example: "10" plus a typed "5" gives 105, which is
            // rejected. On a deletion the source is empty, so returning "" still applies it;
            // deletions are never blocked.
            val destStart = dest.subSequence(0, dstart)
            val sourceStart = dest.subSequence(dend, dest.length)
            val sourceText = "$destStart$source$sourceStart".toIntOrNull()
            return if (sourceText != null && sourceText in 0..100) null else ""
        }
    }

    /**
     * Clicking a mode records its index, checks it, shows the add button only for mode 2, and
     * replaces the list models. Mode 2 always starts from an empty list, so periods added earlier
     * are dropped whenever the mode changes.
     */
    private fun initRv(){
        binding.rvGrid.grid(2).divider {
            setDrawable(R.drawable.divider_grid)
            orientation = DividerOrientation.GRID
        }.setup {
            singleMode = true
            addType<ControlTypeInfo>(R.layout.item_checkbox_control)
            R.id.cb_box.onClick {
              operateType = modelPosition
              setChecked(modelPosition,true)
                binding.llAdd.visibility = if (modelPosition == 2) View.VISIBLE else View.GONE

                binding.rvList.models = when(operateType){
                    0 -> manualList
                    1 -> luminanceList
                    2 -> emptyList()
                    else -> emptyList()
                }
            }
            // Copies the checked state into the model and calls notifyChange so the item redraws.
            onChecked { position, checked, _ ->
                getModel<ControlTypeInfo>(position).apply {
                    this.checked = checked
                    notifyChange()
                }
            }
        }.models =  listOf(ControlTypeInfo(getString(R.string.Energy_Control_Page_Type1)),
            ControlTypeInfo(getString(R.string.Energy_Control_Page_Type2)),
            ControlTypeInfo(getString(R.string.Energy_Control_Page_Type3)))

        // Preselects mode 0 so the grid matches operateType and the manualList shown below.
        binding.rvGrid.bindingAdapter.setChecked(0,true)

        binding.rvList.linear().setup {
            addType<ManualControlModel>(R.layout.item_energy_manual)
            addType<IlluminanceModel>(R.layout.item_energy_illuminance)
            addType<EnergyPeriodModel>(R.layout.item_energy_period)
            onBind {
                singleMode = false
                when(itemViewType){
                    R.layout.item_energy_manual -> {
                        // Manual rows have one input and the other rows have four color inputs,
                        // all limited to 0–100 by integerFilter; the illuminance lux input gets no
                        // filter.
                        findView<EditText>(R.id.et_input).filters  = arrayOf(integerFilter)
                    }
                    R.layout.item_energy_illuminance,R.layout.item_energy_period -> {
                        listOf(R.id.et_white,R.id.et_red,R.id.et_green,R.id.et_blue).forEach{
                            findView<EditText>(it).filters = arrayOf(integerFilter)
                        }
                    }
                }
            }
            onClick(R.id.tv_period,R.id.iv_close,R.id.ll_content){
              when(it){
                  R.id.tv_period ->{
                      val model = getModel<EnergyPeriodModel>()
                      // The range picker returns local and UTC HH:mm strings. Example: 20:30 local
                      // at UTC+8 gives startTime "20:30" and utcStart "12:30".
                      mTimePickerView =  TimePickerViewEx2(this@EnergyControlActivity,true){ date: Date, end: Date?, _: View? ->
                          model.apply {
                              startTime = getCountTime(date)
                              endTime = getCountTime(end!!)
                              utcStart = getCountTime(date, true)
                              utcEnd = getCountTime(end, true)
                          }.let {
                              it.notifyChange()
                          }
                      }
                    mTimePickerView?.show()
                  }

                  R.id.ll_content ->{
                      val data =  getModel<EnergyLevelModel>()
                      if (!data.checked){
                          setChecked(modelPosition,true)
                      }
                  }

                  R.id.iv_close ->{
                      val bean = getModel<EnergyPeriodModel>()
                      // Removes the row from the adapter's backing list, notifies removal at its
                      // position, and rechecks whether the add button should show.
                      binding.rvList.bindingAdapter.mutable.remove(bean)
                      binding.rvList.bindingAdapter.notifyItemRemoved(modelPosition)

                      showAddBtn()
                  }

              }
            }
        }.models = manualList
    }

    /**
     * Null or empty gives "", which leaves an empty field between commas; other input is parsed
     * and printed again, so "007" becomes "7".
     */
    private  fun getColorValue(color : String?): String{
        if (TextUtils.isEmpty( color) )return ""
        return (color?.toInt()).toString()
    }
    /**
     * Returns a zero-padded 24-hour HH:mm string in UTC or in the device time zone.
     */
    private fun getCountTime(time: Date, isUtc : Boolean = false): String {
        val calendar = Calendar.getInstance(if (isUtc) TimeZone.getTimeZone("UTC") else TimeZone.getDefault())
        calendar.time = time
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        LogUtils.d("Hour:$hour >> minute:$minute")
        return String.format("%02d:%02d", hour,minute)
    }
}

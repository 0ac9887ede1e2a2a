/*
 * Sends one device command over BLE and shows its reply. initData reads a CommendModel from the
 * "it_json" extra and builds the input rows for its type; it also creates the BLE helper in TRA
 * mode. On send, the inputs are checked and TraApp builds the command text into mCommend.
 * sendCommend turns that text into bytes, opens a waiting dialog, and then either searches and
 * connects or writes on the open link. Replies and failures arrive through the listener set in
 * initViewObservable and reach receive. receive closes the dialog and shows the result, and its
 * retry calls sendCommend again with the same mCommend.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.text.InputType
import android.view.View
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityCommendBinding
import com.zaltetix.jointota_android.entities.CommendModel
import com.zaltetix.jointota_android.entities.InputModel
import com.zaltetix.jointota_android.ui.viewmodel.CommendAViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.TraApp
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.getTraCommendArray

/**
 * TRA (JT709) command page: lock info (131), management password (132) and Lora frequency (133),
 * sent as AA-framed hex over BLE; the hex reply is shown in the command dialog.
 */
class TraCommendActivity : BaseActivity<ActivityCommendBinding, CommendAViewModel>() {

    private var commendModel: CommendModel? = null
    private var type = 0
    private var ble: BluetoothClientHelper? = null
    private var mCommend: String? = null
    private var isFirst = true
    private val inputs = mutableListOf<InputModel>()

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_commend

    override fun initVariableId(): Int = 2

    override fun initData() {
        super.initData()
        // Missing or malformed JSON leaves the model null, so the type becomes 0 and the titles
        // are empty.
        commendModel = try {
            Gson().fromJson<CommendModel>(intent.getStringExtra("it_json"), object : TypeToken<CommendModel>() {}.type)
        } catch (e: Exception) {
            null
        }
        type = commendModel?.type ?: 0
        binding.headbar.initTitle(this, commendModel?.name ?: "", true, keyboardEnable = true)
        binding.tvTitle.text = commendModel?.name ?: ""
        binding.tvContent.visibility = View.GONE
        binding.ivScan.visibility = View.GONE
        binding.llTime.visibility = View.GONE
        // The device ID field starts filled with the model's device ID and can be edited before
        // sending.
        viewModel.textField.set(commendModel?.deviceID ?: "")
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(this)
        ble?.isTRA = true
        // Only these two types get input rows; a lock-info command has none, so the empty-field
        // check on send passes at once.
        when (type) {
            TraApp.TYPE_TRA_MODIFYPSD -> {
                inputs.add(InputModel(getString(R.string.Commend_Title_Password_Old), inputType = InputType.TYPE_CLASS_TEXT, isCheck = true))
                inputs.add(InputModel(getString(R.string.Commend_Title_Password_New), inputType = InputType.TYPE_CLASS_TEXT, isCheck = true))
            }
            TraApp.TYPE_TRA_LORA -> inputs.add(InputModel(commendModel?.name ?: "", isCheck = true))
        }
        binding.rvList.linear().setup {
            addType<InputModel>(R.layout.layout_item_operate_input)
        }.models = inputs
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.btnSend.setThrottleListener {
            // The first required row that is still empty shows its tip, and nothing is sent.
            inputs.firstOrNull { it.isCheck && it.input.isEmpty() }?.let {
                toastShow(it.tip)
                return@setThrottleListener
            }
            // Any type outside the three handled ones returns without building or sending a
            // command.
            mCommend = when (type) {
                TraApp.TYPE_TRA_LOCK_INFO -> TraApp.getLockInfo(this)
                // Index 0 is the old password and index 1 the new one, in the order the rows were
                // added in initData.
                TraApp.TYPE_TRA_MODIFYPSD -> TraApp.getModifyPsd(inputs[0].input, inputs[1].input)
                TraApp.TYPE_TRA_LORA -> TraApp.getLora(inputs[0].input)
                else -> return@setThrottleListener
            }
            LogUtils.d("TraCommendActivity>>>>$mCommend")
            sendCommend()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onReceiveMessage(msg: String) {
                receive(true, msg)
            }

            override fun onConnectFailed() {
                receive(false, null)
            }

            override fun onSendMsgFailed() {
                // A failed write disconnects before the failure dialog is shown.
                ble?.disconnect()
                receive(false, null)
            }

            override fun onBleErrorStatus(type: Int, reason: String) {
                toastShow(reason)
            }
        })
    }

    private fun sendCommend() {
        val input = viewModel.textField.get()?.trim() ?: ""
        if (input.isEmpty()) {
            toastShow(getString(R.string.Scan_Input))
            return
        }
        // When no MAC can be derived from the entered ID, the method stops without a message and
        // with no dialog open.
        val mac = BleCommonUtils.getAssetIdToMac(input) ?: return
        val bytes = getTraCommendArray(mCommend ?: "")
        binding.tvShow.text = mCommend
        // The dialog's timeout callback drops the link and posts its toast to the UI thread.
        showDialog("", true) {
            ble?.disconnect(isOverTime = true)
            runOnUiThread { toastShow(getString(R.string.Ble_OverTime)) }
        }
        // The first send always goes through search and connect, even if a link exists. Later
        // sends write directly while the helper reports a link to this MAC.
        if (ble?.isConnect(mac) == false || isFirst) {
            // The command bytes are handed to connect along with the found device, not written
            // separately.
            ble?.searchCheck(input) { ble?.connect(it, bytes) }
            isFirst = false
        } else {
            ble?.write(array = bytes)
        }
    }

    /**
     * Posts to the UI thread because it is called from the BLE listener callbacks. A null msg
     * marks a connect or send failure.
     */
    private fun receive(isSuccess: Boolean, msg: String?) {
        runOnUiThread {
            dismissDialog()
            DialogAppUtils.getInstance().showCommendDialog(this, isSuccess, mCommend ?: "", msg) {
                sendCommend()
            }
        }
    }
}

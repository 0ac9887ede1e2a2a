/*
 * Runs a repeated Bluetooth unlock test against one device, or, in report mode, shows the results
 * of such a run. In test mode initData builds the Bluetooth helper and starts the first round,
 * which either writes the unlock command on an open link or searches for the device by name and
 * connects with that command. Replies go to onReceiveMessage and timeouts to the loading view's
 * finish listener; both call showUnlockNum, which records the round and schedules the next one
 * until the remaining count reaches zero. Errors go to errShow, which ends the run, and the report
 * button reopens this activity in report mode with the counts and records as JSON.
 */
package com.zaltetix.jointota_android.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityStressTestBinding
import com.zaltetix.jointota_android.entities.UnlockItemModel
import com.zaltetix.jointota_android.ex.toJson
import com.zaltetix.jointota_android.ui.viewmodel.StressTestViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.ResponseType
import com.zaltetix.jointota_android.utils.UnlockCommend
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class StressTestActivity : BaseActivity<ActivityStressTestBinding, StressTestViewModel>() {
    /**
     * 默认是压力测试
     */
    var type: Int = 0
    var password: String? = null
    var deviceName: String? = null
    var deviceAddress: String? = null
    /**
     * Rounds requested. It is also the divisor of the success rate and the cap on the displayed
     * count.
     */
    var deviceNum = 0
    var successNum = 0
    var failedNum = 0
    /**
     * Rounds still to run. It starts equal to deviceNum and showUnlockNum counts it down.
     */
    var testNum = 0

    /**
     * Stays null unless the lookup by device name succeeds. Only the value "JT701D" changes the
     * unlock command.
     */
    private var fAssetType: String? = null
    private var ble: BluetoothClientHelper? = null
    var list: MutableList<UnlockItemModel> = mutableListOf()

    /**
     * 是否正在停止
     */
    private var isStop = false

    /**
     * Passed to the Bluetooth helper, the command builder and the reply parser. It also lets every
     * incoming message through to parsing.
     */
    private var isTRA = false


    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        type = intent.getIntExtra("type_stress_test", 0)
        binding.headbar.initTitle(
            this,
            getString(if (type == 0) R.string.Unlock_Page_Title_Test else R.string.Unlock_Page_Title_Report),
            true
        )
        binding.cvTest.visibility = if (type == 0) View.VISIBLE else View.GONE
        binding.llDetails.visibility = if (type != 0) View.VISIBLE else View.GONE
        password = intent.getStringExtra("password")
        deviceName = intent.getStringExtra("deviceName")
        deviceAddress = intent.getStringExtra("deviceAddress")
        deviceNum = intent.getIntExtra("unlock_number", 0)
        isTRA = intent.getBooleanExtra("IT_Bool", false)
        val mac = BleWorkUtils.getConnectMac(null, deviceName)
        if (mac.code != -1) {
            fAssetType = mac.fAssetType
        }
        binding.tvDevice.text = deviceName
        binding.tvNum.text = getString(R.string.Unlock_Test_Page_Unit_Times, deviceNum.toString())
        testNum = deviceNum
        if (type == 1) {
            // A missing extra or unparsable JSON leaves the list empty, because runCatching turns
            // the failure into null.
            list = intent.getStringExtra("it_json")?.runCatching {
                Gson().fromJson<List<UnlockItemModel>>(
                    this,
                    object : TypeToken<List<UnlockItemModel>>() {}.type
                )
            }?.getOrNull()?.toMutableList() ?: list
            successNum = intent.getIntExtra("it_num_ok", 0)
            binding.tvNumOk.text =
                getString(R.string.Unlock_Test_Page_Unit_Times, "$successNum")
            binding.tvNumFail.text = getString(
                R.string.Unlock_Test_Page_Unit_Times,
                "${intent.getIntExtra("it_num_fail", 0)}"
            )
            // Integer truncation applies, so 2 successes out of 3 gives 66.67 and shows "66%".
            // With deviceNum 0, 0.0/0 is NaN, and toInt makes that "0%".
            val rate = successNum.toDouble() / deviceNum
            binding.tvNumRate.text = "${(rate * 100).toInt()}%"
            binding.rvList.linear()
                .setup {
                    addType<UnlockItemModel>(R.layout.layout_item_unlock)
                }
                .models = list
        } else {
            // Only test mode creates the helper. In report mode ble stays null, so the Bluetooth
            // listener in initViewObservable is never attached.
            ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(this)
            ble?.isTRA = isTRA
            startConnect()
        }
    }

    /**
     * 发起连接
     */
    private fun startConnect() {
        // Without an address nothing happens, not even a search. The !! on password throws if the
        // intent carried no password.
        deviceAddress?.let {
            binding.plvLoad.startLoading()
            if (ble?.isConnect(it) == true) {
                ble?.write(
                    array = UnlockCommend.sendUnlock(
                        password!!,
                        fAssetType == "JT701D",
                        isTRA
                    )
                )
            } else {
                // Looks up the device by name and connects to the address found, passing the
                // unlock command along with it.
                ble?.searchCheck(deviceName) { address ->
                    ble?.connect(
                        address, UnlockCommend.sendUnlock(
                            password!!,
                            fAssetType == "JT701D",
                            isTRA
                        )
                    )
                    // Later rounds use the address that was found, so they can take the isConnect
                    // branch if the link is still open.
                    deviceAddress = address
                }
            }
        }

    }

    override fun initClickEvent() {
        super.initClickEvent()
        // The new instance only needs the name, counts and records, so the password and address
        // are not passed.
        binding.llReport.setThrottleListener {
            AnkoInternals.internalStartActivity(
                this@StressTestActivity,
                StressTestActivity::class.java,
                arrayOf(
                    "type_stress_test" to 1,
                    "deviceName" to deviceName,
                    "unlock_number" to deviceNum,
                    "it_num_fail" to failedNum,
                    "it_num_ok" to successNum,
                    "it_json" to list.toJson()
                )
            )
        }

        // The button toggles. Stopping drops the link and blocks showUnlockNum from scheduling
        // more rounds, and continuing starts a new round at once.
        binding.btnStop.setThrottleListener {
            if (!isStop) {
                ble?.disconnect()
                binding.btnStop.text = getString(R.string.Unlock_Test_Page_Test_Contiune)
                binding.plvLoad.showResult(false)
                isStop = true
            } else {
                isStop = false
                binding.btnStop.text = getString(R.string.Unlock_Test_Page_Test_Stop)
                startConnect()
            }
        }
    }

    /**
     * 延后连接
     */
    fun delayConnect() {
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        if (testNum > 0) {
            lifecycleScope.launch {
                delay(3500)
                startConnect()
            }
        }
    }

    /**
     * 显示当前开锁次数
     */
    @SuppressLint("SetTextI18n")
    fun showUnlockNum(isSuccess: Boolean = true) {
        var failMsg: String? = null
        var failType: Int? = null
        if (isSuccess) {
            successNum++
            binding.plvLoad.showResult(true)
        } else {
            failedNum++
            binding.plvLoad.showResult(false)
        }
        // Only failures carry a message and failure type. These are the timeout text and type 5,
        // matching the finish-listener path.
        if (!isSuccess) {
            failMsg = getString(R.string.Ble_OverTime)
            failType = 5
        }
        // With deviceNum 3, the third result brings this to 0. That result is still recorded, the
        // report button appears, and delayConnect schedules nothing.
        --testNum
        if (testNum <= 0) {
            binding.btnStop.visibility = View.GONE
            binding.llReport.visibility = View.VISIBLE
            // A result arriving after the run ended, such as a fourth one when deviceNum is 3,
            // would make this -1. It is reset, its counter increment is undone, and it is not
            // recorded.
            if (testNum < 0) {
                testNum = 0
                if (isSuccess) successNum-- else failedNum--
                binding.tvUnlockNum.text =
                    getString(R.string.Unlock_Test_Page_Times_Unlock, "$deviceNum")
                return
            }
        }
        list.add(
            UnlockItemModel(
                Date().time,
                binding.plvLoad.currentTime,
                if (isSuccess) 1 else 0,
                failMsg,
                failType
            )
        )
        LogUtils.d("StressTest>>>总次数 $testNum  >>>")
        // Caps the shown count at deviceNum.
        val currentNum = if ((successNum + failedNum) > deviceNum) deviceNum else successNum + failedNum
        binding.tvUnlockNum.text =
            getString(R.string.Unlock_Test_Page_Times_Unlock, "$currentNum")
        if (!isStop) delayConnect()
    }

    /**
     * 错误显示
     * @param msg String
     */
    @SuppressLint("SetTextI18n")
    fun errShow(msg: String, failType: Int) {
        /**
         * 显示错误 压力测试过程中出现错误按照失败处理，进入次数统计页面
         * 先显示失败
         */
        binding.plvLoad.showResult(false)
        // The count text is replaced by the failure reason. testNum is not decremented, so the
        // remaining rounds are simply abandoned.
        binding.tvUnlockNum.text = getString(R.string.Unlock_Page_Fail_Reason, msg)
        binding.btnStop.visibility = View.GONE
        binding.llReport.visibility = View.VISIBLE
        // An error ends the run and counts as one more failure. Nothing here schedules another round.
        failedNum++
        /**记录当前数据**/
        list.add(
            UnlockItemModel(
                Date().time,
                binding.plvLoad.currentTime, 0,
                msg,
                failType
            )
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A safe call, so the listener is attached only when ble was already created by initData.
        ble?.setIBluetoothListener(object :
            IBluetoothListener {
            override fun onReceiveMessage(msg: String) {
                // Only replies wrapped in parentheses are parsed; in TRA mode every (hex) reply is.
                if (msg.contains("(") && msg.contains(")") || isTRA) {
                    // Closes the dialog before handling the reply.
                    dismissDialog()
                    // A code of 1 is a successful round. A code of 2 is a password error, recorded
                    // with failure type 4. Any other code is looked up in both ResponseType maps.
                    when (val tmp = UnlockCommend.unlockCheck(msg, isTRA)) {
                        1 -> {
                            showUnlockNum()
                            LogUtils.d("StressTest>>>总次数 $testNum  >>>>成功次数 $successNum")
                        }

                        2 -> {
                            errShow(getString(R.string.Ble_PassWordError), 4)
                        }

                        else -> {
                            // getValue throws NoSuchElementException if the code has no entry in
                            // either map.
                            errShow(
                                ResponseType.responseMap.getValue(tmp),
                                ResponseType.errorMap.getValue(tmp)
                            )
                        }
                    }
                }
            }

            // A dropped link neither counts as a round nor ends the run here.
            override fun onDisconnect() {
            }

            override fun onBleErrorStatus(type: Int, reason: String) {
                dismissDialog()
                // Only types 7 and 8 end the run. The reason becomes the message, and the type is
                // stored as the failure type. Other types only close the dialog.
                when (type) {
                    7, 8 -> {
                        errShow(reason, type)
                    }
                }
            }
        })
        // When the loading view finishes without a reply having arrived, the round counts as a
        // timeout failure and the next round is still scheduled.
        binding.plvLoad.setOnFinishListener {
            showUnlockNum(false)
            LogUtils.d("StressTest>>>总次数 $testNum  >>>>成功次数 $successNum")
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_stress_test
    }
}

/*
 * Reads and writes a Bluetooth device's network settings (IPs, ports, APN, name, password) for an
 * asset id that is typed, scanned or picked, with `type` choosing the mode: 0 shows a query
 * button, and 1 handles `netEvent` replies and shows a success toast. Input first passes through
 * `updateIsJit` to pick the JT701D layout. Then `query` or `setNetwork` resolves a MAC, calls
 * `searchCheck` and connects with a command from `UnlockCommend`. Replies come back through the
 * `IBluetoothListener` into `handleMessage`, which fills `editList`. `showStatusPage(2)` builds
 * `editList`, so it has to run before any reply is parsed or any save is made.
 */
package com.zaltetix.jointota_android.ui.fragments

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.dto.ScanBean
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.SearchEditText
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentNetworkBinding
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.viewmodel.NetworkViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.UnlockCommend
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.widget.TabLayoutViewpager
import org.jetbrains.anko.startActivity

class NetworkFragment : BaseFragment<FragmentNetworkBinding, NetworkViewModel>() {

    companion object {
        /**
         * Mode and tab view are stored only in fields, not in the arguments Bundle, so a fragment
         * rebuilt by the system starts with type 0 and a null `tabVp`.
         */
        fun newInstance(pageType: Int, tabVp: TabLayoutViewpager): NetworkFragment {
            val args = NetworkFragment()
            args.type = pageType
            args.tabVp = tabVp
            return args
        }
    }

    var type = 0
    private var mMac: String? = null
    /**
     * Set from `setUserVisibleHint`; the set-mode success toast appears only while this is true.
     */
    private var visible = false
    /**
     * Set true each time a connect starts and false after a full reply is handled, so a later
     * `cancelSave` toasts only while a request is still outstanding.
     */
    private var isTip = true
    /**
     * True while the password is shown as plain text; `editShow` flips it.
     */
    private var isPublic = false
    /**
     * True only when the device resolves to asset type JT701D; it picks the 5-field layout, the
     * number of reply items skipped and the command variant.
     */
    private var isJIT = false//判断连接的类型
    var tabVp: TabLayoutViewpager? = null
    private var ble: BluetoothClientHelper? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fragment_network
    }

    override fun initVariableId(): Int {
        return 2
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisibleHint.let {
            visible = it
            if (type == 1) {
                LogUtils.d(">>>>>是否可见》》》 $it")
            }
        }
    }

    override fun initData() {
        super.initData()
        // Input is enabled for every mode except 0; `notifyChange` fires observers even when the
        // value is unchanged.
        viewModel.enableField.set(type != 0)
        viewModel.enableField.notifyChange()

        // On the keyboard action, tabs are switched on only for empty text; in mode 1 a non-empty
        // id opens the result form straight away.
        initEditorActionListener(binding.etInput) {
            val text = viewModel.textField.get()
            updateIsJit(null, text)
            tabVp?.switchTabLayout(TextUtils.isEmpty(text))
            if (!text.isNullOrEmpty() && type == 1) {
                showStatusPage(2)
            }
        }
        showStatusPage(0)
        if (type == 0) {
            binding.plvLoad.setTip(getString(R.string.Network_Page_Query_Timing))
            binding.tvTip.text = getString(R.string.Network_Page_Query_Start)
        }
        // The helper is bound to the fragment lifecycle and is used for both queries and saves.
        ble = BluetoothClientHelper()
            .setLifecycleRegistry(lifecycle)
            .initBle(requireActivity())
    }

    override fun initClickEvent() {
        super.initClickEvent()
        //二维码扫描
        binding.ivScan.setThrottleListener {
            (activity as BaseActivity<*, *>).requestPermission({
                (activity as BaseActivity<*, *>).scanBarcode()
            }, arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }
        //查询
        binding.btnQuery.setThrottleListener {
            val text = viewModel.textField.get()
            // Empty input does nothing, and the query starts only after `validateAsset` reports
            // true.
            if (!text.isNullOrEmpty()) {
                updateIsJit(null, text)
                viewModel.validateAsset(text) {
                    if (it) {
                        query(text)
                    }
                }
            }
        }
        //显隐
        binding.tvShow.setThrottleListener {
            editShow()
        }
        //保存
        binding.btnSave.setThrottleListener {
            val input = viewModel.textField.get()
            if (!input.isNullOrEmpty()) {
                // The dialog's timeout callback disconnects with `isOverTime` and toasts; it is
                // shown before `setNetwork` so it covers both the search and the connect.
                showDialog("", true) {
                    ble?.disconnect(isOverTime = true)
                    toastShow(getString(R.string.Ble_OverTime))
                }
                setNetwork(input)
            }
        }
        binding.ivList.setThrottleListener {
            activity?.startActivity<SearchActivity>()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        //扫码结果
        viewModel.scanEvent.observe(this) {
            // Recomputes `isJIT` from the scanned bean before choosing the form page (mode 1) or
            // the idle page.
            updateIsJit(viewModel.scan, it)
            if (type == 1) {
                showStatusPage(2)
            } else {
                showStatusPage(0)
            }
        }

        //超时无返回
        binding.plvLoad.setOnFinishListener {
            // The loader finishing means no reply came in time: input is re-enabled and a failed
            // result is shown.
            configEnable(true)
            binding.plvLoad.showResult(false)
            binding.tvTip.text = getString(R.string.Network_Page_Query_Failed)
        }

        viewModel.netEvent.observe(this) {
            // Only mode 1 parses messages from `netEvent`; other modes get their replies through
            // the Bluetooth listener.
            if (this.type != 1) return@observe
            handleMessage(it)
        }

        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onReceiveMessage(callbackMsg: String) {
                // Only a message that holds both parentheses counts as a full reply; anything else
                // is ignored and the connection stays open.
                if (callbackMsg.contains("(") && callbackMsg.contains(")")) {
                    dismissDialog()
                    configEnable(true)
                    if (type == 1) {
                        //跳转框蓝牙设置回调
                        if (visible && ((callbackMsg.contains("BASE") && callbackMsg.contains("(") && callbackMsg.contains(")")) || callbackMsg.contains(
                                "P06"
                            ))
                        ) {
                            toastShow(getString(R.string.Success))
                        }
                        dismissDialog()
                    } else {
                        //查询页面回调
                        RxBus.getDefault().post(BaseEvent(EventCode.EVENT_NETWORK_CONFIGURE, callbackMsg))
                        handleMessage(callbackMsg)
                    }
                    // Cleared before disconnecting, so any later `cancelSave` stays silent.
                    isTip = false
                    ble?.disconnect()
                }
            }

            override fun onBleErrorStatus(type: Int, reason: String) {
                dismissDialog()
                configEnable(true)
                // Error types 3 and 6 run `cancelSave`, and type 6 also marks the loader failed;
                // other types only close the dialog and re-enable input.
                val errorList = listOf(3, 6)
                if (errorList.contains(type)) {
                    // `cancelSave`'s default message calls `getString`, which needs the fragment
                    // to be attached.
                    if (isAdded) {
                        //取消超时关闭Dialog
                        cancelSave()
                    }
                    if (type == 6) {
                        binding.plvLoad.showResult(false)
                    }
                }
            }
        })
    }

    private fun updateIsJit(scan: ScanBean?, macAddress: String?) {
        val connectMac = BleWorkUtils.getConnectMac(scan, macAddress)
        // A code of -1 means the lookup failed, which is treated as not JT701D.
        isJIT = if (connectMac.code == -1) false else (connectMac.fAssetType == "JT701D")
    }

    fun cancelSave(msg: String = getString(R.string.Ble_ConnectFailed)) {
        if (isTip) {
            toastShow(msg)
        }
        // In mode 0 only the toast is shown, and the method returns before `dismissDialog`.
        if (this.type == 0) {
            return
        }
        dismissDialog()
    }

    //禁用输入框
    fun configEnable(enable: Boolean) {
        viewModel.enableInputField.set(enable)
    }

    //处理查询的数据
    private var editList: List<SearchEditText>? = null
    private fun handleMessage(callbackMsg: String) {
        val strList: Array<String>?
        if ((callbackMsg.contains("BASE") || callbackMsg.contains("P06")) && callbackMsg.contains(
                "("
            ) && callbackMsg.contains(")")
        ) {
            //截取()里面的数据，使用逗号","分割数据
            val data = callbackMsg.removeSurrounding("(", ")")
            strList = data.split(Regex(",")).toTypedArray()
            if (this.type == 1 && TextUtils.isEmpty(viewModel.textField.get())) {
                // In mode 1 with an empty input, the id is taken from the reply and `isJIT` is
                // recomputed before `showStatusPage(2)` picks the layout.
                viewModel.textField.set(strList[0])
                updateIsJit(null, strList[0])
            }
            // This must run before the loop because it assigns `editList`, which the loop
            // dereferences with `!!`.
            showStatusPage(2)
            strList.drop(if (isJIT) 2 else 5).forEachIndexed { index, t ->
                LogUtils.d("handleMessage:$t")
                if (index < editList!!.size) {
                    editList?.get(index)?.apply {
                        setText(if (t.isBlank()) "" else t)
                    }
                } else {
                    // Items past the fields select the radio button: "0" or "1" select `rb_one`,
                    // and "2" or "3" select `rb_two`, matching the topic codes sent by `query` and
                    // `setNetwork`.
                    if (listOf("0", "1").contains(t)) {
                        binding.rgChoose.check(R.id.rb_one)
                    } else if (listOf("2", "3").contains(t)) {
                        binding.rgChoose.check(R.id.rb_two)
                    }
                }

            }

        }
    }

    /**
     * 控制显示隐藏
     */
    private fun editShow() {
        // If `isPublic` is false, the label becomes Hide and the password shows as plain text; the
        // flag then flips.
        binding.tvShow.text =
            getString(if (isPublic) R.string.Network_Page_Show else R.string.Network_Page_Hide)
        binding.tvPassword.transformationMethod = if (isPublic) {
            PasswordTransformationMethod.getInstance()
        } else {
            HideReturnsTransformationMethod.getInstance()
        }
        isPublic = !isPublic
    }

    /**
     * 查询网络设置
     */
    private fun query(deviceID: String) {
        // If no MAC can be derived, nothing happens and the loading page is not shown.
        mMac = BleCommonUtils.getAssetIdToMac(deviceID)
        binding.tvTip.text = getString(R.string.Network_Page_Query_Start)
        mMac?.let {
            ble?.searchCheck(deviceID) { macAddress: String ->
                isTip = true
                // A query sends topic "0" for `rb_one` and "2" otherwise; `setNetwork` uses "1"
                // and "3" for the matching writes.
                val topic = if (binding.rgChoose.checkedRadioButtonId == R.id.rb_one) "0" else "2"
                ble?.connect(macAddress, UnlockCommend.queryNetWorkCommend(topic, isJIT))
                mMac = macAddress
            }
            // The loading page shows right away, before the search callback runs, and its timer
            // drives the timeout handled in `initViewObservable`.
            showStatusPage(1)
        }
    }

    /**
     * 设置网络,将输入框的各个参数拼接起来，使用","隔开
     */
    private fun setNetwork(deviceID: String) {
        mMac = BleCommonUtils.getAssetIdToMac(deviceID)
        mMac?.let {
            val inputParams = StringBuilder()
            // `editList` is filled only after `showStatusPage(2)`, so a save expects the result
            // form to have been shown.
            editList?.let {
                for (editParams in it) {
                    inputParams.append(editParams.text.toString().trim() + ",")
                    LogUtils.d("setNetwork>>>${editParams.text}")
                }
            }
            inputParams.deleteCharAt(inputParams.lastIndexOf(","))
            ble?.searchCheck(deviceID) { macAddress: String ->
                isTip = true
                val topic = if (binding.rgChoose.checkedRadioButtonId == R.id.rb_one) "1" else "3"
                ble?.connect(
                    macAddress,
                    UnlockCommend.setNetWorkCommend(topic, isJIT, inputParams.toString())
                )
                mMac = macAddress
            }
        }
    }

    /**
     * States: 0 is idle, 1 is loading with input disabled, and 2 is the result form with input
     * enabled.
     */
    private fun showStatusPage(empty: Int) {
        when (empty) {
            0 -> {//默认显示状态
                binding.btnQuery.visibility = if (this.type == 0) View.VISIBLE else View.GONE
                binding.llLoading.visibility = View.GONE
                binding.cvResult.visibility = View.GONE
            }
            1 -> {//加载状态,将按钮、结果都隐藏，加载设置回调中
                configEnable(false)
                binding.btnQuery.visibility = View.GONE
                binding.llLoading.visibility = View.VISIBLE
                binding.cvResult.visibility = View.GONE
                binding.plvLoad.startLoading()
            }
            2 -> {//结果显示状态
                configEnable(true)
                tabVp?.switchTabLayout(false)
                binding.plvLoad.showResult(true)
                binding.btnQuery.visibility = View.GONE
                binding.llLoading.visibility = View.GONE
                binding.cvResult.visibility = View.VISIBLE
                // JT701D has no secondary IP or port rows, but it shows the radio group instead.
                binding.rlSecond.visibility = if (isJIT) View.GONE else View.VISIBLE
                binding.rlSecondIp.visibility = if (isJIT) View.GONE else View.VISIBLE
                binding.rgChoose.visibility = if (isJIT) View.VISIBLE else View.GONE
                // In query mode the radio buttons only display the reply and cannot be changed.
                if (this.type == 0) {
                    repeat(binding.rgChoose.childCount) {
                        binding.rgChoose.getChildAt(it).isEnabled = false
                    }
                }
                // The list order must match the order of the reply items in `handleMessage` and
                // the join order in `setNetwork`.
                editList = if (isJIT) {
                    mutableListOf(
                        binding.tvIpMain,
                        binding.tvPortMain,
                        binding.tvApn,
                        binding.tvName,
                        binding.tvPassword
                    )
                } else {
                    mutableListOf(
                        binding.tvIpMain,
                        binding.tvPortMain,
                        binding.tvIpSub,
                        binding.tvPortSub,
                        binding.tvApn,
                        binding.tvName,
                        binding.tvPassword
                    )
                }
            }
        }
    }
}

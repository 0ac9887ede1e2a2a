/*
 * Lets the user pick a device (passed in, typed or scanned), lists its certificates, and over
 * Bluetooth either queries the TLS info of each checked certificate or uploads certificate files
 * in 200-character chunks. The checked items are copied into certificateList, and
 * certificateInfoList gains one result per finished certificate, so its size is the index of the
 * next certificate to handle. Device replies drive the loop: a nine-field reply moves to the next
 * upload chunk through sendPacket, and an eight-field reply stores a query result before
 * queryCommend moves on. Every first command goes through sendCommend, which connects when needed
 * and arms a timeout dialog. When the list is used up, a result dialog shows, and it can restart
 * the run over the whole list.
 */
package com.zaltetix.jointota_android.ui.fragments

import com.jalnolio.library_common.ex.initEditorActionListener
import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.StrUtil
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.brv.utils.bindingAdapter
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentCertificateBinding
import com.zaltetix.jointota_android.entities.CertificateInfo
import com.zaltetix.jointota_android.entities.CertificateItem
import com.zaltetix.jointota_android.entities.CommendItem
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.TLSCommend
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.widget.TabLayoutViewpager
import java.io.File
import kotlin.io.readText
import kotlin.text.chunked
import org.jetbrains.anko.startActivity

class CertificateFragment :
    BaseFragment<FragmentCertificateBinding, AuthorizationViewModel>() {

    /**
     * Built in initData. The listener and every send go through it, and while it is null the
     * safe-calls do nothing.
     */
    private var ble: BluetoothClientHelper? = null

    /**
     * When set at creation, the device is fixed: initData hides the scan and list icons and
     * disables the input. sendCommend later overwrites it with the MAC made from the input, or
     * with the id found by searchCheck.
     */
    private var mMac: String? = null
    private var modeType: String? = null
    /**
     * Only page type 1 sets up the certificate adapter and reacts to device changes in
     * switchStatus.
     */
    var type = 0
    var tabVp: TabLayoutViewpager? = null
    /**
     * The last command sent; the retry buttons in the dialogs send it again.
     */
    private var mCommend: String? = null

    //上传的索引 上传类型
    private var uploadIndex = 0
    /**
     * The type of the certificate now being queried or uploaded, passed to the packet builder and
     * the reply parser.
     */
    private var certificateType = 0

    /**
     * receive retries through reSend only when this is 1; otherwise it resends mCommend.
     */
    private var commendType = 0

    private var mCommendList: MutableList<CommendItem> = arrayListOf()
    /**
     * Below 1, sendCommend shows the timeout dialog. At 0 the timeout is 10 per queued command (3
     * commands give 30); at -1 it is 20.
     */
    private var commendIndex = -1

    //页面是否显示
    private var isPageVisible = true

    /**
     * Holds one result per finished certificate; its size is the cursor into certificateList.
     */
    private var certificateInfoList: MutableList<CertificateInfo> = mutableListOf()
    private var certificateList: List<CertificateItem> = listOf()
    /**
     * The current file cut into 200-character pieces; uploadIndex counts them from 1.
     */
    private var hexStrList: MutableList<String> = mutableListOf()

    //0:查询,1:设置
    private var radioType = 0

    companion object {
        /**
         * Stores the arguments straight on fields, which initData reads.
         */
        fun newInstance(
            pageType: Int,
            tabVp: TabLayoutViewpager,
            mMac: String? = null,
            modeType: String? = null
        ): CertificateFragment {
            val fragment = CertificateFragment()
            fragment.type = pageType
            fragment.tabVp = tabVp
            fragment.mMac = mMac
            fragment.modeType = modeType
            return fragment
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hidden page ignores incoming replies and send failures.
        isPageVisible = isVisibleToUser
        LogUtils.d("是否隐藏》》》》page $type >> $isVisibleToUser")
    }

    override fun initVariableId(): Int? {
        return 2
    }

    override fun initData() {
        super.initData()
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(requireActivity())
        tabVp?.tabLayout?.visibility = View.GONE
        // With no preset device, the user picks one by typing, scanning or the list page.
        binding.ivList.isVisible = StrUtil.isEmpty(mMac)
        binding.ivScan.isVisible = StrUtil.isEmpty(mMac)
        binding.etInput.isEnabled = StrUtil.isEmpty(mMac)
        // On the editor action, the typed id is checked; a valid id goes to switchStatus, and an
        // invalid one passes "" there, which clears the list.
        binding.etInput.initEditorActionListener {
            val inputWay = viewModel.textField.get() as String?
            viewModel.validateAsset(inputWay) {
                switchStatus(if (it) inputWay else "")
            }
        }
        // A preset device fills the input and loads its certificates at once.
        if (!StrUtil.isEmpty(mMac)) {
            viewModel.textField.set(mMac)
            viewModel.selectDeptAssetKeys(mMac!!)
        }
        initRv()
        // Both stay hidden until certificateListEvent arrives and showEmpty reveals them.
        binding.llContent.visibility = View.GONE
        binding.tvSend.visibility = View.GONE
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.scanEvent.observe(this) {
            // A scanned id takes the same path as a typed one.
            switchStatus(it)
        }
        viewModel.certificateListEvent.observe(this) {
            binding.rvList.models = it
            showEmpty()
        }
        ble?.setIBluetoothListener(object : IBluetoothListener {

            override fun onReceiveMessage(msg: String) {
                if (isPageVisible) {
                    // Only replies that hold parentheses and "BASE,33" are handled; all others are
                    // dropped.
                    if (msg.run { contains("(") && contains(")") && contains("BASE,33") }) {
                        val starIndex =
                            msg.indexOf("(", 0, false)
                        val endIndex =
                            msg.indexOf(")", 0, false)
                        // Both indexes are first occurrences. For example, "x(a,b)" gives 1 and 5,
                        // and the substring "(a,b)" is trimmed to "a,b".
                        if (starIndex <= endIndex) {
                            msg.substring(starIndex, endIndex + 1)
                                .removeSurrounding(prefix = "(", suffix = ")")
                                .split(",").run {
                                    when (this.size) {
                                        // Upload acknowledgement: field 6 plus one is the next
                                        // chunk number, so "2" leads to chunk 3 (hexStrList[2]). A
                                        // field that is not a number makes toInt throw.
                                        9 -> {
                                            uploadIndex = this[6].toInt() + 1
                                            sendPacket()
                                        }
                                        // Query reply: it is parsed with the current
                                        // certificateType and stored, which moves the cursor so
                                        // queryCommend asks about the next certificate.
                                        8 -> {
                                            certificateInfoList.add(
                                                TLSCommend.parseCertificateInfo(
                                                    msg.substring(
                                                        starIndex,
                                                        endIndex + 1
                                                    )
                                                        .removeSurrounding(
                                                            prefix = "(",
                                                            suffix = ")"
                                                        ), certificateType
                                                )
                                            )
                                            queryCommend()
                                        }
                                        else -> {
                                            // Any other field count is shown as a failure, with a
                                            // retry that sends mCommend again.
                                            DialogAppUtils.getInstance().showCommendDialog(
                                                activity as Activity,
                                                false,
                                                mCommend ?: "",
                                                msg,
                                                null
                                            ) {
                                                sendCommend(mCommend)
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }
            }

            override fun onSendMsgFailed() {
                if (isPageVisible) {
                    ble?.disconnect()
                }
            }

            // Errors are shown whether or not the page is visible.
            override fun onBleErrorStatus(type: Int, reason: String) {
                toastShow(reason)
            }
        })
    }

    /**
     * Chunks go out with a plain write, without a new timeout or a change to mCommend. For
     * example, a 450-character file gives 3 chunks (200, 200, 50); an acknowledgement with field 6
     * equal to 3 sets uploadIndex to 4, which is past the end, so the certificate counts as done.
     */
    private fun sendPacket() {
        if (uploadIndex <= hexStrList.size) {
            ble?.write(
                TLSCommend.sendPacket(
                    certificateType,
                    uploadIndex,
                    hexStrList.size,
                    hexStrList[uploadIndex - 1]
                )
            )
        } else {
            // Status 1 marks a finished upload, and adding it moves the cursor.
            certificateInfoList.add(CertificateInfo(certificateType, status = 1))
            if (certificateList.size > certificateInfoList.size) {
                hexStrList.clear()
                uploadIndex = 0
                // The next certificate: its file is read and chunked, and chunk 1 goes through
                // sendCommend.
                certificateList[certificateInfoList.size].apply {
                    // Inside apply, type is the CertificateItem's own type, not the page type.
                    certificateType = type
                    hexStrList = File(destPath).readText().chunked(200).toMutableList()
                    mCommend = TLSCommend.sendPacket(
                        certificateType,
                        1,
                        hexStrList.size,
                        hexStrList[0]
                    )
                    sendCommend(mCommend)
                }
            } else {
                // All uploads done: the result dialog's retry uploads every listed item again, not
                // only the checked ones.
                dismissDialog()
                DialogAppUtils.getInstance()
                    .showCertificateDialog(requireActivity(), certificateInfoList) {
                        certificateList = binding.rvList.models?.mapNotNull { it as? CertificateItem }
                            ?: listOf()
                        certificateInfoList.clear()
                        uploadCommend()
                    }
            }
        }
    }

    /**
     * Starts the upload of the certificate at the cursor; once every certificate has a result it
     * does nothing.
     */
    private fun uploadCommend() {
        if (certificateList.size > certificateInfoList.size) {
            certificateList[certificateInfoList.size].apply {
                certificateType = type
                hexStrList = File(destPath).readText().chunked(200).toMutableList()
                mCommend = TLSCommend.sendPacket(
                    certificateType,
                    1,
                    hexStrList.size,
                    hexStrList[0]
                )
                sendCommend(mCommend)
            }
        }
    }

    /**
     * Only page type 1 reacts. The id is resolved through BleWorkUtils; code 0 keeps the asset
     * type and reloads the certificates, while any other code or an empty id clears the list.
     */
    private fun switchStatus(deviceID: String?) {
        if (type == 1) {
            if (deviceID.isNullOrEmpty()) {
                binding.rvList?.models = listOf<Any>()
            } else {
                BleWorkUtils.getConnectMac(viewModel.scan, deviceID).run {
                    if (code == 0) {
                        modeType = this.fAssetType
                        viewModel.selectDeptAssetKeys(viewModel.scan?.id ?: deviceID)
                    } else {
                        binding.rvList?.models = listOf<Any>()
                    }
                }
            }
        }
    }

    /**
     * onChecked copies the check state into the model, so the filter in the send handler sees
     * which items the user picked.
     */
    private fun initRv() {
        if (type == 1) {
            binding.rvList.linear().setup {
                addType<CertificateItem>(R.layout.item_certificate)
                onClick(R.id.cb_box) {
                    if (it == R.id.cb_box) {
                        setChecked(modelPosition, getModel<CertificateItem>().isChecked)
                    }
                }
                onChecked { position, checked, _ ->
                    getModel<CertificateItem>(position).apply {
                        isChecked = checked
                        notifyChange()
                    }
                }
            }
        }
    }

    override fun initClickEvent() {
        super.initClickEvent()
        // The camera permission is requested before the barcode scan starts.
        binding.ivScan.setThrottleListener {
            (activity as BaseActivity<*, *>).requestPermission({
                (activity as BaseActivity<*, *>).scanBarcode()
            }, arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }
        binding.ivList.setThrottleListener {
            activity?.startActivity<SearchActivity>()
        }
        binding.tvSend.setThrottleListener {
            // A device id is needed before anything is sent.
            if ((viewModel.textField.get() as String?).isNullOrEmpty()) {
                toastShow(getString(R.string.Scan_Input))
                return@setThrottleListener
            }
            // A snapshot of the checked items is taken, and earlier results are cleared so the
            // cursor restarts at 0.
            certificateList = binding.rvList.models?.mapNotNull { it as? CertificateItem }
                ?.filter { it.isChecked }
                ?: listOf()
            certificateInfoList.clear()
            if (radioType == 0) {
                queryCommend()
            } else {
                uploadCommend()
            }
        }
        // Button index 0 (rbQuery) selects query and index 1 (rbSet) selects upload in the send
        // handler.
        listOf(binding.rbQuery, binding.rbSet).forEachIndexed { index, radioButton ->
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    radioType = index
                }
            }
        }
    }

    /**
     * Queries the certificate at the cursor with TLSCommend.queryTLS. The eight-field reply branch
     * stores the result and calls back here, and this repeats until the list is used up; then the
     * result dialog's retry queries the whole list again.
     */
    private fun queryCommend() {
        if (certificateList.size > certificateInfoList.size) {
            certificateList[certificateInfoList.size].apply {
                // Here type is the item's certificate type.
                certificateType = type
                mCommend = TLSCommend.queryTLS(type)
                sendCommend(mCommend)
            }
        } else {
            dismissDialog()
            DialogAppUtils.getInstance()
                .showCertificateDialog(requireActivity(), certificateInfoList) {
                    certificateList = binding.rvList.models?.mapNotNull { it as? CertificateItem }
                        ?: listOf()
                    certificateInfoList.clear()
                    queryCommend()
                }
        }
    }

    /**
     * Public entry for command results. A "BASE,33" reply first closes the pending dialog, then
     * the result dialog offers a retry.
     */
    fun receive(isSuccess: Boolean, msg: String?, list: List<CommendItem>? = null) {
        //结束指令回复弹窗
        msg?.apply {
            if (run { contains("(") && contains(")") && contains("BASE,33") }) {
                dismissDialog()
            }
        }
        DialogAppUtils.getInstance().showCommendDialog(
            activity as Activity,
            isSuccess,
            mCommend ?: "",
            msg,
            list
        ) {
            if (commendType == 1) {
                reSend()
            } else {
                sendCommend(mCommend)
            }
        }
    }

    /**
     * Replays the queued commands from the first one; with index 0, sendCommend's timeout scales
     * with the queue size.
     */
    private fun reSend() {
        if (mCommendList.isNotEmpty()) {
            commendIndex = 0
            sendCommend(mCommendList[0].send)
        }
    }

    /**
     * Needs a device id in the input; without one it reports false. Otherwise it reports true
     * before the write is attempted, stores the command so retries can repeat it, and sends it.
     */
    private fun sendCommend(commend: String?, result: ((Boolean) -> Unit) = { _ -> }) {
        val deviceMac = viewModel.textField.get() as String?
        if (deviceMac.isNullOrEmpty()) {
            toastShow(getString(R.string.Scan_Input))
            result.invoke(false)
            return
        }
        // The input id is converted to a MAC before the connection check.
        mMac = BleCommonUtils.getAssetIdToMac(deviceMac)
        mCommend = commend
        result.invoke(true)
        mMac?.also { mac ->
            if (commendIndex < 1) {
                //第一条，重发
                showOverTimeDialog("", true, if (commendIndex == 0) 10 * mCommendList.size.toLong() else 20) {
                    activity?.runOnUiThread {
                        ble?.disconnect(isOverTime = true)
                        toastShow(getString(R.string.Ble_OverTime))
                    }
                }
            }
            LogUtils.d("sendCommend>>>>>$mac")
            // A live link gets a direct write; otherwise the device is searched for by id and
            // connected with the command, and mMac takes the id that was found.
            if (ble?.isConnect(mac) == true) {
                ble?.write(mCommend)
            } else {
                ble?.searchCheck(deviceMac) { id ->
                    ble?.connect(id, mCommend)
                    mMac = id
                }
            }
        }
    }

    /**
     * The send button shows only when the list has items, and the state layout switches between
     * content and empty.
     */
    private fun showEmpty() {
        binding.tvSend.isVisible = binding.rvList.bindingAdapter.modelCount > 0
        binding.llContent.visibility = View.VISIBLE
        if (binding.rvList.bindingAdapter.modelCount > 0) {
            binding.stateLayout.showContent()
        } else {
            binding.stateLayout.showEmpty()
        }
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_certificate
    }
}

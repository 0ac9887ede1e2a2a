/*
 * Runs over-the-air firmware upgrades of a Bluetooth device from one screen, in a list mode (type
 * 0) fed by server upgrade info or a file mode (type 1) where the user picks a local firmware
 * file. In both modes the firmware file name is checked and parsed for asset type and version,
 * then the file's bytes are hex-encoded into fixed-size packets, each with a CRC, held in
 * hexStrList. upgrade() connects through BluetoothClientHelper with a version query, and every
 * device reply passes through upgradeProcess, which reads the OTA opcode and answers with the next
 * command or packet. RxJava timers resend a packet the device has not acknowledged and force a
 * disconnect after repeated silence, while reset, itemModel and upgradePerson keep the list row or
 * the file-mode panel in step with the protocol.
 */
package com.zaltetix.jointota_android.ui.fragments

import com.jalnolio.library_common.ex.initEditorActionListener
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.dto.ScanBean
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.http.io2Main
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.PathUtils
import com.jalnolio.library_common.utils.StrUtil
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentUpgradeBinding
import com.zaltetix.jointota_android.entities.UpdateRes
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.viewmodel.UpgradeViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.UpgradeCommend
import com.zaltetix.jointota_android.utils.bleUtils.AesUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.widget.PercentRectangleView
import com.zaltetix.jointota_android.widget.TabLayoutViewpager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity

import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp

class UpgradeFragment : BaseFragment<FragmentUpgradeBinding, UpgradeViewModel>() {

    var type: Int = 0 //0 列表升级 /1 选择文件升级

    /**
     * Named for timeouts, but the shown code stores every timer in connectDisposable, not here.
     */
    var timeOutDisposable: Disposable? = null
    /**
     * Holds whichever RxJava timer is running: the 3 s packet resend, the 5 s give-up timer, or
     * the 4 s disconnect after shrinking the packet size. Each new timer disposes or replaces the
     * previous one.
     */
    var connectDisposable: Disposable? = null
    private var mMac: String? = null

    /**
     * Built in initData and tied to the fragment lifecycle; every write, connect and disconnect in
     * this class goes through it, so calls are skipped while it is null.
     */
    private var ble: BluetoothClientHelper? = null

    //0正常状态 1正在下载 2下载完成 3完成升级
    var itemModel: UpdateRes? = null

    /**
     * One entry per firmware packet: a hex payload of UPLOADMAXSIZE characters followed by its CRC
     * in hex. uploadIndex is the position of the next entry to send, and the list size is the
     * packet count given to notifyUpgrade.
     */
    private var hexStrList: MutableList<String> = ArrayList()
    /**
     * Counts resends of the same packet by the 3 s timer; sendPacketDis sets it back to 0 and
     * reSendDisposable clears it after giving up.
     */
    private var count: Int = 0//间隔 计数
    /**
     * Zero-based, while the device reports one-based packet numbers, so replies are stored minus
     * one.
     */
    private var uploadIndex: Int = 0 //请求上传的BIN序号

    /**
     * Sent to the device as the packet length in notifyUpgrade; drops by 4 each time a packet is
     * rejected three times in a row.
     */
    private var UPLOADMAXLENGTH = 140//分包BIN文件的包长 包含包格式
    /**
     * Counts consecutive non-success results for packet sends; any success sets it back to 0.
     */
    private var repeatCount: Int = 0 //重复包计数
    /**
     * Packet payload length in hex characters used by getHexList, so 278 characters are 139 bytes.
     * It only changes together with UPLOADMAXLENGTH, and the new size only affects packets built
     * by a later getHexList call.
     */
    private var UPLOADMAXSIZE = 278
    /**
     * Overwritten by parsePath with the version taken from the firmware file name; used in cancel,
     * notify and package-ID commands and compared with the version the device reports.
     */
    private var UPDATE_VERSION = "20200705"// 固件版本号

    /**
     * Set to false after a failed write, so that the next Bluetooth error status is consumed
     * instead of resetting the screen while upgrade() is retried.
     */
    var isWriteSuccess = true

    var upgradePersonStatus = 0//个人升级状态 0初始 1待升级 2正在升级 3升级成功 4连接断开
    private var path: String? = null
    var binName: String = ""
    var tabVp: TabLayoutViewpager? = null
    /**
     * Set only in parsePath when the device lookup returns code 0; getHexList reads it to decide
     * whether to add an extra padding packet.
     */
    private var assetType = ""

    companion object {
        /**
         * Both values must be set before initData runs, since type picks the mode and tabVp is
         * used when the input is submitted.
         */
        fun newInstance(pageType: Int, tabVp: TabLayoutViewpager): UpgradeFragment = UpgradeFragment().apply {
            this.type = pageType
            this.tabVp = tabVp
        }
    }

    override fun initVariableId(): Int = 2

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_upgrade

    override fun initData() {
        super.initData()
        // The view model needs the same mode flag as the fragment.
        viewModel.type = type
        // List mode has no file picker; file mode starts in state 0, which shows only the
        // open-file button.
        if (type == 0)
            binding.btnOpen.visibility = View.GONE
        else
            upgradePerson(0)

        // The helper is created here, so initViewObservable, which attaches the listener, has to
        // run after initData.
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(requireActivity())
        ble?.isEncrypt = false
        binding.cvAuthCode.visibility = if (type == 0) View.VISIBLE else View.GONE
        // Keeps the screen on during the upgrade; onDestroy clears the flag.
        activity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (type == 0)
            binding.rvList.linear().setup {
                addType<UpdateRes>(R.layout.layout_item_upgrade)
                onClick(R.id.tv_upgrade) {
                    // Ignores taps while any item is downloading (1) or downloaded and upgrading
                    // (2), so only one upgrade runs at a time.
                    if (itemModel?.status == 1 || itemModel?.status == 2) return@onClick
                    itemModel = (getModel<UpdateRes>(modelPosition))
                    // Items marked 3 have already been upgraded and are not upgraded again.
                    if (itemModel!!.status == 3) return@onClick
                    itemModel?.status = 1
                    itemModel?.notifyChange()
                    // Remembers the tapped row's progress view so upgradeProcess and reset can
                    // update it later.
                    prv = findView(R.id.prv)
                    configEtStatus(false)//设置扫描框不可点击
                    val fileName = itemModel!!.FName
                    // On success the file is parsed with isUpgrade true, which skips the
                    // asset-type check and goes straight on to upgrade(). On failure the input is
                    // enabled again, the row goes back to 0 and the message is shown.
                    coroutineDownload(itemModel!!.FPath, fileName, {
                        itemModel?.status = 2
                        itemModel?.notifyChange()
                        path = it
                        parsePath(true)
                        LogUtils.d("下载成功》》》》 $it")
                    }, {
                        viewModel.etEnableField.set(true)
                        reset()
                        configEtStatus(true)
                        toastShow(it)
                        LogUtils.d(it)
                    })
                }
            }.models = ArrayList<UpdateRes>()
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // In list mode, clearing the input hides the upgrade list and brings the
            // authorization-code card back; non-empty text changes nothing.
            override fun afterTextChanged(s: Editable?) {
                val et = viewModel.textField.get().toString().trim()
                if (type == 0) {
                    if (et.isNotEmpty()) return
                    binding.llUpgrade.visibility = View.GONE
                    binding.cvAuthCode.visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * Both callbacks run on the main thread, whether the download succeeds or throws.
     */
    private fun coroutineDownload(
        url: String?,
        name: String,
        action: (String) -> Unit,
        error: (String) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val base = requireContext().externalCacheDir.toString()
                val file = base + "/" + name
                val basePath = File(base).canonicalPath
                // Resolves the target path and requires it to stay inside the external cache
                // directory. For example, a name of "../x.bin" resolves outside it, and the
                // exception goes to the error callback.
                if (!File(file).canonicalPath.startsWith(basePath + File.separator)) {
                    throw IllegalArgumentException("Invalid file name: $name")
                }
                // Waits for the download to finish; the result passed to action is the saved file
                // path.
                val result = RxHttp.get(url)
                    .toDownload(file)
                    .await()
                withContext(Dispatchers.Main) { action(result) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { error(e.message ?: e.toString()) }
            }
        }
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.etInput.initEditorActionListener({
            val content = viewModel.textField.get()
            // Tells the tab view whether the input is empty before the fields are cleared or
            // checked.
            tabVp?.switchTabLayout(content.isNullOrEmpty())
            // An empty submission clears the upgrade list and shows the authorization-code card
            // again.
            if (content.isNullOrEmpty()) {
                binding.llUpgrade.visibility = View.GONE
                binding.rvList.mutable.clear()
                binding.rvList.adapter?.notifyDataSetChanged()
                binding.cvAuthCode.visibility = View.VISIBLE
                return@initEditorActionListener
            }
            val scanBean = ScanBean(content, content)
            val scanEvent = viewModel.scanEvent
            if (scanEvent != null) {
                when (scanEvent.mac == content || scanEvent.id == content) {
                    true -> scanEvent
                    false -> scanBean
                }
            }
        })
        //扫码
        binding.ivScan.setThrottleListener {
            // Scanning is blocked while an item is downloading or upgrading, as in the list's tap
            // handler.
            if (itemModel?.status == 1 || itemModel?.status == 2) return@setThrottleListener
            (activity as BaseActivity<*, *>).requestPermission(
                {
                    (activity as BaseActivity<*, *>).scanBarcode()
                },
                arrayOf(Manifest.permission.CAMERA),
                tips = getString(R.string.QrScan_Page_tips)
            )
        }
        //跳转历史记录
        binding.ivList.setThrottleListener {
            activity?.startActivity<SearchActivity>()
        }
        binding.btnOpen.setThrottleListener {
            startOpenFile()
        }
        //开始升级
        binding.btnUpgrade.setThrottleListener {
            // Only state 1, a file that has been parsed and packetized, can start an upgrade; the
            // panel then switches to the upgrading state.
            if (upgradePersonStatus == 1) {
                upgrade()
                upgradePerson(2)
            }
        }
        //重选文件 / 取消升级
        binding.btnReset.setThrottleListener {
            // In state 1 this button picks another file; in states 2 and 4 it cancels.
            when (upgradePersonStatus) {
                1 -> startOpenFile()
                2, 4 -> {
                    // The cancel command is written first, then the link is dropped 3 s later
                    // behind a dialog, which gives the write time to go out before disconnecting.
                    ble?.write(UpgradeCommend.cancelUpgrade(UPDATE_VERSION))
                    upgradePerson(1)
                    showDialog("")
                    Handler(Looper.getMainLooper()).postDelayed({
                        ble?.disconnect()
                        dismissDialog()
                    }, 3000)
                    return@setThrottleListener
                }
            }
        }
        //授权码扫码
        binding.ivAuthScan.setThrottleListener {
            (activity as BaseActivity<*, *>).requestPermission(
                {
                    (activity as BaseActivity<*, *>).scanBarcode(110)
                },
                arrayOf(Manifest.permission.CAMERA),
                tips = getString(R.string.QrScan_Page_tips)
            )
        }
        //校验设备后获取升级信息
        binding.tvUpdate.setThrottleListener {
            // Both the asset ID and the authorization code are needed; an empty one shows its own
            // hint.
            val assetId = binding.etInput.text.toString()
            val materialId = viewModel.textAuthField.get() ?: ""
            when {
                StrUtil.isEmpty(assetId) -> toastShow(R.string.Scan_Input)
                StrUtil.isEmpty(materialId) -> toastShow(R.string.Upgrade_Page_Input_Hit)
                else -> {
                    viewModel.validateAsset(assetId) {
                        if (it) {
                            val scanBean = ScanBean(assetId, assetId)
                            val scanEvent = viewModel.scanEvent
                            // Reuses the last scan result when its MAC or ID matches the typed
                            // asset ID, otherwise wraps the typed text in a new ScanBean with the
                            // text as both values.
                            val latestScanEvent = scanEvent?.takeIf {
                                it.mac == assetId || it.id == assetId
                            } ?: scanBean

                            viewModel.getUpgradeInfo(latestScanEvent, materialId)
                        }
                    }
                }
            }
        }
    }

    /**
     * A firmware file can only be picked after a device ID has been entered, since upgrade() and
     * parsePath read that ID.
     */
    private fun startOpenFile() {
        val content = viewModel.textField.get()
        if (!content.isNullOrEmpty()) {
            //导入bin文件
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(intent, 1)
        } else
            toastShow(getString(R.string.Scan_Input))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Every device reply goes through upgradeProcess, so the whole protocol runs from this
        // listener.
        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onReceiveMessage(msg: String) {
                upgradeProcess(msg)
            }

            // After a failed write the link is dropped, the timers are stopped and upgrade() is
            // tried again 1 s later.
            override fun onSendMsgFailed() {
                LogUtils.d("写入失败SendMsgFailed")
                isWriteSuccess = false
                ble?.disconnect()
                stopDisposable()
                Handler(Looper.getMainLooper()).postDelayed({
                    upgrade()
                }, 1000)
            }

            override fun onBleErrorStatus(type: Int, reason: String) {
                // The first error status after a failed write only clears the flag; later errors
                // reset the screen through disconnect.
                if (!isWriteSuccess) {
                    isWriteSuccess = true
                    return
                }
                disconnect(type, reason)
            }
        })
        // New upgrade info resets any running item, keeps only entries with FIsAllowUpgrade == 1,
        // and replaces the list contents with them.
        viewModel.upgradeEvent.observe(this) {
            //获取允许升级的数据
            reset()
            val list = ArrayList<UpdateRes>()
            it.forEach { bean ->
                if (bean.FIsAllowUpgrade == 1) list.add(bean)
            }
            binding.llUpgrade.visibility = View.VISIBLE
            binding.cvAuthCode.visibility = View.GONE
            binding.rvList.mutable.clear()
            binding.rvList.mutable.addAll(list)
            binding.rvList.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * type 6 is the default here; only that type moves a file-mode upgrade in progress (state 2)
     * to state 4, while any type resets progress and enables the input again.
     */
    private fun disconnect(
        type: Int = 6,
        reason: String = getString(R.string.Ble_Disconnect)
    ) {
        toastShow(reason)
        reset()
        configEtStatus(true)
        if (upgradePersonStatus == 2 && type == 6) {
            upgradePerson(4)
        }
    }

    /**
     * Shared by failure paths: sets the row's progress view to zero and its item back to status 0.
     */
    private fun reset() {
        //重置进度和状态
        prv?.setPercent(0f)?.update()
        itemModel?.status = 0
        itemModel?.notifyChange()
    }

    /**
     * Resends the current packet every 3 s until a reply restarts the cycle through sendPacketDis.
     */
    private fun setConnectDisposable() {
        LogUtils.d("Disposable>>>>>setConnectDisposable")
        connectDisposable?.dispose()
        connectDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .io2Main()
            .subscribe {
                LogUtils.d("Disposable>>>>>Observable >>>>>> $count")
                sendPacket()
                // Starting from 0, the sixth tick (about 18 s) makes count 6; the upgrade is then
                // cancelled and reSendDisposable disconnects 5 s later.
                count++
                if (count == 6) {
                    ble?.write(UpgradeCommend.cancelUpgrade(UPDATE_VERSION))
                    reSendDisposable()
                } else
                    setConnectDisposable()
            }
    }

    private fun timeoutDis() {
        timeOutDisposable?.dispose()
        connectDisposable = Observable.timer(4, TimeUnit.SECONDS)
            .subscribe {
                LogUtils.d("timeoutDisposable>>>>>")
                ble?.disconnect(true)
                disconnect()
            }
    }

    private fun timeoutWrite(commend: String) {
        ble?.write(commend)
        timeoutDis()
    }


    /**
     * Gives up after repeated resends: clears the counter and fully disconnects if nothing changes
     * within 5 s.
     */
    private fun reSendDisposable() {
        LogUtils.d("Disposable>>>>>reSendDisposable")
        count = 0
        connectDisposable?.dispose()
        connectDisposable = Observable.timer(5, TimeUnit.SECONDS)
            .io2Main()
            .subscribe {
                LogUtils.d("Disposable>>>>>reSendDisposable Observable")
                //彻底断开连接
                ble?.disconnect(true)
                disconnect()
            }
    }

    /**
     * Called on completion, on a failed write, before the packet-size change and in onDestroy, so
     * no resend fires after these.
     */
    private fun stopDisposable() {
        LogUtils.d("Disposable>>>>>stopDisposable")
        connectDisposable?.dispose()
        connectDisposable = null
    }


    @SuppressLint("SetTextI18n")
    private fun upgradeProcess(receivedMessage: String) {
        //解析receivedMessage (…,OTA,操作码,…) 执行操作 1 2 3 4 5 6
        if (!receivedMessage.contains("(") || !receivedMessage.contains(")") || !receivedMessage.contains(
                "OTA"
            )
        ) return
        // The first "(" and the first ")" must be in order, otherwise the message is ignored.
        val openIndex = receivedMessage.indexOf("(")
        val closeIndex = receivedMessage.indexOf(")")
        if (openIndex > closeIndex) return
        // The parentheses are kept in the substring, so the first field starts with "(" and the
        // last ends with ")", which is why later fields are cleaned with replace(")", "").
        val fields =
            receivedMessage.substring(openIndex, closeIndex + 1).split(",".toRegex()).toTypedArray()
        //操作码位于OTA之后
        var index = 4
        // The opcode is the field right after the last field equal to "OTA"; if no field matches
        // exactly, the index stays at 4.
        fields.forEachIndexed { i, s ->
            if ("OTA" == s)
                index = i + 1
        }
        // The opcodes are: 1 format reply, 2 packet ack, 3 cancel reply, 4 done, 5 resume point, 6
        // device version.
        when (val command = fields[index]) {
            "1" -> {
                // A "1" after opcode 1 accepts the package details sent by notifyUpgrade and
                // starts sending packets; any other value is treated as a bad file.
                if ("1" == fields[index + 1]) {
                    //包格式确定成功了 发送数据包了
                    sendPacketDis()
                    return
                }
                toastShow(getString(R.string.Upgrade_Page_Error_File))
                ble?.disconnect()
                reset()
            }

            "2" -> {
                val result = fields[index + 1]
                LogUtils.d("发送Firmware数据包 状态》》》$result")
                // On success the last field is the device's one-based packet number, e.g.
                // "(…,OTA,2,1,51)" sets uploadIndex to 50.
                if ("1" == result) {
                    val substring = fields[fields.size - 1].replace(")", "")
                    repeatCount = 0
                    uploadIndex = substring.toInt() - 1
                } else if (++repeatCount == 3) {
                    //调整发送包的大小
                    val length = UPLOADMAXLENGTH
                    // Tracing the numbers: with a length of 140, UPLOADMAXLENGTH becomes 136 and
                    // UPLOADMAXSIZE becomes (140 − 5) × 2 = 270. The upgrade is then cancelled and
                    // the link fully dropped after 4 s.
                    UPLOADMAXLENGTH = length - 4
                    UPLOADMAXSIZE = (length - 5) * 2
                    stopDisposable()
                    ble?.write(UpgradeCommend.cancelUpgrade(UPDATE_VERSION))
                    connectDisposable = Observable.timer(4, TimeUnit.SECONDS)
                        .io2Main()
                        .subscribe {
                            LogUtils.d("Disposable>>>>>发送Firmware数据包 Observable")
                            //彻底断开连接
                            ble?.disconnect(true)
                            disconnect()
                        }
                    return
                }
                // For example, uploadIndex 50 of 200 packets gives 25.0: the row view gets 0.25
                // and the file-mode bar gets 25.
                val progress = uploadIndex * 1.0 / hexStrList.size * 100
                LogUtils.d("进度》》》》$progress")
                prv?.setPercent(progress.toFloat() / 100)?.update()
                upgradePerson(2, progress = progress.toFloat())
                // Sends the next packet, or the same one again when the result was not success,
                // and restarts the resend timer.
                sendPacketDis()
                return
            }

            "3" -> {
                //取消升级
                val result = fields[index + 1]
                LogUtils.d("取消 状态》》》$result")
                configEtStatus(true)
                // The link is dropped only when the device confirms the cancel with "1".
                if (result == "1") {
                    ble?.disconnect()
                }
            }

            "4" ->//进度 完成升级
            {
                // Marks completion on both the list item (3) and the file-mode panel (3), and
                // stops the resend timer.
                itemModel?.status = 3
                itemModel?.notifyChange()
                configEtStatus(true)
                upgradePerson(3)
                LogUtils.d("进度》》》》完成升级")
                stopDisposable()
                return
            }

            "5" -> {
                val substring =
                    fields[fields.size - 1].replace(")", "")
                val index =
                    fields[fields.size - 2] //index为0从头开始 不为0时取上次上传的BIN序号

                LogUtils.e("onReceive: 断点续传=======>$substring  >>> $index")
                // A "0" in the second-to-last field means a fresh start, answered with the
                // version, packet count and packet length. Any other value resumes at the device's
                // one-based number minus one.
                if ("0" == index) {
                    //发升级包信息了
                    uploadIndex = 0
                    ble?.write(
                        UpgradeCommend.notifyUpgrade(
                            UPDATE_VERSION,
                            hexStrList.size,
                            UPLOADMAXLENGTH
                        )
                    )
                } else {
                    //跳过以前的进度
                    uploadIndex = substring.toInt() - 1
                    sendPacketDis()
                }
                return
            }

            "6" -> {
                val queryVersion = fields[fields.size - 1].replace(")", "")
                // A different version leads to asking for the package ID, whose reply is opcode 5.
                // The same version ends the attempt, sets the row back to 0 and the panel to state
                // 1, and disconnects 2 s later.
                if (queryVersion.trim() != UPDATE_VERSION.trim()) {
                    LogUtils.d("UpgradeFragment>>>$command >>查询当前固件的版本号>>>$queryVersion")
                    ble?.write(UpgradeCommend.queryPackageID(UPDATE_VERSION))
                } else {
                    //版本一样不需要升级处理
                    itemModel?.status = 0
                    itemModel?.notifyChange()
                    toastShow(getString(R.string.Upgrade_Page_Error_Version))
                    upgradePerson(1)
                    Observable.timer(2, TimeUnit.SECONDS)
                        .subscribe {
                            ble?.disconnect(true)
                        }
                }
                return
            }

            else -> {
                return
            }
        }
    }

    /**
     * Set only when a list row is tapped, so in file mode it stays null and its updates are
     * skipped.
     */
    var prv: PercentRectangleView? = null

    /**
     * Sends right away and then restarts the 3 s resend cycle with the counter at zero.
     */
    private fun sendPacketDis() {
        sendPacket()
        count = 0
        setConnectDisposable()
    }

    private fun configEtStatus(isEnable: Boolean) {
        viewModel.etEnableField.set(isEnable)
    }


    @SuppressLint("CheckResult")
    private fun sendPacket() {
        // Once uploadIndex passes the last packet, the reset command is written instead; the
        // device's later opcode 4 marks completion.
        if (uploadIndex < hexStrList.size) {
            val send = UpgradeCommend.sendPackets(uploadIndex, hexStrList[uploadIndex]) //具体的发包
            ble?.write(array = send)
        } else {
            //全部发送完毕 发送重置指令
            ble?.write(UpgradeCommend.reset())
        }
    }

    /**
     * Has an effect only in file mode. States: 0 only the open button, 1 file ready, 2 upgrading
     * with progress, 4 connection lost, and any other value (3 is used) shows the file name as the
     * finished result.
     */
    private fun upgradePerson(
        status: Int,
        paths: String? = path,
        progress: Float = 0f,
        fileName: String? = binName
    ) {
        if (type == 0) return
        this.upgradePersonStatus = status
        when (status) {
            0 -> {
                binding.btnOpen.visibility = View.VISIBLE
                binding.rlUpgrade.visibility = View.GONE
                binding.cvUpgrade.visibility = View.GONE
            }
            1 -> {
                binding.btnOpen.visibility = View.GONE
                binding.rlUpgrade.visibility = View.GONE
                binding.cvUpgrade.visibility = View.VISIBLE
                binding.tvPath.text = getString(R.string.Upgrade_Page_Path, paths)
                binding.progressBar.progress = 0
                binding.progressBar.visibility = View.GONE
                binding.btnUpgrade.isEnabled = true
                binding.btnUpgrade.background =
                    resources.getDrawable(R.drawable.shape_bg_btn_again)
                binding.btnUpgrade.text = getString(R.string.Common_Upgrade)
                binding.btnReset.text = getString(R.string.Common_Reset)
            }
            2 -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = progress.toInt()
                binding.btnUpgrade.background =
                    resources.getDrawable(R.drawable.shape_bg_btn_back)
                binding.btnUpgrade.text = getString(R.string.Common_Upgrading)
                binding.btnUpgrade.isEnabled = false
                binding.btnReset.text = getString(R.string.Common_Cancel)
            }
            4 -> {
                binding.btnUpgrade.text = getString(R.string.Ble_ConnectFailed_Status)
                binding.btnUpgrade.background =
                    resources.getDrawable(R.drawable.shape_bg_btn_again)
            }
            else -> {
                binding.btnOpen.visibility = View.VISIBLE
                binding.rlUpgrade.visibility = View.VISIBLE
                binding.cvUpgrade.visibility = View.GONE
                binding.tvName.text = fileName
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("$requestCode >> $resultCode >> $data")
        // Only the file-picker request is handled; the chosen URI is turned into a file path and
        // parsed.
        if (requestCode == 1 && data != null) {
            val uri = data.data
            path = PathUtils.getPath(context, uri)
            parsePath()
        }
    }


    private fun parsePath(isUpgrade: Boolean = false) {
        // An empty path leaves everything unchanged.
        if (TextUtils.isEmpty(path)) return
        Log.e("hyj", "onActivityResult: 文件路径=======>$path")
        val file = File(path)
        val name = file.name
        Log.e("hyj", "onActivityResult: 多媒体文件=======>$name")
        // A valid name contains ".bin" and at least one "_"; the last part is the version and the
        // part before it is the asset type, e.g. "abc_T1_V12.bin" gives version "V12", type "T1"
        // and binName "T1_V12.bin".
        if (!name.contains(".bin") || !name.contains("_")) {
            toastShow("Please select the correct upgrade file")
            Log.e("hyj", "onActivityResult: 多媒体文件=======>不是升级文件")
            return
        }
        val split: Array<String> = name.split("_".toRegex()).toTypedArray()
        val pVersion = split[split.size - 1].replace(".bin", "")
        binName = "$pVersion.bin"
        if (split.size >= 2) {
            val assetType = split[split.size - 2]
            binName = "${assetType}_${pVersion}.bin"
            // Files the user picks must match the asset type of the entered device; a match also
            // picks the MSG_HEADER value UpgradeCommend uses. Downloaded list files skip this
            // check.
            if (!isUpgrade) {
                viewModel.textField.get()?.let {
                    val connectMac = BleWorkUtils.getConnectMac(viewModel.scanEvent, it)
                    if (assetType != connectMac.fAssetType) {
                        toastShow(R.string.Upgrade_Page_Select_Correct)
                        return
                    } else
                        UpgradeCommend.MSG_HEADER =
                            if (connectMac.fAssetType == "JT701D") "0153768322" else "704000000004"
                }
            }
            viewModel.textField.get()?.let {
                val connectMac = BleWorkUtils.getConnectMac(viewModel.scanEvent, it)
                if (connectMac.code == 0)
                    this.assetType = connectMac.fAssetType
            }

        }
        // Set before packetizing, so the commands that follow carry the file's version.
        UPDATE_VERSION = pVersion
        Log.e("hyj", "onActivityResult: 多媒体文件=======>$pVersion")
        getHexList(isUpgrade)
    }

    private fun getHexList(isUpgrade: Boolean = false) {
        var start = System.currentTimeMillis()
        Log.e("hyj", "getHexList:1 =======>$start")
        // The whole file is read into memory; if reading fails, a bad-file message is shown and
        // nothing else happens.
        val readFileToByteArray = BleCommonUtils.readFileToByteArray(path)
            ?: return toastShow(getString(R.string.Upgrade_Page_Error_File))
        val bsStr = AesUtils.parseByte2HexStr(readFileToByteArray)
        hexStrList = ArrayList()
        Log.e("hyj", "getHexList:2 =======>" + System.currentTimeMillis())
        //整包的数量
        val part = bsStr.length / UPLOADMAXSIZE
        //一包数据
        var packet: String
        //最后一组数据
        var lastPacket: String
        //开始遍历增加进list里
        for (i in 0 until part) {
            //获取准确的一包数据
            packet = bsStr.substring(i * UPLOADMAXSIZE, UPLOADMAXSIZE * (i + 1))
            hexStrList.add(packet)
        }

        Log.e("hyj", "getHexList:3 =======>" + System.currentTimeMillis())
        // A partial last packet is filled with "17" bytes up to full size. For example, 600 hex
        // characters give 2 full packets of 278 and 44 characters left (22 bytes), which get 117
        // pads to reach 139 bytes.
        if (bsStr.length % UPLOADMAXSIZE != 0) {
            //获取准确的未尾数据
            lastPacket = bsStr.substring(part * UPLOADMAXSIZE, bsStr.length)
            //不足一包的用17补齐
            for (i in lastPacket.length / 2 until UPLOADMAXSIZE / 2) {
                lastPacket += "17"
            }
            hexStrList.add(lastPacket)
        } else {
            //正好整包时 JT701D再添加一包0x17
            if (assetType == "JT701D") {
                var s = ""
                for (i in 0 until (UPLOADMAXSIZE / 2))
                    s += "17"
                hexStrList.add(s)
            }
        }
        Log.e("hyj", "getHexList:4 =======>" + System.currentTimeMillis())
        //将CRC校验放在后面
        for ((i, item) in hexStrList.withIndex()) {
            var crc = Integer.toHexString(AesUtils.getHexStrToCRC(item))
            // The loop runs only for lengths 0 or 1, so a one-digit CRC gets one leading zero and
            // longer results stay as they are.
            for (j in crc.length..1) {
                crc = "0$crc"
            }
            crc = crc.uppercase(Locale.getDefault())
            hexStrList[i] = item + crc
        }

        Log.e("hyj", "getHexList:5 =======>" + System.currentTimeMillis())
        var end = System.currentTimeMillis()
        Log.e("hyj", "getHexList:2 =======>" + (end - start) + ", " + end)

        // Downloaded list files go straight to upgrade(); picked files stop at state 1 and wait
        // for the upgrade button.
        if (isUpgrade)
            upgrade()
        else
            upgradePerson(1)
    }

    /**
     * Needs a device ID in the input and a MAC derived from it, and returns without doing anything
     * otherwise. It turns on log saving in the external cache, searches for the device, then
     * connects with a version query as the first command, whose reply (opcode 6) starts the
     * protocol.
     */
    private fun upgrade() {
        val deviceAssetId = viewModel.textField.get().toString().trim()
        if (deviceAssetId.isEmpty()) return toastShow(getString(R.string.Scan_Input))
        mMac = BleCommonUtils.getAssetIdToMac(deviceAssetId)
        if (mMac == null) {
            return
        }
        requireContext().externalCacheDir?.let {
            ble?.setSaveLog(true, deviceAssetId, it.absolutePath)
        }
        ble?.searchCheck(deviceAssetId) {
            mMac = it
            ble?.connect(
                it,
                UpgradeCommend.queryVersion(),
                false,
                true,
                getString(R.string.Device_Upgrading)
            ) {
                // The final callback given to connect sets the list item back to status 0, or the
                // file-mode panel back to state 0.
                if (type == 0) {
                    itemModel?.status = 0
                    itemModel?.notifyChange()
                } else
                    upgradePerson(0)
            }
        }
    }

    /**
     * Stops any pending resend or disconnect timer so it cannot touch the screen after the
     * fragment is gone, and releases the keep-screen-on flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopDisposable()
        activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

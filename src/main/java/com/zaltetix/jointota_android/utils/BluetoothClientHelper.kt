/*
 * Wraps one BLE link for an activity. initBle stores the activity, its coroutine scope and the
 * shared BluetoothClient. connect then checks permissions and builds a fresh ClientBleManager,
 * whose status, error, success and receive flows are collected on the main thread and turned into
 * IBluetoothListener calls. Searches resolve a device id to a MAC plus an optional AES key, cached
 * in DataManager. Outgoing commands pass through write, and replies are decrypted and trimmed to
 * one bracketed frame. Two RxJava timers run beside the link: one resends the last command when no
 * reply comes, the other periodically sends a stored signature.
 */
package com.zaltetix.jointota_android.utils

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.dto.ScanBean
import com.jalnolio.library_common.http.io2Main
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.StrUtil
import com.jalnolio.library_common.utils.ToastUtils
import com.jalnolio.library_common.utils.dialog.DialogUtil
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.BleInfo
import com.zaltetix.jointota_android.ex.AESUtilEx
import com.zaltetix.jointota_android.ex.UtilsEx
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.utils.bleUtils.AesUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.utils.bleUtils.OTALogUtils
import com.zaltetix.jointota_android.utils.bleUtils.TimeUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Its state is shared by coroutine collectors, Rx timer callbacks and scan callbacks. Nothing is
 * tied to a device until connect sets mMac.
 */
class BluetoothClientHelper : LifecycleObserver {
    internal val TAG = "BluetoothClientHelper"
    /**
     * When true, received bytes are shown as uppercase hex, and decryption, the signature
     * handshake and bracket trimming are all skipped. write is not affected by this flag.
     */
    var isTRA = false
    /**
     * The disconnect handler clears this flag, and connectDeviceIfNeeded reads it when deciding
     * whether to reconnect.
     */
    internal var mConnected = false
    internal var mClient: BluetoothClient? = null
    internal var iBluetoothListener: IBluetoothListener? = null
    internal var context: WeakReference<FragmentActivity>? = null
    private var isRegister = false
    private var isNeedConnect = false//是否需要断开连接尝试去重新连接
    /**
     * Set through setSaveLog. onDestroy runs it while the device is still connected, before the
     * delayed disconnect.
     */
    private var disconnectAction: (() -> (Unit))? = null
    /**
     * True while a code typed into the verify dialog is awaiting its reply. While set, timeTask
     * sends nothing, and the next BASE,64 reply rewrites the original connect command.
     */
    internal var isVefify = false

    /**
     * Tears down any previous manager and its collectors, then on Dispatchers.IO builds a manager
     * for mMac, wires its four flows and starts connecting. byteArray is the command sent on
     * status 0 and resent after a successful verification. initBle must have set context and
     * lifecycleScope, or the !! calls throw.
     */
    private fun initClientManager(mMac: String, byteArray: ByteArray? = null) {
        // The collectors below are children of managerJob. Cancelling it before disconnecting
        // stops the old manager's flows from firing listener callbacks for the disconnect that
        // follows.
        managerJob?.cancel()
        clientManager?.disconnect()
        clientManager?.release()
        managerJob = lifecycleScope?.launch(Dispatchers.IO) {
            // The manager is stored in clientManager before any collector starts, so write and
            // isConnect calls made from listener callbacks reach the new instance.
            ClientBleManager(context!!.get()!!, lifecycleScope!!, mMac).also { clientManager = it }.apply {
                // Adding the launch's own job to Main.immediate makes every collector a child of
                // managerJob while listener callbacks run on the main thread.
                val scope = this@launch + Dispatchers.Main.immediate

                bleStatusEvent.onEach { bleStatusEvent ->
                    if (bleStatusEvent.statusName.contains("Disconnected")) {
                        iBluetoothListener?.onDisconnect()
                        onError(BLECode.DISCONNECT)
                        if (isRetry) {
                            stopDisposable()
                        }
                        mConnected = false
                        connectDeviceIfNeeded()
                    }

                    // Status 0 means connected. A pending command is first saved as text in
                    // mCommend so the resend timer can repeat it.
                    if (bleStatusEvent.status == 0) {
                        LogUtils.d(TAG + " >>>> 连接成功")
                        iBluetoothListener?.onConnectSuccess()
                        if (byteArray != null) {
                            mCommend = byteArray.toString(Charsets.UTF_8)
                            // Inside apply this resolves to the manager's own write, not the
                            // helper's, so these bytes skip the helper's encryption and logging.
                            write(byteArray)
                        }
                    }

                    // On a failed connect the cached id-to-MAC map is emptied, so the next
                    // searchCheck scans again instead of reusing the entry.
                    if (bleStatusEvent.status == 1) {
                        LogUtils.d(TAG + " >>>> 连接失败")
                        iBluetoothListener?.onConnectFailed()
                        onError(BLECode.CONNECTFAILED)
                        DataManager.getInstance().macMap.clear()
                    }
                }.launchIn(scope)

                // Codes 9, 10 and 14 are reported as MTU, notification and write failures; every
                // other code is ignored. Codes 9 and 10 also empty macMap. Code 9 reaches onError,
                // but that map has no entry for 9, so no error status is sent.
                bleErrorEvent.onEach { bleStatusEvent ->
                    when (bleStatusEvent.errorCode) {
                        9 -> {
                            DataManager.getInstance().macMap.clear()
                            LogUtils.d(TAG + " >>>> 配置MTU失败")
                            onError(bleStatusEvent.errorCode)
                            iBluetoothListener?.onConfigMtuFailed()
                        }

                        10 -> {
                            DataManager.getInstance().macMap.clear()
                            LogUtils.d(TAG + " >>>> 监听失败")
                            iBluetoothListener?.onNotificationOpenFailed()
                        }

                        // A failed write is only logged and reported; the resend timer keeps
                        // running.
                        14 -> {
                            writeLog( "写入 >>>> 写入失败")
                            iBluetoothListener?.onSendMsgFailed()
                        }
                    }
                }.launchIn(scope)

                bleSuccessEvent.onEach { bleStatusEvent ->
                    when (bleStatusEvent.errorCode) {
                        11 -> {
                            LogUtils.d(TAG + " >>>> 配置MTU成功")
                            iBluetoothListener?.onConfigMtuSuccess()
                        }

                        12 -> {
                            LogUtils.d(TAG + " >>>> 监听成功")
                            iBluetoothListener?.onNotificationOpenSuccess()
                        }

                        13 -> {
                            LogUtils.d(TAG + " >>>> 写入成功")
                            writeLog( "写入 >>>> 写入成功")
                            iBluetoothListener?.onSendMsgSuccess()
                            // The resend round starts only when count is 0, which is the first
                            // successful write. Writes sent by the timer happen while count is 1
                            // or 2, so they do not restart it.
                            if (isRetry && count == 0) {
                                retryDisposable()
                            }
                        }
                    }
                }.launchIn(scope)

                // Decoding order: the bytes become hex (isTRA) or text. Then, for an encrypted
                // non-TRA link with a key, the hex form of the raw bytes is decrypted with aesKey
                // and replaces the text.
                receiveEvent.onEach { receiveEvent ->
                    val bytes = receiveEvent.data
                    var bleData: String = if (isTRA) {
                        BleCommonUtils.bytesToHexString(bytes).uppercase()
                    } else {
                        String(bytes);
                    }
                    if (isEncrypt && !TextUtils.isEmpty(aesKey) && !isTRA) {
                        bleData =
                            AESUtilEx.decrypt(AesUtils.parseByte2HexStr(bytes), aesKey!!);
                    }
                    LogUtils.d(TAG + " >>>> 收到通知" + bleData)
                    writeLog(bleData)
                    // Signature handshake, run only when DataManager requires signatures and
                    // isProof is on. A feature-code prompt opens the verify dialog and sends the
                    // code typed in. A reply containing BASE,64 is stored as this MAC's signature.
                    // Both cases end here, so listeners never see these messages.
                    if (DataManager.getInstance().isSignature && isProof && !isTRA) {
                        if (bleData.contains("Please verify the feature code")) {
                            DialogUtil.instance.dismissLoading()
                            DialogAppUtils.getInstance().showVerifyDialog(context?.get()!!, 1) {
                                DialogUtil.instance.showLoading(context?.get()!!)
                                isVefify = true
                                write("(700160818000,1,001,BASE,64,3,$it)")
                            }
                            return@onEach
                        } else if (bleData.contains("BASE,64")) {
                            DialogUtil.instance.dismissLoading()
                            // Example: for (a,b,BASE,64,3,XYZ) the text between the first ( and
                            // the last ) is split on commas, and XYZ is stored under mMac.
                            val substringAfter = bleData.substringAfter("(")
                            val substringBeforeLast = substringAfter.substringBeforeLast(")")
                            val split = substringBeforeLast.split(",")
                            DataManager.getInstance().signatureMap[mMac] = split.last()
                            // After a verification driven by the dialog, the original command is
                            // resent through the helper's write, which applies encryption and
                            // logging.
                            if (isVefify) {
                                if (byteArray != null) {
                                    isVefify = false
                                    DialogUtil.instance.showDialog()
                                    this@BluetoothClientHelper.write(array = byteArray)
                                }
                            }
                            return@onEach
                        }
                    }

                    // Keeps only the first (...) frame. For xx(A,1)(B,2) the bracket indexes are 2
                    // and 6, so subStr is (A,1). Text with the brackets in the wrong order, such
                    // as )x(, is dropped. Text with no brackets, or with only one kind, passes
                    // through whole.
                    var subStr = bleData
                    if (!isTRA) {
                        val firstBracketIndex = bleData.indexOf('(')
                        val secondBracketIndex = if (firstBracketIndex >= 0) {
                            bleData.indexOf(')', startIndex = firstBracketIndex + 1)
                        } else {
                            -1
                        }
                        if (firstBracketIndex in 0..<secondBracketIndex) {
                            subStr = bleData.substring(
                                startIndex = firstBracketIndex,
                                endIndex = secondBracketIndex + 1
                            )
                        } else if (bleData.contains('(') && bleData.contains(')')) {
                            LogUtils.d("$TAG >>>> 忽略括号顺序异常的 BLE 数据：$bleData")
                            return@onEach
                        }
                    }
                    // Every forwarded message counts as a reply. It cancels the resend timer and,
                    // with isProof on, restarts the signature timer, so its next send comes 5
                    // seconds later.
                    iBluetoothListener?.onReceiveMessage(subStr)
                    iBluetoothListener?.onReceiveMsgAndByteList(subStr, bytes)
                    if (isRetry) {
                        stopDisposable()
                    }
                    if (isProof) {
                        timeTask()
                    }
                }.launchIn(scope)
                // The manager's connect is called only after all four collectors have been
                // launched.
                connect()
            }
        }
    }


    /**
     * MAC地址
     */
    var mMac: String? = null
    /**
     * Set from the BleInfo found by searchCheck. A null or empty key makes write and the receive
     * handler skip encryption.
     */
    internal var aesKey: String? = null

    /**
     * 初始化蓝牙
     */
    fun initBle(
        activity: FragmentActivity,
        isNeedConnect: Boolean = false,
    ) = apply {
        // initBle must run before connect, search or checkPermission, because they dereference
        // context and lifecycleScope with !!. The activity is held only weakly.
        this.isNeedConnect = isNeedConnect
        // When this client is null, scans never start, and checkPermission does nothing after the
        // permission callback.
        mClient = BluetoothManager.instance.mClient
        this.context = WeakReference(activity)
        this.lifecycleScope = activity.lifecycleScope
    }

    fun setIBluetoothListener(iBluetoothListener: IBluetoothListener) {
        this.iBluetoothListener = iBluetoothListener
    }

    fun setProof(isProof: Boolean) {
        // Turning proof off disables both the signature handshake in the receive handler and the
        // restart of timeTask after each reply.
        this.isProof = isProof
    }

    private var isSaveLog = false
    var saveLogPath: String? = null

    /**
     * 设置是否保存日志
     */
    fun setSaveLog(
        isSaveLog: Boolean,
        fAssetID: String,
        path: String,
        action: (() -> (Unit))? = null
    ) {
        this.isSaveLog = isSaveLog
        disconnectAction = action
        // The log path is fixed by the first call that enables logging. Later calls with another
        // fAssetID or path keep writing to that first file.
        if (isSaveLog && saveLogPath == null) {
            saveLogPath = OTALogUtils.getFilePath(
                fAssetID,
                TimeUtil.getCurrentYMDHmsToFileName(
                    TimeUtil.getCurrentYMDHms()
                ), path
            )
        }
    }

    fun writeLog(msg: String) {
        // Each line gets a timestamp prefix. Nothing is written unless setSaveLog turned logging
        // on.
        if (isSaveLog) {
            OTALogUtils.saveOTALog(
                saveLogPath,
                TimeUtil.getCurrentYMDHms() + ":  $msg"
            )
        }
    }

    /**
     * 连接蓝牙
     * @param isRetry 写入后未收到回复是否重发指令
     * @param action 已连接时 的回调
     */
    fun connect(
        mMac: String,
        commend: String? = null,
        isNeedNotify: Boolean = true,
        isConnectCheck: Boolean = false,
        msg: String? = null,
        isRetry: Boolean = false,
        action: () -> (Unit) = {},
    ) {
        // A null or empty string becomes a null command, so the link is made without sending
        // anything.
        val bytes = if (TextUtils.isEmpty(commend)) null else commend?.toByteArray()
        connect(mMac, bytes, isNeedNotify, isConnectCheck, msg, isRetry, action)
    }

    /**
     * 连接蓝牙
     * @param isRetry 写入后未收到回复是否重发指令
     * @param action 已连接时 的回调
     */
    fun connect(
        mMac: String,
        commend: ByteArray? = null,
        isNeedNotify: Boolean = true,
        isConnectCheck: Boolean = false,
        msg: String? = null,
        isRetry: Boolean = false,
        action: () -> (Unit) = {},
    ) {
        LogUtils.d(TAG + " >>> " + mMac + " >>> " + commend)
        // Any &suffix is dropped before the MAC is stored. The retry mode holds for every later
        // write until the next connect call.
        this.mMac = analyzeMac(mMac)
        this.isRetry = isRetry
        // An open link is reused only when isConnectCheck is set. Otherwise every call tears down
        // the manager and reconnects, even to the same device.
        if (isConnectCheck && clientManager?.isConnected() == true) {
            if (msg != null) {
                ToastUtils.show(msg)
            }
            action.invoke()
            return
        }
        checkPermission(
            isLocationCheck = false,
            action = {
                initClientManager(analyzeMac(mMac) ?: mMac, commend)
            }
        )
    }

    fun searchCheck(
        deviceID: String?,
        result: (String) -> (Unit) = {},
    ) {
        // A null id returns without calling result. A cached entry answers at once and sets its
        // key. Otherwise a scan runs, and its result is cached under the trimmed id.
        val analyzeMac = analyzeMac(deviceID) ?: return
        val bleInfo = DataManager.getInstance().macMap[analyzeMac]
        if (bleInfo != null) {
            result.invoke(bleInfo.mac)
            aesKey = bleInfo.aesKey
            LogUtils.d("onDeviceFounded5>>>>$bleInfo")
            return
        }
        search(analyzeMac) { bleInfo ->
            result.invoke(bleInfo.mac)
            aesKey = bleInfo.aesKey
            DataManager.getInstance().macMap[analyzeMac] = bleInfo
        }
    }

    /**
     * Keeps the part before the first &: AB12&x gives AB12. Text without & comes back unchanged,
     * and null gives null.
     */
    private fun analyzeMac(mMac: String?) = mMac?.let { mac ->
        if (mac.contains("&")) {
            val split = mac.split("&")
            if (split.size >= 2) {
                split[0]
            } else {
                mac
            }
        } else {
            mac
        }
    }

    /**
     * Scans BLE for 8000 ms, repeated 3 times, looking for a device whose name contains name or
     * whose address without colons equals it. The device's MAC and key (possibly null) are
     * delivered through result.
     */
    fun search(
        name: String,
        result: (BleInfo) -> (Unit) = {},
    ) {
        checkPermission(
            isLocationCheck = true,
            action = {
                val request = SearchRequest.Builder()
                    .searchBluetoothLeDevice(8000, 3).build()
                mClient?.search(request, object : SearchResponse {
                    override fun onSearchStarted() {
                        LogUtils.d("onDeviceFounded0:onSearchStarted》》》$name")
                    }

                    override fun onDeviceFounded(device: SearchResult) {
                        LogUtils.d("onDeviceFounded:" + device.name + ">>>" + device.address)
                        // A scan that does not reach stopSearch can call result once for each
                        // matching device.
                        if (device.name.contains(name) || device.address.replace(":", "") == name) {
                            LogUtils.d("onDeviceFounded2:" + device.name + ">>>" + device.address)
                            var aesKey: String? = null
                            val scanBean = ScanBean(
                                device.name,
                                device.address.replace(":", ""),
                            )
                            val connectMac = BleWorkUtils.getConnectMac(scanBean, name)
                            LogUtils.d("onDeviceFoundedconnectMac:$connectMac")
                            // Devices with no scan record, or of type JT705A, skip the encryption
                            // check and are reported with a null key.
                            if (!TextUtils.isEmpty(device.address) && device.scanRecord != null
                                && connectMac.fAssetType != "JT705A"
                            ) {
                                val fCustomModelNum =
                                    handleScanResult(device.address, device.scanRecord)
                                // The four hex digits after the MAC are turned into a bit string
                                // by UtilsEx.hexToBinary2, reversed and split into single
                                // characters. Only a 16-character result whose second character is
                                // 1 takes the key path.
                                val bits = UtilsEx.hexToBinary2(fCustomModelNum).reversed()
                                    .toString().chunked(1)
                                LogUtils.d("onDeviceFoundedhex:${bits.joinToString()}")
                                mClient?.stopSearch()
                                if (bits.size == 16 && bits[1] == "1") {
                                    // Key lookup order: the per-address cache, then a key derived
                                    // from the global AESKey, then the user through the verify
                                    // dialog. The dialog's input becomes the new global AESKey and
                                    // is cached for this address.
                                    aesKey = DataManager.getInstance().aesKeyMap[device.address]
                                    if (TextUtils.isEmpty(aesKey) && !TextUtils.isEmpty(
                                            DataManager.getInstance().AESKey
                                        )
                                    ) {
                                        aesKey = AESUtilEx.getAesKey(
                                            device.address,
                                            DataManager.getInstance().AESKey
                                        )
                                    }
                                    if (!TextUtils.isEmpty(aesKey)) {
                                        result.invoke(BleInfo(device.address, aesKey))
                                        return
                                    }
                                    DialogUtil.instance.dismissLoading()
                                    DialogAppUtils.getInstance()
                                        .showVerifyDialog(context?.get()!!, 2) {
                                            DialogUtil.instance.showLoading(context?.get()!!)
                                            DataManager.getInstance().AESKey = it ?: ""
                                            aesKey = AESUtilEx.getAesKey(device.address, it ?: "")
                                            DataManager.getInstance().aesKeyMap[device.address] =
                                                aesKey!!
                                            result.invoke(BleInfo(device.address, aesKey))
                                        }
                                    // In the dialog case, result fires from the dialog callback,
                                    // not from this method.
                                    return
                                }
                            }
                            result.invoke(BleInfo(device.address, aesKey))
                        }
                    }

                    override fun onSearchStopped() {
                        LogUtils.d("onDeviceFounded3:onSearchStopped")
                        // Every normal end of the scan is reported as SEARCHFAILED, whether or not
                        // a device matched.
                        onError(BLECode.SEARCHFAILED)
                    }

                    override fun onSearchCanceled() {
                        LogUtils.d("onDeviceFounded4:onSearchCanceled")
                    }
                })
            })
    }


    /**
     * Example: for MAC AA:BB:CC:DD:EE:FF and record hex …aabbccddeeff1234…, the result is 1234. At
     * least four hex digits must follow the MAC, or substring throws.
     */
    internal fun handleScanResult(macAddress: String, scanRecord: ByteArray): String {
        // 将广播数据字节数组转换为十六进制字符串
        val recordHex = bytesToHex(scanRecord)

        // 检查广播数据是否包含目标 MAC 地址（不带冒号，且小写）
        if (recordHex.contains(macAddress.replace(":", "").lowercase())) {
            // 日志记录广播数据
            LogUtils.d(TAG, "handleScanResult: $recordHex")

            // 获取 MAC 地址的十六进制字符串形式（不带冒号且小写）
            val macStr = macAddress.replace(":", "").lowercase()

            // 找到该 MAC 地址后面的 4 个字符并输出（设备信息）
            val deviceInfo = recordHex.substring(
                recordHex.indexOf(macStr) + macStr.length,
                recordHex.indexOf(macStr) + macStr.length + 4
            )

            // 输出设备信息
            LogUtils.d("设备信息:$deviceInfo")
            return deviceInfo
        } else {
            // 如果广播数据中不包含目标 MAC 地址，返回空字符串
            return ""
        }
    }

    /**
     * 将字节数组转换为十六进制字符串
     * @param src 需要转换的字节数组
     * @return 字节数组对应的十六进制字符串
     */
    private fun bytesToHex(src: ByteArray): String {
        // 使用 StringBuilder 进行高效字符串拼接
        val stringBuilder = StringBuilder("")

        // 遍历字节数组，并将每个字节转换为十六进制字符串
        for (byte in src) {
            // 将字节转换为无符号十六进制字符串
            val hex = Integer.toHexString(byte.toInt() and 0xFF)

            // 如果十六进制字符串长度小于2，则在前面补0
            if (hex.length < 2) {
                // The zero padding turns 0x0A into 0a, so each byte gives exactly two characters
                // and a 6-byte MAC appears as 12.
                stringBuilder.append(0)
            }

            // 将十六进制字符串添加到结果中
            stringBuilder.append(hex)
        }

        // 返回十六进制字符串，并转换为小写字母
        return stringBuilder.toString().lowercase(Locale.getDefault())
    }

    /**
     * Scans for a device list: 6000 ms, repeated 3 times. Devices without a name are skipped. A
     * non-empty name filter matches by substring on the name or on the address without colons.
     * Both a normal stop and a cancel end in stop.
     */
    fun searchList(
        start: () -> (Unit),
        result: (mac: SearchResult) -> (Unit) = {},
        stop: () -> (Unit),
        name: String? = null,
    ) {
        checkPermission(
            isLocationCheck = true,
            action = {
                val request =
                    SearchRequest.Builder().searchBluetoothLeDevice(
                        6000,
                        3
                    ).build()
                mClient?.search(request, object : SearchResponse {
                    override fun onSearchStarted() {
                        start.invoke()
                    }

                    override fun onDeviceFounded(device: SearchResult) {
                        LogUtils.d("onDeviceFounded:" + device.name + ">>>" + device.address)
                        device.device.name?.let {
                            if (StrUtil.isEmpty(name)
                                || device.name.contains(name!!)
                                || device.address.replace(":", "").contains(name)
                            ) {
                                result.invoke(device)
                            }
                        }
                    }

                    override fun onSearchStopped() {
                        LogUtils.d("onDeviceFounded3:onSearchStopped")
                        stop.invoke()
                    }

                    override fun onSearchCanceled() {
                        LogUtils.d("onDeviceFounded4:onSearchCanceled")
                        stop.invoke()
                    }
                })
            })
    }

    fun stopSearch() {
        mClient?.stopSearch()
    }

    /**
     * 权限申请
     */
    fun checkPermission(
        isLocationCheck: Boolean = false,
        action: () -> (Unit)
    ) {
        (context?.get()!! as BaseActivity<*, *>).requestPermission3(
            {
                // On grant, action runs only when BLE is supported and switched on, and, for
                // scans, when location services are enabled. Otherwise a toast is shown. With
                // Bluetooth off, the system is asked to turn it on and NOTOPENED is reported;
                // action is not run later.
                iBluetoothListener?.onRequestPermissionSuccess()
                mClient?.let { client ->
                    if (client.isBleSupported && client.isBluetoothOpened) {
                        if (!isLocationCheck) {
                            action.invoke()
                        } else {
                            if (UtilsEx.isLocationEnabled()) {
                                action.invoke()
                            } else {
                                ToastUtils.show(getAppString(R.string.LocationEnabled_NotOpened))
                            }
                        }
                    } else {
                        ToastUtils.show(getAppString(R.string.Ble_NotOpened))
                        client.openBluetooth()
                        onError(BLECode.NOTOPENED)
                    }
                }
            },
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                arrayOf(
                    BLUETOOTH_CONNECT, BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE
                )
            } else {
                arrayOf(
                    BLUETOOTH_CONNECT,
                    BLUETOOTH_SCAN,
                    BLUETOOTH_ADVERTISE,
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION,
                )
            },
            {
                onError(BLECode.PERMISSIONDENIED)
            },
            getAppString(R.string.Permission_Ble_Or_Location)
        )
    }

    fun isConnect(mac: String): Boolean {
        // The id is first mapped through macMap to the real address. Any value still without a
        // colon counts as not connected, without asking the manager.
        var deviceId = DataManager.getInstance().macMap[mac]?.mac ?: mac
        if (!deviceId.contains(":")) {
            return false
        }
        deviceId = analyzeMac(deviceId) ?: deviceId
        if (clientManager?.checkConnected(deviceId) == true) {
            return true
        }
        return false
    }

    internal var isRetry = false
    /**
     * On by default, so the signature handshake and timer run unless setProof(false) is called.
     */
    internal var isProof = true
    var isEncrypt = true
    /**
     * The last command text, which the resend timer writes again. A write with only a byte array
     * sets it to null, so that command is never resent.
     */
    private var mCommend: String? = null

    fun write(commend: String? = null, array: ByteArray? = null) {
        // Nothing happens when both arguments are null. array wins over commend. The payload is
        // logged as UTF-8 text and, with encryption on and a key set, encrypted from that text
        // form.
        if (commend != null || array != null) {
            mCommend = commend
            val requestParams = array ?: commend!!.toByteArray()
            LogUtils.d(TAG + " >>> 写入 " + requestParams.toString(Charsets.UTF_8))
            writeLog(requestParams.toString(Charsets.UTF_8))
            if (isEncrypt && !TextUtils.isEmpty(aesKey)) {
                clientManager?.write(
                    AESUtilEx.encrypt(
                        requestParams.toString(Charsets.UTF_8),
                        aesKey!!
                    )
                )
            } else {
                clientManager?.write(requestParams)
            }
        }
    }

    private var maxRetry = 3
    internal var count = 0
    private var connectDisposable: Disposable? = null
    /**
     * One-shot 4-second timers chained by recursion. isFrist resets count only at the start of a
     * round.
     */
    private fun retryDisposable(isFrist: Boolean = true) {
        if (isFrist) {
            count = 0
        }
        LogUtils.d("retryDisposable>>>>>retryDisposable")
        connectDisposable?.dispose()
        connectDisposable =
            Observable.timer(4, TimeUnit.SECONDS)
                .subscribe {
                    LogUtils.d("retryDisposable>>>>>Observable >>>>>> $count")
                    // With maxRetry 3, the timer fires at 4, 8 and 12 seconds. The first two fires
                    // resend mCommend (count 1, then 2); the third reaches 3 and stops, so there
                    // are at most two resends.
                    if (++count == maxRetry) {
                        stopDisposable()
                    } else {
                        write(mCommend)
                        retryDisposable(false)
                    }
                }
    }

    internal fun stopDisposable() {
        // Runs on any reply, on disconnect and at the limit. Resetting count lets the next
        // successful write start a fresh round.
        count = 0
        connectDisposable?.dispose()
        connectDisposable = null
    }

    private var mDisposable: Disposable? = null
    fun disconnect(isDisListener: Boolean = false, isOverTime: Boolean = false) {
        LogUtils.d("断开连接》》》disconnect")
        // With isOverTime set, cached keys and MACs are wiped too, so the next searchCheck scans
        // and derives the key again.
        clientManager?.disconnect()
        clientManager?.release()
        if (isOverTime) {
            clearKey()
        }
    }

    fun clearKey() {
        DataManager.getInstance().aesKeyMap.clear()
        DataManager.getInstance().macMap.clear()
    }

    internal fun connectDeviceIfNeeded() {
        if (isNeedConnect && !mConnected) {
            // Reconnects to the last MAC with an empty command, which the String overload turns
            // into none, so only the link comes back.
            mMac?.let { connect(it, "") }
        }
    }

    internal fun onError(type: Int) {
        // Codes 0 to 8 map to localized text. withDefault does not change the [] operator, so any
        // other code gives null and no callback fires.
        val msg = mapOf(
            0 to getAppString(R.string.Ble_Success),// 成功
            1 to getAppString(R.string.Ble_Failed),// 失败
            2 to getAppString(R.string.Ble_SearchFailed),// 搜索失败
            3 to getAppString(R.string.Ble_ConnectFailed),// 连接失败
            4 to getAppString(R.string.Ble_PassWordError),// 密码错误
            5 to getAppString(R.string.Ble_OverTime),// 超时
            6 to getAppString(R.string.Ble_Disconnect),// 蓝牙断开
            7 to getAppString(R.string.Ble_PermissionDenied),// 蓝牙没有权限
            8 to getAppString(R.string.Ble_NotOpened),// 蓝牙没有打开
        ).withDefault { "" }[type]
        if (msg != null) {
            iBluetoothListener?.onBleErrorStatus(type, msg)
        }
    }

    /**
     * initClientManager replaces this on every connect. Writes and connection checks always go
     * through the current instance.
     */
    private var clientManager: ClientBleManager? = null

    private var managerJob: Job? = null

    /**
     * Taken from the activity in initBle. The collectors live in this scope, so they are cancelled
     * when the activity is destroyed.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null

    /**
     * This must be called for onStart and onDestroy to run, because initBle does not register the
     * observer.
     */
    fun setLifecycleRegistry(lifecycleRegistry: Lifecycle) = apply {
        lifecycleRegistry.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        LogUtils.d("onStart注册Bluetooth")
        // This only marks the helper as registered once; no Bluetooth callback is attached here.
        if (!isRegister) {
            LogUtils.d("onStart注册ConnectStatusListener")
            isRegister = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The signature timer stops first. With a disconnect action set and the device still
        // connected, the action runs right away and the disconnect is posted 100 ms later, while
        // the link is still up for the action. Otherwise the disconnect happens at once.
        stopTask()
        LogUtils.d("onDestroy注销Bluetooth")
        val mac = mMac
        if (mac != null) {
            if (disconnectAction != null && isConnect(mac)) {
                Handler(Looper.getMainLooper()).postDelayed({
                    disconnect(mac)
                }, 100)
                disconnectAction?.invoke()
            } else {
                disconnect(mac)
            }
        }
    }

    /**
     * 断开连接
     */
    private fun disconnect(mac: String) {
        LogUtils.d(TAG + " >>> 断开连接")
        // Unlike the public disconnect, this one never clears the cached keys or MACs.
        clientManager?.disconnect()
        clientManager?.release()
    }

    internal fun timeTask() {//定时发送特征码校验指令
        mDisposable?.dispose()
        // First send after 5 s, then every 30 s, delivered on the main thread through io2Main. A
        // tick sends the stored signature only when connected, when a signature exists and when no
        // dialog verification is pending. Each call replaces the earlier timer.
        mDisposable =
            Observable.interval(5, 30, TimeUnit.SECONDS).io2Main().subscribe {
                mMac?.let { mac ->
                    val signature = DataManager.getInstance().signatureMap[mac]
                    if (isConnect(mac) && !TextUtils.isEmpty(signature) && !isVefify) {
                        write("(700160818000,1,001,BASE,64,3,$signature)")
                    }
                }
            }
    }

    private fun stopTask() {
        // Only the signature timer stops here; the resend timer has its own disposable.
        mDisposable?.dispose()
    }
}

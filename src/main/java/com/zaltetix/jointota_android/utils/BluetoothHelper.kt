/*
 * Drives one BLE device session for a screen: finding a device by id, connecting, raising the MTU,
 * opening notifications, then writing commands and decoding replies. Control runs from connect to
 * checkPermission, the client connect, configMtu, then configNotify or write, and each step starts
 * only from the previous step's success callback. Any failure is reported through onError and the
 * IBluetoothListener. When isEncrypt is set, payloads are encrypted and decrypted with aesKey,
 * which comes from searchCheck, a per-address cache in DataManager, or a verification dialog.
 * Lifecycle events register and release the status and bond listeners, and two RxJava timers
 * handle write retries and a periodic signature command.
 */
package com.zaltetix.jointota_android.utils

import android.Manifest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.dto.ScanBean
import com.jalnolio.library_common.http.io2Main
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.StrUtil
import com.jalnolio.library_common.utils.ToastUtils
import com.jalnolio.library_common.utils.dialog.DialogUtil
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS
import com.inuker.bluetooth.library.Constants.STATUS_CONNECTED
import com.inuker.bluetooth.library.Constants.STATUS_DEVICE_CONNECTED
import com.inuker.bluetooth.library.Constants.STATUS_DEVICE_CONNECTING
import com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener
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
import java.util.UUID
import java.util.concurrent.TimeUnit

class BluetoothHelper: LifecycleObserver {
    private val TAG = "BluetoothHelper"
    /**
     * Shared client taken from BluetoothManager in initBle; every call made through it below is
     * skipped while it is null.
     */
    var mClient: BluetoothClient? = null
    private var aesKey: String? = null
    private var iBluetoothListener: IBluetoothListener? = null
    private var connectDisposable: Disposable? = null
    /**
     * Number of 4-second timer ticks before retrying stops. With 3, a successful write can be
     * followed by at most two resends of mCommend, at 4 s and 8 s, and the cycle ends at the 12 s
     * tick.
     */
    private var maxRetry = 3
    /**
     * When true, incoming notifications go through the signature handling and restart the periodic
     * signature timer.
     */
    private var isProof = true
    private var isRegister = false
    /**
     * Last string command passed to write. The retry timer resends this value, and it becomes null
     * when write is called with only a byte array.
     */
    private var mCommend: String? = null
    var isEncrypt = true //默认加密
    var isShowEncryptDialog = true //显示验证码弹窗
    /**
     * Retry tick counter shared by write, retryDisposable and stopDisposable; write starts a new
     * retry cycle only while it is zero.
     */
    private var count = 0
    /**
     * Set while the user-entered verification command is outstanding. It blocks the periodic
     * signature write, and it marks that the pending command should be resent once the reply
     * arrives.
     */
    private var isVefify = false
    var mMac: String? = null
    private var mConnected = false
    /**
     * When set through initBle, any status change that leaves the device not connected triggers an
     * immediate reconnect to mMac.
     */
    private var isNeedConnect = false
    private var isRetry = false
    /**
     * Raw mode: notifications are passed on as uppercase hex, with no decryption, signature
     * handling or parenthesis trimming.
     */
    var isTRA = false
    private var isSaveLog = false
    private var disconnectAction: (() -> Unit)? = null
    var saveLogPath: String? = null
    /**
     * Command resent by the bond listener once bonding completes; it is not cleared after use.
     */
    var bondCmd: ByteArray? = null
    /**
     * Weak reference, so this helper does not keep the activity alive. It is cast to BaseActivity
     * in checkPermission and dereferenced for the dialogs.
     */
    internal var context: WeakReference<FragmentActivity>? = null
    private var bondStatus = -1//初始绑定状态

    /**
     * Watches bond changes: a state of 10 arms bondStatus, and a following 12 reconnects that
     * device and resends bondCmd. It then disarms, so a later 12 on its own does nothing.
     */
    private val mBluetoothBondListener: BluetoothBondListener = object : BluetoothBondListener() {
        override fun onBondStateChanged(mac: String, bondState: Int) {
            LogUtils.d("onBondStateChanged>>>>>bondState = ${bondState} >>> bondStatus = ${bondStatus}")
            if (bondState == 10) {
                bondStatus = bondState
                LogUtils.d("onBondStateChanged>>>>>初始bondStatus = ${bondStatus}")
            } else if (bondState == 12 && bondStatus == 10) {//从准备绑定变成绑定成功了，处理连接操作
                bondStatus = -1
                LogUtils.d("onBondStateChanged>>>>>重发命令>>>${mac} >> ${bondCmd?.let { String(it) }}")
                // isConnectCheck is false, so the connect sequence runs even if the library
                // already reports the device connected.
                connect(mac, commend = bondCmd, isConnectCheck = false)
            }
        }
    }

    /**
     * Must be called before the other methods, because it supplies mClient and the activity used
     * by checkPermission and the dialogs. It returns this for chaining.
     */
    fun initBle(activity : FragmentActivity, isNeedConnect: Boolean = false): BluetoothHelper {
        this.isNeedConnect = isNeedConnect
        mClient = BluetoothManager.instance.mClient
        this.context = WeakReference(activity)
        return this
    }

    fun setIBluetoothListener(iBluetoothListener: IBluetoothListener) {
        this.iBluetoothListener = iBluetoothListener
    }

    fun setProof(isProof: Boolean) {
        this.isProof = isProof
    }

    /*
    *保存日志，包括发送响应log
    */
    fun setSaveLog(isSaveLog: Boolean, fAssetID: String,path: String, action: (() -> Unit)? = null) {
        this.isSaveLog = isSaveLog
        // The action is run by onDestroy while the link is still up, before the delayed
        // disconnect.
        this.disconnectAction = action
        // The log path is built only on the first enabling call while saveLogPath is null, so
        // later calls keep writing to the same file.
        if (isSaveLog && saveLogPath == null) {
            saveLogPath = OTALogUtils.getFilePath(fAssetID,TimeUtil.getCurrentYMDHmsToFileName(TimeUtil.getCurrentYMDHms()),path)
        }
    }
    /**
     * Appends a timestamped line to saveLogPath only when logging was enabled; both outgoing
     * plaintext and decoded replies pass through here.
     */
    fun writeLog(msg: String) {
        if (isSaveLog) {
            OTALogUtils.saveOTALog(saveLogPath, TimeUtil.getCurrentYMDHms() + ":  " + msg)
        }
    }

    //mac地址或者uuid
    fun connect(mMac: String, commend: String? = null, isNeedNotify: Boolean = true, isConnectCheck: Boolean = false,msg: String? = null, isRetry: Boolean = false, action: () -> Unit = {}) {
        // An empty or null string becomes a null command, so only the MTU and notification steps
        // run and nothing is written.
        connect(mMac, if (TextUtils.isEmpty(commend)) null else commend?.toByteArray(), isNeedNotify,isConnectCheck, msg, isRetry,action)
    }

    /**
     * Byte-array form that the string overload and the bond listener delegate to. It stores the
     * stripped address in mMac, which every later step reads.
     */
    fun connect(mMac: String, commend: ByteArray? = null, isNeedNotify: Boolean = true, isConnectCheck: Boolean = false,msg: String? = null, isRetry: Boolean = false, action: () -> Unit = {}) {
        LogUtils.d("$TAG >>> $mMac >>> $commend")
        // For an input like "AA:BB:CC:DD:EE:FF&x", mMac becomes "AA:BB:CC:DD:EE:FF".
        this.mMac = analyzeMac(mMac)
        this.isRetry = isRetry
        // With isConnectCheck, a device that is already connected or connecting is not
        // reconnected. The optional toast and action run instead, and the command is not sent.
        if (isConnectCheck) {
            val connectStatus = mClient?.getConnectStatus(this.mMac)
            if ((connectStatus == STATUS_DEVICE_CONNECTED) || connectStatus == STATUS_DEVICE_CONNECTING) {
                msg?.let { ToastUtils.show(it) }
                action.invoke()
                return
            }
        }
        checkPermission {
            // Runs only after permissions are granted and Bluetooth is on; the options field sets
            // the connect and service-discovery retries and timeouts.
            mClient?.connect(this.mMac, options) { code, data1 ->
                if (code == REQUEST_SUCCESS) {//连接成功
                    LogUtils.d("$TAG >>>> 连接成功")
                    iBluetoothListener?.onConnectSuccess()
                    // The MTU is set before notifications and writes; configMtu then chains to
                    // configNotify or write with the same command.
                    configMtu(BLE_MTU, commend, isNeedNotify)
                } else {//连接失败
                    LogUtils.d("$TAG >>>> 连接失败")
                    iBluetoothListener?.onConnectFailed()
                    onError(BLECode.CONNECTFAILED)
                    // Clearing the cached id-to-address map makes the next searchCheck scan again
                    // instead of reusing the cached address.
                    DataManager.getInstance().macMap.clear()
                }
            }
        }
    }

    /**
     * Resolves a device id to an address and key, preferring DataManager.macMap and scanning only
     * on a miss; a null id does nothing.
     */
    fun searchCheck(deviceID: String?, result: (macAddress: String) -> Unit = {}) {
        analyzeMac(deviceID)?.let { key ->
            DataManager.getInstance().macMap[key]?.let {
                result(it.mac)
                aesKey = it.aesKey
                LogUtils.d("onDeviceFounded5>>>>$it")
                return
            }

            // The scan result is cached under the stripped id. Repeated calls with that id skip
            // the scan until macMap is cleared by a connect, MTU or notify failure or by clearKey.
            search(key) {
                result(it.mac)
                aesKey = it.aesKey
                DataManager.getInstance().macMap[key] = it
            }
        }
    }

    /**
     * Keeps only the part before the first '&'. For example, "abc&" gives "abc", while input
     * without '&', an empty string or null is returned unchanged.
     */
    private fun analyzeMac(input: String?): String? {
        var key = input
        if (!TextUtils.isEmpty(input)) {
            if (input!!.contains("&")) {
                val split = input.split("&")
                key = if (split.size >= 2) {
                    split[0]
                } else {
                    input
                }
            }
        }
        return key
    }

    //根据设备Id搜索设备
    open fun search(name: String, result: (BleInfo) -> Unit = {}) {
        // Scans for a device whose name contains the given id or whose colon-free address equals
        // it, then works out the AES key before calling result. checkPermission(true) also
        // requires location services to be on.
        checkPermission(true) {
            // 5000 and 3 are the scan duration in milliseconds and the repeat count given to the
            // library's LE search.
            val request = SearchRequest.Builder().searchBluetoothLeDevice(5000, 3).build()
            // Set on any match, so onSearchStopped reports SEARCHFAILED only when no device
            // matched.
            var isFound = false
            mClient?.search(request,object : SearchResponse {
                override fun onSearchStarted() {
                    LogUtils.d("onDeviceFounded0:onSearchStarted》》》$name")
                }

                override fun onDeviceFounded(device: SearchResult) {
                    LogUtils.d("onDeviceFounded:" + device.name + ">>>" + device.getAddress())
                    if (device.name.contains(name) || device.address.replace(":","") == name) {
                        LogUtils.d("onDeviceFounded2:" + device.name + ">>>" + device.getAddress())
                        isFound = true
                        // Local key, separate from the aesKey field; the field is set only by the
                        // caller's result callback, such as the one in searchCheck.
                        var aesKey: String? = null
                        // Devices whose connect info has fAssetType JT705A, or that lack an
                        // address or scan record, skip key resolution and are returned with a null
                        // key.
                        val connectMac = BleWorkUtils.getConnectMac(ScanBean(device.name, device.address.replace(":","")), name)
                        LogUtils.d("onDeviceFoundedconnectMac:" + connectMac)
                        if (!TextUtils.isEmpty(device.address) && device.scanRecord != null && connectMac.fAssetType != "JT705A") {
                            // handleScanResult yields the 4 hex digits after the address in the
                            // advertisement, or an empty string when the address is not in it.
                            val deviceInfoHex = handleScanResult(device.address, device.scanRecord)
                            val bitString = UtilsEx.hexToBinary2(deviceInfoHex).reversed().toString()
                            val bits = bitString.chunked(1)
                            LogUtils.d("onDeviceFoundedhex:" + bits.joinToString())
                            mClient?.stopSearch()
                            // Key resolution runs only when the reversed bit string has exactly 16
                            // entries and its second entry is "1"; otherwise the device is
                            // returned without a key.
                            if (bits.size == 16 && bits.get(1) == "1") {
                                // Key sources are tried in order: the per-address cache, then a
                                // key derived from the address and the global DataManager.AESKey,
                                // then a code typed into the verify dialog.
                                aesKey = if (!TextUtils.isEmpty(DataManager.getInstance().aesKeyMap.get(device.address))) {//不为空取缓存aesKey
                                    DataManager.getInstance().aesKeyMap.get(device.address)
                                } else if (TextUtils.isEmpty(aesKey) && !TextUtils.isEmpty(DataManager.getInstance().AESKey)) {
                                    AESUtilEx.getAesKey(device.address, DataManager.getInstance().AESKey)
                                } else {
                                    aesKey
                                }
                                if (!TextUtils.isEmpty(aesKey)) {
                                    result(BleInfo(device.address, aesKey!!))
                                } else {//无本地缓存弹窗让用户输入验证码
                                    DialogUtil.instance.dismissLoading()
                                    // The dialog input becomes the new global AESKey and, combined
                                    // with the address, the cached per-address key, so later
                                    // searches of this device skip the dialog.
                                    DialogAppUtils.getInstance().showVerifyDialog(context?.get()!!,2) {
                                        DialogUtil.instance.showLoading(context?.get()!!)
                                        DataManager.getInstance().AESKey = it ?: ""
                                        aesKey = AESUtilEx.getAesKey(device.address, it ?: "")
                                        DataManager.getInstance().aesKeyMap[device.address] = aesKey!!
                                        result(BleInfo(device.address, aesKey!!))
                                    }
                                }
                            } else {
                                result(BleInfo(device.address, aesKey))
                            }
                        } else result(BleInfo(device.address, aesKey))
                    }
                }

                override fun onSearchStopped() {
                    LogUtils.d("onDeviceFounded3:onSearchStopped")
                    if (!isFound) onError(BLECode.SEARCHFAILED)
                }

                override fun onSearchCanceled() {
                    LogUtils.d("onDeviceFounded4:onSearchCanceled")
                }
            })
        }

    }

    //从广播数据中取MAC地址之后的4位设备信息
    internal fun handleScanResult(macAddress: String, scanRecord: ByteArray): String {
        val bytesToHex = scanRecord.bytesToHex()
        // Both sides are compared lowercase and without colons. For address AA:BB:CC:DD:EE:FF and
        // advertisement hex "...aabbccddeeff1a2b...", the result is "1a2b".
        if (bytesToHex?.contains(macAddress.replace(":","").lowercase()) == true) {
            LogUtils.d(TAG,"handleScanResult: $bytesToHex")
            val mac = macAddress.replace(":","").lowercase()
            val start = bytesToHex.indexOf(mac) + mac.length
            val end = start + 4
            val substring = bytesToHex.substring(start, end)
            LogUtils.d("设备信息:" + substring)
            return substring
        }
        return ""
    }

    private fun ByteArray.bytesToHex(): String {
        var hexString = ""
        forEach {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as "ff".
            val str = Integer.toHexString(it.toInt() and 0xFF)
            // Single-digit values get a leading zero, so 0x0A becomes "0a" and every byte takes
            // exactly two characters.
            if (str.length < 2) {
                hexString += 0
            }
            hexString += str
        }
        return hexString.lowercase(Locale.getDefault())
    }

    /**
     * Unlike search, this reports every device with a non-null name when name is empty; otherwise
     * it matches on the name or on any substring of the colon-free address. stop fires on both
     * normal end and cancel.
     */
    fun searchList(start: () -> Unit, result: (SearchResult) -> Unit = {}, stop: () -> Unit, name: String? = null) {
        checkPermission(true) {
            // 6000 ms duration with 3 repeats.
            val request = SearchRequest.Builder().searchBluetoothLeDevice(6000, 3).build()
            mClient?.search(request,object : SearchResponse {
                override fun onSearchStarted() {
                    start.invoke()
                }

                override fun onDeviceFounded(device: SearchResult) {
                    LogUtils.d("onDeviceFounded:" + device.name + ">>>" + device.getAddress())
                    if (device.device.name != null) {
                        if (StrUtil.isEmpty(name)) {
                            result.invoke(device)
                            return
                        }
                        if (device.name.contains(name!!) || device.address.replace(":","").contains(name)) {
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
        }
    }

    fun stopSearch() {
        mClient?.stopSearch()
    }

    /**
     * Requests the Bluetooth permissions, plus location below Android 12, through the hosting
     * BaseActivity. It then runs action only if BLE is supported and enabled and, when
     * isLocationCheck is set, location services are on.
     */
    fun checkPermission(isLocationCheck: Boolean = false, action: () -> Unit) {
        val requestPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE)
        } else {
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        (context?.get() as BaseActivity<*,*>).requestPermission3(callback = {
            iBluetoothListener?.onRequestPermissionSuccess()
            mClient?.let {
                // When Bluetooth is off or unsupported, the user is asked to turn it on and
                // NOTOPENED is reported; action is not queued, so it has to be called again.
                if (it.isBleSupported() && it.isBluetoothOpened()) {
                    if (!isLocationCheck) {
                        action.invoke()
                    } else {
                        if (UtilsEx.isLocationEnabled()) {
                            action.invoke()
                        } else {
                            // Location being off only shows a toast; no error reaches the
                            // listener.
                            ToastUtils.show(getAppString(R.string.LocationEnabled_NotOpened))
                        }
                    }
                } else {
                    ToastUtils.show(getAppString(R.string.Ble_NotOpened))
                    it.openBluetooth()
                    onError(BLECode.NOTOPENED)
                }
            }
        },failAction = {
            onError(BLECode.PERMISSIONDENIED)
        }, tips = getAppString(R.string.Permission_Ble_Or_Location), permissions = requestPermission)
    }

    /**
     * Reads mMac set by connect, so it has to follow a connect. On success it either opens
     * notifications, which then write the command, or writes directly when isNeedNotify is false.
     */
    fun configMtu(mtu: Int, commend: ByteArray? = null, isNeedNotify: Boolean = true) {
        mClient?.requestMtu(mMac, mtu) { code, data ->
            if (code == REQUEST_SUCCESS) {//配置MTU成功
                LogUtils.d("$TAG >>>> 配置MTU成功")
                iBluetoothListener?.onConfigMtuSuccess()
                if (isNeedNotify) configNotify(commend) else if (commend != null) write(array = commend)
            } else {//配置MTU失败
                LogUtils.d("$TAG >>>> 配置MTU失败")
                iBluetoothListener?.onConfigMtuFailed()
                // An MTU failure is reported with the same CONNECTFAILED code as a failed
                // connection.
                onError(BLECode.CONNECTFAILED)
                DataManager.getInstance().macMap.clear()
            }
        }
    }

    /**
     * Subscribes to NOTIFYUUID on SERVERUUID for mMac, and writes the command only after the
     * subscription succeeds, so the reply arrives at an open listener.
     */
    fun configNotify(commend: ByteArray? = null) {
        mClient?.notify(mMac, SERVERUUID, NOTIFYUUID, object : BleNotifyResponse {
            override fun onResponse(code: Int) {
                if (code == REQUEST_SUCCESS) {//Notify成功
                    LogUtils.d("$TAG >>>> 监听成功")
                    iBluetoothListener?.onNotificationOpenSuccess()
                    commend?.let { write(array = it) }
                } else {//Notify失败
                    LogUtils.d("$TAG >>>> 监听失败")
                    iBluetoothListener?.onNotificationOpenFailed()
                    // A notify failure is reported only through the listener, with no onError
                    // call, and it drops the address cache.
                    DataManager.getInstance().macMap.clear()
                }
            }

            override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
                if (value != null) {
                    // In raw mode the bytes are passed on as uppercase hex. Otherwise they are
                    // read as text, then replaced by the decrypted text when encryption is on and
                    // a key is known.
                    var message = if (isTRA) BleCommonUtils.bytesToHexString(value)!!.uppercase() else String(value)
                    if (isEncrypt && !TextUtils.isEmpty(aesKey) && !isTRA) {
                        // Decryption is given the hex form of the raw bytes, not the text form
                        // built above.
                        message = AESUtilEx.decrypt(AesUtils.parseByte2HexStr(value), aesKey!!)
                    }
                    LogUtils.d(TAG+" >>>> 收到通知" + message)
                    writeLog(message)
                    // Signature handling applies only when DataManager.isSignature is on. Both
                    // branches return early, so the listener never sees these messages and
                    // timeTask is not restarted.
                    if (DataManager.getInstance().isSignature && isProof && !isTRA){
                        if (message.contains("Please verify the feature code")) {
                            DialogUtil.instance.dismissLoading()
                            // The code the user enters is sent inside a fixed command, and
                            // isVefify makes the reply branch below resend the pending command.
                            DialogAppUtils.getInstance().showVerifyDialog(context?.get()!!,1) {
                                DialogUtil.instance.showLoading(context?.get()!!)
                                isVefify = true
                                write("(700160818000,1,001,BASE,64,3,${it})")
                            }
                            return
                        } else if (message.contains("BASE,64")) {
                            DialogUtil.instance.dismissLoading()
                            // Takes the text between the first '(' and the last ')', splits it on
                            // commas, and stores the last field as this address's signature;
                            // timeTask resends that signature every 30 s.
                            val bodyStr = message.substringAfter("(").substringBeforeLast(")");
                            val result = bodyStr.split(",")
                            mMac?.let {
                                DataManager.getInstance().signatureMap.put(it, result.last())
                            }
                            // After a successful verification, the original command captured when
                            // notifications were opened is written again.
                            if (isVefify && commend != null) {
                                isVefify = false
                                DialogUtil.instance.showDialog()
                                write(array = commend)
                                return
                            }
                            return
                        }
                    }
                    // Trims replies to the span from the first '(' through the first ')', so
                    // "xx(A,B)\r\n" becomes "(A,B)".
                    if (message.contains("(") && message.contains(")") && !isTRA) {
                        var start = message.indexOf("(")
                        var end = message.indexOf(")")
                        message = message.substring(start, end + 1)
                    }
                    iBluetoothListener?.onReceiveMessage(message)
                    iBluetoothListener?.onReceiveMsgAndByteList(message, value)
                    // Any delivered message ends the retry cycle started by write.
                    if (isRetry) stopDisposable()
                }
                // Runs for every notification, including null values, and resets the periodic
                // timer, so the signature command first goes out 5 s after the latest
                // notification.
                if (isProof) timeTask()
            }
        })
    }

    /**
     * True only when the library reports the device connected and it is the one this helper last
     * connected to. A macMap entry keyed by the exact argument first replaces the argument with
     * the cached address.
     */
    fun isConnect(mac: String): Boolean {
        var key = mac
        DataManager.getInstance().macMap[mac]?.let {
            key = it.mac
        }
        // Inputs without ':' count as not connected, so bare ids that are not in macMap return
        // false.
        if (!key.contains(":")) return false
        var analyzeMac = analyzeMac(key)
        if (analyzeMac != null) {
            key = analyzeMac
        }

        val connectStatus = mClient?.getConnectStatus(key)
        return (connectStatus == STATUS_DEVICE_CONNECTED) && mMac == key
    }

    //发送请求
    fun write(commend: String? = null, array: ByteArray? = null) {
        // A call with neither argument is ignored. When both are given, the byte array is sent and
        // the string is only remembered for retries.
        if (commend == null && array == null) return
        this.mCommend = commend
        val srcBytes = array ?: commend!!.toByteArray()
        LogUtils.d("$TAG >>> 写入 ${String(srcBytes)}")
        writeLog(String(srcBytes))
        // Encryption needs both isEncrypt and a non-empty key; without a key the bytes are sent as
        // they are, even if isEncrypt is true.
        val bytes = if (isEncrypt && !TextUtils.isEmpty(aesKey)) {
           AESUtilEx.encrypt(String(srcBytes),aesKey!!)
        } else srcBytes

        mClient?.write(mMac, SERVERUUID, WRITEUUID, bytes) { code ->
            if (code == REQUEST_SUCCESS) {//写入成功
                LogUtils.d("$TAG >>>>$code >>> 写入成功")
                writeLog("写入 >>>> 写入成功")
                iBluetoothListener?.onSendMsgSuccess()
                // Only a write made while count is zero starts a retry cycle; resends from the
                // timer find count above zero and do not restart it.
                if (isRetry && count == 0) retryDisposable()
            } else {//写入失败
                writeLog("写入 >>>> 写入失败")
                if (mMac != null) LogUtils.d("$TAG >>>>$code" + ">>> 写入失败 >>>状态：${isConnect(mMac!!)}") else LogUtils.d("$TAG >>>>$code" + ">>> 写入失败")
                iBluetoothListener?.onSendMsgFailed()
            }
        }
    }

    /**
     * reset is true only for a fresh cycle. The timer reschedules itself with reset false, so
     * count keeps growing toward maxRetry.
     */
    private fun retryDisposable(reset: Boolean = true) {
        if (reset) count = 0
        LogUtils.d("retryDisposable>>>>>retryDisposable")
        // Any pending timer is disposed first, so at most one retry timer exists.
        connectDisposable?.dispose()
        connectDisposable = Observable.timer(4, TimeUnit.SECONDS)
            .subscribe {
                LogUtils.d("retryDisposable>>>>>Observable >>>>>> $count")
                count++
                if (count == maxRetry) {
                    stopDisposable()
                } else {
                    write(mCommend)
                    retryDisposable(false)
                }
            }
    }

    /**
     * Resets count so the next successful write can start a new cycle.
     */
    private fun stopDisposable() {
        count = 0
        connectDisposable?.dispose()
        connectDisposable = null
    }

    /**
     * Disconnects the current mMac. isOverTime also wipes the cached keys and addresses, and
     * isDisListener stops status callbacks, including the auto-reconnect.
     */
    fun disconnect(isDisListener: Boolean = false, isOverTime: Boolean = false) {
        LogUtils.d("断开连接》》》disconnect")
        mClient?.disconnect(mMac)
        if (isOverTime) clearKey()
        if (isDisListener) mClient?.unregisterConnectStatusListener(mMac, mConnectStatusListener)
    }

    /**
     * Clearing both maps forces the next searchCheck to scan, and the next search to derive the
     * key again or ask for it.
     */
    fun clearKey() {
        DataManager.getInstance().run {
            aesKeyMap.clear()
            macMap.clear()
        }
    }

    /**
     * Makes the lifecycle handlers below follow the given lifecycle; returns this for chaining
     * after initBle.
     */
    fun setLifecycleRegistry(lifecycleRegistry: Lifecycle): BluetoothHelper {
        lifecycleRegistry.addObserver(this)
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        LogUtils.d("onStart注册Bluetooth")
        // isRegister is never reset in this class, so the listeners are registered only on the
        // first ON_START, and the status listener is bound to whatever mMac holds at that moment.
        if (!isRegister) {
            LogUtils.d("onStart注册ConnectStatusListener")
            mClient?.registerConnectStatusListener(mMac, mConnectStatusListener)
            mClient?.registerBluetoothBondListener(mBluetoothBondListener)
            isRegister = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops the periodic signature timer first, so it cannot write during teardown.
        stopTask()
        mClient?.unregisterBluetoothBondListener(mBluetoothBondListener)
        LogUtils.d("onDestroy注销Bluetooth")
        mMac?.let { mac ->
            if (disconnectAction != null && isConnect(mac)) {
                Handler(Looper.getMainLooper()).postDelayed({ disconnect(mac) }, 100)
                disconnectAction?.invoke()
            } else {
                disconnect(mac)
            }
        }
    }

    /**
     * Unregistering the status listener means later status changes for this address no longer
     * reach onError or connectDeviceIfNeeded.
     */
    private fun disconnect(mac: String) {
        LogUtils.d("$TAG >>> 断开连接")
        mClient?.disconnect(mac)
        mClient?.unregisterConnectStatusListener(mac, mConnectStatusListener)
    }

    /**
     * Periodic signature timer, created by timeTask and disposed by stopTask.
     */
    private var mDisposable: Disposable? = null

    //连接时定时发送签名校验命令
    private fun timeTask() {
        mDisposable?.dispose()
        // First tick after 5 s, then one every 30 s.
        mDisposable = Observable.interval(5, 30, TimeUnit.SECONDS)
            .io2Main().subscribe {
                mMac?.let {
                    val signMac = DataManager.getInstance().signatureMap.get(it)
                    // The signature is written only while this device is connected, a signature
                    // has been stored for it, and no verification is pending.
                    if (isConnect(it) && !TextUtils.isEmpty(signMac) && !isVefify) {
                        write("(700160818000,1,001,BASE,64,3,${signMac})")
                    }
                }
            }
    }

    private fun stopTask() {
        mDisposable?.dispose()
    }

    /**
     * Reports disconnects through onDisconnect plus DISCONNECT and stops retries; every status
     * change also updates mConnected and may reconnect.
     */
    private val mConnectStatusListener: BleConnectStatusListener = object : BleConnectStatusListener() {
        override fun onConnectStatusChanged(mac: String, status: Int) {
            LogUtils.d("$TAG >>>连接状态： ${when (status) {
                STATUS_CONNECTED -> "连接"
                STATUS_DISCONNECTED -> "连接断开"
                else -> ""
            }}")
            if (status == STATUS_DISCONNECTED) {
                iBluetoothListener?.onDisconnect()
                onError(BLECode.DISCONNECT)
                if (isRetry) stopDisposable()
            }
            // Any status other than STATUS_CONNECTED counts as not connected.
            mConnected = status == STATUS_CONNECTED
            connectDeviceIfNeeded()
        }
    }

    private fun connectDeviceIfNeeded() {
        if (isNeedConnect && !mConnected) {
            // The empty string selects the String overload and becomes a null command, so the
            // reconnect restores only the MTU and notifications.
            mMac?.let { connect(it,"") }
        }
    }

    /**
     * Binds the same status listener to the given address, separately from the registration done
     * in onStart.
     */
    fun registerConnect(mMac: String) {
        mClient?.registerConnectStatusListener(mMac, mConnectStatusListener)
    }

    /**
     * Up to 3 connect and 3 service-discovery attempts, with 30 s and 20 s timeouts.
     */
    private val options = BleConnectOptions.Builder()
        .setConnectRetry(3)
        .setConnectTimeout(30000)
        .setServiceDiscoverRetry(3)
        .setServiceDiscoverTimeout(20000)
        .build()

    /**
     * Maps a code from 0 to 8 to a localized message and passes both to onBleErrorStatus; any
     * other code is dropped without a callback.
     */
    internal fun onError(type: Int) {
        when (type) {
            0 -> getAppString(R.string.Ble_Success)
            1 -> getAppString(R.string.Ble_Failed)
            2 -> getAppString(R.string.Ble_SearchFailed)
            3 -> getAppString(R.string.Ble_ConnectFailed)
            4 -> getAppString(R.string.Ble_PassWordError)
            5 -> getAppString(R.string.Ble_OverTime)
            6 -> getAppString(R.string.Ble_Disconnect)
            7 -> getAppString(R.string.Ble_PermissionDenied)
            8 -> getAppString(R.string.Ble_NotOpened)
            else -> null
        }?.apply {
            iBluetoothListener?.onBleErrorStatus(type,this)
        }
    }
}

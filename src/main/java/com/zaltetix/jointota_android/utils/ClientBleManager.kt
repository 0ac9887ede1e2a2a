/*
 * Manages a BLE link to one device, identified by a MAC address, and reports connection status,
 * received notification data and request results as shared flows fed through the given coroutine
 * scope. connect() turns the address into a device and suspends until the library's connect
 * request finishes. During setup the library calls isRequiredServiceSupported, which picks up the
 * write and notify characteristics of the fff0 service, and then initialize, which queues the
 * notification callback, an MTU request and the notification enable. write() queues writes without
 * response on the stored characteristic, and release() empties the queue and disconnects.
 */
package com.zaltetix.jointota_android.utils

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log
import com.jalnolio.library_common.utils.LogUtils
import com.zaltetix.jointota_android.entities.BleErrorInfo
import com.zaltetix.jointota_android.entities.BleStatusEvent
import com.zaltetix.jointota_android.entities.ReceiveEvent
import com.zaltetix.jointota_android.utils.bleUtils.AesUtils
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.PhyRequest
import no.nordicsemi.android.ble.TimeoutableRequest
import no.nordicsemi.android.ble.ktx.suspend

class ClientBleManager(context: Context,private val scope: CoroutineScope,private val macAddress: String) :BleManager(context){

    private var writeBleCharacteristic: BluetoothGattCharacteristic? = null
    private var notifyCharacteristic: BluetoothGattCharacteristic? = null

    private var writeRequest: TimeoutableRequest? = null
    val SERVERUUID: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
    val WRITEUUID: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
    val NOTIFYUUID: UUID = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")

    //接收数据
    private val _receiveEvent = MutableSharedFlow<ReceiveEvent>()

    /**
     * The flow is built with default settings, so it has no replay or buffer: events emitted while
     * nobody collects are dropped, and emit waits for slow collectors.
     */
    val receiveEvent = _receiveEvent.asSharedFlow()

    //连接状态
    private val _bleStatusEvent = MutableSharedFlow<BleStatusEvent>()
    val bleStatusEvent = _bleStatusEvent.asSharedFlow()

    //失败事件
    private val _bleErrorEvent = MutableSharedFlow<BleErrorInfo>()
    val bleErrorEvent = _bleErrorEvent.asSharedFlow()

    //成功事件
    private val _bleSuccessEvent= MutableSharedFlow<BleErrorInfo>()
    val bleSuccessEvent = _bleSuccessEvent.asSharedFlow()

    override fun getMinLogPriority(): Int {
        // Use to control the log level. Using Log.VERBOSE will produce a lot of logs.
        return Log.VERBOSE
    }

    /**
     * Status events are taken from the library's own log text: five fixed messages must match
     * exactly, while connect, PHY and MTU messages match by substring. Each message is emitted in
     * its own launched coroutine.
     */
    override fun log(priority: Int, message: String) {
        scope.launch {
            when(message){
                "Disconnecting...","Connecting...","Notifications enabled","Disconnected","gatt.discoverServices()" -> {
                    _bleStatusEvent.emit(BleStatusEvent(message))
                }
            }
            if (message.contains("Connected to")){
                _bleStatusEvent.emit(BleStatusEvent(message))
            }else if (message.contains("PHY updated")){
                LogUtils.d(message)
                _bleStatusEvent.emit(BleStatusEvent(message))
            }else if (message.contains("MTU changed to")){
                _bleStatusEvent.emit(BleStatusEvent(message))
            }
        }

    }


    /**
     * The library calls this after service discovery. It returns false when the service or either
     * characteristic is missing, and the library then treats the device as unsupported.
     */
    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        scope.launch {
            _bleStatusEvent.emit(BleStatusEvent("Service Discovery"))
        }
        val service = gatt.getService(SERVERUUID)
        if (service != null) {
            notifyCharacteristic = service.getCharacteristic(NOTIFYUUID)
            writeBleCharacteristic = service.getCharacteristic(WRITEUUID)
        }
        // If the service is absent, the fields keep their earlier values. onServicesInvalidated
        // clears them, so stale references do not pass this check.
        return notifyCharacteristic != null && writeBleCharacteristic != null
    }


    override fun initialize() {
        super.initialize()
        // The callback is set right away, while the enable request below is only queued, so it is
        // already in place when notifications start. Packets with a null value are skipped.
        setNotificationCallback(notifyCharacteristic).with { _, data ->
            scope.launch {
                data.value?.let { _receiveEvent.emit(ReceiveEvent(it)) }
            }
        }
        // 512 is only a request, and the device may grant a smaller MTU, which arrives in `mtu`.
        // Error and success events use the ids 9 and 11.
        requestMtu(512).with { _, mtu ->
            LogUtils.d("mtu changed to $mtu")
        }.fail { _, status -> LogUtils.d("Status:${status}")
            scope.launch {
                _bleErrorEvent.emit(BleErrorInfo(9,"mtu config error"))
            }
        }.done {
            LogUtils.d("mtu done")
            scope.launch {
                _bleSuccessEvent.emit(BleErrorInfo(11,"mtu config success"))
            }
        }.enqueue()
        // This is enqueued after the MTU request, so it runs after that request finishes. It
        // reports ids 10 and 12.
        enableNotifications(notifyCharacteristic).fail { _, status ->
            LogUtils.d("Status:${status}")
            scope.launch {
                _bleErrorEvent.emit(BleErrorInfo(10,"enableNotifications error"))
            }
        }.done {
            LogUtils.d("Notifications enabled")
            scope.launch {
                _bleSuccessEvent.emit(BleErrorInfo(12,"enableNotifications success"))
            }
        }.enqueue()
    }

    /**
     * The request is only queued and runs after any requests already pending.
     */
    fun updatePreferredPhy() {
        // prefer 2M PHY for both RX and TX
        setPreferredPhy(PhyRequest.PHY_LE_2M_MASK, PhyRequest.PHY_LE_2M_MASK, 2).enqueue()
    }

    /**
     * Clearing the fields keeps a later link from using characteristics from a lost connection.
     */
    override fun onServicesInvalidated() {
        super.onServicesInvalidated()
        notifyCharacteristic = null
        writeBleCharacteristic = null
    }

    /**
     * The library retries up to 3 times, 1000 ms apart, within a 50000 ms timeout. suspend()
     * throws on failure, and that is reported as status 1. Success is reported as status 0.
     */
    suspend fun connect() {
        try {
            connect(connectMacAddress(macAddress))
                .retry(3,1000)
                .useAutoConnect(false)
                .timeout(50000L)
                .usePreferredPhy(PhyRequest.PHY_LE_2M_MASK)
                .suspend()
            _bleStatusEvent.emit(BleStatusEvent("Connection successful",0))
            LogUtils.d("Connection successful")
        }catch (e:Exception){
            LogUtils.d("connection failed" + "》》" + e.message.toString())
            _bleStatusEvent.emit(BleStatusEvent("Connection failed",1))
        }
    }

    /**
     * getRemoteDevice throws for a malformed address, and connect() catches that and reports it as
     * a connection failure.
     */
    private fun connectMacAddress(macAddress: String): BluetoothDevice {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter.getRemoteDevice(macAddress)
    }

    /**
     * Returns true only when the given address is this manager's address and the link is up.
     */
    fun checkConnected(mac: String): Boolean {
        return mac == macAddress && isConnected
    }

    /**
     * Results use id 13 for success and id 14 for failure. The success callback logs the sent
     * bytes through AesUtils.parseByte2Str.
     */
    fun write(data: ByteArray) {
        writeCharacteristic(writeBleCharacteristic, data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE).with { _, bytes ->
            scope.launch {
                _bleSuccessEvent.emit(BleErrorInfo(13,"write success"))
            }
        LogUtils.d("写入:${AesUtils.parseByte2Str(bytes.value)}")}.fail { _, status ->
            LogUtils.d("Status:$status")
            scope.launch {
                _bleErrorEvent.emit(BleErrorInfo(14,"write error"))
            }
        }.enqueue()
    }

    override fun onDeviceReady() {
        super.onDeviceReady()
    }

    fun release() {
        if (writeRequest != null) {
            writeRequest?.cancel()
        }
        // Pending requests are cancelled first, so the disconnect does not wait behind queued
        // writes.
        cancelQueue()
        disconnect().enqueue()
    }
}

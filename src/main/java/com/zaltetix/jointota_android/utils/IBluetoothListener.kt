/*
 * Bluetooth event callbacks. Only onReceiveMessage must be implemented; every other method has an
 * empty default, so implementers override just the events they need.
 */
package com.zaltetix.jointota_android.utils

interface IBluetoothListener {
    fun onConnectSuccess(){}
    fun onConnectFailed(){}
    fun onRequestPermissionSuccess(){}
    fun onRequestPermissionFailed(){}
    fun onNotificationOpenSuccess(){}
    fun onNotificationOpenFailed(){}
    fun onSendMsgSuccess(){}
    fun onSendMsgFailed(){}
    fun onReceiveMessage(msg: String)
    fun onReceiveMsgAndByteList(msg: String,byteList:ByteArray){}
    fun onDisconnect() {}
    fun onConfigMtuSuccess(){}
    fun onConfigMtuFailed(){}
    fun onBleErrorStatus(type:Int,reason:String){}
}

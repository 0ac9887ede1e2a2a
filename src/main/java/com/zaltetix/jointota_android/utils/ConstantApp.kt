/*
 * Shared constants for the app: preference keys with default login values, the requested BLE MTU,
 * keys and numeric types for page arguments, and the UUIDs of the BLE service and its write and
 * notify characteristics. getTraCommend frames a hex command between AA markers with the check
 * value from BleCommonUtils.yihuo. getTraCommendArray turns a hex string into bytes.
 */
package com.zaltetix.jointota_android.utils

import com.jalnolio.library_common.utils.LogUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import java.util.UUID

//aes秘钥存储key
const val DEFAULT_AES_KEY="default_aes_key"
//签名提示语
const val SIGNATURE_TIP="Please verify the feature code"

//蓝牙连接请求的MTU
const val BLE_MTU=247
const val PAGE_PAGE_TITLE ="PAGE_PAGE_Title"
const val PAGE_PAGE_INT ="PAGE_Page_Int"
const val PAGE_MAC="Page_Mac"
const val PAGE_TYPE="Page_Type"
/**
 * These are the page type codes sent under PAGE_TYPE. The values 1 to 9 are all distinct, so a new
 * type needs an unused number.
 */
const val PAGE_TYPE_NETWORK= 1
const val PAGE_TYPE_UPDATE = 2
const val PAGE_TYPE_COMMEND = 3
const val PAGE_TYPE_RFID = 4

const val PAGE_TYPE_BLE = 5
const val PAGE_TYPE_BOARD = 6

const val PAGE_TYPE_SLAVE=7
const val PAGE_TYPE_TLS = 8

const val PAGE_TYPE_OFFLINE=9
//指令前后加"AA"，并附上异或校验
fun getTraCommend(commend:String):String= "AA" + commend + BleCommonUtils.yihuo(commend) + "AA"
//BLE服务、写入、通知特征的UUID
 val SERVERUUID=UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
 /**
  * The write and notify characteristics both sit under the fff0 service and use the standard
  * Bluetooth base UUID.
  */
 val WRITEUUID=UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
 val NOTIFYUUID=UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")
//将十六进制指令转为字节数组
fun getTraCommendArray(commend:String):ByteArray{
    LogUtils.d("getTraCommendArray>>>"+commend)

    // No AA framing is added here, so pass the result of getTraCommend if the device needs framed
    // bytes.
    return BleCommonUtils.getHexStringToBytes(commend)
}
//默认普通用户名key
const val DEFAULT_ACCOUNT_KEY = "default_account"
//默认普通密码key
const val DEFAULT_PASSWORD_KEY = "default_password"
//默认普通用户名
const val DEFAULT_ACCOUNT = "admin"
//默认普通密码
const val DEFAULT_PASSWORD = "123456"

/*
 * Shared helpers: resource and string lookups, UTC date formatting, a flow-based launcher that
 * runs work on IO and callbacks on Main, device-model code lists, Wi-Fi SSID reading, browser and
 * store launching, a CRC routine, and conversions between numeric device IDs and 12-character hex
 * MAC strings. The ID and MAC conversions form one path: an ID is packed into 13+7+4+16 bits,
 * written as ten hex digits behind a 01 or 02 format prefix, and convertMacToId reads that prefix
 * to pick the matching decoder.
 */
package com.zaltetix.jointota_android.ex

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.graphics.drawable.Drawable
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.jalnolio.library_common.base.AppManager
import com.jalnolio.library_common.utils.LogUtils
import com.zaltetix.jointota_android.app.AppContext
import com.zaltetix.jointota_android.utils.bleUtils.TimeUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun getIconDrawable(id: Int): Drawable {
    return AppContext.resources.getDrawable(id)
}

/**
 * Resolves through the current activity when one exists, falling back to the application context.
 */
fun getAppString(id: Int) = (AppManager.instance.currentActivityOrNull() ?: AppContext).getString(id)
fun getStringId( prefix: String, type: String) =
    try {
        // getIdentifier returns 0 when no string resource has the name prefix+type, and
        // getStringById turns that 0 into an empty string.
        AppContext.resources.getIdentifier(prefix +type , "string", AppContext.packageName)
    } catch (e: Exception) {
        0
    }

fun getStringById(prefix: String, type: String) =
    getStringId(prefix, type).run { if (this == 0) "" else getAppString(this) }

fun Date.toUTCDateString(pattern: String = "yyyy-MM-dd"): String {
    val format = SimpleDateFormat(pattern, TimeUtil.getLocale())
    // A fixed UTC zone makes the output independent of the device time zone, while the locale
    // comes from TimeUtil.
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(this)
}

/**
 * Runs action once inside a flow: the flow body and catch run on Dispatchers.IO, onStart and
 * onEach on Dispatchers.Main, and collection is launched in scope, by default a new Unconfined
 * scope with a SupervisorJob.
 */
fun flowLaunch(
    action: suspend CoroutineScope.() -> Unit,
    onError: ((error: Throwable) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    scope:CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
) {
    flow {
        // coroutineScope waits for every child coroutine the action launches, so emit happens only
        // after all of them finish, and their failures reach catch.
        coroutineScope { action.invoke(this) }
        emit("")
    }.catch {
        onError?.invoke(it)
        LogUtils.d(it.message.toString())
    }.flowOn(Dispatchers.IO)
        .onStart { onStart?.invoke() }
        .onEach { onFinally?.invoke() }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
}

object UtilsEx {
    /**
     * 月份对应的序列号偏移量
     */
    private val monthSerialMap = mapOf(
        1 to 0,
        2 to 8333,
        3 to 16666,
        4 to 24999,
        5 to 33332,
        6 to 41665,
        7 to 49998,
        8 to 58331,
        9 to 66664,
        10 to 74997,
        11 to 83330,
        12 to 91663
    ).withDefault { 0 }



    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     * @return true 表示开启
     */
    fun isLocationEnabled():Boolean {
        var locationMode = 0
        try {
            // Reads the secure LOCATION_MODE setting through the current activity's resolver; a
            // missing setting yields false and any mode other than LOCATION_MODE_OFF counts as
            // enabled.
            locationMode = Settings.Secure.getInt(
                AppManager.instance.currentActivity().contentResolver,
                Settings.Secure.LOCATION_MODE
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            return false
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * 701 设备类型
     */
    fun get701Type():List<String>{
        // Codes are compared as strings, so leading zeros as in 015 and 012 matter; several codes
        // also appear in other lists (830 to 839 in the JT301 list, 504 in the JT501 list, all of
        // the 800 list), so membership is not exclusive.
        return listOf(
            "800","801","802","803","804","805","806","807","808","809",
            "810","811","812","813","814","815","816","817","818","819",
            "820","821","822","823","824","825","826","828","829","830",
            "831","832","833","834","835","836","837","838","839","015",
            "701","827","012","021","843","844","848","849","860","861",
            "862","863","864","865","866","867","868","869","888","504")
    }



    /**
     * 709C 设备类型
     */
    fun get709CType():List<String>{
        return listOf("798","799","797","717")
    }

    /**
     * 709A 设备类型
     */
    fun get709AType():List<String>{
        return listOf("790","791","794","795","796","720")
    }

    /**
     * 800类设备
     */
    fun get800Type():List<String>{
        return listOf("800","803","804","844")
    }

    /**
     * 801类设备
     */
    fun get801Type():List<String>{
        return listOf("400","401")
    }

    /**
     * JT501 设备
     */
    fun getJT501Type():List<String>{
        return listOf("501", "502", "503", "504", "505", "506", "507", "508",
            "509", "510", "511", "512", "513", "514", "515","516","517","518","519","520")
    }

    /**
     * JT301 设备
     */
    fun getJT301Type():List<String>{
        return listOf("830","831", "832", "833", "834", "835", "836", "837", "838",
            "839", "841", "846", "847")
    }




    /**
     * 打开第三方浏览器
     *
     * @param context
     * @param url
     */
    fun startWebView(context: Context, url: String) {
        try {
            // ACTION_VIEW lets the system pick a handler for the URL; when none exists
            // startActivity throws and the error is only printed.
            val action = Intent()
            action.action = Intent.ACTION_VIEW
            action.data = Uri.parse(url)
            context.startActivity(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 获取当前连接WiFi的SSID，获取失败时返回传入的name
     */
    @SuppressLint("MissingPermission")
    fun getConnectWifiSsid(name: String): String{
        try {
            val wifiManager = AppContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            LogUtils.d("wifiInfo",wifiInfo.toString())
            var ssid = wifiInfo.ssid
            // These placeholder forms count as no SSID; on Android 10 and later the code then
            // tries the WifiInfo attached to the active network's capabilities.
            if (ssid.contains("unknown ssid") || ssid == "0x" || ssid == "<unknown ssid>") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val connectivityManager = AppContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = connectivityManager.activeNetwork
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    val transportInfo = networkCapabilities?.transportInfo
                    if (transportInfo is WifiInfo) {
                        ssid = transportInfo.ssid
                    }
                }
            }
            // Strips quotes and angle brackets, so a quoted name loses its quotes and <unknown
            // ssid> becomes unknown ssid, which the next check catches.
            val connectWifiName = ssid.replace("\"", "").replace("<", "").replace(">","")
            return if (connectWifiName.contains("unknown ssid") || connectWifiName.isEmpty() || connectWifiName == "0x") {
                LogUtils.w("WifiSSID", "无法获取SSID，请确保已授予定位权限并开启了系统GPS")
                // The caller's name is the fallback whenever no usable SSID is found or any
                // exception occurs.
                name
            } else {
                connectWifiName
            }
        } catch (e: Exception) {
            LogUtils.e("WifiSSID", "获取SSID异常: ${e.message}")
            return name
        }
    }

    fun getWaybillName(name:String):String{
        // Joins the SSID or fallback name, the TimeUtil UTC value for now, the literal 25 and a
        // TimeUtil file-name stamp, separated by underscores.
        return getConnectWifiSsid(name) +"_"+TimeUtil.localToUTC(System.currentTimeMillis()) +"_25_" +TimeUtil.getWaybillYMDHmsFileName()
    }


    /**
     * 十六进制转换成二进制
     */
    fun hexToBinary2(hexString: String): String {
        // Each hex digit becomes exactly four bits, so A3 gives 10100011; a non-hex character
        // makes toInt(16) throw NumberFormatException.
        val builder = StringBuilder()
        for (char in hexString) {
            // 将每个十六进制字符转换为四位二进制
            val binary = char.toString().toInt(16).toString(2).padStart(4, '0')
            builder.append(binary)
        }
        return builder.toString()
    }

    /**
     * 将编码转换为MAC地址 01
     * 12 位设备标识符：型号3位、年份2位、月份2位、序列号5位
     */
    fun convert12DigitIdToMac(id: String): String {
        // 验证ID是否为12位
        if (id.length != 12) {
            LogUtils.e("12位ID格式错误，必须是12位数字")
            return ""
        }
        // 验证ID是否只包含数字
        if (!id.all { it.isDigit() }) {
            LogUtils.e("12位ID格式错误，必须是12位数字")
            return ""
        }
        val modelCode = id.substring(0, 3).toIntOrNull()?:return ""
        val yearCode = id.substring(3, 5).toIntOrNull()?:return ""
        val monthCode = id.substring(5, 7).toIntOrNull()?:return ""
        val serialNumber = id.substring(7, 12).toIntOrNull()?:return ""


        // 转换各字段为二进制字符串
        val modelBinary = modelCode.toString(2).padStart(13, '0')
        val yearBinary = yearCode.toString(2).padStart(7, '0')
        val monthBinary = monthCode.toString(2).padStart(4, '0')
        val serialBinary = serialNumber.toString(2).padStart(16, '0')

        // Field widths 13+7+4+16 give 40 bits; padStart only pads, so a value wider than its
        // field, such as a month above 15 or a serial above 65535, lengthens the string and shifts
        // the later fields.
        val macBinary = modelBinary + yearBinary + monthBinary + serialBinary

        val mac64Binary = macBinary

        // 将二进制字符串转换为Long类型，再转为十六进制
        var macString = mac64Binary.toLongOrNull(2)?.toString(16)?.uppercase()?.padStart(10,'0') ?: ""

        // Worked example: 001000100001 packs to 2^27 + 2^16 + 1 = 0x8010001, padded to 0008010001,
        // so the result is 010008010001, where 01 marks the 12-digit layout for convertMacToId.
        macString = "01"+macString
        return macString
    }


    /**
     * 将编码转换为MAC地址 02
     * 10 位设备标识符：型号3位、年份1位、月份1位、序列号5位
     */
    fun convert10DigitIdToMac(id: String): String {
        // 验证ID是否为10位
        if (id.length != 10) {
            LogUtils.e("10位ID格式错误，必须是10位数字")
            return ""
        }
        // 验证ID是否只包含数字
        if (!id.all { it.isDigit() }) {
            LogUtils.e("10位ID格式错误，必须是10位数字")
            return ""
        }
        // 解析各个字段
        val modelCode = id.substring(0, 3).toIntOrNull()?:return ""
        val yearCode = id.substring(3, 4).toIntOrNull()?:return ""
        val monthCode = id.substring(4, 5).toIntOrNull()?:return ""
        val serialNumber = id.substring(5, 10).toIntOrNull()?:return ""

        // 转换各字段为二进制字符串
        val modelBinary = modelCode.toString(2).padStart(13, '0')
        // Year and month are single digits here, stored as digit+20 and digit*2 in the same bit
        // widths as the 12-digit layout, so 0015300001 stores model 1, year 25, month 6 and serial
        // 1.
        val yearBinary = (yearCode + 20).toString(2).padStart(7, '0')
        val monthBinary = (monthCode * 2).toString(2).padStart(4, '0')
        val serialBinary = serialNumber.toString(2).padStart(16, '0')
        val macBinary = modelBinary + yearBinary + monthBinary + serialBinary

        val mac64Binary = macBinary

        // 将二进制字符串转换为Long类型，再转为十六进制
        var macString = mac64Binary.toLongOrNull(2)?.toString(16)?.uppercase()?.padStart(10,'0') ?: ""
        // The 02 prefix tells convertMacToId to decode with the 10-digit layout.
        macString = "02"+macString
        return macString
    }




    /**
     * 将MAC地址转换回模型编码、年份代码、月份代码和序列号
     */
    fun convertMacToId(mac: String): String {
        // Only 12-character strings are decoded; a wrong length or an unknown prefix returns the
        // input unchanged, and a non-hex character after the prefix throws from hexToBinary2.
        if (mac.length != 12) {
            LogUtils.e("MAC格式错误，长度必须为12位")
            return mac
        }
        // 提取前缀
        val prefix = mac.substring(0, 2)
        // 根据前缀选择转换方式
        val id = when (prefix) {
            "01" -> convert12DigitMacToId(mac)
            "02" -> convert10DigitMacToId(mac)
            else -> {
                // 格式标识符错误
                LogUtils.e("MAC前缀错误，必须以'01'或'02'开头")
                mac
            }
        }

        return id
    }


    /**
     * 将MAC地址转换回模型编码、年份代码、月份代码和序列号
     */
    private fun convert12DigitMacToId(macString: String): String{
        // Drops the two-character prefix and expands the ten hex digits to 40 bits, so padStart
        // changes nothing for exactly ten digits.
        val mac = macString.substring(2)
        // 转换为二进制字符串
        val binaryString = hexToBinary2(mac)
        val paddedBits = binaryString.padStart(40, '0')

        // 提取各字段
        val modelCode = paddedBits.substring(0, 13).toIntOrNull(2)?.toString()?.padStart(3, '0') ?: ""
        // Decodes with the same 13/7/4/16 split used for encoding and pads each decimal back to
        // 3/2/2/5 digits, so 010008010001 returns 001000100001.
        val yearCode = paddedBits.substring(13, 20).toIntOrNull(2)?.toString()?.padStart(2, '0') ?: ""
        val monthCode = paddedBits.substring(20, 24).toIntOrNull(2)?.toString()?.padStart(2, '0') ?: ""
        val serialNumber = paddedBits.substring(24, 40).toIntOrNull(2)?.toString()?.padStart(5, '0') ?: ""
        return "$modelCode$yearCode$monthCode$serialNumber"
    }

    private fun convert10DigitMacToId(macString: String): String {
        val mac = macString.substring(2)
        // 转换为二进制字符串
        val binaryString = hexToBinary2(mac)
        val paddedBits = binaryString.padStart(40, '0')
        LogUtils.d("convert10DigitMacToId binary = $paddedBits")
        // 提取各字段
        val modelCode = paddedBits.substring(0, 13).toIntOrNull(2)?.toString()?.padStart(3, '0') ?: ""
        val yearCode = paddedBits.substring(13, 20).toIntOrNull(2).toString().padStart(2, '0')
        val monthCode = paddedBits.substring(20, 24).toIntOrNull(2)?:0
        val serialNumber = paddedBits.substring(24, 40).toIntOrNull(2)?:0

        LogUtils.d("convert10DigitMacToId model = $modelCode, yearValue = $yearCode, monthValue = ${monthCode}, serial = $serialNumber")
        // The 4-bit month field picks an offset from monthSerialMap that is added to the serial;
        // the [] operator ignores withDefault, so a month of 0 or above 12 gives null and the
        // serial becomes 00000. Month field 2 and serial 1 give 08334.
        val serialValue = monthSerialMap[monthCode]
        val resultValue = serialValue?.let { (serialNumber+it).toString().padStart(5,'0') } ?: "00000"
        // The result is model, two-digit year and five-digit serial, ten characters for in-range
        // values.
        return modelCode+yearCode+resultValue
    }

    /**
     * 701E 设备类型
     */
    fun get701EType():List<String>{
        return listOf("600","601","602","603","604",
            "605","606","607","608","609","610",
            "611","612","613","614","615")
    }

    /***
     * 打开应用商店并跳转到指定应用页面
     * @param mContext
     * @param url
     */
    fun startStore(mContext: Context, url: String) {
        // The market URI always names this app's own package; the url argument is used only when
        // the Play Store package is absent, and the Play web page is the default for an empty url.
        val uri = Uri.parse("market://details?id=" + mContext.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.android.vending")
        if (isPackageInstalled(mContext, "com.android.vending")) {
            mContext.startActivity(intent)
        } else {
            val url2 = if (TextUtils.isEmpty(url)) "https://play.google.com/store/apps/details?id=" + mContext.packageName else url
            val uri2 = Uri.parse(url2)
            val intent2 = Intent(Intent.ACTION_VIEW, uri2)
            mContext.startActivity(intent2)
        }
    }

    /**
     * 通过包名判断系统是否已经安装指定应用
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 计算CRC（多项式0x8005）
     */
    fun calculateCRC(data: ByteArray):Int{
        // Shifts each data bit in, most significant first, at the low end of crc, and XORs 0x8005
        // whenever the bit leaving position 15 was set; an empty array returns 0.
        var crc = 0
        for (byteV in data){
            val c = byteV.toInt() and 0xff
            for (i in 0 until 8){
                val bit = (crc shr 15) and 1
                crc = crc shl 1
                if (bit == 1){
                    crc = crc xor 0x8005
                }
                if ((c shr (7 - i)) and 1 == 1) {
                    crc = crc or 1
                }
            }
        }
        return crc
    }

    /**
     * 十六进制转换成二进制
     */
    fun hexToBinary(hexString: String): String {
        val builder = StringBuilder()
        for (char in hexString) {
            // Same four-bits-per-digit expansion as hexToBinary2, so F gives 1111 and 1 gives
            // 0001.
            val decimal = char.toString().toInt(16)
            builder.append(decimal.toString(2).padStart(4, '0'))
        }
        return builder.toString()
    }
}

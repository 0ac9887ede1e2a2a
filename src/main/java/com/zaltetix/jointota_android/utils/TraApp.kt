/*
 * Builds hex command strings for the TRA lock type and parses its member-list reply. getLockInfo,
 * getModifyPsd, getLora and getRFIDCommend each join an opcode prefix with hex-encoded fields and
 * pass the result to getTraCommend. responseParseAuthCommend splits a hex reply into bytes and
 * checks the reply type. It then turns each 4-byte little-endian member ID into a 10-digit decimal
 * string.
 */
package com.zaltetix.jointota_android.utils

import android.content.Context
import com.jalnolio.library_common.utils.LogUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import java.math.BigInteger

object TraApp {
    /**
     * 获取锁信息
     * */
    fun getLockInfo(context:Context):String{
       return getTraCommend("0C6706"+ com.zaltetix.jointota_android.utils.bleUtils.TimeUtil.get2000HexString(context)+"0000")
    }
    /**
     * 修改管理密码
     * */
    fun getModifyPsd(oldPsd:String,newPsd:String):String{
        return getTraCommend("166708"+ BleCommonUtils.str2HexStr(oldPsd)+BleCommonUtils.str2HexStr(newPsd))
    }
    /**
     * 修改Lora通信频率
     * content 频率
     * */
    fun getLora(content:String):String{

        // A one-character frequency is zero-padded, so "5" becomes "05"; longer values pass
        // through unchanged.
        return getTraCommend("076709"+if (content.length==1) "0$content" else content)
    }

    /**
     * 获取RF配置参数
     * psd 密码
     * modeType 验证模式
     * num valid_100mS、valid_Day 的时间
     * auth 授权限制作业成员
     * vip 设置vip卡
     * **/
    fun getRFIDCommend(psd:String,modeType:String,num:Int,auth:String,vip:String):String{
        // Padding depends on num: with a non-blank auth and num 3, auth is followed by
        // getHexStr(47), while a blank auth or vip gets the full 50 or 5 fillers. A num below 10
        // gets a leading zero, so 5 is written as "05".
        return getTraCommend("ED6707"+ BleCommonUtils.str2HexStr(psd)+modeType+(if (num<10) "0$num" else num)+auth+getHexStr(50-if (auth.isBlank()) 0 else num)+vip+getHexStr(5-if (vip.isBlank()) 0 else num))
    }

    /**
     * 解析认证成员
     * msg 解析的字符串
     * */
    fun responseParseAuthCommend(msg:String):List<String> {
        // Needs the "AA" marker and more than 7 bytes so list[7], the member count byte, exists.
        if (msg.contains("AA")&&msg.length>14){
            val list=msg.chunked(2)
            val memberCount=Integer.parseInt(list[7],16)
            // Byte 3 must be 87 and byte 4 must be 00, and the string must reach past the member
            // block. That block starts at char 20 and holds 8 hex chars per member, so two members
            // need a length over 36.
            if (list[3]=="87"&&list[4]=="00"&&memberCount>0&&msg.length> 20+memberCount*8){

                val data = msg.substring(19, 19 + memberCount*8)
                LogUtils.d("responseParseAuthCommend0>>>${data}")
                val membersHex=msg.subSequence(20, 20 + memberCount*8)
                val strings: List<String> = membersHex.chunked(8)
                val strArray = mutableListOf<String>()
                strings.forEach {
                    // For example, "01000000" is byte-swapped to "00000001" and becomes
                    // "0000000001"; invalid hex yields an empty entry.
                    val dec = hexToDecimal(it)
                    strArray.add(dec)
                }
                return strArray.toList()
            }else return listOf()
        }else return listOf()
    }


    // Hex转10进制
    private fun hexToDecimal(hex: String): String {
        try {
            // 处理小端数据转大端（交换字节顺序）
            val reversedHex = swapEndian(hex)

            // 去除0x前缀（如果有）
            val cleanHex = reversedHex.replace(Regex("^0x", RegexOption.IGNORE_CASE), "")

            // 转为大整数
            val bigInt = BigInteger(cleanHex, 16)
            var dec = bigInt.toString()
            // 确保10位并补零
            return dec.padStart(10, '0')
        } catch (e: NumberFormatException) {
            // 处理无效输入
            return ""
        }
    }

    /**
     * 通过交换字节顺序将小端数据转换为大端
     */
    private fun swapEndian(hex: String): String {
        // 去除可能的0x前缀
        val cleanHex = hex.replace(Regex("^0x", RegexOption.IGNORE_CASE), "")

        // 每两个字符为一组（1字节）反转顺序
        return cleanHex.chunked(2).reversed().joinToString("")
    }


    //过程使用 0
    private fun getHexStr(num:Int):String{
        // A zero or negative count gives an empty string, since the range 1..num is then empty.
        if (num==0) return ""
        val sl=StringBuilder()
        for (i in 1..num){
            sl.append(BleCommonUtils.hex10To16("0"))
            LogUtils.d("getHexStr>>>${i}>>>>${sl.length}>>>>$sl")
        }
        return sl.toString()
    }
    const val TYPE_TRA_LOCK_INFO = 0x83
    const val TYPE_TRA_MODIFYPSD = 0x84
    const val TYPE_TRA_LORA = 0x85
    const val TYPE_TRA_RFID = 0x36
}

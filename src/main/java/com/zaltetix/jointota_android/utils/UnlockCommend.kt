/*
 * Builds lock command payloads and reads the lock's replies in two protocols. One is parenthesised
 * comma-separated text, in either a BASEHEADER form or a JIT P-code form; the other is hex byte
 * frames for TRA locks. sendUnlock and unlockCheck both choose the TRA path from their isTRA flag.
 * The reply checks reduce a frame to a small integer result code, which is 0 when no known result
 * matches. The constants pair numeric type ids with the text prefixes of known frames.
 */
package com.zaltetix.jointota_android.utils

import android.content.Context
import com.jalnolio.library_common.utils.LogUtils
import com.zaltetix.jointota_android.app.AppContext
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils

object UnlockCommend {
    fun sendUnlock(password:String,isJIT:Boolean=false,isTRA:Boolean=false):ByteArray{
        // The TRA path ignores isJIT. For password 123456, JIT gives "(P43,123456)" and the other
        // form gives "(700160818000,1,001,ELOCK,5,1,123456)"; toByteArray encodes as UTF-8.
        return if (isTRA){ sendTRAUnlock(password, AppContext) } else {
            val sl = StringBuilder()
            if (isJIT) sl.append("(P43,") else sl.append("(${BASEHEADER},5,1,")
            sl.append("${password})")
            sl.toString().toByteArray()
        }

    }
    /**
     * Same frame as the plain unlock but with sub-command 4 and the time appended:
     * "(…,ELOCK,5,4,pwd,time)".
     */
    fun sendTOTPUnlock(password:String,time:String):ByteArray{
        val sl = StringBuilder()
        sl.append("(${BASEHEADER},5,4,")
        sl.append("${password},")
        sl.append("${time})")
        return sl.toString().toByteArray()
    }
    /**
     * 发送AT指令
     * type 发送的内容
     * isJIT 是否使用JIT格式
     * */
    fun sendATCommend(type:String,isJIT:Boolean=false):String{
        val sl = StringBuilder()
        // The JIT form ignores type and always sends (P98,6,6).
        return if (isJIT)sl.append("(P98,6,6)").toString() else sl.append("(791006000087,7,001,DEBUG,2,$type)").toString()
    }

    /**
     * 查询网络指令
     * type 发送的内容
     * isJIT 是否使用JIT格式
     * */
    fun queryNetWorkCommend(type:String,isJIT:Boolean=false):String{
        val sl = StringBuilder()
        // Only the JIT form uses type; the other form is a fixed query string.
        return if (isJIT) sl.append("(P06,$type)").toString() else sl.append("(791006000087,1,001,BASE,10,0)").toString()
    }
    /**
     * 设置网络指令
     * type 发送的内容
     * isJIT 是否使用JIT格式
     * */
    fun setNetWorkCommend(type:String,isJIT:Boolean=false,commend:String):String{
        val sl = StringBuilder()
        return if (isJIT) sl.append("(P06,$type,$commend)").toString() else sl.append("(791006000087,1,001,BASE,10,1,$commend)").toString()
    }

    /**
     * 生成TRA开锁指令（密码 + 时间 + 异或校验）
     * */
    fun sendTRAUnlock(pwd:String,context:Context):ByteArray{
        val psdHex = BleCommonUtils.str2HexStr(pwd)
        val timeHex = com.zaltetix.jointota_android.utils.bleUtils.TimeUtil.get2000HexString(context)
        // The check value is computed over exactly the body that sits between the two AA markers,
        // so any field change must appear in both places.
        val commend = "AA13670201" + psdHex + timeHex + BleCommonUtils.yihuo("13670201$psdHex$timeHex") + "AA"
        LogUtils.d("发送开锁命令")
        return BleCommonUtils.getHexStringToBytes(commend)
    }

    fun unlockCheck(commend:String,isTRA:Boolean=false):Int{
        return if (isTRA){
           unlockTRACheck(commend)
        }else{
            // Six-field replies are the ELOCK text form. For example,
            // "(700160818000,1,001,ELOCK,5,0)" splits into lock[4]="5" and lock[5]="0)", and once
            // ")" is stripped it returns 1.
            if (commend.contains("(") && commend.contains(")") && (commend.contains("ELOCK") || commend.contains("P43"))) {
                val lock = commend.split(",")
                if (lock.size == 6) {
                    val one= lock[4]
                    val tow=lock[5].replace(")","")
                    LogUtils.d("unlockCheck:$one >>>> $tow")
                    if ("5" == one) {
                        // Result codes map as 0→1, 1 to 5→2, 6→3, 7→4, 9→5 and 10→6; any other
                        // value falls through to 0.
                        when (tow) {
                            "0" -> {
                                return 1
                            }
                            "1", "2", "3", "4", "5" -> {
                                return 2
                            }
                            "6" -> {
                                return 3
                            }
                            "7" -> {
                                return 4
                            }
                            "9" -> {
                                return 5
                            }
                            "10" ->{
                                return 6
                            }
                        }
                    }
                }else if (lock.size == 4){
                    val one = lock[2];
                    val tow = lock[3].replace(")","");
                    LogUtils.d("unlockCheck:$one >>>> $tow");
                    // In the four-field form, lock[2] equal to "1" gives 1; otherwise a positive
                    // lock[3] gives 2, and a non-numeric lock[3] throws NumberFormatException.
                    if ("1" == one){
                        LogUtils.d("unlockCheck2:>>>> $tow");
                        return 1
                    }else if(Integer.parseInt(tow) > 0){
                        return 2
                    }
                }
            }
            0
        }

    }

    fun unlockTRACheck(commend: String): Int {
        //判断锁类型
        if (commend.contains("AA")&&commend.length>=20) {
            // In the hex reply, chars 6-7 are byte 3, which must be 82. Byte 9 (chars 18-19) holds
            // the result: 01 gives 1, 03 gives 2 and anything else gives 0.
            if (commend.subSequence(6, 8) == "82") {
                val lockResult = commend.substring(18, 20);
                when (lockResult) {
                    "01" -> {
                        return 1;
                    }
                    "03" -> {
                        return 2;
                    }
                }
            }
        }
        return 0;
    }

    //下位机其他
    const val TYPE_REMINDING_INTERVAL=22//提醒时间间隔
    /**
     * Each SPLICE_ prefix is "(" plus BASEHEADER and a sub-command number ending in a comma, which
     * leaves the arguments and the closing ")" to be appended.
     */
    const val SPLICE_REMINDING_INTERVAL="(700160818000,1,001,ELOCK,2,"//提醒时间间隔
    const val TYPE_CHANGE_PASSWORD=23//修改密码
    const val SPLICE_CHANGE_PASSWORD="(700160818000,1,001,ELOCK,4,"//修改密码
    const val TYPE_UNLOCK=24//开锁
    const val SPLICE_UNLOCK="(700160818000,1,001,ELOCK,5,"//开锁
    const val BASEHEADER="700160818000,1,001,ELOCK"
    const val TYPE_STOP_UNLOCK=25//中断开锁
    const val SPLICE_STOP_UNLOCK="(700160818000,1,001,ELOCK,7,"//中断开锁
    const val TYPE_UNLOCK_AUTHORIZATION=26//开锁下发授权ID
    const val SPLICE_UNLOCK_AUTHORIZATION="(700160818000,1,001,ELOCK,15,"//开锁下发授权ID
    const val TYPE_SWIPE_AUTHORIZATION=32//刷卡授权
    const val SPLICE_SWIPE_AUTHORIZATION="(700160818000,1,001,ELOCK,16,"//刷卡授权


    //以下是上位机下达后对下位机的回复
    const val TYPE_47_SWITCH_FAILURE=47//切换模式失败
    const val SPLICE_47_SWITCH_FAILURE="(700160818000,1,001,ELOCK,9,"//切换模式失败

    const val TYPE_48_PSD_PERMISSIONS=48//权限获取密码
    const val SPLICE_48_PSD_PERMISSIONS="(700160818000,1,001,ELOCK,14,"//权限获取密码_

    const val TYPE_46_REPORT_PSD=46//上报密码
    const val SPLICE_46_REPORT_PSD="(700160818000,1,001,ELOCK,3,"//上报密码

    const val TYPE_108_UNLOCK_11=108//开锁后上报数据08
    const val SPLICE_108_UNLOCK_11="(700160818000,1,001,ELOCK,11,"//开锁后上报数据00

    const val TYPE_109_UNLOCK_22=109//开锁后上报数据09
    const val SPLICE_109_UNLOCK_22="(700160818000,1,001,ELOCK,22,"//开锁后上报数据01

    const val TYPE_150_UNLOCK_19=150//EHPA付费配置信息上报
    const val SPLICE_150_UNLOCK_19="(700160818000,1,001,ELOCK,19,"//EHPA付费配置信息上报

    const val TYPE_130_UNLOCK_28=130//USBNFC 查询
    const val SPLICE_130_UNLOCK_28="(700160818000,1,001,ELOCK,28,"//USBNFC 查询
}

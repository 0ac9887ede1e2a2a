/*
 * Builds OTA text commands of the form "(MSG_HEADER,1,001,OTA,n,…)", where n picks the upgrade
 * step. It also returns packet bytes through BleWorkUtils.getSendPacketCommend. MSG_HEADER is one
 * mutable header shared by every builder, so reassigning it changes every command built
 * afterwards.
 */
package com.zaltetix.jointota_android.utils

import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils

object UpgradeCommend {
    var MSG_HEADER = "704000000004"
    /**
     * 查询版本
     * */
    fun queryVersion():String{
        val sb=StringBuilder()
        sb.append("(")
            .append(MSG_HEADER)
            .append(",1,001,OTA,6)")

        return sb.toString()
    }
    /**
     * 查询包ID
     * */
    fun queryPackageID(version:String):String{
        val sb=StringBuilder()
        sb.append("(")
            .append(MSG_HEADER)
            .append(",1,001,OTA,5,")
            .append(version)
            .append(")")
        return sb.toString()
    }
    /**
     * 通知升级
     * */
    fun notifyUpgrade(version:String,sum:Int,max:Int):String{
        val sb=StringBuilder()
        sb.append("(")
            .append(MSG_HEADER)
            .append(",1,001,OTA,1,")
            .append(version)
            .append(",")
            .append(sum)
            .append(",")
            .append(max-1)
            .append(")")
        return sb.toString()
    }
    /**
     * 重置升级块
     * */
    fun reset():String{
        val sb=StringBuilder()
        sb.append("(")
            .append(MSG_HEADER)
            .append(",1,001,OTA,4,1")
            .append(")")
        return sb.toString()
    }

    fun sendPackets(uploadIndex:Int,packageHexStr:String):ByteArray {

        // Unlike the other builders, this one returns bytes and passes MSG_HEADER along.
        return BleWorkUtils.getSendPacketCommend(uploadIndex,packageHexStr,MSG_HEADER)
    }
    /**
     * 取消升级
     * */
    fun cancelUpgrade(version:String):String{
       val sb=StringBuilder()
        sb.append("(")
            .append(MSG_HEADER)
            .append(",1,001,OTA,3,")
            .append(version)
            .append(")")
        return sb.toString()

    }


}

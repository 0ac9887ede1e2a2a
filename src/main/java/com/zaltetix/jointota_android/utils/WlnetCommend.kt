/*
 * Holds WLNET frame constants and extracts the slave list from a WLNET text reply.
 */
package com.zaltetix.jointota_android.utils

import com.jalnolio.library_common.utils.LogUtils

object WlnetCommend {
    const val TYPE_110_WLNET_1=110//唤醒无线时长上报 01
    const val SPLICE_110_WLNET_1="(700160818000,1,001,WLNET,1,"//唤醒无线时长上报 01

    const val TYPE_WLNET_INTERVAL=27//设置唤醒无线时长间隔
    const val SPLICE_WLNET_INTERVAL= "(700160818000,1,001,WLNET,2,"//设置唤醒无线时长间隔

    const val TYPE_WLNET_71=71//唤醒无线信息上报
    /**
     * Unlike the other prefixes, this is a complete frame that includes its closing parenthesis.
     */
    const val SPLICE_WLNET_INFO_71="(700160818000,1,001,WLNET,4)"//唤醒无线信息上报


    /**
     * 解析从机
     * msg 解析的字符串
     * */
    fun responseParseSlaveCommend(msg:String):List<String> {

        if (msg.contains("(") && msg.contains(")")) {
            val lock = msg.removeSurrounding("(", ")").split(",")
            // Needs more than six fields and a positive count in field 5; for example,
            // "(700160818000,1,001,WLNET,4,2,A,B)" yields [A, B]. A non-numeric count throws
            // NumberFormatException.
            if (lock.size>6&&lock[5].toInt()>0){
                LogUtils.d("responseParseAuthCommend0>>>${lock.subList(6,lock.size)}")
                return lock.subList(6,lock.size)
            }else return listOf()
        }else return listOf()
    }

}

/*
 * Builds DEBUG commands sent to the device. Each feature pairs a local TYPE_ id with a SPLICE_
 * string that starts with an opening parenthesis, BASEHEADER and a DEBUG function number. A splice
 * ending in a comma is a prefix: the caller appends argument fields and the closing parenthesis. A
 * splice with a parenthesis already in place, such as SLEEP, QUERYTHINGS and SPLICE_106_Debug_43,
 * is sent as is. The TYPE_ value and the function number are independent, so code must pair them
 * by constant name, never by number. setSleepTime and operateHistoryData return fully closed
 * commands for two of these functions.
 */
package com.zaltetix.jointota_android.utils

object DebugCommend {

        const val BASEHEADER="700160818000,1,001,DEBUG"

        /**
         * The function number sent here is 44 while the TYPE is 43; TYPE_39_AT likewise sends 40.
         */
        const val TYPE_43_COULOMB_METER= 43
        const val SPLICE_43_COULOMB_METER = "($BASEHEADER,44,"
//获取看门狗配置
        const val TYPE_38_WATCHDOG = 38
        const val SPLICE_38_WATCHDOG = "($BASEHEADER,38,"
//AT指令
        const val TYPE_39_AT = 39
        const val SPLICE_39_AT = "($BASEHEADER,40,"

//休眠
        const val SLEEP= "($BASEHEADER,7)"
        const val TYPE_SLEEP=15
//设置定时休眠
        const val TYPE_SETSLEEPTIME=16
        /**
         * The fixed 1 after 15 selects a sleep type, so only the time field and the closing
         * parenthesis are appended.
         */
        const val SPLICE_SETSLEEPTIME = "($BASEHEADER,15,1,"

        // 重要数据查询
        const val TYPE_QUERYTHINGS = 17
        const val QUERYTHINGS = "($BASEHEADER,27)"

        //       设置或指令低电量提示值
        const val TYPE_LOW_BATTERY_VALUE = 21
        const val SPLICE_LOW_BATTERY_VALUE = "($BASEHEADER,31,"

        //       超速报警值
        const val TYPE_SPEEDING = 20
        const val SPLICE_SPEEDING= "($BASEHEADER,30,"

        //查询重要历史数据
        const val SPLICE_OPERATEHISTORYDATA = "($BASEHEADER,29,"
        const val TYPE_OPERATEHISTORYDATA = 18

        //       打印格式和机型
        const val TYPE_PRINTING_TYPE = 29
        const val SPLICE_PRINTING_TYPE= "($BASEHEADER,2,"

        //       语音播报
        const val TYPE_VOICE_BROADCAST = 30
        const val SPLICE_VOICE_BROADCAST= "($BASEHEADER,34,"

        //       短信唤醒功能
        const val TYPE_45_SMS_WAKE_UP = 45
        const val SPLICE_45_SMS_WAKE_UP= "($BASEHEADER,5,"

        //        [监控服务器]
        const val SPLICE_72_MONITORING_SERVER = "($BASEHEADER,11,"
        const val TYPE_72_MONITORING_SERVER = 74
        //工作日志
        const val SPLICE_73_WORK_LOG = "($BASEHEADER,28,"
        const val TYPE_73_WORK_LOG = 75


        const val TYPE_106_Debug_43= 106
        const val SPLICE_106_Debug_43 = "($BASEHEADER,43)"
        const val TYPE_107_DEBUG_101 = 107
        const val SPLICE_107_DEBUG_101 = "($BASEHEADER,101,"
        const val TYPE_127_DEBUG_104 = 127
        const val SPLICE_127_DEBUG_104 = "($BASEHEADER,104,"
        const val TYPE_129_DEBUG_9 = 129
        const val SPLICE_129_DEBUG_9 = "($BASEHEADER,9,2,"
        const val TYPE_147_DEBUG_36 = 147
        const val SPLICE_147_DEBUG_36 = "($BASEHEADER,36,"
        const val TYPE_148_DEBUG_42 = 148
        const val SPLICE_148_DEBUG_42 = "($BASEHEADER,42,"
        const val TYPE_149_DEBUG_108 = 149
        const val SPLICE_149_DEBUG_108 = "($BASEHEADER,108,"
        const val TYPE_169_DEBUG_1 = 169
        const val SPLICE_169_DEBUG_1 = "($BASEHEADER,1,"
        const val TYPE_175_DEBUG_98= 175
        /**
         * This prefix already carries a fixed field 20 after function 98.
         */
        const val SPLICE_175_DEBUG_98 = "($BASEHEADER,98,20,"
        const val TYPE_176_DEBUG_103 = 176
        const val SPLICE_176_DEBUG_103 = "($BASEHEADER,103,"


        /**
         * 休眠时间设置 (700160818000,1,001,DEBUG,15,)
         * @param type 休眠类型，0：退出休眠
         * @param time 休眠时间；退出休眠时不用传该字段
         * @return 休眠设置指令
         */
        fun setSleepTime(type:Int,time:Int =0):String {
            // The time is dropped when type is 0: setSleepTime(0, 30) gives "(BASEHEADER,15,0)"
            // with BASEHEADER expanded, while setSleepTime(2, 30) gives "(…,15,2,30)". With the
            // default, setSleepTime(1) gives "(…,15,1,0)".
            return if(type==0){
                "(${BASEHEADER},15,0)"
            }else
                "(${BASEHEADER},15,$type,$time)"
        }

        //      查询重要历史数据
        // @param  mode 历史数据内容类型
        fun operateHistoryData(mode:Int):String{
            // This is the closed form of SPLICE_OPERATEHISTORYDATA: operateHistoryData(3) gives
            // "(BASEHEADER,29,3)" with BASEHEADER expanded.
            return "($BASEHEADER,29,$mode)"

        }
}

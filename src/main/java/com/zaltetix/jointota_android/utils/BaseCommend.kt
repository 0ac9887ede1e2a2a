/*
 * Builds the text commands of a parenthesised, comma-separated protocol. Each SPLICE_ prefix is
 * "(" + BASEHEADER + "," + a sub-code + ",". The prefix is left open, so a builder here or a
 * caller appends the arguments and the closing ")". BASE_INFO, RESTART_DEVICE,
 * SPLICE_44_SINGLE_ROLL and SPLICE_147_BASE_103 are already closed and are sent as they are. The
 * TYPE_ values are separate Int tags and do not have to equal the sub-code that is sent. For
 * example, TYPE_SLEEPTIMING is 5 while SPLICE_SLEEPTIMING sends 6. Most builders follow one
 * pattern: type 0 yields "(…,N,0)" and any other type yields "(…,N,1,args)".
 */
package com.zaltetix.jointota_android.utils

/**
 * Describe: 此类用来处理基础指令
 *
 */

object BaseCommend {
    // base指令标准拼接固定开头
    const val BASEHEADER = "700160818000,1,001,BASE"
    /**
     * A complete query that is sent with no arguments; its sub-code 1 matches TYPE_BASE_INFO.
     */
    const val BASE_INFO = "($BASEHEADER,1)"
    /**
     * The closed form of sub-code 3. SPLICE_RESTART_DEVICE below is the open prefix of the same
     * sub-code, for callers that append arguments.
     */
    const val RESTART_DEVICE = "($BASEHEADER,3)"

    // 标准拼接  重启 (3)
    const val SPLICE_RESTART_DEVICE = "($BASEHEADER,3,"

    // 标准拼接  定时上报 (2)
    const val SPLICE_TIMING = "($BASEHEADER,2,"

    // 标准拼接  恢复出厂设置 (4,)
    const val SPLICE_RESET = "($BASEHEADER,4,"

    // 标准拼接  静止定时上报 (6,0) / (6,1,xx,xx)
    const val SPLICE_SLEEPTIMING = "($BASEHEADER,6,"

    // 标准拼接  休眠模式 (7,0) / (7,1,xx)
    const val SPLICE_SETSLEEPMODE = "($BASEHEADER,7,"

    // 标准拼接  设置时区 (8,0) / (8,1,xx)
    const val SPLICE_SETJETLAG = "($BASEHEADER,8,"

    // 标准拼接  设置联系人手机号 (9,0) / (9,1,xx,xx,xx,xx,xx)
    const val SPLICE_SETVIPNUM = "($BASEHEADER,9,"

    // 标准拼接   配置远程服务器 IP (10,0) / (10,1,xx)
    const val SPLICE_CONFIGUREIP = "($BASEHEADER,10,"

    // 标准拼接  配置时钟 (32,0) / (32,1,xx) / (32,2)
    const val SPLICE_CONFIGCLOCK = "($BASEHEADER,32,"

    const val SPLICE_CONFIGSUPPORTVIP = "($BASEHEADER,40,"

    const val SPLICE_SETMILEAGESTATISTICS = "($BASEHEADER,43,"

    const val SPLICE_CONFIGDRIFT = "($BASEHEADER,44,"

    const val SPLICE_33_GPS_TRACKING_MODE = "($BASEHEADER,45,"  // GPS 跟踪模式

    const val SPLICE_34_GPS_DECISION_THRESHOLD = "($BASEHEADER,46,"  // GPS 判决门限

    const val SPLICE_35_GPS_SYSTEM = "($BASEHEADER,49,"  // GPS 系统

    const val SPLICE_36_BLE_TIME = "($BASEHEADER,50,"  // BLE 时间

    const val SPLICE_37_SLEEP_WAKE_INTERVAL = "($BASEHEADER,51,"  // 静止唤醒间隔

    const val SPLICE_40_DEVICE_NAME = "($BASEHEADER,52,"  // 设备名称

    const val SPLICE_41_SMX = "($BASEHEADER,53,"  // SMX

    const val SPLICE_42_Product_NO = "($BASEHEADER,54,"  // 产品编号

    /**
     * This prefix is closed, unlike the open prefixes around it. It uses the same sub-code 5 as
     * SPLICE_ALARM_SWITCH_709A, which stays open for arguments.
     */
    const val SPLICE_44_SINGLE_ROLL = "($BASEHEADER,5)"//单圈定位模式

    const val SPLICE_ALARM_SWITCH = "($BASEHEADER,48,"//报警开关
    const val SPLICE_ALARM_SWITCH_709A = "($BASEHEADER,5,"//报警开关
    const val SPLICE_GPS_RATIO = "($BASEHEADER,16,"//GPS拼包比

    const val SPLICE_71_MIL_SYN = "($BASEHEADER,17,"

    const val SPLICE_98_URL = "($BASEHEADER,75,"

    // 标准拼接  监控服务器
    const val SPLICE_51_MONITOR_SERVER = "($BASEHEADER,47,"

    // 标准拼接  环境报警
    const val SPLICE_76_ENV_ALARM = "($BASEHEADER,59,"

    // 标准拼接  GSM
    const val SPLICE_77_GSM = "($BASEHEADER,60,"

    const val SPLICE_78_FEATURE = "($BASEHEADER,64,"

    //充电白名单 1；2；3；4-序号修改号码
    const val SPLICE_100_BASE_63 = "($BASEHEADER,63,"

    //上报数据的包数 (72,0) (72,1,xx)
    const val SPLICE_101_BASE_72 = "($BASEHEADER,72,"

    const val SPLICE_102_BASE_76 = "($BASEHEADER,76,"

    const val SPLICE_103_BASE_77 = "($BASEHEADER,77,"

    //自动靠近报警模式
    const val SPLICE_111_BASE_78 = "($BASEHEADER,78,"

    //服务器地址
    const val SPLICE_126_BASE_90 = "($BASEHEADER,90,"

    //设置定时上报 (35,0) (35,1,xx)
    const val SPLICE_128_BASE_35 = "($BASEHEADER,35,"

    //移动位移检测
    const val SPLICE_134_BASE_91 = "($BASEHEADER,91,"

    //静止定时上报设置 (33,0) (33,1,xx,xx)
    const val SPLICE_136_BASE_33 = "($BASEHEADER,33,"

    const val SPLICE_137_BASE_102 = "($BASEHEADER,102,"

    const val SPLICE_139_BASE_61 = "($BASEHEADER,61,"

    const val SPLICE_140_BASE_67 = "($BASEHEADER,67,"

    const val SPLICE_141_BASE_68 = "($BASEHEADER,68,"

    const val SPLICE_142_BASE_88 = "($BASEHEADER,88,"

    const val SPLICE_143_BASE_98 = "($BASEHEADER,98,"

    const val SPLICE_144_BASE_99 = "($BASEHEADER,99,"

    const val SPLICE_145_BASE_100 = "($BASEHEADER,100,"

    const val SPLICE_146_BASE_101 = "($BASEHEADER,101,"

    /**
     * This is closed with a fixed trailing 0, so nothing can be appended.
     */
    const val SPLICE_147_BASE_103 = "($BASEHEADER,103,0)"

    //震动报警时间间隔 (85,0) (85,1,xx)
    const val SPLICE_151_BASE_85 = "($BASEHEADER,85,"

    //sim卡信息
    const val SPLICE_166_BASE_108 = "($BASEHEADER,108,"

    const val SPLICE_167_BASE_79 = "($BASEHEADER,79,"

    const val SPLICE_168_BASE_104 = "($BASEHEADER,104,"

    //电子围栏
    const val SPLICE_174_BASE_58 = "($BASEHEADER,58,"


    // 设备重启
    const val TYPE_RESTART_DEVICE = 3

    //查询信息
    const val TYPE_BASE_INFO = 1

    //定时上报
    const val TYPE_TIMING = 2

    //恢复出厂设置
    const val TYPE_RESET = 4

    //静止定时上报
    const val TYPE_SLEEPTIMING = 5

    //设置休眠模式
    const val TYPE_SETSLEEPMODE = 6

    //设置时区
    const val TYPE_SETJETLAG = 7

    //设置联系人手机号
    const val TYPE_SETVIPNUM = 8

    //配置远程服务器 IP
    const val TYPE_CONFIGUREIP = 9

    //配置时钟
    const val TYPE_CONFIGCLOCK = 10

    const val TYPE_CONFIGSUPPORTVIP = 11

    //里程统计
    const val TYPE_SETMILEAGESTATISTICS = 12

    const val TYPE_CONFIGDRIFT = 13

    //GPS拼包比
    const val TYPE_GPS_RATIO = 28

    //GPS 系统
    const val TYPE_35_GPS_SYSTEM = 35

    /**
     * Here the id equals the number in the constant's name, while the paired prefix sends 45, 46,
     * 50, 51, 52, 53 or 54.
     */
    const val TYPE_33_GPS_TRACKING_MODE = 33  // GPS 跟踪模式
    const val TYPE_34_GPS_DECISION_THRESHOLD = 34  // GPS 判决门限
    const val TYPE_36_BLE_TIME = 36  // BLE 时间
    const val TYPE_37_SLEEP_WAKE_INTERVAL = 37  // 静止唤醒间隔
    const val TYPE_40_DEVICE_NAME = 40  // 设备名称
    const val TYPE_41_SMX = 41  // SMX
    const val TYPE_42_Product_NO = 42  // 产品编号
    const val TYPE_51_MONITOR_SERVER = 51
    const val TYPE_ALARM_SWITCH = 19//报警开关
    const val TYPE_ALARM_SWITCH_709A = 31//报警开关

    const val TYPE_44_SINGLE_ROLL = 44//单圈定位模式

    const val TYPE_71_MIL_SYN = 73
    const val TYPE_98_URL = 98
    const val TYPE_76_ENV_ALARM = 76 // 环境报警
    const val TYPE_77_GSM = 77 // GSM
    const val TYPE_78_FEATURE = 78

    /**
     * For most ids below, the id is the first number in the name and the sent sub-code is the
     * second; for example, TYPE_100_BASE_63 pairs with sub-code 63.
     */
    const val TYPE_100_BASE_63 = 100 // 充电白名单 1；2；3；4-序号修改号码

    const val TYPE_101_BASE_72 = 101 //上报数据的包数 (72,0) (72,1,xx)

    const val TYPE_102_BASE_76 = 102

    const val TYPE_103_BASE_77 = 103

    const val TYPE_111_BASE_78 = 111 //自动靠近报警模式

    const val TYPE_126_BASE_90 = 126 //服务器地址

    const val TYPE_128_BASE_35 = 128 //设置定时上报 (35,0) (35,1,xx)

    const val TYPE_134_BASE_91 = 134 // 移动位移检测

    const val TYPE_136_BASE_33 = 136 //静止定时上报设置 (33,0) (33,1,xx,xx)

    const val TYPE_137_BASE_102 = 137

    const val TYPE_139_BASE_61 = 139

    const val TYPE_140_BASE_67 = 140

    const val TYPE_141_BASE_68 = 141

    const val TYPE_142_BASE_88 = 142

    const val TYPE_143_BASE_98 = 143

    const val TYPE_144_BASE_99 = 144

    const val TYPE_145_BASE_100 = 145

    const val TYPE_146_BASE_101 = 146

    const val TYPE_147_BASE_103 = 177

    const val TYPE_151_BASE_85 = 151 //震动报警时间间隔 (85,0) (85,1,xx)

    const val TYPE_166_BASE_108 = 166 //sim卡信息

    const val TYPE_167_BASE_79 = 167

    const val TYPE_168_BASE_104 = 168

    const val TYPE_174_BASE_58 = 174 //电子围栏

    fun timing(time: String, isJIT: Boolean): String {
        // When isJIT is true, the result is a different command, "(P22,time)", with no BASEHEADER.
        // Otherwise time "60" becomes "(BASEHEADER,2,60)". time is inserted verbatim with no
        // checking.
        return if (isJIT) "(P22,$time)" else "$SPLICE_TIMING$time)"
    }


    fun reset(type: String): String {
        // The type string is appended verbatim; for example, "1" gives "(BASEHEADER,4,1)".
        return "$SPLICE_RESET$type)"
    }


    fun sleepTiming(type: Int = 0, upload: Int = 60, work: Int = 60): String {
        // Only 0 turns the setting off; any other type, such as 2, is sent as 1. The defaults give
        // "(BASEHEADER,6,1,60,60)".
        return if (type == 0) "${SPLICE_SLEEPTIMING}0)" else "${SPLICE_SLEEPTIMING}1,$upload,$work)"
    }


    fun setSleepMode(type: Int, mode: Int? = null): String {
        // When type is non-zero, mode should be passed, because a null mode is rendered by the
        // string template as the text null.
        return if (type == 0) "${SPLICE_SETSLEEPMODE}0)" else "${SPLICE_SETSLEEPMODE}1,$mode)"
    }


    fun setJetLag(type: Int, lag: Int? = null): String {
        // As in setSleepMode, a null lag with a non-zero type is rendered as the text null.
        return if (type == 0) "${SPLICE_SETJETLAG}0)" else "${SPLICE_SETJETLAG}1,$lag)"
    }


    fun setVipNum(
        type: Int,
        num1: Int,
        num2: Int = 0,
        num3: Int = 0,
        num4: Int = 4,
        num5: Int = 0
    ): String {
        // Type 0 ignores all numbers. Otherwise all five are sent, and num4 defaults to 4 rather
        // than 0, so setVipNum(1, 5) gives "(BASEHEADER,9,1,5,0,0,4,0)".
        return if (type == 0) "${SPLICE_SETVIPNUM}0)" else "${SPLICE_SETVIPNUM}1,$num1,$num2,$num3,$num4,$num5)"
    }


    fun configureIP(type: Int, content: String): String {
        // content is appended verbatim, so any commas in it become extra fields.
        return if (type == 0) "${SPLICE_CONFIGUREIP}0)" else "${SPLICE_CONFIGUREIP}1,$content)"
    }


    fun configClock(type: Int, time: Int? = null): String {
        // This has three cases: 0 gives "(…,32,0)", 1 sends time, and every other value, such as
        // -1 or 5, gives "(…,32,2)".
        return when (type) {
            0 -> "${SPLICE_CONFIGCLOCK}0)"
            1 -> "${SPLICE_CONFIGCLOCK}1,$time)"
            else -> "${SPLICE_CONFIGCLOCK}2)"
        }
    }


    fun configSupportVip(type: Int, support: Int? = 0): String {
        // support defaults to 0 but is nullable; an explicit null is sent as the text null.
        return if (type == 0) "${SPLICE_CONFIGSUPPORTVIP}0)" else "${SPLICE_CONFIGSUPPORTVIP}1,$support)"
    }


    fun setMileageStatistics(type: Int, value: Int? = null): String {
        // Unlike the other builders, this echoes type itself, so type 2 with value 7 gives
        // "(BASEHEADER,43,2,7)" rather than a fixed 1.
        return if (type == 0) "${SPLICE_SETMILEAGESTATISTICS}$type)" else "${SPLICE_SETMILEAGESTATISTICS}$type,$value)"
    }


    fun configDrift(type: Int, i: Int = 0): String {
        // With the default i, a non-zero type gives "(BASEHEADER,44,1,0)".
        return if (type == 0) "${SPLICE_CONFIGDRIFT}0)" else "${SPLICE_CONFIGDRIFT}1,$i)"
    }
}

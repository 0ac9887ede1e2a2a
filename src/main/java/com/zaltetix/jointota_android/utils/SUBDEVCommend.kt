/*
 * Holds fixed command prefixes for fourteen sub-devices, each paired with a type number. Each
 * prefix is an opening parenthesis, then BASEHEADER, then the sub-device index and a trailing
 * comma. Callers append the remaining fields and the closing parenthesis. The type is always the
 * index plus 111, so sub-device 5 pairs TYPE_116 with SPLICE_116.
 */
package com.zaltetix.jointota_android.utils

object SUBDEVCommend {

    /**
     * 子设备头指令
     * 如子设备1 => (700160818000,1,001,SUBDEV,1,
     * */
    const val BASEHEADER = "700160818000,1,001,SUBDEV"

    /**
     * The number in each name matches its TYPE constant, so a prefix and its type must change
     * together.
     */
    const val SPLICE_112_SUBDEV_1 = "($BASEHEADER,1,"
    const val SPLICE_113_SUBDEV_2 = "($BASEHEADER,2,"
    const val SPLICE_114_SUBDEV_3 = "($BASEHEADER,3,"
    const val SPLICE_115_SUBDEV_4 = "($BASEHEADER,4,"
    const val SPLICE_116_SUBDEV_5 = "($BASEHEADER,5,"
    const val SPLICE_117_SUBDEV_6 = "($BASEHEADER,6,"
    const val SPLICE_118_SUBDEV_7 = "($BASEHEADER,7,"
    const val SPLICE_119_SUBDEV_8 = "($BASEHEADER,8,"
    const val SPLICE_120_SUBDEV_9 = "($BASEHEADER,9,"
    const val SPLICE_121_SUBDEV_10 = "($BASEHEADER,10,"
    const val SPLICE_122_SUBDEV_11 = "($BASEHEADER,11,"
    const val SPLICE_123_SUBDEV_12 = "($BASEHEADER,12,"
    const val SPLICE_124_SUBDEV_13 = "($BASEHEADER,13,"
    const val SPLICE_125_SUBDEV_14 = "($BASEHEADER,14,"


    /**
     * The types run without gaps from 112 to 125, so the index is type minus 111.
     */
    const val TYPE_112_SUBDEV_1 = 112

    /** 子设备对应指令*/
    const val TYPE_113_SUBDEV_2 = 113
    const val TYPE_114_SUBDEV_3 = 114
    const val TYPE_115_SUBDEV_4 = 115
    const val TYPE_116_SUBDEV_5 = 116
    const val TYPE_117_SUBDEV_6 = 117
    const val TYPE_118_SUBDEV_7 = 118
    const val TYPE_119_SUBDEV_8 = 119
    const val TYPE_120_SUBDEV_9 = 120
    const val TYPE_121_SUBDEV_10 = 121
    const val TYPE_122_SUBDEV_11 = 122
    const val TYPE_123_SUBDEV_12 = 123
    const val TYPE_124_SUBDEV_13 = 124
    const val TYPE_125_SUBDEV_14 = 125


}

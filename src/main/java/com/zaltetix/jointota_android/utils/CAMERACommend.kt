package com.zaltetix.jointota_android.utils

/**
 * @description 摄像机
 */
object CAMERACommend {
    /**
     * Shared prefix of every camera command: each SPLICE string opens with "(", then this header,
     * then the CAMERA subcommand number.
     */
    const val BASEHEADER = "700160818000,1,001,CAMERA"

    //摄像头支持状态
    const val TYPE_81_CAMERA_1 = 81 //查询
    /**
     * For TYPE ids 81 to 97, the id is 80 plus the subcommand, so 81 gives subcommand 1 and 97
     * gives 17. The trailing comma means parameters still have to be appended.
     */
    const val SPLICE_81_CAMERA_1 = "($BASEHEADER,1,"

    //摄像头配置表更新通知
    const val TYPE_82_CAMERA_2 = 82 //查询
    const val SPLICE_82_CAMERA_2 = "($BASEHEADER,2,"


    //Webcam配置
    const val TYPE_83_CAMERA_3 = 83 //设置，查询
    const val SPLICE_83_CAMERA_3 = "($BASEHEADER,3,"

    //Webcam工作模式
    const val TYPE_84_CAMERA_4 = 84 //设置，查询
    const val SPLICE_84_CAMERA_4 = "($BASEHEADER,4,"


    //Webcam执行命令
    const val TYPE_85_CAMERA_5 = 85 //设置
    const val SPLICE_85_CAMERA_5 = "($BASEHEADER,5,"


    //IOT平台分享权限设置
    const val TYPE_86_CAMERA_6 = 86 //设置，查询
    const val SPLICE_86_CAMERA_6 = "($BASEHEADER,6,"

    //强制刷新 URL 缓存
    const val TYPE_87_CAMERA_7 = 87 //设置,查询
    /**
     * A complete command, closed with ")" and taking no parameters. The same string is the value
     * for id 87 in CommendMap.queryNoInputMap.
     */
    const val SPLICE_87_CAMERA_7 = "($BASEHEADER,7,0)"

    //构建签名生成待签名字符串
    const val TYPE_88_CAMERA_8 = 88 //设置,查询
    const val SPLICE_88_CAMERA_8 = "($BASEHEADER,8,"

    //Webcam图像质量
    const val TYPE_89_CAMERA_9 = 89 //设置，查询
    const val SPLICE_89_CAMERA_9 = "($BASEHEADER,9,"


    //Webcam图像分辨率
    const val TYPE_90_CAMERA_10 = 90 //设置，查询
    const val SPLICE_90_CAMERA_10 = "($BASEHEADER,10,"


    //设置 WEBCAM CO
    const val TYPE_91_CAMERA_11 = 91 //设置，查询
    /**
     * The fixed first argument 1 is already in the prefix, so only the fields after it are
     * appended. The same holds for subcommands 15, 22, 39 and 38.
     */
    const val SPLICE_91_CAMERA_11 = "($BASEHEADER,11,1,"


    //设置 WEBCAM 工作模式
    const val TYPE_92_CAMERA_12 = 92 //设置，查询
    const val SPLICE_92_CAMERA_12 = "($BASEHEADER,12,"

    //设置 联动消息
    const val TYPE_93_CAMERA_13 = 93 //设置，查询
    const val SPLICE_93_CAMERA_13 = "($BASEHEADER,13,"

    //网络质量
    const val TYPE_94_CAMERA_14 = 94 //查询
    const val SPLICE_94_CAMERA_14 = "($BASEHEADER,14,"


    //Webcam存储模式
    const val TYPE_95_CAMERA_15 = 95 //设置，查询
    const val SPLICE_95_CAMERA_15 = "($BASEHEADER,15,1,"

    /**
     * Camera 16 :
     * This command is used to configure information of every storage space of SD card by using mode 1 for webcam.
     * 16<cam_num>[,<storage_index>,<start_position>,<size>]]
     * 0 <storage index>: Device stores as storage space if its size is greater than or equal than 512 MB, and the partition is not set, otherwise it stores as a file.
     */
    const val TYPE_96_CAMERA_16 = 96 //设置，查询
    const val SPLICE_96_CAMERA_16 = "($BASEHEADER,16,"


    //Webcam 视频片段大小
    const val TYPE_97_CAMERA_17 = 97 //查询
    const val SPLICE_97_CAMERA_17 = "($BASEHEADER,17,"

    /**
     * Camera 18:
     * This command is used for setting activating operation by the cam.
     */
    const val TYPE_152_CAMERA_18 = 152 //暂时查询
    /**
     * From here on, the TYPE id no longer follows the subcommand: 152 maps to 18, 159 to 99, and
     * 172 to 39.
     */
    const val SPLICE_152_CAMERA_18 = "($BASEHEADER,18,"


    /**
     * This command is used for querying how many webcams are supported by this device.
     */
    const val TYPE_153_CAMERA_19 = 153
    /**
     * Closed with ")" and takes no arguments. It matches id 153 in CommendMap.queryNoInputMap.
     */
    const val SPLICE_153_CAMERA_19 = "($BASEHEADER,19)"


    /**
     * Camera 20 :
     * This command is used for configuring software fill light of webcam <cam_num>.
     */
    const val TYPE_154_CAMERA_20 = 154
    const val SPLICE_154_CAMERA_20 = "($BASEHEADER,20,"


    /**
     * Camera 21:
     * This command is used to set power saving frequency for single webcam.
     * AT+JTECMD=700160818000,1,001,CAMERA,21,<cam_num><freq>,<drv_type>,<param_num>,param1],[param2]..]]
     */
    const val TYPE_155_CAMERA_21 = 155
    const val SPLICE_155_CAMERA_21 = "($BASEHEADER,21,"


    /**
     * Camera 22
     * This command is used in USB camera for switching webcam select relay state
     * AT+JTECMD=700160818000,1,001,CAMERA,22,1,<cam_num>,<relay_state>]
     */
    const val TYPE_156_CAMERA_22 = 156
    const val SPLICE_156_CAMERA_22 = "($BASEHEADER,22,1,"


    /**
     * Camera25:
     * This command is used for dumping diagnostic information of single camera.
     * AT+JTECMD=700160818000,1,001,CAMERA,25,<cam_num>]
     */
    const val TYPE_157_CAMERA_25 = 157
    const val SPLICE_157_CAMERA_25 = "($BASEHEADER,25,"


    /**
     * Camera30:
     * This command is used for open/close single camera.
     * AT+JTECMD=700160818000,1,001,CAMERA,30,<cam_num>,<action>,<mode><duration>,<reserve>]
     */
    const val TYPE_158_CAMERA_30 = 158
    const val SPLICE_158_CAMERA_30 = "($BASEHEADER,30,"


    /**
     * Camera 99
     * This command is used for format camera.
     * AT+JTECMD=700160818000,1,001,CAMERA,99,<cam_num>]
     */
    const val TYPE_159_CAMERA_99 = 159
    const val SPLICE_159_CAMERA_99 = "($BASEHEADER,99,"


    /**
     * Camera39
     * This command is used for set different record occasions and duration for camera record file.
     * AT+JTECMD=700160818000,1,001,CAMERA,39,1,<channel num>,<camera num>,<reason>,<flag>,<delayed time>,<reserve>,<data size>,[<data>]]
     */
    const val TYPE_172_CAMERA_39 = 172
    const val SPLICE_172_CAMERA_39 = "($BASEHEADER,39,1,"


    /**
     * Camera38
     * This command is used for asking payment sms
     * AT+JTECMD=700160818000,1,001,CAMERA,38,<VendorID>,<VendorSN>,192,[192 ASC Code]]
     */
    const val TYPE_173_CAMERA_38 = 173
    const val SPLICE_173_CAMERA_38 = "($BASEHEADER,38,1,"

    /**
     * Camera 33
     * This command is used for set Effect type of camera
     * AT+JTECMD=700160818000,1,001,CAMERA,33,<camera>,<EffectType>[,<EffectValue>]]
     */
    const val TYPE_170_CAMERA_33 = 170
    const val SPLICE_170_CAMERA_33 = "($BASEHEADER,33,"


    /**
     * CAMERA 34 This command is used for set light of camer
     * AT+JTECMD=700160818000,1,001,CAMERA,34,<camera>,<gain>]
     */
    const val TYPE_171_CAMERA_34 = 171
    const val SPLICE_171_CAMERA_34 = "($BASEHEADER,34,"
}

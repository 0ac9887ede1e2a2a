package com.zaltetix.jointota_android.entities

/**
 * 查询文件列表 实体对象
 */
data class WifiFileReq(val begintime: String, val endtime: String, val token: String = "1234")

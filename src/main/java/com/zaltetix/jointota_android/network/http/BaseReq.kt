package com.zaltetix.jointota_android.network.http

/**
 * 接口返回数据
 */
data class BaseReq<T>(
    var data: T,
    var msg: String,
    var code: String,
    var token: String,
)

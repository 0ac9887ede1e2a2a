/*
 * Integer codes for BaseEvent. The values are not separate bits: 9 equals 8 plus 1, and 17 equals
 * 16 plus 1. Compare codes for equality, not with bit masks.
 */
package com.jalnolio.library_common.bus.event

object EventCode{
    /**
     * 扫描到设备
     */
    const val EVENT_SCAN_CODE = 1
    /**
     * 配网页面处理
     */
    const val EVENT_NETWORK_CONFIGURE = 2
    /**
     * 多语言切换
     */
    const val EVENT_LANGUAGE = 4

    /**
     * 网络状态切换
     */
    const val EVENT_NETWORK = 8

    /**
     * 后台token失效
     */
    const val EVENT_TOKEN_INVALID = 9

    /**
     * web扫码授权
     */
    const val EVENT_SCAN_AUTH = 16

    /**
     * web扫码获取device
     */
    const val EVENT_SCAN_DEVICE = 17
}

/*
 * Supplies a constant one-entry parameter map whose refresh_token value is "auto".
 */
package com.zaltetix.jointota_android.utils.voiceUtils

object AuthHelper {
    /**
     * 刷新 token 请求参数
     * */
    fun refreshTokenParams(): Map<String, Any> {
        return mapOf(
            "refresh_token" to "auto"
        )
    }
}

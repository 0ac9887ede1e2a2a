package com.zaltetix.jointota_android.utils.voiceUtils

import com.alibaba.fastjson.JSONObject

/**
 * Holds the speech service credentials that SpeechRecognizer sets and builds the NUI ticket from
 * them. No keys are shipped: the ticket carries only what the caller set.
 */
object Auth {

    enum class GetTicketMethod {
        GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES,
        GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES
    }

    private var appKey = ""
    private var token = ""
    private var accessKey = ""
    private var accessKeySecret = ""
    private var stsToken = ""

    fun setAppKey(key: String) { appKey = key }
    fun setToken(value: String) { token = value }
    fun setAccessKey(key: String) { accessKey = key }
    fun setAccessKeySecret(secret: String) { accessKeySecret = secret }
    fun setStsToken(value: String) { stsToken = value }

    /**
     * app_key and token for the token method; app_key, ak_id, ak_secret and sts_token for the
     * access-key method.
     */
    fun getTicket(method: GetTicketMethod): JSONObject = JSONObject().apply {
        put("app_key", appKey)
        when (method) {
            GetTicketMethod.GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES -> put("token", token)
            GetTicketMethod.GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES -> {
                put("ak_id", accessKey)
                put("ak_secret", accessKeySecret)
                if (stsToken.isNotEmpty()) put("sts_token", stsToken)
            }
        }
    }

    fun clear() {
        appKey = ""
        token = ""
        accessKey = ""
        accessKeySecret = ""
        stsToken = ""
    }
}

// Stand-in for drake Net (com.drake.net), written from the app's calls: host, context, OkHttp client and converter.
package com.drake.net

import android.app.Application
import android.content.Context
import com.drake.net.convert.NetConverter
import okhttp3.OkHttpClient

object NetConfig {
    lateinit var app: Application
    var host: String = ""
    var debug = false
    var converter: NetConverter = NetConverter.DEFAULT
    var okHttpClient: OkHttpClient = OkHttpClient()

    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        NetConfig.host = host
        if (context != null) app = context as? Application ?: context.applicationContext as Application
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}

// Stand-in for drake Net's LogRecordInterceptor, written from the app's calls: logs each request's method, URL, status and time.
package com.drake.net.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class LogRecordInterceptor(private val enabled: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!enabled) return chain.proceed(request)
        val start = System.currentTimeMillis()
        try {
            val response = chain.proceed(request)
            Log.d("NET_LOG", "${request.method} ${request.url} -> ${response.code} (${System.currentTimeMillis() - start} ms)")
            return response
        } catch (e: IOException) {
            Log.w("NET_LOG", "${request.method} ${request.url} failed: $e")
            throw e
        }
    }
}

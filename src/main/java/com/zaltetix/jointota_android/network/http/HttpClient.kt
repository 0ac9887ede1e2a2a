/*
 * Holds one ApiService built by Retrofit over an OkHttpClient whose connect, read and write
 * timeouts are each HTTP_TIME_OUT seconds, with Gson for bodies and RxJava2 call types. The
 * companion creates the single instance on first use of getInstance or api.
 */
package com.zaltetix.jointota_android.network.http

import com.jalnolio.library_common.HTTP_BASE_URL
import com.jalnolio.library_common.HTTP_TIME_OUT
import com.zaltetix.jointota_android.network.api.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The Retrofit client behind NetworkManager, on HTTP_BASE_URL. updateHttpClient rebuilds it after
 * the base URL changes.
 */
class HttpClient private constructor() {

    private var service: ApiService = build()

    fun updateHttpClient() {
        service = build()
    }

    private fun build(): ApiService {
        val client = OkHttpClient.Builder()
            .connectTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(HTTP_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    companion object {
        private val holder: HttpClient by lazy { HttpClient() }

        fun getInstance() = holder

        /**
         * A getter, so every read sees the current service; an ApiService kept from an earlier
         * read still points at the old base URL after updateHttpClient.
         */
        val api: ApiService get() = holder.service
    }
}

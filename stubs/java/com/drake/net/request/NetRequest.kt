// Stand-in for drake Net's request builders (UrlRequest/BodyRequest), written from the app's calls in Get{}/Post{} blocks.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.interfaces.ProgressListener
import kotlinx.coroutines.Job
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Type
import java.net.URLConnection

/** Where Response.file() writes a download, carried as the OkHttp request's tag. */
class NetDownload {
    var dir: String? = null
    var fileName: String? = null
    val listeners = mutableListOf<ProgressListener>()
}

class NetRequest(val method: String, private val path: String) {
    private val params = mutableListOf<Pair<String, Any>>()
    private var json: String? = null
    private val headers = Headers.Builder()
    private val download = NetDownload()
    private var netConverter: NetConverter = NetConfig.converter

    fun param(name: String, value: String?) { if (value != null) params += name to value }
    fun param(name: String, value: Number?) { if (value != null) params += name to value }
    fun param(name: String, value: Boolean?) { if (value != null) params += name to value }
    fun param(name: String, value: File?) { if (value != null) params += name to value }
    fun json(vararg body: Pair<String, Any?>) { json = JSONObject(body.toMap()).toString() }
    fun addHeader(name: String, value: String) { headers.add(name, value) }
    fun setConverter(converter: NetConverter) { netConverter = converter }
    fun setDownloadFileName(name: String?) { download.fileName = name }
    fun setDownloadDir(dir: String?) { download.dir = dir }
    fun addDownloadListener(progressListener: ProgressListener) { download.listeners += progressListener }

    fun buildRequest(): Request {
        val full = if (path.startsWith("http://") || path.startsWith("https://")) path else NetConfig.host + path
        val url = full.toHttpUrl().newBuilder()
        val body: RequestBody? = when {
            method == "GET" -> {
                params.forEach { (k, v) -> url.addQueryParameter(k, v.toString()) }
                null
            }
            json != null -> json!!.toRequestBody("application/json; charset=utf-8".toMediaType())
            params.any { it.second is File } -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.forEach { (k, v) ->
                    if (v is File) addFormDataPart(k, v.name, v.asRequestBody(
                        (URLConnection.guessContentTypeFromName(v.name) ?: "application/octet-stream").toMediaType()))
                    else addFormDataPart(k, v.toString())
                }
            }.build()
            else -> FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v.toString()) } }.build()
        }
        return Request.Builder().url(url.build()).headers(headers.build()).method(method, body)
            .tag(NetDownload::class.java, download).build()
    }

    /** Runs the call on the current thread and hands the response to the converter. */
    @Suppress("UNCHECKED_CAST")
    fun <M> execute(type: Type, job: Job? = null): M {
        val call = NetConfig.okHttpClient.newCall(buildRequest())
        job?.invokeOnCompletion { if (it != null) call.cancel() }
        val response = call.execute()
        var result: Any? = null
        try {
            result = netConverter.onConvert<M>(type, response)
            return result as M
        } finally {
            if (result !== response) response.close()
        }
    }
}

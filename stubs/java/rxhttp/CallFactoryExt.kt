// Stand-in for RxHttp's toDownload, written from the app's calls: downloads through OkHttp to a path and returns it.
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.io.IOException

fun RxHttp.toDownload(destPath: String): Await<String> = object : Await<String> {
    override suspend fun await(): String = withContext(Dispatchers.IO) {
        RxHttp.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}: $url")
            val file = File(destPath).apply { parentFile?.mkdirs() }
            response.body!!.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        destPath
    }
}

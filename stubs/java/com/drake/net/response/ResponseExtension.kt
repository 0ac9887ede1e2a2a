// Stand-in for drake Net's Response.file(), written from the app's converters: writes the body to the download file.
package com.drake.net.response

import com.drake.net.NetConfig
import com.drake.net.component.Progress
import com.drake.net.request.NetDownload
import okhttp3.Response
import java.io.File

/** Writes the body to setDownloadDir/setDownloadFileName (defaults: files dir, last URL segment), reporting progress. */
fun Response.file(): File? {
    val body = body ?: return null
    val download = request.tag(NetDownload::class.java) ?: NetDownload()
    val dir = File(download.dir ?: NetConfig.app.filesDir.absolutePath).apply { mkdirs() }
    val name = download.fileName ?: request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download"
    val file = File(dir, name)
    val progress = Progress().apply { totalByteCount = body.contentLength() }
    body.byteStream().use { input ->
        file.outputStream().use { output ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                output.write(buffer, 0, read)
                progress.currentByteCount += read
                download.listeners.forEach { it.report(progress) }
            }
        }
    }
    progress.finish = true
    download.listeners.forEach { it.report(progress) }
    return file
}

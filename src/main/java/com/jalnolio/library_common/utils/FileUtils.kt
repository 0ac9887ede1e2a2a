package com.jalnolio.library_common.utils

import android.content.Context
import android.net.Uri
import com.jalnolio.library_common.app.CommonApp
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileUtils {
    /**
     * Copies the stream (e.g. a picked or taken photo at uri) into the app's cache as fileName and
     * returns the file's absolute path. The stream is closed.
     */
    @JvmStatic
    fun InputStream2File(context: Context?, inputStream: InputStream?, fileName: String, uri: Uri): String {
        val ctx = context ?: CommonApp.getAppContext()
        val dir = ctx.externalCacheDir ?: ctx.cacheDir
        val file = File(dir, fileName)
        val input = inputStream ?: ctx.contentResolver.openInputStream(uri)
            ?: throw IllegalArgumentException("Cannot open $uri")
        input.use { src -> FileOutputStream(file).use { src.copyTo(it) } }
        return file.absolutePath
    }
}

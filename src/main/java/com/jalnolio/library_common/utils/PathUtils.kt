package com.jalnolio.library_common.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.jalnolio.library_common.app.CommonApp
import java.io.File

object PathUtils {
    /**
     * File path of a picked document: a file Uri gives its own path; a content Uri is copied into
     * the cache under its display name. Null when it cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context?, uri: Uri?): String? {
        if (uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        val ctx = context ?: CommonApp.getAppContext()
        return try {
            var name: String? = null
            ctx.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) name = it.getString(0)
            }
            val file = File(ctx.cacheDir, File(name ?: uri.lastPathSegment ?: "file").name)
            val input = ctx.contentResolver.openInputStream(uri) ?: return null
            input.use { src -> file.outputStream().use { src.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

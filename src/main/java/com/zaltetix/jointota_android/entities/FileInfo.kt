/*
 * Describes a file by name, path and size, and resolves where to fetch it.
 */
package com.zaltetix.jointota_android.entities

import android.text.TextUtils

data class FileInfo constructor(
    val name: String,
    val path: String,
    val size: Double,
    var prefixPath: String = "http://192.168.100.1/loop/video/unupload/",
    val url:String
) {

    /**
     * A non-empty url wins; otherwise the name is appended to prefixPath.
     */
    fun getFullPath() = if (TextUtils.isEmpty(url)) prefixPath + name else url
}

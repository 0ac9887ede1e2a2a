/*
 * Pairs a count, typed Double, with a list of FileInfo.
 */
package com.zaltetix.jointota_android.entities

data class UploadFileInfo(
    val count: Double,
    val files: List<FileInfo>
)

package com.zaltetix.jointota_android.utils.voiceUtils

import java.io.File

/**
 * File and message helpers for SpeechRecognizer.
 */
object Utils {

    fun createDir(path: String): Boolean {
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    fun getMsgWithErrorCode(code: Int, status: String): String = "$status failed, error code $code"
}

/*
 * Thin wrappers over android.util.Log for debug, info, warning and error. Each wrapper checks
 * CommonApp.isDebug on every call, and the one-argument forms use the fixed tag.
 */
package com.jalnolio.library_common.utils

import android.util.Log
import com.jalnolio.library_common.app.CommonApp

/**
 * Logcat output, written only in debug (CommonApp.isDebug).
 */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun d(msg: Any?) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: Any?) {
        // A null tag falls back to TAG. A null msg is logged as the text "null", because toString
        // is called on a nullable value.
        if (CommonApp.isDebug) Log.d(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun i(msg: Any?) = i(TAG, msg)

    @JvmStatic
    fun i(tag: String?, msg: Any?) {
        if (CommonApp.isDebug) Log.i(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun w(tag: String?, msg: Any?) {
        if (CommonApp.isDebug) Log.w(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun e(msg: Any?) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String?, msg: Any?) {
        if (CommonApp.isDebug) Log.e(tag ?: TAG, msg.toString())
    }
}

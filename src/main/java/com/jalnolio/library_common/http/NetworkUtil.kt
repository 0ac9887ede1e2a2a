/*
 * Reports connectivity through the ConnectivityManager of the application context.
 */
package com.jalnolio.library_common.http

import android.content.Context
import android.net.ConnectivityManager
import com.jalnolio.library_common.app.CommonApp

object NetworkUtil {
    /**
     * True when the active network is connected.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnected(): Boolean {
        // The context comes from CommonApp, so callers need no Context.
        val manager = CommonApp.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // With no active network the result is null, which counts as not connected.
        return info != null && info.isConnected
    }
}

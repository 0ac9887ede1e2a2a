// Stand-in for drake Net's TipUtils, written from the app's calls.
package com.drake.net.utils

import android.widget.Toast
import com.drake.net.NetConfig

object TipUtils {
    @JvmStatic
    fun toast(message: CharSequence?) {
        message ?: return
        runMain { Toast.makeText(NetConfig.app, message, Toast.LENGTH_SHORT).show() }
    }
}

// Stand-in for drake Net's runMain, written from the app's calls.
package com.drake.net.utils

import android.os.Handler
import android.os.Looper

/** Runs the block now when on the main thread, otherwise posts it there. */
fun runMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

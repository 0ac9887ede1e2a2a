// Stand-in for drake Net's ProgressListener, written from the app's download listener.
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener(var interval: Long = 500) {
    private var lastReport = 0L

    abstract fun onProgress(p: Progress)

    /** Calls onProgress at most once per interval ms, and always when the transfer finishes. */
    fun report(p: Progress) {
        val now = System.currentTimeMillis()
        if (p.finish || now - lastReport >= interval) {
            lastReport = now
            onProgress(p)
        }
    }
}

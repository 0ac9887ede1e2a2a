// Stand-in for drake Net's Progress, written from the app's download listener.
package com.drake.net.component

class Progress {
    var currentByteCount = 0L
    var totalByteCount = -1L
    var finish = false

    /** Percent done, 0..100. */
    fun progress(): Int = when {
        finish -> 100
        totalByteCount <= 0 -> 0
        else -> (currentByteCount * 100 / totalByteCount).toInt()
    }
}

// Stand-in for drake Interval, written from the app's calls: a counter that ticks on the main thread's Handler.
package com.drake.interval

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/** Emits [start], then every [period] one step towards [end]; after emitting [end] it runs the finish blocks. */
class Interval(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0
) {
    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private val finishers = mutableListOf<Interval.(Long) -> Unit>()
    var count = start
        private set
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            subscribers.forEach { it(count) }
            if (count == end) {
                running = false
                finishers.forEach { it(count) }
                return
            }
            count += if (start > end) -1 else 1
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval = apply { subscribers += block }

    fun finish(block: Interval.(Long) -> Unit): Interval = apply { finishers += block }

    fun start(): Interval = apply {
        if (running) return@apply
        running = true
        count = start
        handler.postDelayed(tick, unit.toMillis(initialDelay))
    }
}

// Stand-in for drake Net's NetCoroutineScope, written from the app's scopeNetLife{}.catch{} calls.
package com.drake.net.scope

import android.util.Log
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Runs one block on the main thread; an error in it goes to the catch{} block (cancellation does not). */
class NetCoroutineScope(parent: Job? = null, dispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {
    private val job = SupervisorJob(parent)
    private var onCatch: (NetCoroutineScope.(Throwable) -> Unit)? = null
    override val coroutineContext: CoroutineContext =
        dispatcher + job + CoroutineExceptionHandler { _, e -> handleError(e) }

    fun start(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        launch(block = block).invokeOnCompletion { job.complete() }
        return this
    }

    fun catch(block: NetCoroutineScope.(e: Throwable) -> Unit): NetCoroutineScope {
        onCatch = block
        return this
    }

    fun cancel() = job.cancel()

    private fun handleError(e: Throwable) {
        val handler = onCatch
        if (handler != null) handler(e) else if (NetConfig.debug) Log.e("NET_LOG", "scopeNetLife failed", e)
    }
}

// Stand-in for drake Net (com.drake.net) request functions, written from the app's calls: Get/Post run on IO through OkHttp.
package com.drake.net

import com.drake.net.request.NetRequest
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Get(path: String, noinline block: (NetRequest.() -> Unit)? = null): Deferred<M> =
    netAsync(typeOf<M>().javaType, "GET", path, block)

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Post(path: String, noinline block: (NetRequest.() -> Unit)? = null): Deferred<M> =
    netAsync(typeOf<M>().javaType, "POST", path, block)

/** A failed request fails only its Deferred (seen at await), not the calling scope; cancelling the scope cancels the call. */
fun <M> CoroutineScope.netAsync(type: Type, method: String, path: String, block: (NetRequest.() -> Unit)?): Deferred<M> {
    val result = CompletableDeferred<M>()
    launch(Dispatchers.IO) {
        try {
            val request = NetRequest(method, path)
            block?.invoke(request)
            result.complete(request.execute(type, coroutineContext[Job]))
        } catch (e: Throwable) {
            result.completeExceptionally(e)
        }
    }
    return result
}

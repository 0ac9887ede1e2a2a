// Stand-in for drake Net's LifecycleOwner.scopeNetLife, written from the app's calls: cancelled when the owner is destroyed.
package com.drake.net.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.scope.NetCoroutineScope
import kotlinx.coroutines.CoroutineScope

fun LifecycleOwner.scopeNetLife(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.() -> Unit
): NetCoroutineScope {
    val scope = NetCoroutineScope()
    lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == lifeEvent) scope.cancel() })
    return scope.start(block)
}

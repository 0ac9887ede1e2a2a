// Stand-in for drake Net's ViewModel.scopeNetLife (it lives in androidx.lifecycle), written from the app's calls.
package androidx.lifecycle

import com.drake.net.scope.NetCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Cancelled with viewModelScope when the ViewModel is cleared. */
fun ViewModel.scopeNetLife(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope =
    NetCoroutineScope(viewModelScope.coroutineContext[Job]).start(block)

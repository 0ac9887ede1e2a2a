package com.zaltetix.jointota_android.ex

import android.graphics.drawable.Drawable
import com.jalnolio.library_common.base.AppManager
import com.jalnolio.library_common.utils.LogUtils
import com.zaltetix.jointota_android.app.AppContext
import com.zaltetix.jointota_android.utils.bleUtils.TimeUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun getIconDrawable(id: Int): Drawable {
    return AppContext.resources.getDrawable(id)
}

/**
 * Uses the current activity when there is one, else AppContext.
 */
fun getAppString(id: Int) = (AppManager.instance.currentActivityOrNull() ?: AppContext).getString(id)
fun getStringId( prefix: String, type: String) =
    try {
        // The resource name is prefix plus type, so "status_" and "ok" look up string status_ok. A
        // result of 0 means not found.
        AppContext.resources.getIdentifier(prefix +type , "string", AppContext.packageName)
    } catch (e: Exception) {
        0
    }

fun getStringById(prefix: String, type: String) =
    getStringId(prefix, type).run { if (this == 0) "" else getAppString(this) }

fun Date.toUTCDateString(pattern: String = "yyyy-MM-dd"): String {
    val format = SimpleDateFormat(pattern, TimeUtil.getLocale())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(this)
}

fun flowLaunch(
    action: suspend CoroutineScope.() -> Unit,
    onError: ((error: Throwable) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    scope:CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
) {
    // The action and the catch run on IO. onStart and onFinally run on Main, because each flowOn
    // applies to the steps above it.
    flow {
        // coroutineScope waits for children launched by the action before emitting.
        coroutineScope { action.invoke(this) }
        emit("")
    }.catch {
        // The error is consumed here and nothing is emitted, so onFinally only runs after the
        // action succeeds.
        onError?.invoke(it)
        LogUtils.d(it.message.toString())
    }.flowOn(Dispatchers.IO)
        .onStart { onStart?.invoke() }
        .onEach { onFinally?.invoke() }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
}

package com.zaltetix.jointota_android.utils

import android.app.Dialog
import kotlinx.coroutines.delay

/**
 * 延迟1.2秒后关闭对话框并执行后续操作
 *
 * 关闭或后续操作中抛出的异常会被忽略。
 *
 * @param dialog 要关闭的对话框，为 null 时直接执行后续操作
 * @param action 延迟时间结束后要执行的操作
 */
suspend fun delayedDismiss(dialog: Dialog?, action: () -> Unit) {
    // delay sits outside the try, so cancellation during the wait propagates and neither dismiss
    // nor action runs.
    delay(1200L)
    try {
        // If dismiss throws, action is skipped.
        dialog?.dismiss()
        action()
    }
    catch (e: Exception) {
    }
}

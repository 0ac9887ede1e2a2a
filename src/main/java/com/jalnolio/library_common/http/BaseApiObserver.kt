/*
 * Passes the FObject of each Result whose Result code is "200" to onResult, and sends any other
 * code to onServerError after an optional toast. Stream errors are converted by ExceptionHandle
 * and always reported to onServerError first. Then codes 1002, 1003 and 1007 go to networkAction
 * when it is set, and every other error is shown as a toast.
 */
package com.jalnolio.library_common.http

import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.ToastUtils
import io.reactivex.observers.DisposableObserver

// 表示请求结果
open class BaseApiObserver<T>(
    var onResult: (T) -> Unit,
    var onServerError: (ResponseThrowable) -> Unit = {},
    // Toast提示是否显示
    var isShow: Boolean = true,
    var networkAction: ((ResponseThrowable) -> Unit)? = null
) : DisposableObserver<Result<T>>() {


    override fun onComplete() {

    }

    override fun onNext(t: Result<T>) {
        LogUtils.i("net:$t")
        when (t.Result) {
            "200" -> onResult(t.FObject)
            else -> {
                toast(t.Message)
                onServerError(ResponseThrowable(t.Result, t.Message))
            }
        }
    }


    override fun onError(e: Throwable) {
        LogUtils.d("onError", e.message)
        val throwable = ExceptionHandle.handleException(e)
        onServerError(throwable)

        if (networkAction != null) {
            // 这些错误码交给 networkAction 处理，不弹 Toast
            when (throwable.code) {
                "1003",
                "1007",
                "1002" -> {
                    // Returning here skips the toast, so these codes reach only onServerError and
                    // networkAction.
                    networkAction!!.invoke(throwable)

                    return
                }
            }
        }

        toast(throwable.errMsg, throwable.httpErrorMsg)

    }

    // A non-null httpMsg is shown as a long toast instead of msg, and nothing shows when isShow is
    // false.
    private fun toast(msg: String?, httpMsg: String? = null) {
        if (isShow) {
            if (httpMsg != null) {
                ToastUtils.showLongToast(httpMsg, 10)
            } else {
                ToastUtils.show(msg)
            }
        }
    }

    private fun toast(msg: Int) {
        if (isShow) {
            ToastUtils.show(msg)
        }
    }
}

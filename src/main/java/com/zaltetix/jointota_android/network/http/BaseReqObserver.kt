/*
 * Handles responses wrapped in BaseReq. A code of "200" passes the data to the success callback
 * and saves any returned token in DataManager; any other code becomes a ResponseThrowable for
 * onServerError. Transport failures are converted by ExceptionHandle, always reach onServerError,
 * and then go to either networkAction or a toast. Every toast is skipped when isShow is false.
 */
package com.zaltetix.jointota_android.network.http

import android.text.TextUtils
import com.jalnolio.library_common.http.ExceptionHandle
import com.jalnolio.library_common.http.ResponseThrowable
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.ToastUtils
import com.zaltetix.jointota_android.ex.toJson
import com.zaltetix.jointota_android.utils.DataManager
import io.reactivex.observers.DisposableObserver

/**
 * 网络请求回调
 */
open class BaseReqObserver<T>(
    private var action: (T) -> Unit,
    private var onServerError: (ResponseThrowable) -> Unit = {},
    private var isShow: Boolean = true,
    private var networkAction: ((ResponseThrowable) -> Unit)? = null
) :
    DisposableObserver<BaseReq<T>>() {
    override fun onNext(t: BaseReq<T>) {
        //返回成功、请求成功
        LogUtils.i("net:${t}")
        // Only the exact string "200" counts as success. The token is stored after action runs, so
        // the callback still sees the previous token.
        if (t.code == "200") {
            action(t.data) //网络请求回调数据对象
            if (!TextUtils.isEmpty(t.token)) {
                DataManager.getInstance().appToken = t.token
            }
        } else {
            //服务器返回数据异常
            toast(t.msg)
            val errInfo = ResponseThrowable(t.code, t.msg)
            errInfo.httpErrorMsg = t.data?.toJson()
            onServerError(errInfo)
        }
    }

    override fun onError(e: Throwable) {
        LogUtils.d("onError", e.message)
        val errInfo = ExceptionHandle.handleException(e)
        onServerError(errInfo)
        // 这些错误码交给 networkAction 处理，不弹提示
        if (networkAction != null && (errInfo.code == "1003" || errInfo.code == "1007" || errInfo.code == "1002")) {
            networkAction!!.invoke(errInfo)
        } else {
            toast(errInfo.errMsg, errInfo.httpErrorMsg)
        }
    }

    private fun toast(msg: String, httpMsg: String? = null) {
        if (isShow) {
            // A non-null httpMsg takes priority over msg and is shown as a long toast.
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

    override fun onComplete() {
    }

}

/*
 * Submits a password reset for a user id, with a progress dialog shown during the request. Success
 * is signalled to the view through psdModifyEvent, which carries no payload.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel
import com.jalnolio.library_common.bus.event.SingleLiveEvent
import com.zaltetix.jointota_android.network.http.BaseReqObserver
import com.zaltetix.jointota_android.network.http.NetworkManager

class PsdModifyViewModel(application: Application) : BaseViewModel(application) {

    val psdModifyEvent = SingleLiveEvent<Void>()

    fun resetPwd(userId: String, password: String) {
        val map = mutableMapOf<String, Any>()
        map["userId"] = userId
        map["password"] = password
        val lifecycleProvider = lifecycleProvider
        // Only success is handled here; an error leaves psdModifyEvent unfired.
        NetworkManager.instance.resetPwd(map, lifecycleProvider)
                .doOnSubscribe { it -> showDialog() }
                .doAfterTerminate { dimissDialog() }
                .subscribe(BaseReqObserver<Any>({ _: Any? ->
                    psdModifyEvent.call()
                }))
    }
}

/*
 * Base for operation screens. validateAsset asks the server whether the current user may act on an
 * asset code and reports the answer through a Boolean callback, with a progress dialog around the
 * call.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.network.http.BaseReqObserver
import com.zaltetix.jointota_android.network.http.NetworkManager
import com.zaltetix.jointota_android.utils.DataManager

open class OperationViewModel(application: Application) : BaseViewModel(application) {

    fun validateAsset(code: String?, action: (Boolean) -> Unit) {
        // Test mode grants permission at once without a network call.
        if (DataManager.instance.isTest()) {
            action(true)
            return
        }
        // A null code is sent as an empty string.
        NetworkManager.instance.validateAsset(code ?: "")
                .doOnSubscribe { it -> showDialog() }
                .doAfterTerminate { dimissDialog() }
                .subscribe(BaseReqObserver<Any>({
                    action(true)
                }, {
                    // On failure the permission message is shown before the callback gets false.
                    toast(getAppString(R.string.Operation_Permissions))
                    action(false)
                }, false))
    }
}

/*
 * Submits a registration-audit form to the server and closes the screen once it succeeds. A
 * progress dialog is shown when the request is subscribed and removed after it terminates, on
 * success or failure.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.network.http.BaseReqObserver
import com.zaltetix.jointota_android.network.http.NetworkManager

class AccountApplyViewModel(application: Application) : BaseViewModel(application) {


    /**
     * The map is copied into a mutable map before it is handed to the network call.
     */
    fun addRegistrationAudit(map: Map<String, Any>) {
        NetworkManager.instance.addRegistrationAudit(map.toMutableMap(), lifecycleProvider)
            .doOnSubscribe {
                showDialog()
            }
            .doAfterTerminate {
                dimissDialog()
            }
            .subscribe(BaseReqObserver<Any>({ _: Any? ->
                toast(getAppString(R.string.AccountApply_Tip_Success))
                finish()
            }))
    }

}

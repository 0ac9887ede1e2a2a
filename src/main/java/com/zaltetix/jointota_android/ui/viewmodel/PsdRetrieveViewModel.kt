/*
 * Backs the password-retrieval flow with three independent requests, each wrapped in a progress
 * dialog: sending a mail to an address, updating the password from a caller-built map, and looking
 * up a user by name. Results go back through a callback, through psdRetrieveEvent, or by
 * requesting PsdRetrieveActivity with the found user's name and email.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel
import com.jalnolio.library_common.bus.event.SingleLiveEvent
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.PsdResetRes
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.network.http.BaseReqObserver
import com.zaltetix.jointota_android.network.http.NetworkManager
import com.zaltetix.jointota_android.ui.activities.PsdRetrieveActivity

import kotlin.Pair

class PsdRetrieveViewModel(application: Application) : BaseViewModel(application) {

    val psdRetrieveEvent = SingleLiveEvent<Void>()


    fun sendEmail(address: String, action: () -> Unit) {
        val lifecycleProvider = lifecycleProvider
        // The callback runs only on success and receives no data.
        NetworkManager.instance.sendEmail(address, lifecycleProvider)
                .doOnSubscribe { it -> showDialog() }
                .doAfterTerminate { dimissDialog() }
                .subscribe(BaseReqObserver<Any>({ _: Any? ->
                    action()
                }))
    }

    fun updatePwdByEmail(map: MutableMap<String, Any>) {
        val lifecycleProvider = lifecycleProvider
        // The map is passed on exactly as the caller built it; this method adds no keys.
        NetworkManager.instance.updatePwdByEmail(map, lifecycleProvider)
                .doOnSubscribe { it -> showDialog() }
                .doAfterTerminate { dimissDialog() }
                .subscribe(BaseReqObserver<Any>({ _: Any? ->
                    psdRetrieveEvent.call()
                }))
    }

    fun selectUserInfoByUserName(userName: String) {
        val lifecycleProvider = lifecycleProvider
        // A non-null record opens PsdRetrieveActivity with the extras IT_Name (user name) and data
        // (email). A null record shows the account error toast instead.
        NetworkManager.instance.selectUserInfoByUserName(userName, lifecycleProvider)
                .doOnSubscribe { it -> showDialog() }
                .doAfterTerminate { dimissDialog() }
                .subscribe(BaseReqObserver<PsdResetRes>({ it: PsdResetRes? ->
                    it?.also {
                        startActivityEvent.value = mapOf(CLASS to PsdRetrieveActivity::class.java,
                                BUNDLE to arrayOf(Pair("IT_Name", it.userName), Pair("data", it.email)),
                                TOKONCHECK to false)
                    } ?: toast(getAppString(R.string.PsdReset_Page_Account_Error))
                }))
    }
}

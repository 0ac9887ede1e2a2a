/*
 * Logs a user in by sending the account and password to the login endpoint, with a progress dialog
 * shown from subscribe until the call ends. On a non-null user record it stores the session in
 * DataManager, asks the view to open MainActivity and closes the current screen. A null record
 * changes nothing.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel
import com.zaltetix.jointota_android.entities.UserInfo
import com.zaltetix.jointota_android.network.http.BaseReqObserver
import com.zaltetix.jointota_android.network.http.NetworkManager
import com.zaltetix.jointota_android.ui.activities.MainActivity
import com.zaltetix.jointota_android.utils.DataManager

import kotlin.Pair

class LoginViewModel(application: Application) : BaseViewModel(application) {

    fun login(account: String, password: String) {
        val map = mutableMapOf<String, Any>()
        map["username"] = account
        map["password"] = password
        val lifecycleProvider = lifecycleProvider
        NetworkManager.instance.login(map, lifecycleProvider)
                .doOnSubscribe { it -> showDialog() }
                .doAfterTerminate { dimissDialog() }
                .subscribe(BaseReqObserver<UserInfo>({ data ->
                    data?.let {
                        DataManager.instance.userInfo = it
                        DataManager.instance.password = password
                        // A different account must not reuse the previous AES key
                        if (DataManager.instance.account != account) {
                            DataManager.instance.AESKey = ""
                        }
                        // Must come after the comparison above, because that comparison reads the
                        // previously stored account.
                        DataManager.instance.account = account
                        // The token joins account and password with an ampersand; for example, op1
                        // and pw give op1&pw.
                        DataManager.instance.token = "$account&$password"
                        // The bundle is empty, and TOKONCHECK is passed as false.
                        startActivityEvent.value = mapOf(CLASS to MainActivity::class.java,
                                BUNDLE to arrayOf<Pair<String, Any?>>(),
                                TOKONCHECK to false)
                        finish()
                    }
                }))
    }
}

/*
 * Runs the main screen's background calls. updateVersion fetches app version records and hands the
 * first one to the view through updateVersionEvent. heartBeat4App reports the stored app token and
 * user name, and when the server answers with error code 500 it closes this screen and requests
 * LoginActivity.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel
import com.jalnolio.library_common.bus.event.SingleLiveEvent
import com.jalnolio.library_common.http.BaseApiObserver
import com.zaltetix.jointota_android.entities.VersionRes
import com.zaltetix.jointota_android.network.http.BaseReqObserver
import com.zaltetix.jointota_android.network.http.NetworkManager
import com.zaltetix.jointota_android.ui.activities.LoginActivity
import com.zaltetix.jointota_android.utils.DataManager

import kotlin.Pair

class MainViewModel(application: Application) : BaseViewModel(application) {

    val updateVersionEvent = SingleLiveEvent<VersionRes>()

    fun updateVersion() {
        val lifecycleProvider = lifecycleProvider
        NetworkManager.instance.queryAdminAppVersion(lifecycleProvider)
                .subscribe(BaseApiObserver<List<VersionRes>>({
                    it?.apply {
                        // A null or empty list posts nothing, so observers get no event.
                        if (it.isNotEmpty()) {
                            updateVersionEvent.value = it[0]
                        }
                    }
                }, {}, false))
    }

    fun heartBeat4App() {
        // In test mode no heartbeat is sent at all.
        if (DataManager.instance.isTest()) return
        val accountDTO = DataManager.instance.userInfo
        // A missing user record sends an empty user name rather than skipping the call.
        val userName = accountDTO?.userName ?: ""
        val appToken = DataManager.instance.appToken
        val map = mutableMapOf<String, Any>()
        map["token"] = appToken
        map["username"] = userName
        val lifecycleProvider = lifecycleProvider
        // Success is ignored; only an error whose code is "500" acts, and other error codes do
        // nothing here.
        NetworkManager.instance.heartBeat4App(map, lifecycleProvider)
                .subscribe(BaseReqObserver<Any>({ _: Any? ->
                }, {
                    // Session rejected by the server: go back to login
                    if (it.code == "500") {
                        finish()
                        startActivityEvent.value = mapOf(CLASS to LoginActivity::class.java,
                                BUNDLE to arrayOf<Pair<String, Any?>>(),
                                TOKONCHECK to false)
                    }
                }, false))
    }


}

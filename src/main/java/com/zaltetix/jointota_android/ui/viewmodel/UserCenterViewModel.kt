/*
 * Sends account actions for the signed-in user to the server: account cancellation, login type
 * change, and a TOTP first-bind check and binding. User id and name come from DataManager's cached
 * user info and become empty strings when no user is cached. Every request except the first-bind
 * check shows a dialog while it runs.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.network.http.BaseReqObserver
import com.zaltetix.jointota_android.network.http.NetworkManager
import com.zaltetix.jointota_android.utils.DataManager

class UserCenterViewModel(application: Application) : BaseViewModel(application) {

    fun addAccountCancellation(){
        NetworkManager.instance.addAccountCancellation(lifecycleProvider)
            .doOnSubscribe { showDialog() }
            .doAfterTerminate { dimissDialog() }
            .subscribe(BaseReqObserver<Any>(action = { _: Any? ->
                toast(getAppString(R.string.UserCenter_Page_Account_Cancel_Tip))
            }))
    }

    /**
     * On success it writes the new type into the cached user info, shows a toast and reports true.
     * A server error reports false and leaves the cache unchanged.
     */
    fun updateAppLoginType(appLoginType:Int,action:(Boolean)->Unit){
        var userId = DataManager.instance.userInfo?.userId ?: ""
        NetworkManager.instance.updateAppLoginType(userId,appLoginType, lifecycleProvider)
            .doOnSubscribe { showDialog() }
            .doAfterTerminate { dimissDialog() }
            .subscribe(BaseReqObserver<Any>(action = { _: Any? ->
                DataManager.instance.userInfo?.apply {
                    this.appLoginType = appLoginType
                }
                toast(getAppString(R.string.Ble_Success))
                action.invoke(true)
            }, onServerError = {
                action.invoke(false)
            }))
    }

    /**
     * Passes the response's code to action, or null when the response is null, without showing a
     * dialog.
     */
    fun checkFirstBindTotp(action:(String?)->Unit){
        val userId = DataManager.instance.userInfo?.userId ?: ""
        val userName = DataManager.instance.userInfo?.userName ?: ""
        NetworkManager.instance.checkFirstBindTotp(userId,userName,lifecycleProvider)
            .subscribe(BaseReqObserver(action = {
                action.invoke(it?.code)
            }))
    }

    /**
     * Closes the screen only after the server accepts the code.
     */
    fun bindTotp(code:String){
        val userId = DataManager.instance.userInfo?.userId ?: ""
        val userName = DataManager.instance.userInfo?.userName ?: ""
        NetworkManager.instance.bindTotp(userId,code,userName,lifecycleProvider)
            .doOnSubscribe { showDialog() }
            .doAfterTerminate { dimissDialog() }
            .subscribe(BaseReqObserver<Any>(action = { _: Any? ->
                toast(getAppString(R.string.Ble_Success))
                finish()
            }))
    }
}

/*
 * Runs the login and TOTP-unbind network requests and reacts to their results on screen. Both
 * requests show the shared loading dialog when subscribed and dismiss it once the request ends,
 * whether it succeeds or fails. A successful login saves the credentials into DataManager and
 * switches to MainActivity. Certain error codes instead open a further authentication dialog with
 * the parsed user info, and all other errors are shown as a toast.
 */
package com.zaltetix.jointota_android.utils

import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.utils.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.UserInfo
import com.zaltetix.jointota_android.network.http.BaseReqObserver
import com.zaltetix.jointota_android.network.http.NetworkManager
import com.zaltetix.jointota_android.ui.activities.MainActivity
import org.jetbrains.anko.internals.AnkoInternals

object LoginHelper {

    fun login(context: BaseActivity<*, *>, account: String, password: String, loginType: Int, code: String?=null, firstTotp:Int=0) {
        // A missing code is sent as an empty string, so the request map always holds all five
        // keys.
        NetworkManager.getInstance().loginMFA(mutableMapOf(
            "username" to account,
            "password" to password,
            "appLoginType" to loginType,
            "code" to (code ?: ""),
            "firstTotp" to firstTotp
        ))
            .doOnSubscribe {
                DialogAppUtils.getInstance().showLoading(context)
            }
            .doAfterTerminate {
                DialogAppUtils.getInstance().dismissLoading()
            }
            .subscribe(
                BaseReqObserver(
                    {
                        if (it != null) {
                            val userData = it
                            DataManager.getInstance().userInfo = userData

                            DataManager.getInstance().password = password
                            // This must run before account is overwritten below. Logging in as a
                            // different account clears the stored AES key, while logging in again
                            // with the same account keeps it.
                            if (DataManager.getInstance().account != account)
                                DataManager.getInstance().AESKey = ""

                            DataManager.getInstance().account = account
                            // The token is simply the account and password joined by '&'; for
                            // example, account a with password b gives a&b.
                            DataManager.getInstance().token = account + "&"+password
                            AnkoInternals.internalStartActivity(context, MainActivity::class.java, emptyArray())
                            // Finishing the calling activity after MainActivity starts takes the
                            // login screen off the back stack.
                            context.finish()
                        }
                    },
                    {
                        // These codes carry user info for a further authentication step
                        if (listOf("204", "206", "207").contains(it.code)) {
                            // The error body is parsed as UserInfo JSON. Missing or malformed JSON
                            // yields null, and then neither a dialog nor a toast appears.
                            val userInfo = it.httpErrorMsg?.let {
                                try {
                                    Gson().fromJson<UserInfo>(it, object : TypeToken<UserInfo>() {}.type)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            userInfo?.also { info ->
                                info.loginType = it.code
                                info.password = password
                                info.userName = account
                                DialogAppUtils.getInstance().showAuthDialog(context, info)
                            }
                        } else
                            ToastUtils.show(it.errMsg)
                    },
                    false
                )
            )
    }

    fun unBindTotp(context: BaseActivity<*, *>, userId:String, action:()->Unit) {
        NetworkManager.getInstance().unBindTotp(userId)
            .doOnSubscribe {
                DialogAppUtils.getInstance().showLoading(context)
            }
            .doAfterTerminate {
                DialogAppUtils.getInstance().dismissLoading()
            }
            .subscribe(
                BaseReqObserver<Any>(
                    { _: Any? ->
                        ToastUtils.show(R.string.Unbind_totp_success)
                        // The caller's follow-up runs only after a successful unbind, once the
                        // success toast has been shown.
                        action()
                    }
                )
            )
    }
}

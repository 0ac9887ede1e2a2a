/*
 * Runs password recovery by email. The user name and email come from the launching intent, and a
 * verification code is requested as soon as the screen opens. The code, new password and
 * confirmation are checked and then sent through the view model. When the success event arrives,
 * the stored token is cleared and the login screen starts as a fresh task. One Rx countdown, held
 * in subscribe, locks the send button for sixty seconds after each successful send.
 */
package com.zaltetix.jointota_android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.http.io2Main
import com.jalnolio.library_common.utils.SPUtils
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityPsdRetrieveBinding
import com.zaltetix.jointota_android.ui.viewmodel.PsdRetrieveViewModel
import com.zaltetix.jointota_android.utils.DataManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit

class PsdRetrieveActivity : BaseActivity<ActivityPsdRetrieveBinding, PsdRetrieveViewModel>() {
    /**
     * Holds the running countdown; downCount disposes it before starting another, and onDestroy
     * disposes it so ticks stop reaching the binding after the activity is gone.
     */
    private var subscribe: Disposable? = null
    private var countTime: Long = 0L
    private val GOTPSD_BUTTON_COUNDOWN_TIME = 60L
    private val DOWNCOUNT_TIME = "downCount_time"
    private var count = 0L
    private var userName = ""
    private var email = ""
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_psd_retrieve
    }

    override fun initVariableId(): Int? {
        return 2
    }

    override fun initData() {
        super.initData()
        binding.headbar.initTitle(this, "", true)
        // Missing extras become empty strings, and an empty email makes sendCode show the email
        // field's hint instead of requesting a code.
        userName = intent.getStringExtra("IT_Name") ?: ""
        email = intent.getStringExtra("data") ?: ""
        binding.etEmail.setText(email)
        // The code is requested on open without a tap, along the same path the two send buttons
        // use.
        sendCode()
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.tvCodeSend.setThrottleListener {
            sendCode()
        }
        binding.tvSend.setThrottleListener {
            sendCode()
        }
        binding.btnSubmit.setThrottleListener {
            resetPsd()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The token is cleared before login starts, and NEW_TASK with CLEAR_TASK removes this
        // screen and the earlier ones, so back cannot return here.
        viewModel.psdRetrieveEvent.observe(this) { _: Void? ->
            toastShow(getString(R.string.Ble_Success))
            DataManager.instance.token = ""
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            this.finish()
        }
    }

    private fun resetPsd() {
        val map = mutableMapOf<String, Any>()
        // Keys run parallel to the field list; indexes 1 and 2 both write newPassword, so the
        // confirmation only rewrites the same value once it has matched.
        val key = listOf("code", "newPassword", "newPassword")
        map["userName"] = userName
        map["address"] = email
        // Fields are checked in the order code, new, confirm, and the first empty one shows its
        // hint and aborts. Example: "1234", "abc", "abd" gives the mismatch toast and sends no
        // request.
        for (idx in listOf(binding.etCode, binding.etPsdNew, binding.etPsd).indices) {
            val value = listOf(binding.etCode, binding.etPsdNew, binding.etPsd)[idx].text.toString()
            if (!TextUtils.isEmpty(value)) {
                // The last field confirms the new password
                if (idx == 2 && value != map["newPassword"]) {
                    toastShow(getString(R.string.Password_Modify_Input_Sure_Error))
                    return
                }
                map[key[idx]] = value
            } else {
                toastShow(listOf(binding.etCode, binding.etPsdNew, binding.etPsd)[idx].hint.toString())
                return
            }
        }
        viewModel.updatePwdByEmail(map)
    }

    private fun sendCode() {
        if (TextUtils.isEmpty(email)) {
            toastShow(binding.etEmail.hint.toString())
            return
        }
        // The countdown starts only in the success callback, so a failed send leaves the button
        // usable.
        viewModel.sendEmail(email) {
            count = GOTPSD_BUTTON_COUNDOWN_TIME
            downCount()
        }
    }

    private fun downCount() {
        subscribe?.dispose()
        // take(count + 1) emits 0..60 and map turns them into 60..0, so the button shows 61
        // labels, the first one at once because the initial delay is 0.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS).take(count + 1)
            .io2Main()
            .map { count - it }
            .doOnSubscribe {
                // The button is disabled on subscribe, so it is locked before the first tick
                // lands.
                binding.tvCodeSend.isEnabled = false
            }
            .subscribe({
                binding.tvCodeSend.isEnabled = false
                binding.tvCodeSend.text = getString(R.string.PsdRetrieve_Page_Resend_Sec, it)
            }, {}, {
                // Completion restores the button and resets count for the next send.
                binding.tvCodeSend.isEnabled = true
                binding.tvCodeSend.text = getString(R.string.PsdRetrieve_Page_Send)
                count = GOTPSD_BUTTON_COUNDOWN_TIME
            })
    }

    private fun saveTime() {
        val now = Date().time
        if (countTime == GOTPSD_BUTTON_COUNDOWN_TIME) {
            SPUtils.getInstance().put(DOWNCOUNT_TIME, 0L)
        } else {
            SPUtils.getInstance().put(
                DOWNCOUNT_TIME,
                now - (GOTPSD_BUTTON_COUNDOWN_TIME - countTime) * 1000
            )
        }
    }

    private fun timeCount() {
        val now = Date().time
        val lastTime = SPUtils.getInstance().getLong(DOWNCOUNT_TIME, now)
        val time = now - lastTime
        val time2 = GOTPSD_BUTTON_COUNDOWN_TIME - (time / 1000)
        val lastOpenTime = SPUtils.getInstance().getLong(DOWNCOUNT_TIME, 0)
        count = if (time2 <= 0 || lastOpenTime == 0L) GOTPSD_BUTTON_COUNDOWN_TIME else time2
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        // Stops the countdown so it does not update views after destruction.
        subscribe?.dispose()
        super.onDestroy()
    }
}

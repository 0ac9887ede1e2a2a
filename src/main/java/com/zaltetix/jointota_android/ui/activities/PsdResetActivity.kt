/*
 * Asks for a user name to start password recovery: the submit button toasts the field's hint when
 * the input is empty and otherwise passes the text to viewModel.selectUserInfoByUserName, and this
 * activity observes no result itself.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.text.TextUtils
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityPsdResetBinding
import com.zaltetix.jointota_android.ui.viewmodel.PsdRetrieveViewModel

class PsdResetActivity : BaseActivity<ActivityPsdResetBinding,PsdRetrieveViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_psd_reset
    }

    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()
        binding.headbar.initTitle(this,"",true)
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.btnSubmit.setThrottleListener {
            val toString = binding.etUser.text.toString()
            if(TextUtils.isEmpty(toString)){
                // The hint doubles as the error message, so it names what must be entered.
                toastShow(binding.etUser.hint.toString())
                return@setThrottleListener
            }
            viewModel.selectUserInfoByUserName(toString)
        }
    }
}

/*
 * Shows the account application form and submits it. initData builds each input's hint from its
 * label and then adds a "*" to the first two labels. The submit button calls applySubmit through a
 * throttled listener. applySubmit reads the six inputs in a fixed order, checks the required ones,
 * and passes a key-to-text map to viewModel.addRegistrationAudit.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.widget.Headbar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityAccountApplyBinding
import com.zaltetix.jointota_android.ui.viewmodel.AccountApplyViewModel

/**
 * 账号申请页面
 *
 */
class AccountApplyActivity :
    BaseActivity<ActivityAccountApplyBinding, AccountApplyViewModel>() {

    override fun initVariableId(): Int? = 2

    override fun initContentView(bundle: Bundle?): Int = R.layout.activity_account_apply

    override fun initData() {
        super.initData()
        binding.headbar.initTitle(this@AccountApplyActivity, "", true)

        // 设置输入提示
        val listTextView = with(binding) {
            listOf(tvCompany, tvEmail, tvContact, tvPhone)
        }

        val listEditText = with(binding) {
            listOf(etCompany, etEmail, etContact, etPhone)
        }

        // The hint is built before the "*" is added, so the company hint reads the prompt string
        // plus the plain label, with no asterisk.
        listEditText.forEachIndexed { index, editText ->
            editText.hint =
                getString(R.string.Commend_Input) + listTextView[index].text.toString()
            if (index in 0..1) listTextView[index].text = listTextView[index].text.toString() + "*"
        }
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.btnSubmit.setThrottleListener {
            applySubmit()
        }
    }

    // 账号申请注册
    private fun applySubmit() {
        // These keys pair by index with the input list below, so the two lists must keep the same
        // order and length.
        val listKey = listOf(
            "deptName",
            "email",
            "contactPerson",
            "phone",
            "applicationReasons",
            "salesPerson"
        )

        val map = mutableMapOf<String, String>()
        listOf(
            binding.etCompany,
            binding.etEmail,
            binding.etContact,
            binding.etPhone,
            binding.etReason,
            binding.etSale,
        ).forEachIndexed { index, editText ->
            val value = editText.text.toString()
            // Indices 0, 1 and 4 are company, email and reason. If one of them is empty, its hint
            // is shown as a toast and the method returns, so nothing is submitted and the partly
            // built map is dropped.
            if (index in listOf(0, 1, 4)) {
                if (TextUtils.isEmpty(value)) {
                    toastShow(editText.hint.toString())
                    return
                }
            }
            // Optional fields that are left empty are still sent, as empty strings.
            map[listKey[index]] = value
        }
        viewModel.addRegistrationAudit(map)
    }
}

/*
 * Lets a logged-in user change the password through three fields: old, new and confirm. A text
 * watcher on each field enables the confirm button only while all three are non-blank. The button
 * collects the trimmed values into psdList in that order, checks them against DataManager's stored
 * password and calls viewModel.resetPwd. When psdModifyEvent fires, the new password is saved, the
 * token cleared and, after the tip dialog, the app restarts at LoginActivity in a fresh task.
 */
package com.zaltetix.jointota_android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.SearchEditText
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityPsdModifyBinding
import com.zaltetix.jointota_android.ui.viewmodel.PsdModifyViewModel
import com.zaltetix.jointota_android.utils.DataManager
import com.zaltetix.jointota_android.utils.DialogAppUtils
import org.jetbrains.anko.startActivity

class PsdModifyActivity : BaseActivity<ActivityPsdModifyBinding, PsdModifyViewModel>() {

    /**
     * The order fixes psdList indices: 0 old, 1 new, 2 confirm.
     */
    var editList: MutableList<SearchEditText> = ArrayList()

    /**
     * Refilled on each confirm tap and read again by the success observer to store the new
     * password.
     */
    var psdList: MutableList<String> = ArrayList()

    override fun initVariableId(): Int? {
        return 2
    }

    override fun initData() {
        super.initData()
        binding.headbar.initTitle(this, "", true)

        editList = mutableListOf(binding.etPasswordOld, binding.etPasswordNew, binding.etPasswordNewAgain)
        for (ed in editList) {
            ed.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs after every edit in any field and recomputes from all three, so blanking
                // one field disables the button again; alpha 0.6 only dims it.
                override fun afterTextChanged(s: Editable?) {
                    val checkEmpty = checkEmpty()
                    binding.tvSure.isEnabled = checkEmpty
                    binding.tvSure.alpha = if (checkEmpty) 1f else 0.6f
                }
            })
        }
    }

    private fun checkEmpty(): Boolean {
        for (ed in editList) {
            if (ed.text.toString().trim().isEmpty()) return false
        }
        return true
    }

    override fun initClickEvent() {
        super.initClickEvent()

        binding.tvSure.setThrottleListener {
            // Cleared first so stale entries from an earlier tap cannot shift the indices.
            psdList.clear()
            for (ed in editList) {
                val str = ed.text.toString().trim()
                if (str.isNotEmpty()) psdList.add(str)
                else {
                    showTip(getString(R.string.Password_Modify_Input_Error))
                    return@setThrottleListener
                }
            }
            // Example: correct old password, new "abc", confirm "abd" passes the first two checks
            // and stops at the mismatch; only when all pass does resetPwd run, with an empty
            // userId if userInfo is null.
            if (psdList[0] != DataManager.instance.password) showTip(getString(R.string.Password_Modify_Input_Password_Error))
            else if (psdList[0] == psdList[1]) showTip(getString(R.string.Password_Modify_Input_Equal_Error))
            else if (psdList[1] != psdList[2]) showTip(getString(R.string.Password_Modify_Input_Sure_Error))
            else {
                viewModel.resetPwd(DataManager.instance.userInfo?.userId ?: "", psdList[1])
            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_psd_modify
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.psdModifyEvent.observe(this) { _: Void? ->
            psdList.getOrNull(1)?.let { DataManager.instance.password = it }
            DataManager.instance.token = ""
            showTip(type = 0) {
                val intent = Intent(this, LoginActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return
                // to screens opened while logged in.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Defaults fit the error tips (type 2, no follow-up); the success path passes type 0 and a
     * restart callback instead.
     */
    private fun showTip(msg: String? = null, type: Int = 2, function: () -> Unit = {}) {
        DialogAppUtils.instance.showTipDialog(this, type, msg, function)
    }

}

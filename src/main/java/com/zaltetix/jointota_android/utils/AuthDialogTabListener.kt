/*
 * Toggles the panels of a TOTP/email verification dialog as tabs change. It reads isFirstTOTP
 * through a Ref, so a change the owner makes after construction is seen on the next selection. Tab
 * 0 shows one code panel, tab 1 shows email, and the confirm label follows both.
 */
package com.zaltetix.jointota_android.utils

import android.view.View
import com.jalnolio.library_common.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.DialogTotpAuthBinding
import com.zaltetix.jointota_android.entities.UserInfo
import com.zaltetix.jointota_android.ex.getAppString
import kotlin.jvm.internal.Ref

class AuthDialogTabListener(
    private var isFirstTOTP: Ref.BooleanRef,
    private val binding: DialogTotpAuthBinding,
    private val utils: DialogAppUtils,
    private val context: BaseActivity<*, *>,
    private val info: UserInfo,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Only one of llAuth and llTotp is set per call; the other keeps its current visibility.
        val ll1 = if (isFirstTOTP.element) binding.llAuth else binding.llTotp
        ll1.visibility = if (tab.position == 0)
            View.VISIBLE
        else
            View.GONE
        binding.llEmail.visibility = if (tab.position == 1)
            View.VISIBLE
        else
            View.GONE
        binding.tvConfirm.text = getAppString(
            (if (isFirstTOTP.element && tab.position == 0)
                R.string.Login_Confirm_Auth
            else
                R.string.Password_Modify_Sure))
        // Tab 1 sends a code only when downCount is 0, and reselection does nothing.
        if (tab.position == 1 && utils.downCount == 0) {
            utils.sendCode(
                context,
                info.userId,
                binding.tvEmailRefresh
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}

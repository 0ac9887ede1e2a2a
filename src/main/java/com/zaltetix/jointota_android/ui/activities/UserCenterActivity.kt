/*
 * Account settings screen that opens the language and password screens, handles logout, switches
 * MFA through the view model, manages TOTP binding and submits an account cancellation request.
 * Its display state comes from two sources. The cached user info in DataManager sets the MFA
 * switch once in initData. The TOTP row is queried again on every onResume and after an unbind, so
 * returning from TotpAuthActivity shows the new state. The isBind flag written by
 * refreshBindStatus decides what a tap on the TOTP row does, so it is only as current as the last
 * finished check.
 */
package com.zaltetix.jointota_android.ui.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityUserCenterBinding
import com.zaltetix.jointota_android.ui.viewmodel.UserCenterViewModel
import com.zaltetix.jointota_android.utils.DataManager
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.LoginHelper
import com.zaltetix.jointota_android.widget.FloatTabBarManager
import org.jetbrains.anko.startActivity

class UserCenterActivity : BaseActivity<ActivityUserCenterBinding, UserCenterViewModel>() {

    /** 是否已绑定 **/
    private var isBind = false

    override fun initVariableId(): Int? {
        return 2
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()

        //calc recycle HomeTopBar size
        binding.rvTop.post {
            // Top padding is the status bar height moved up by 10dp, converted to pixels with the
            // screen density; for example, a 72px status bar at density 3 gives 72 + (-30) = 42px.
            val height = ImmersionBar.getStatusBarHeight(this)
            val itemHeight =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10F, resources.displayMetrics).toInt()
            binding.rvTop.setPadding(
                binding.rvTop.paddingLeft,
                height + itemHeight,
                binding.rvTop.paddingRight,
                binding.rvTop.paddingBottom,
            )
        }

        val userInfo = DataManager.instance.userInfo
        // With no cached user info, the switch keeps its layout default.
        if (userInfo != null) {
            // 检查是否开启MFA
            binding.cbMfa.isChecked = userInfo.appLoginType > 0
        }


        // ColorStateList takes the first matching state set, so the checked entry must come before
        // the empty set, which matches every state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), // 选中
            intArrayOf() // 未选中
        )


        val trackColors = intArrayOf(
            0xFF295EFA.toInt(), // 选中
            0xFFD1D1D6.toInt(), // 未选中
        )

        // Both entries are the same colour, so only the track shows whether the switch is on.
        val thumbColors = intArrayOf(
            -0x1, // 选中
            -0x1, // 未选中
        )

        // 设置轨道颜色
        binding.cbMfa.trackTintList = ColorStateList(states, trackColors)

        // 设置滑块颜色
        binding.cbMfa.thumbTintList = ColorStateList(states, thumbColors)
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.layoutLanguage.setThrottleListener {
            startActivity<LanguageActivity>()
        }
        binding.layoutModifyPassword.setThrottleListener {
            startActivity<PsdModifyActivity>()
        }

        // 退出登录
        binding.layoutExit.setThrottleListener {
            DialogAppUtils.instance.showExitDialog(this) {
                // The floating tab bar is removed before leaving because onResume of this screen
                // shows it, and the login screen replaces this one.
                FloatTabBarManager.remove()
                startActivity<LoginActivity>()
                finish()
            }
        }

        // mfa 是否开启
        binding.cbMfa.setOnCheckedChangeListener { _, isChecked ->
            val type = if (isChecked) 4 else 0
            viewModel.updateAppLoginType(type) {
            }
        }

        // 是否绑定 totp
        binding.llTotp.setThrottleListener {
            // isBind comes from the last refreshBindStatus. When bound, the row asks for
            // confirmation and then unbinds; otherwise it opens the bind screen.
            if (isBind) {
                DialogAppUtils.instance.showBindDialog(this) {
                    LoginHelper.unBindTotp(
                        this,
                        DataManager.instance.userInfo?.userId!!
                    ) {
                        // The status is checked again after unbinding so the label, colour and
                        // icon flip back without leaving the screen.
                        refreshBindStatus()
                    }
                }
            } else {
                startActivity<TotpAuthActivity>()
            }
        }

        // 申请账号注销
        binding.layoutAccountCancel.setThrottleListener {
            // The cancellation request is made from the dialog's action, not directly from the
            // tap.
            DialogAppUtils.instance.showCommonDialog(this, getString(R.string.prompt),
                getString(R.string.UserCenter_Page_Account_Cancel_Apply),
                action = object : (() -> Unit) {
                    override fun invoke() {
                        viewModel.addAccountCancellation()
                    }
                }
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume so the row reflects a bind finished in TotpAuthActivity.
        refreshBindStatus()
        FloatTabBarManager.show(this)
    }

    /**
     * 刷新 totp 绑定状态
     */
    private fun refreshBindStatus() {
        viewModel.checkFirstBindTotp {
            // The answer is the bind QR while the user still has to bind; none once bound.
            isBind = TextUtils.isEmpty(it)
            // The bound state shows the icon, the unbind label and red text; the unbound state
            // hides the icon and uses the bind label in grey.
            binding.ivBindStatus.visibility = if (isBind) View.VISIBLE else View.GONE
            binding.tvBind.text =
                getString(if (isBind) R.string.UserCenter_Page_UnBind_Totp else R.string.UserCenter_Page_Bind_Totp)
            binding.tvBind.setTextColor(Color.parseColor(if (isBind) "#EE4F43" else "#999999"))
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_user_center
    }
}

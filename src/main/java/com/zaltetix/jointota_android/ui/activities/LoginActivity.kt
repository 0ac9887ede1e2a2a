/*
 * Runs the login screen: initData styles the title, refills remembered credentials, masks the
 * password and shows the privacy dialog when DataManager's privacy flag is set, while
 * initClickEvent wires every button. The login button checks privacy consent, account and password
 * in that order. It then either opens MainActivity in test mode or hands the trimmed credentials
 * to LoginHelper. DataManager.instance is the shared state read and written throughout. mHits,
 * COUNTS and DURATION back a hidden nine-tap switch on the title that toggles HTTP_BASE_URL
 * between release and test.
 */
package com.zaltetix.jointota_android.ui.activities

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.os.SystemClock
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.KeyEvent
import android.widget.Toast
import com.jalnolio.library_common.HTTP_BASE_URL
import com.jalnolio.library_common.HTTP_RELEASE_URL
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.web.WebviewActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.StrUtil
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityLoginBinding
import com.zaltetix.jointota_android.network.http.NetworkManager
import com.zaltetix.jointota_android.ui.viewmodel.LoginViewModel
import com.zaltetix.jointota_android.utils.DataManager
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.LoginHelper
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import org.jetbrains.anko.startActivity

class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {

    /**
     * Starts false to match the masked transformation and unselected eye set in initData, and only
     * the eye button flips it.
     */
    private var isPasswordVisible = false  // 控制密码可见性

    override fun initVariableId(): Int? {
        return 2
    }

    /**
     * 初始化Data数据
     */
    override fun initData() {
        super.initData()
        //标题渐变色
        //前四个参数为渐变开始和结束的坐标，colors就是要渲染的颜色，TileMode.CLAMP 超出范围时使用边缘颜色
        val shader = LinearGradient(0F, 0F, 0F, binding.tvTitleGradient.textSize, intArrayOf(0xFF295EFA.toInt(), 0xFF575FFF.toInt()), null, Shader.TileMode.CLAMP)

        // Putting the shader on the TextView's paint makes the glyphs draw with the gradient
        // instead of the text color; the gradient runs vertically over one text-size height, with
        // both colors spread evenly because positions is null.
        binding.tvTitleGradient.paint.shader = shader

        //----记住密码时回填账号密码

        if (DataManager.instance.isRemindPsd && DataManager.instance.isTokenExist()) {
            binding.cbPassword.isChecked = DataManager.instance.isRemindPsd
            binding.etAccount.setText(DataManager.instance.account)
            binding.etPassword.setText(DataManager.instance.password)
        }
        // Registered after the refill, so every later toggle writes isRemindPsd immediately,
        // before any login attempt.
        binding.cbPassword.setOnCheckedChangeListener { _, b ->
            DataManager.instance.isRemindPsd = b
        }

        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.ivEye.isSelected = false
        //----显示版本号
        binding.tvVersion.text = this.getString(R.string.version_number, "1.9.8")

        binding.tvPrivacy.paint.flags = (Paint.UNDERLINE_TEXT_FLAG)
        binding.tvAgreement.paint.flags = (Paint.UNDERLINE_TEXT_FLAG)

        // When privacy is true the consent box starts unchecked and the dialog opens; the login
        // button clears the flag, so later launches start checked with no dialog.
        binding.cbPrivacy.isChecked = !DataManager.instance.privacy
        if (DataManager.instance.privacy) showPrivacy()
    }

    private fun showPrivacy() {
        // Declining runs finish() and closes the login screen; the accept callback does nothing
        // here, so consent still depends on the checkbox.
        DialogAppUtils.instance.showPrivacyDialog(this, {

        }, {
            this.finish()
        })
    }

    /**
     * 初始化点击事件
     */
    override fun initClickEvent() {
        super.initClickEvent()
        binding.btnLogin.setThrottleListener {
            val userName: String? = binding.etAccount.text?.toString()?.trim()
            val userPassword: String? = binding.etPassword.text?.toString()?.trim()

            // Each check stops at the first failure with a toast, so an empty account is reported
            // only after consent is given.
            if (!binding.cbPrivacy.isChecked) {
                toastShow(R.string.agree_privacy)
                return@setThrottleListener
            }

            if (StrUtil.isEmpty(userName)) {
                val toast: Toast = Toast.makeText(this, getString(R.string.Login_Page_Account_Input), Toast.LENGTH_SHORT)
                toast.show()
                return@setThrottleListener
            }
            if (StrUtil.isEmpty(userPassword)) {
                val toast: Toast = Toast.makeText(this, getString(R.string.Login_Page_password_Input), Toast.LENGTH_SHORT)
                toast.show()
                return@setThrottleListener
            }
            // Cleared only after all three checks pass and before the login call, so a failed
            // login still leaves consent recorded.
            DataManager.instance.privacy = false
            // In test mode no credentials are sent; MainActivity opens directly and this screen
            // finishes.
            if (DataManager.instance.isTest()) {
                startActivity<MainActivity>()
                finish()
            } else LoginHelper.login(this@LoginActivity, userName!!, userPassword!!, 0)
        }

        binding.tvPrivacy.setThrottleListener { startActivity<WebviewActivity>("Url" to "http://docs.example:8090/Privacy/") }
        binding.tvAgreement.setThrottleListener { startActivity<WebviewActivity>("Url" to "http://docs.example:8090/PrivacyMO/") }

        binding.llTitle.setOnClickListener {
            // mHits is null right after a switch, so the next tap starts a fresh nine-slot window.
            if (mHits == null) {
                mHits = LongArray(COUNTS)
            }
            //将mHits的第二位到末尾的数字向前拷贝直接覆盖mHits的开头，即从0开始到mHits.size-2结束，类似删除顶部一个数值
            System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
            //在mHits的末尾插入最新的点击时间
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            //判断，当前点击位置的毫秒时间与最初点击位置的毫秒时间差值是否小于DURATION 这里是3000ms
            if (mHits!![0] >= SystemClock.uptimeMillis() - DURATION) {
                //连续点击后切换测试/正式环境
                mHits = null
                // Each qualifying burst flips the environment: release becomes the test address,
                // and anything else goes back to release.
                if (HTTP_BASE_URL == HTTP_RELEASE_URL) {
                    toastShow("切换为测试环境")
                    HTTP_BASE_URL = "http://203.0.113.20:8081/"
                } else {
                    toastShow("切换为正式环境")
                    HTTP_BASE_URL = HTTP_RELEASE_URL
                }
                // Runs after the assignment, so any client it builds from HTTP_BASE_URL sees the
                // new value.
                NetworkManager.instance.updateHttpClient()
            }
        }
        binding.tvForget.setThrottleListener {
            startActivity<PsdResetActivity>()
        }
        binding.tvApply.setThrottleListener {
            startActivity<AccountApplyActivity>()
        }
        binding.ivEye.setThrottleListener {
            // 切换密码显示/隐藏状态
            isPasswordVisible = !isPasswordVisible
            if (isPasswordVisible) {
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.ivEye.isSelected = true
            } else {
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.ivEye.isSelected = false
            }

            // 移动光标到末尾
            binding.etPassword.text?.let {
                // Changing the transformation method resets the cursor, so it is put back after
                // the last character.
                binding.etPassword.setSelection(it.length)
            }
        }
        binding.tvVersion.setThrottleListener {
        }
    }

    /**
     * 监听系统返回事件，屏蔽返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Only the back key-down is consumed, which keeps this screen from closing; every other
        // key reaches the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    override fun enableImmersionBar(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
    }

    private val COUNTS = 9//点击次数
    private val DURATION = (3 * 1000).toLong()//规定有效时间
    /**
     * Declared after COUNTS because property initializers run in declaration order; the array
     * starts zeroed, so no switch fires before nine real taps once uptime exceeds DURATION.
     */
    private var mHits: LongArray? = LongArray(COUNTS)

    private fun genKey() {
        // 先转为十六进制字符串再生成字节
        val b = BleWorkUtils.getSendBytes(BleWorkUtils.str2HexStr(
            "VeOaUd/gsHFWzZlGES+EUwh7mU24BAdni9BuSUjgD2lZUht6t4mbZcxN2EaujIJauEr1dVM0HUku+ON2hnTacA=="))
        LogUtils.d("生成的key字节长度:" + b.size)
        LogUtils.d("生成的key十六进制:" + b.joinToString("") { "%02X".format(it) })
        LogUtils.d("Base64转换后是否相等:" + b.contentEquals(Base64.decode(Base64.encodeToString(b, Base64.NO_WRAP), Base64.NO_WRAP)))
    }
}

/*
 * Drives the user centre under Robolectric against the account server in Servers.account. Each
 * test adds a fresh user, logs in through LoginActivity, builds MainActivity from the intent login
 * starts, and taps its "Me" entry to reach UserCenterActivity. It then uses one feature and checks
 * both the screen and what the server stored. Robolectric only records started activities, so each
 * next screen is taken from the shadow's queue of started intents and built by hand. Throttled
 * buttons force fixed sleeps between taps, and asynchronous replies are awaited with
 * Servers.waitFor, mostly on a toast that toastAfter clears first.
 */
package com.zaltetix.jointota_android

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jakewharton.processphoenix.ProcessPhoenix
import com.mallotec.reb.localeplugin.utils.LocaleHelper
import com.zaltetix.jointota_android.stubserver.AccountServer
import com.zaltetix.jointota_android.ui.activities.LanguageActivity
import com.zaltetix.jointota_android.ui.activities.LoginActivity
import com.zaltetix.jointota_android.ui.activities.MainActivity
import com.zaltetix.jointota_android.ui.activities.PsdModifyActivity
import com.zaltetix.jointota_android.ui.activities.SplashActivity
import com.zaltetix.jointota_android.ui.activities.TotpAuthActivity
import com.zaltetix.jointota_android.ui.activities.UserCenterActivity
import com.zaltetix.jointota_android.utils.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Jobs 41-46: the user centre (language, password, MFA switch, TOTP bind/unbind, cancellation, log out). */
@RunWith(RobolectricTestRunner::class)
class UserCenterTest {
    /**
     * Tests add users here, then read passwords, login type, TOTP binding and cancellation
     * requests back from it to check what the app sent.
     */
    private val server = Servers.account

    @Before
    fun state() {
        // DataManager.instance outlives a single test, so the privacy flag is reset before each
        // one instead of keeping what an earlier test left.
        DataManager.instance.privacy = false
    }

    /** Logs in through LoginActivity (remember-password on); returns the intent it starts. */
    private fun login(name: String, password: String): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        login.findViewById<CheckBox>(R.id.cb_password).isChecked = true
        login.findViewById<TextView>(R.id.et_account).text = name
        login.findViewById<TextView>(R.id.et_password).text = password
        login.findViewById<View>(R.id.btn_login).performClick()
        // The login reply arrives asynchronously; waiting until the activity finishes makes sure
        // the intent it starts has been recorded before it is read.
        Servers.waitFor { login.isFinishing }
        return shadowOf(login).nextStartedActivity
    }

    /** A fresh user, logged in; Main is opened and its floating bar's "Me" opens the user centre. */
    private fun userCenter(name: String, password: String = "pw"): ActivityController<UserCenterActivity> {
        server.addUser(name, password, "$name@example.com", 47)
        val intent = login(name, password)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        Thread.sleep(600) // the bar drops clicks within 500 ms of the last one
        main.findViewById<View>(R.id.ll_me).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, next.component!!.className)
        // The controller is returned rather than the activity so a test can drive the lifecycle
        // later, as the TOTP test does with pause() and resume().
        return Robolectric.buildActivity(UserCenterActivity::class.java, next).setup()
    }

    private inline fun <reified T : Activity> opened(from: Activity): T {
        // nextStartedActivity takes the intent off the shadow's queue, so each call sees the next
        // activity started and the same start cannot be read twice.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun toastAfter(action: () -> Unit): String {
        // Clearing earlier toasts first keeps one left by a previous step from ending the wait at
        // once.
        ShadowToast.reset()
        action()
        Servers.waitFor { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Picks the newest dialog still showing that holds the given view id, skipping dismissed ones;
     * last throws NoSuchElementException when none matches.
     */
    private fun shownDialog(id: Int) = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /** Throttled views drop a second click within 1 s. */
    private fun pause() = Thread.sleep(1100)

    @Test
    fun languageIsStoredAndTheAppRestarts() {
        val center = userCenter("uc_lang").get()
        center.findViewById<View>(R.id.layout_language).performClick()
        val language = opened<LanguageActivity>(center)
        val list = language.findViewById<RecyclerView>(R.id.rv_list)
        // Running pending main-looper work lets the list lay out and bind its rows; before that
        // findViewHolderForAdapterPosition can return null.
        ShadowLooper.idleMainLooper()
        assertFalse(DataManager.instance.isChinese())
        // Position 2 is the row that selects Chinese, as the LocaleHelper and isChinese checks
        // below confirm.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<CompoundButton>(R.id.cb_item).performClick()
        language.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("中文", LocaleHelper.getInstance().getSelectLanguageString(language))
        val phoenix = shadowOf(language).nextStartedActivity
        assertEquals(ProcessPhoenix::class.java.name, phoenix.component!!.className)
        // A non-null resolve means ProcessPhoenix is declared in the app's manifest, so the
        // restart intent could really be started.
        assertTrue(language.packageManager.resolveActivity(phoenix, 0) != null)
        val restart = phoenix.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // Robolectric does not restart the process, so the splash screen is built from the restart
        // intent by hand before the stored language is checked.
        Robolectric.buildActivity(SplashActivity::class.java, restart).setup()
        assertTrue(DataManager.instance.isChinese())

        // The language in use is checked when the screen opens again; saving it just closes the screen.
        val again = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val rows = again.findViewById<RecyclerView>(R.id.rv_list)
        assertTrue(rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<CompoundButton>(R.id.cb_item).isChecked)
        again.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(again.isFinishing)
        assertEquals(null, shadowOf(again).nextStartedActivity)
    }

    @Test
    fun passwordChangeReachesTheServerAndRefusals() {
        val center = userCenter("uc_psd", "old1")
        center.get().findViewById<View>(R.id.layout_modify_password).performClick()
        val modify = opened<PsdModifyActivity>(center.get())
        val sure = modify.findViewById<TextView>(R.id.tv_sure)
        fun type(old: String, new: String, again: String) {
            modify.findViewById<EditText>(R.id.et_password_old).setText(old)
            modify.findViewById<EditText>(R.id.et_password_new).setText(new)
            modify.findViewById<EditText>(R.id.et_password_new_again).setText(again)
        }
        // Each refusal shows its message in the tv_tip dialog; the pause after reading it keeps
        // the next click on the throttled button from being dropped.
        fun refusal(old: String, new: String, again: String): String {
            type(old, new, again)
            sure.performClick()
            val text = shownDialog(R.id.tv_tip).findViewById<TextView>(R.id.tv_tip).text.toString()
            pause()
            return text
        }
        type("old1", "new1", "")
        assertFalse(sure.isEnabled)
        // Refusals in order: a wrong old password (bad), a new password equal to the old (old1
        // three times) and a confirmation that differs (new1 against new2); none changes the
        // server, so its password stays old1.
        assertEquals(modify.getString(R.string.Password_Modify_Input_Password_Error), refusal("bad", "new1", "new1"))
        assertEquals(modify.getString(R.string.Password_Modify_Input_Equal_Error), refusal("old1", "old1", "old1"))
        assertEquals(modify.getString(R.string.Password_Modify_Input_Sure_Error), refusal("old1", "new1", "new2"))
        assertEquals("old1", server.getUser("uc_psd").password)

        type("old1", "new1", "new1")
        assertTrue(sure.isEnabled)
        sure.performClick()
        // Waiting for the screen to finish gives the request time to complete before the server's
        // stored password is read.
        Servers.waitFor { modify.isFinishing }
        assertEquals("new1", server.getUser("uc_psd").password)
        assertEquals(LoginActivity::class.java.name, shadowOf(modify).nextStartedActivity.component!!.className)
        assertEquals(MainActivity::class.java.name, login("uc_psd", "new1").component!!.className)
    }

    @Test
    fun mfaSwitchSetsTheLoginTypeOnTheServer() {
        val center = userCenter("uc_mfa").get()
        val mfa = center.findViewById<CompoundButton>(R.id.cb_mfa)
        assertFalse(mfa.isChecked)
        // Setting isChecked fires the switch's change listener as a tap would; the success toast
        // marks the reply before the server and local values are read.
        assertEquals(center.getString(R.string.Ble_Success), toastAfter { mfa.isChecked = true })
        assertEquals(4, server.getUser("uc_mfa").appLoginType)
        assertEquals(4, DataManager.instance.userInfo!!.appLoginType)
        toastAfter { mfa.isChecked = false }
        assertEquals(0, server.getUser("uc_mfa").appLoginType)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR is read from the image's pixels
    fun totpBindWithTheRightCodeAndUnbind() {
        val controller = userCenter("uc_totp")
        val center = controller.get()
        val bindLabel = center.findViewById<TextView>(R.id.tv_bind)
        // Waiting for the Bind label first makes sure the screen shows the unbound state before
        // the TOTP row is tapped.
        Servers.waitFor { bindLabel.text == center.getString(R.string.UserCenter_Page_Bind_Totp) }
        center.findViewById<View>(R.id.ll_totp).performClick()
        // Pausing the centre as the auth page opens over it lets the later resume() run its resume
        // path again, after which the label is awaited to read Unbind.
        controller.pause()
        val auth = opened<TotpAuthActivity>(center)
        // the page shows the bind QR; its otpauth link holds the secret to bind
        val image = auth.findViewById<ImageView>(R.id.iv_qrcode)
        Servers.waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.width == 200 } // the server draws it 200 px wide
        val qr = (image.drawable as BitmapDrawable).bitmap
        // getPixels fills ARGB ints row by row, the layout RGBLuminanceSource reads; ZXing then
        // decodes the otpauth link whose secret query parameter is used to compute codes.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        val secret = Uri.parse(link).getQueryParameter("secret")!!
        val confirm = auth.findViewById<View>(R.id.tv_confirm)
        // The first confirm only reveals the code entry row; the second, with the field still
        // empty, gives the input prompt toast.
        confirm.performClick()
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.ll_totp).visibility)
        pause()
        assertEquals(auth.getString(R.string.Login_TOTP_Input_Code), toastAfter { confirm.performClick() })
        pause()

        val now = System.currentTimeMillis()
        val good = AccountServer.totp(secret, now)
        // A repeated-digit code is chosen that equals none of the codes for the previous, current
        // and next 30-second step, so it stays wrong whichever step the server checks; e.g. if the
        // current code is 000000, 111111 is used. Ten candidates against at most three codes means
        // one always exists.
        val wrong = (0..9).map { "$it$it$it$it$it$it" }.first { w -> (-1..1).none { AccountServer.totp(secret, now + it * 30_000L) == w } }
        val code = auth.findViewById<EditText>(R.id.splitEdit_totp)
        code.setText(wrong)
        // The wrong-code message is compared as a literal rather than a string resource; the page
        // stays open and nothing is bound.
        assertEquals("Wrong TOTP code", toastAfter { confirm.performClick() })
        assertFalse(auth.isFinishing)
        assertFalse(server.getUser("uc_totp").totpBound)
        pause()
        code.setText(good)
        assertEquals(auth.getString(R.string.Ble_Success), toastAfter { confirm.performClick() })
        assertTrue(auth.isFinishing)
        assertTrue(server.getUser("uc_totp").totpBound)

        controller.resume()
        Servers.waitFor { bindLabel.text == center.getString(R.string.UserCenter_Page_UnBind_Totp) }
        assertEquals(View.VISIBLE, center.findViewById<View>(R.id.iv_bind_status).visibility)
        pause()
        center.findViewById<View>(R.id.ll_totp).performClick()
        // The tap above opens a confirmation dialog; its tv_exit button sends the unbind, and the
        // toast marks the reply.
        val unbind = toastAfter { shownDialog(R.id.tv_exit).findViewById<View>(R.id.tv_exit).performClick() }
        assertEquals(center.getString(R.string.Unbind_totp_success), unbind)
        assertFalse(server.getUser("uc_totp").totpBound)
        Servers.waitFor { bindLabel.text == center.getString(R.string.UserCenter_Page_Bind_Totp) }
    }

    @Test
    fun accountCancellationIsRequested() {
        val center = userCenter("uc_cancel").get()
        center.findViewById<View>(R.id.layout_account_cancel).performClick()
        val tip = toastAfter { shownDialog(R.id.tv_right).findViewById<View>(R.id.tv_right).performClick() }
        assertEquals(center.getString(R.string.UserCenter_Page_Account_Cancel_Tip), tip)
        // single() fails if the request for this user was recorded twice or not at all.
        assertEquals("uc_cancel", server.cancellations.single { it["userName"] == "uc_cancel" }["userName"])
    }

    @Test
    fun logOutOpensLogin() {
        val center = userCenter("uc_exit").get()
        center.findViewById<View>(R.id.layout_exit).performClick()
        shownDialog(R.id.tv_exit).findViewById<View>(R.id.tv_exit).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(center).nextStartedActivity.component!!.className)
        assertTrue(center.isFinishing)
    }
}

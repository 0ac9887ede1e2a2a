/*
 * Checks the start path and the login screen's local checks, none of which needs the server.
 * Splash must wait one second of looper time before starting LoginActivity. The privacy flag in
 * DataManager decides whether LoginActivity opens with a consent dialog: declining finishes the
 * screen, and after accepting, the privacy link opens a web view on the privacy address. The last
 * two tests show a login refused by a toast, with the screen left open, when consent is unticked
 * or the account is empty.
 */
package com.zaltetix.jointota_android

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.jalnolio.library_common.base.web.WebviewActivity
import com.zaltetix.jointota_android.app.App
import com.zaltetix.jointota_android.ui.activities.LoginActivity
import com.zaltetix.jointota_android.ui.activities.SplashActivity
import com.zaltetix.jointota_android.utils.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Job 1 and the start path: App -> SplashActivity -> LoginActivity, the privacy gate. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun splashOpensLoginAfterOneSecond() {
        // Robolectric creates the manifest's Application class, so the context must be an App.
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is App)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Nothing is started before the looper clock moves.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        // Advancing the clock one second runs the delayed start, which also finishes the splash.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstRunShowsPrivacyDialogAndDecliningClosesLogin() {
        // With privacy true, LoginActivity shows the consent dialog as soon as it is created.
        DataManager.instance.privacy = true
        val activity = login()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.tv_no).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privacyLinksOpenWebview() {
        DataManager.instance.privacy = true
        val activity = login()
        // Consent is accepted first, then the login screen's own privacy link is clicked.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_sure).performClick()
        activity.findViewById<TextView>(R.id.tv_privacy).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, intent.component!!.className)
        // The link passes its address in the Url extra; a WebviewActivity built from the same
        // intent must load exactly that address.
        assertTrue(intent.getStringExtra("Url")!!.endsWith("/Privacy/"))
        val page = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
        val web = page.findViewById<android.webkit.WebView>(com.jalnolio.library_common.R.id.web_view)
        assertEquals(intent.getStringExtra("Url"), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun loginIsRefusedWithoutPrivacyConsent() {
        DataManager.instance.privacy = false
        val activity = login()
        // Unticked explicitly so the test doesn't depend on the box's default.
        activity.findViewById<android.widget.CheckBox>(R.id.cb_privacy).isChecked = false
        activity.findViewById<TextView>(R.id.et_account).text = "user"
        activity.findViewById<TextView>(R.id.et_password).text = "secret"
        activity.findViewById<TextView>(R.id.btn_login).performClick()
        ShadowLooper.idleMainLooper()
        // The consent check answers within one looper pass with a toast, and the screen stays
        // open.
        assertEquals(activity.getString(R.string.agree_privacy), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun loginIsRefusedWithEmptyAccount() {
        DataManager.instance.privacy = false
        val activity = login()
        activity.findViewById<android.widget.CheckBox>(R.id.cb_privacy).isChecked = true
        // The account is left empty while consent and password are set, so only the empty account
        // can cause the refusal.
        activity.findViewById<TextView>(R.id.et_password).text = "secret"
        activity.findViewById<TextView>(R.id.btn_login).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.Login_Page_Account_Input), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}

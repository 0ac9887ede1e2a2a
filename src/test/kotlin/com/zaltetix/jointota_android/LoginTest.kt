/*
 * Drives LoginActivity under Robolectric against the shared account server from Servers. Both
 * tests go through submit, which ticks the privacy and remember-password boxes, fills the fields
 * and clicks login. The first test checks that Main is started and that the account and remember
 * flag land in DataManager, and the second checks that a wrong password is met with a toast and
 * the screen stays open.
 */
package com.zaltetix.jointota_android

import android.widget.CheckBox
import android.widget.TextView
import com.zaltetix.jointota_android.ui.activities.LoginActivity
import com.zaltetix.jointota_android.ui.activities.MainActivity
import com.zaltetix.jointota_android.utils.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 2: log in against the account server stand-in, with remember-password. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = Servers.account

    @Before
    fun user() {
        // The server lives across tests, so alice is added only on first use.
        if (server.getUser("alice") == null) server.addUser("alice", "pw1", "alice@example.com", 47, 49)
        // With privacy false no consent dialog opens over the login form.
        DataManager.instance.privacy = false
    }

    private fun submit(account: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        activity.findViewById<CheckBox>(R.id.cb_password).isChecked = true
        activity.findViewById<TextView>(R.id.et_account).text = account
        activity.findViewById<TextView>(R.id.et_password).text = password
        activity.findViewById<TextView>(R.id.btn_login).performClick()
        return activity
    }

    @Test
    fun loginOpensMainAndRemembersPassword() {
        val activity = submit("alice", "pw1")
        // Login replies arrive off the main thread, so the looper is pumped until the screen
        // finishes itself.
        Servers.waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("alice", DataManager.instance.account)
        assertTrue(DataManager.instance.isRemindPsd)
        // A brand-new login screen fills the password field, which shows it was saved rather than
        // held by the first screen.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("pw1", again.findViewById<TextView>(R.id.et_password).text.toString())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val activity = submit("alice", "nope")
        // A refusal shows only as a toast, so the test waits for one before checking the screen is
        // still open.
        Servers.waitFor { ShadowToast.getLatestToast() != null }
        assertTrue(!activity.isFinishing)
    }
}

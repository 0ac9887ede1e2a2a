/*
 * Logs users in through LoginActivity, builds the MainActivity that login starts, and checks what
 * Main sends on resume and which home tiles it shows. Each test seeds a user with a set of
 * permission codes on the shared account server. It reads the server's request log to know a call
 * was made, and pumps the main looper so replies land. Setup routes RxJava errors into a list that
 * the teardown requires to be empty, and turns test mode off with the title taps if an earlier
 * test left it on. Users persist on the server across tests, since user adds only missing names.
 */
package com.zaltetix.jointota_android

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltetix.jointota_android.ui.activities.CommendContainerActivity
import com.zaltetix.jointota_android.ui.activities.ContainerActivity
import com.zaltetix.jointota_android.ui.activities.LoginActivity
import com.zaltetix.jointota_android.ui.activities.MainActivity
import com.zaltetix.jointota_android.ui.activities.SIMTestActivity
import com.zaltetix.jointota_android.ui.activities.UnlockActivity
import com.zaltetix.jointota_android.utils.DataManager
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Jobs 7, 8, 9: Main's update check and heartbeat on resume, and the home grid built from the user's permissions. */
@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val server = Servers.account
    /**
     * Filled by the RxJava error handler set in state; noCrash fails the test if anything landed
     * here.
     */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun state() {
        RxJavaPlugins.setErrorHandler { crashes += it } // an exception thrown in a reply handler would crash the app
        DataManager.instance.privacy = false
        // With no app version set, no upgrade dialog appears unless a test sets one.
        server.setAppVersion(null, null, false, null)
        // The nine taps toggle test mode, so tapping again switches it off when it is found on.
        if (DataManager.instance.isTest()) tapTitle(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
    }

    @After
    fun noCrash() {
        // The default handler is restored before the assert, so a failing test doesn't leave this
        // list collecting errors for the next one.
        RxJavaPlugins.setErrorHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun user(name: String, vararg apps: Int) {
        // Every user gets password pw, which main() types on login.
        if (server.getUser(name) == null) server.addUser(name, "pw", "$name@example.com", *apps)
    }

    /** 9 taps within 3 s; the clock is first moved past the 3 s window that the taps are measured in. */
    private fun tapTitle(login: LoginActivity) {
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        repeat(9) { login.findViewById<View>(R.id.ll_title).performClick() }
    }

    /** Logs in through LoginActivity and builds the MainActivity it starts. */
    private fun main(name: String, login: LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()): ActivityController<MainActivity> {
        // Only the privacy box is ticked, since login is refused with a toast without it;
        // remember-password is left alone.
        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        login.findViewById<TextView>(R.id.et_account).text = name
        login.findViewById<TextView>(R.id.et_password).text = "pw"
        login.findViewById<View>(R.id.btn_login).performClick()
        Servers.waitFor { login.isFinishing }
        // Main is built from the intent login started, so it gets whatever extras login put on it.
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // setup runs create, start and resume, so Main's resume-time update check and heartbeat
        // are already on their way when this returns.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * Counts logged requests whose path ends with the action name; callers compare with a count
     * taken before the step.
     */
    private fun requests(action: String) = server.requestLog.count { it.endsWith(action) }

    /** Waits for the server to see one more [action] call than [before], then lets its reply arrive. */
    private fun settle(action: String, before: Int) {
        Servers.waitFor { requests(action) > before }
        // No event marks a reply handled with nothing shown, so the looper is pumped for 700 ms of
        // real time before an absence is asserted.
        val end = System.currentTimeMillis() + 700
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /**
     * ShadowDialog still lists dismissed dialogs, so only a showing one that holds the upgrade
     * button counts.
     */
    private fun upgradeDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_upgrade) != null }

    /**
     * Reads only the RecyclerView's laid-out children, so tiles scrolled out of view would not be
     * listed.
     */
    private fun titles(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }

    /**
     * Clicks the content view of the child whose title equals the string resource, then pumps the
     * looper so the click's work runs; first throws if no tile has that title.
     */
    private fun tile(main: MainActivity, rvId: Int, title: Int) {
        val rv = main.findViewById<RecyclerView>(rvId)
        val text = main.getString(title)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title).text == text }
            .findViewById<View>(R.id.cl_content).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    private fun visible(main: MainActivity, id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun updateCheckOnResume() {
        user("main_upd", 47)
        // Three rounds change only the version and force flag: 1.9.9 optional gives a skippable
        // dialog, 1.10.0 forced an inescapable one, 1.9.8 no dialog.
        server.setAppVersion("JointOTA", "1.9.9", false, "http://cloud.vendor.example/app.apk")
        val optional = main("main_upd").get()
        Servers.waitFor { upgradeDialog() != null }
        val dialog = upgradeDialog()!!
        // The check must reach the admin version query under the CarCloud_APP path.
        assertTrue(server.requestLog.any { it.contains("/CarCloud_APP") && it.endsWith("QueryAdminAppVersion") })
        assertEquals(optional.getString(R.string.Update_Version_Content, "1.9.9"), dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_close).visibility)
        // Declining the optional update must close its dialog.
        dialog.findViewById<View>(R.id.tv_no_upgrade).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)

        server.setAppVersion("JointOTA", "1.10.0", true, "http://cloud.vendor.example/app.apk")
        val before = requests("QueryAdminAppVersion")
        // A fresh Main is built so its resume runs the check again.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Requiring a new query ties the dialog found to this round's reply.
        Servers.waitFor { upgradeDialog() != null && requests("QueryAdminAppVersion") > before }
        val forced = upgradeDialog()!!
        assertEquals(View.GONE, forced.findViewById<View>(R.id.iv_close).visibility)
        assertEquals(View.GONE, forced.findViewById<View>(R.id.tv_no_upgrade).visibility)
        // A forced update offers no way out: no close icon, no skip, not cancelable, and back
        // leaves it showing.
        assertFalse(shadowOf(forced).isCancelable)
        forced.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(forced.isShowing)
        // Dismissed here so it no longer counts as showing in the next round.
        forced.dismiss()

        server.setAppVersion("JointOTA", "1.9.8", false, "http://cloud.vendor.example/app.apk")
        val count = requests("QueryAdminAppVersion")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // No dialog is expected, so settle waits for the query and then a fixed delay before
        // checking.
        settle("QueryAdminAppVersion", count)
        assertNull(upgradeDialog())
    }

    @Test
    fun heartbeatKeepsLiveSessionAndSendsRevokedOneToLogin() {
        user("main_hb", 47)
        // Counted before login, since Main sends a heartbeat as soon as it resumes.
        val beats = requests("heartBeat4App")
        val controller = main("main_hb")
        val main = controller.get()
        settle("heartBeat4App", beats)
        assertFalse(main.isFinishing)
        // With a live session Main stays open and starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)

        // After the user's tokens are revoked, the next heartbeat must finish Main and send it to
        // LoginActivity.
        server.revokeTokens("main_hb")
        // Pause then resume sends another heartbeat without rebuilding the activity.
        controller.pause().resume()
        Servers.waitFor { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeShowsOnlyPermittedTilesAndEachOpensItsScreen() {
        user("main_grid1", 47, 49, 57)
        // Setting the entry to 0 keeps code 58 in the user's map but switched off, so no tile may
        // appear for it.
        server.getUser("main_grid1").apps[58] = 0 // disabled permission: no tile
        val main = main("main_grid1").get()
        assertTrue(visible(main, R.id.ll_unlock_card))
        // With this set of codes the command, network and second-row cards stay hidden, and each
        // list holds one tile.
        for (id in listOf(R.id.ll_command_card, R.id.ll_command_card_full, R.id.ll_network_card, R.id.ll_network_card_full, R.id.ll_second_row))
            assertFalse(visible(main, id))
        assertEquals(listOf(main.getString(R.string.Upgrade_Page_Title)), titles(main.findViewById(R.id.rv_device_manage)))
        assertEquals(listOf(main.getString(R.string.SimTest_Page_Title)), titles(main.findViewById(R.id.rv_operation_tools)))
        assertFalse(visible(main, R.id.ll_advanced_features_section))

        main.findViewById<View>(R.id.ll_unlock_card).performClick()
        // nextStartedActivity removes what it returns, so each later check sees only what the last
        // click started.
        assertEquals(UnlockActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tile(main, R.id.rv_device_manage, R.string.Upgrade_Page_Title)
        shadowOf(main).nextStartedActivity.let {
            assertEquals(ContainerActivity::class.java.name, it.component!!.className)
            // The upgrade tile uses ContainerActivity with Page_Type 2; the command card later
            // uses CommendContainerActivity with 3, and the network card ContainerActivity with 1.
            assertEquals(2, it.getIntExtra("Page_Type", 0))
        }
        tile(main, R.id.rv_operation_tools, R.string.SimTest_Page_Title)
        assertEquals(SIMTestActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A second user with other codes gets a different layout: no unlock card, and the
        // full-width command card.
        user("main_grid2", 50, 52, 56, 61)
        val other = main("main_grid2").get()
        assertFalse(visible(other, R.id.ll_unlock_card))
        assertTrue(visible(other, R.id.ll_command_card_full))
        other.findViewById<View>(R.id.ll_command_card_full).performClick()
        shadowOf(other).nextStartedActivity.let {
            assertEquals(CommendContainerActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getIntExtra("Page_Type", 0))
        }
        tile(other, R.id.rv_device_manage, R.string.NFC_page_Title)
        // The NFC tile opens a dialog rather than an activity, told apart by its tv_show view.
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tv_show) != null })
        tile(other, R.id.rv_operation_tools, R.string.Verify_Page_Title)
        val verify = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, verify.findViewById<View>(R.id.rl_check).visibility)
        verify.dismiss()
        // The AES dialog saves the entered text as DataManager's AESKey when confirmed.
        tile(other, R.id.rv_advanced_features, R.string.AES_Page_Title)
        val aes = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, aes.findViewById<View>(R.id.tv_tip).visibility)
        aes.findViewById<EditText>(R.id.et_signature).setText("0123456789ABCDEF")
        aes.findViewById<View>(R.id.btn_sure).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("0123456789ABCDEF", DataManager.instance.AESKey)
    }

    @Test
    fun userWithoutPermissionsSeesNothingAndTestModeSeesAll() {
        // With no codes at all, every card and every section must be hidden.
        user("main_none")
        val none = main("main_none").get()
        for (id in listOf(R.id.ll_unlock_card, R.id.ll_command_card_full, R.id.ll_network_card_full, R.id.ll_second_row,
                R.id.ll_device_manage_section, R.id.ll_operation_tools_section, R.id.ll_advanced_features_section))
            assertFalse(visible(none, id))

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Test mode is turned on here; the finally block taps again so later tests don't start in
        // it.
        tapTitle(login)
        try {
            assertTrue(DataManager.instance.isTest())
            // The name anyone was never added to the server, yet login reaches Main, and all tiles
            // show: four, five and three in the three lists.
            val all = main("anyone", login).get()
            for (id in listOf(R.id.ll_unlock_card, R.id.ll_command_card, R.id.ll_network_card, R.id.ll_second_row))
                assertTrue(visible(all, id))
            assertEquals(4, titles(all.findViewById(R.id.rv_device_manage)).size)
            assertEquals(5, titles(all.findViewById(R.id.rv_operation_tools)).size)
            assertEquals(3, titles(all.findViewById(R.id.rv_advanced_features)).size)
            all.findViewById<View>(R.id.ll_network_card).performClick()
            shadowOf(all).nextStartedActivity.let {
                assertEquals(ContainerActivity::class.java.name, it.component!!.className)
                assertEquals(1, it.getIntExtra("Page_Type", 0))
            }
        } finally {
            tapTitle(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        }
        // The closing taps must have switched test mode back off.
        assertFalse(DataManager.instance.isTest())
    }
}

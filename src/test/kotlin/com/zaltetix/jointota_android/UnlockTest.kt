/*
 * Drives the app's unlock screens under Robolectric against an advertised LockDevice and the
 * shared account server from Servers, covering single unlock, scanning, search, stress tests, lock
 * verification, encrypted locks and offline TOTP unlock. Before each test, login() resets device
 * state and logs in, adding the user and assets only when the server does not hold them yet. Tests
 * build activities, locate fragment views, type values and click, then wait with
 * Servers.clockWait, which runs the main looper with its clock moving until a condition holds.
 * Assertions read the tip on the loading view, toasts, the frames the lock recorded in received,
 * and the server's request log. unlock() has to come before result(): unlock() ends by confirming
 * the password dialog, and result() then waits for the loading view to report an end state.
 */
package com.zaltetix.jointota_android

import android.Manifest
import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.zaltetix.jointota_android.stubserver.AccountServer
import com.zaltetix.jointota_android.stubserver.LockDevice
import com.zaltetix.jointota_android.ui.activities.ContainerActivity
import com.zaltetix.jointota_android.ui.activities.MainActivity
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.activities.StressTestActivity
import com.zaltetix.jointota_android.ui.activities.UnlockActivity
import com.zaltetix.jointota_android.ui.fragments.OfflineUnlockFragment
import com.zaltetix.jointota_android.ui.fragments.SingleUnlockFragment
import com.zaltetix.jointota_android.ui.fragments.StressTestFragment
import com.zaltetix.jointota_android.utils.DataManager
import com.zaltetix.jointota_android.widget.ProgressLoadingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Jobs 10, 11, 12, 34, 39, 40: the BLE unlock screens against the lock stand-in (LockDevice) and the account server. */
@RunWith(RobolectricTestRunner::class)
class UnlockTest {
    /**
     * The user and assets added in login() are kept whenever getUser already finds the user, so
     * they are only created on the first pass.
     */
    private val server = Servers.account
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun login() {
        // Runs before login so every test starts from the same device state, whatever an earlier
        // test left behind.
        Servers.resetDeviceState()
        if (server.getUser("unlock_u") == null) {
            server.addUser("unlock_u", "pw", "unlock_u@example.com", 47, 56, 61, 62)
            server.addAssetType(7001, "JT709")
            // Both lock IDs are registered as known assets, and the refusal tests rely on
            // "800230199999" staying unregistered.
            server.addAsset(ID, MAC, 7001)
            server.addAsset(ID_701, MAC_701, 7001)
        }
        // The camera permission is passed together with the BLE setup because
        // scannedCodeFillsTheIdAndUnlocks opens the scanner from the unlock page.
        Servers.bleReady(Manifest.permission.CAMERA)
        Servers.login("unlock_u")
    }

    /** Runs the main looper with its clock moving (BLE timers are on it) until [done] holds. */
    private fun waitFor(fakeLimitMs: Long = 15_000, done: () -> Boolean) = Servers.clockWait(fakeLimitMs, done = done)

    /** The next activity started of class [cls] (earlier ones, e.g. Main after login, are skipped). */

    private fun dialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * Takes the first fragment of type F from the activity; first throws if there is none, and
     * requireView throws unless the fragment's view exists, so the activity must already be set
     * up.
     */
    private inline fun <reified F : Fragment> fragment(a: FragmentActivity) = a.supportFragmentManager.fragments.first { it is F }.requireView()

    /**
     * setup() takes a new UnlockActivity through create, start and resume, so each call yields a
     * fresh single-unlock page with no state from an earlier attempt.
     */
    private fun single(): View = fragment<SingleUnlockFragment>(Robolectric.buildActivity(UnlockActivity::class.java).setup().get())

    /** The asset ID field: the first EditText of the page (bound to the view model's textField). */
    private fun idField(v: View): EditText =
        if (v is EditText) v else (0 until (v as android.view.ViewGroup).childCount).firstNotNullOf { i ->
            v.getChildAt(i).let { c -> if (c is EditText || c is android.view.ViewGroup) runCatching { idField(c) }.getOrNull() else null }
        }

    /** Types [id], taps unlock, and enters [password] in the password dialog. */
    private fun unlock(v: View, id: String, password: String) {
        // idField searches depth-first and returns the first EditText it finds, which on this page
        // is the asset ID field.
        idField(v).setText(id)
        v.findViewById<View>(R.id.btn_test).performClick()
        // The password dialog appears only after asynchronous checks such as the server's
        // validateAsset4Android call, so the looper has to run before it can be found.
        waitFor { dialog(R.id.et_password) != null }
        // dialog() returns the most recent showing dialog that contains the password field, so an
        // older dismissed dialog is never matched.
        val d = dialog(R.id.et_password)!!
        d.findViewById<EditText>(R.id.et_password).setText(password)
        d.findViewById<View>(R.id.btn_sure).performClick()
    }

    private fun result(v: View): String {
        // Gives the attempt up to 25 000 ms of looper time and stops once the status goes above 1;
        // the tip text is only final after that point.
        waitFor(25_000) { v.findViewById<ProgressLoadingView>(R.id.plv_load).getCurrentStatus() > 1 }
        return v.findViewById<TextView>(R.id.tv_tip).text.toString()
    }

    @Test
    fun singleUnlockOpensTheLock() {
        val lock = LockDevice(ID, MAC, "123456").advertise(app)
        val v = single()
        unlock(v, ID, "123456")
        assertEquals(app.getString(R.string.Unlock_Page_Success), result(v))
        // Exactly one ELOCK frame ending with the typed password reached the lock, which shows the
        // unlock was sent once and was not retried.
        assertEquals(listOf("(700160818000,1,001,ELOCK,5,1,123456)"), lock.received)
        assertTrue(server.requestLog.any { it.endsWith("validateAsset4Android") })
    }

    @Test
    fun singleUnlockRefusals() {
        val lock = LockDevice(ID, MAC, "123456").advertise(app)
        // jt701d is set before advertise(), so the lock advertises as that variant from the start.
        val jt701d = LockDevice(ID_701, MAC_701, "654321").apply { jt701d = true }.advertise(app)
        // empty ID field
        var v = single()
        // Clicking with the ID field empty gives the Scan_Input toast straight away, without any
        // looper wait.
        v.findViewById<View>(R.id.btn_test).performClick()
        assertEquals(app.getString(R.string.Scan_Input), ShadowToast.getTextOfLatestToast())
        // an asset the account server does not know
        v = single()
        idField(v).setText("800230199999")
        v.findViewById<View>(R.id.btn_test).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.Operation_Permissions) }
        // When the server refuses the asset, the password dialog never opens.
        assertNull(dialog(R.id.et_password))
        // wrong lock password, refused by the lock (ELOCK frame and JT701D P43 frame)
        v = single()
        unlock(v, ID, "000000")
        assertEquals(app.getString(R.string.Unlock_Page_Fail_Reason, app.getString(R.string.Ble_PassWordError)), result(v))
        // The lock still receives the unlock frame, so the password error comes from the lock's
        // reply and not from a check in the app.
        assertEquals(listOf("(700160818000,1,001,ELOCK,5,1,000000)"), lock.received)
        v = single()
        unlock(v, ID_701, "111111")
        assertEquals(app.getString(R.string.Unlock_Page_Fail_Reason, app.getString(R.string.Ble_PassWordError)), result(v))
        // For the JT701D lock the app sends a P43 frame that carries only the password.
        assertEquals(listOf("(P43,111111)"), jt701d.received)
    }

    @Test
    fun scannedCodeFillsTheIdAndUnlocks() {
        val lock = LockDevice(ID, MAC, "123456").advertise(app)
        val unlockActivity = Robolectric.buildActivity(UnlockActivity::class.java).setup().get()
        val v = fragment<SingleUnlockFragment>(unlockActivity)
        val mac = MAC.replace(":", "")
        // nextResult sets what the scanner hands back; clearing it in finally keeps it from
        // reaching later scans.
        ScanUtil.nextResult = "MAC=$mac&ID=$ID"
        try {
            v.findViewById<View>(R.id.iv_scan).performClick()
            // The scan activity started for a result is built from its own intent, and its result
            // is then delivered to the unlock activity by hand.
            val scan = shadowOf(unlockActivity).nextStartedActivityForResult
            val kit = Robolectric.buildActivity(ScanKitActivity::class.java, scan.intent).setup().get()
            shadowOf(unlockActivity).receiveResult(scan.intent, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)
        } finally {
            ScanUtil.nextResult = null
        }
        waitFor { idField(v).text.toString() == mac }
        // A real sleep is used because the click throttle follows wall time, and the scan click
        // happened only a moment earlier.
        Thread.sleep(1100) // RxView throttle
        // Unlocking by the bare MAC sends the same ELOCK frame that unlocking by asset ID does.
        unlock(v, mac, "123456")
        assertEquals(app.getString(R.string.Unlock_Page_Success), result(v))
        assertEquals(listOf("(700160818000,1,001,ELOCK,5,1,123456)"), lock.received)
    }

    @Test
    fun invalidAndForeignDeviceIdsAreRefused() {
        // Both IDs are known to the server, so any refusal has to come from the app's own ID
        // checks.
        server.addAsset("ZZ-1", "C1:23:45:67:89:EE", 7001)
        server.addAsset("999000000001", "C1:23:45:67:89:EF", 7001)
        for ((id, msg) in listOf("ZZ-1" to "Please enter the correct device ID", "999000000001" to "The device is not supported")) {
            val v = single()
            unlock(v, id, "123456")
            // The expected toasts are literal English strings, not resources, so the match depends
            // on the exact message text.
            waitFor { ShadowToast.getTextOfLatestToast() == msg }
            // After a refusal the unlock button is visible again, so the user can retry.
            assertEquals(View.VISIBLE, v.findViewById<View>(R.id.btn_test).visibility)
        }
    }

    @Test
    fun lockThatDoesNotAnswerTimesOut() {
        // A silent lock records frames but never replies, which leaves the app to hit its BLE
        // timer.
        val lock = LockDevice(ID, MAC, "123456").apply { silent = true }.advertise(app)
        val v = single()
        unlock(v, ID, "123456")
        assertEquals(app.getString(R.string.Unlock_Page_Fail_Reason, app.getString(R.string.Ble_OverTime)), result(v))
        // Exactly one frame was recorded, so the app does not resend before it reports the
        // timeout.
        assertEquals(1, lock.received.size)
    }

    @Test
    fun searchPicksTheAdvertisedLock() {
        LockDevice(ID, MAC, "123456").advertise(app)
        val unlockActivity = Robolectric.buildActivity(UnlockActivity::class.java).setup().get()
        val v = fragment<SingleUnlockFragment>(unlockActivity)
        v.findViewById<View>(R.id.iv_list).performClick()
        // Builds the SearchActivity from the intent the unlock page started it with, as
        // Servers.started returns it.
        val search = Robolectric.buildActivity(SearchActivity::class.java, Servers.started(SearchActivity::class.java)).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.rv_list)
        waitFor { list.childCount > 0 }
        assertEquals(ID, list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.ll_content).performClick()
        // The search page finishes and the field is filled asynchronously, so the test waits for
        // both.
        waitFor { search.isFinishing && idField(v).text.isNotEmpty() }
        assertEquals(MAC.replace(":", ""), idField(v).text.toString())
        v.findViewById<View>(R.id.btn_test).performClick()
        waitFor { dialog(R.id.et_password) != null }
        dialog(R.id.et_password)!!.let {
            it.findViewById<EditText>(R.id.et_password).setText("123456")
            it.findViewById<View>(R.id.btn_sure).performClick()
        }
        assertEquals(app.getString(R.string.Unlock_Page_Success), result(v))
    }

    @Test
    fun stressTestUnlocksRepeatedlyAndReports() {
        val lock = LockDevice(ID, MAC, "123456").advertise(app)
        val unlockActivity = Robolectric.buildActivity(UnlockActivity::class.java).setup().get()
        val v = fragment<StressTestFragment>(unlockActivity)
        val test = v.findViewById<View>(R.id.btn_test)
        // Each tap fills both fields, because a click reads the count and the password at the
        // moment it happens; the sleep keeps the next click outside the throttle.
        fun tap(count: String) {
            v.findViewById<EditText>(R.id.et_unlock).setText(count)
            v.findViewById<EditText>(R.id.et_password).setText("123456")
            test.performClick()
            Thread.sleep(1100) // RxView throttle
        }
        // With no ID typed, the count check is never reached and the ID toast appears.
        tap("2")
        assertEquals(app.getString(R.string.Scan_Input), ShadowToast.getTextOfLatestToast())
        idField(v).setText(ID)
        // Counts 0 and 101 are both refused with the same toast, while the later count of 2 is
        // accepted.
        for (bad in listOf("0", "101")) {
            // Clearing the toast makes sure the assertion reads this tap's toast and not the
            // previous one.
            ShadowToast.reset()
            tap(bad)
            assertEquals(app.getString(R.string.Unlock_Test_Page_Hit_Num), ShadowToast.getTextOfLatestToast())
        }
        tap("2")
        // The accepted tap starts StressTestActivity, which runs the unlocks itself.
        val stress = Robolectric.buildActivity(StressTestActivity::class.java, Servers.started(StressTestActivity::class.java)).setup().get()
        waitFor(30_000) { stress.findViewById<View>(R.id.ll_report).visibility == View.VISIBLE }
        // One ELOCK frame is sent per requested unlock, so a count of 2 gives two frames.
        assertEquals(2, lock.received.size)
        assertEquals(app.getString(R.string.Unlock_Test_Page_Times_Unlock, "2"), stress.findViewById<TextView>(R.id.tv_unlock_num).text.toString())
        stress.findViewById<View>(R.id.ll_report).performClick()
        // Clicking the report starts another StressTestActivity, taken from the latest started
        // intent.
        val report = Robolectric.buildActivity(StressTestActivity::class.java, Servers.started(StressTestActivity::class.java)).setup().get()
        assertEquals(app.getString(R.string.Unlock_Test_Page_Unit_Times, "2"), report.findViewById<TextView>(R.id.tv_num_ok).text.toString())
        // Two successes out of two attempts show as "100%".
        assertEquals("100%", report.findViewById<TextView>(R.id.tv_num_rate).text.toString())
    }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Only child views already laid out in the RecyclerView are searched, so the tile has to be on
     * screen; first throws if no title matches.
     */
    private fun tile(main: MainActivity, rvId: Int, title: Int) {
        val rv = main.findViewById<RecyclerView>(rvId)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title).text == main.getString(title) }
            .findViewById<View>(R.id.cl_content).performClick()
        // Runs the work that the tile click posts, such as showing its dialog.
        ShadowLooper.idleMainLooper()
    }

    private fun answerVerify(text: String) {
        // Waits until a dialog shows a visible signature field, because the verify dialog only
        // appears after the lock's reply arrives.
        waitFor { dialog(R.id.et_signature)?.findViewById<View>(R.id.et_signature)?.visibility == View.VISIBLE }
        val d = dialog(R.id.et_signature)!!
        d.findViewById<EditText>(R.id.et_signature).setText(text)
        d.findViewById<View>(R.id.btn_sure).performClick()
        // Runs the work the confirm click posts, so the next answerVerify call sees the dialog
        // that follows.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun featureCodeSwitchMakesTheAppVerifyTheLock() {
        // A lock with a feature code refuses an unlock until it has been verified with that code.
        val lock = LockDevice(ID, MAC, "123456").apply { featureCode = "FC2024" }.advertise(app)
        // switch off: the lock refuses the unlock until verified, and the app shows the failure
        var v = single()
        unlock(v, ID, "123456")
        // With the switch off the app sends no verification, so the lock's refusal shows up as the
        // generic unlock failure.
        assertEquals(app.getString(R.string.Unlock_Page_Fail_Reason, app.getString(R.string.Unlock_Page_Fail)), result(v))
        // switch on from the home tile (56)
        tile(main(), R.id.rv_operation_tools, R.string.Verify_Page_Title)
        // The newest dialog is the one the verify tile opened, holding the switch.
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<CheckBox>(R.id.cb_switch).isChecked = true
        d.findViewById<View>(R.id.btn_sure).performClick()
        assertTrue(DataManager.instance.isSignature)
        // Clearing the recorded frames makes take(4) start with this attempt.
        lock.received.clear()
        v = single()
        unlock(v, ID, "123456")
        // The wrong code is answered first; the lock refuses it, so the dialog comes back and
        // accepts the right code.
        answerVerify("WRONG1")
        answerVerify("FC2024")
        assertEquals(app.getString(R.string.Unlock_Page_Success), result(v))
        // The accepted feature code is stored under the lock's MAC.
        assertEquals("FC2024", DataManager.instance.signatureMap[MAC])
        // The frames arrive in this order: the refused unlock, both BASE verification frames, then
        // the unlock that succeeds.
        assertEquals(listOf("(700160818000,1,001,ELOCK,5,1,123456)", "(700160818000,1,001,BASE,64,3,WRONG1)",
            "(700160818000,1,001,BASE,64,3,FC2024)", "(700160818000,1,001,ELOCK,5,1,123456)"), lock.received.take(4))
    }

    @Test
    fun aesKeyFromTheHomeTileUnlocksAnEncryptedLock() {
        // The lock only accepts traffic encrypted with a key derived from "JOINT-01".
        val lock = LockDevice(ID, MAC, "123456").encrypted("JOINT-01").advertise(app)
        tile(main(), R.id.rv_advanced_features, R.string.AES_Page_Title)
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.et_signature).setText("JOINT-01")
        d.findViewById<View>(R.id.btn_sure).performClick()
        // The key typed into the AES tile is stored as the global AESKey.
        assertEquals("JOINT-01", DataManager.instance.AESKey)
        val v = single()
        unlock(v, ID, "123456")
        assertEquals(app.getString(R.string.Unlock_Page_Success), result(v))
        assertEquals(listOf("(700160818000,1,001,ELOCK,5,1,123456)"), lock.received)
        // What gets stored per asset ID is the device key that LockDevice.deviceKeyHex derives,
        // not the string that was typed.
        assertEquals(lock.deviceKeyHex("JOINT-01"), DataManager.instance.macMap[ID]!!.aesKey)
        // with no key stored, the app asks for it (verify dialog type 2) when it finds a sealed lock
        DataManager.instance.AESKey = ""
        DataManager.instance.macMap.clear()
        val again = single()
        unlock(again, ID, "123456")
        answerVerify("JOINT-01")
        assertEquals(app.getString(R.string.Unlock_Page_Success), result(again))
        // A key entered at the prompt is stored as the derived device key under the MAC.
        assertEquals(lock.deviceKeyHex("JOINT-01"), DataManager.instance.aesKeyMap[MAC])
    }

    @Test
    fun offlineTotpUnlock() {
        val lock = LockDevice(ID, MAC, "123456").apply { totpSecret = TOTP }.advertise(app)
        // The offline tile starts a ContainerActivity that holds OfflineUnlockFragment.
        tile(main(), R.id.rv_advanced_features, R.string.Offline_Page_Title)
        val container = Robolectric.buildActivity(ContainerActivity::class.java, Servers.started(ContainerActivity::class.java)).setup().get()
        val v = fragment<OfflineUnlockFragment>(container)
        val code = v.findViewById<EditText>(R.id.splitEdit_totp)
        fun tap() {
            v.findViewById<View>(R.id.btn_test).performClick()
            Thread.sleep(1100) // RxView throttle
        }
        fun tip(): String {
            // Parsed as (status ?: 0) > 1, so while no result dialog exists the value counts as 0
            // and the wait goes on.
            waitFor(25_000) { dialog(R.id.tv_error_hint)?.findViewById<ProgressLoadingView>(R.id.plv_load)?.getCurrentStatus() ?: 0 > 1 }
            return dialog(R.id.tv_error_hint)!!.findViewById<TextView>(R.id.tv_tip).text.toString()
        }
        idField(v).setText(ID)
        // With the ID filled in but no code, the tap is refused with a prompt for the TOTP code.
        tap()
        assertEquals(app.getString(R.string.Login_TOTP_Input_Code), ShadowToast.getTextOfLatestToast())
        // Codes change every 30 s; from second 26 onward the test waits for the next step, so at
        // second 27 it sleeps about 3 s and the code stays valid through the unlock.
        while (System.currentTimeMillis() / 1000 % 30 > 25) Thread.sleep(500) // stay inside one TOTP step
        // The code is computed from the same secret the lock holds, at the current wall time.
        code.setText(AccountServer.totp(TOTP, System.currentTimeMillis()))
        tap()
        assertEquals(app.getString(R.string.Unlock_Page_Success), tip())
        // The frame carries the typed code after the ELOCK,5,4 fields, with more fields after it.
        assertTrue(lock.received.single().startsWith("(700160818000,1,001,ELOCK,5,4,${code.text},"))
        // a wrong code is refused by the lock
        dialog(R.id.tv_error_hint)!!.dismiss()
        // Picks a wrong code that differs from the current one: if the valid code is "000000",
        // "111111" is used instead.
        code.setText(if (code.text.toString() == "000000") "111111" else "000000")
        tap()
        assertEquals(app.getString(R.string.Unlock_Page_TOTPError), tip())
    }

    companion object {
        /**
         * ID and MAC describe the lock used in most tests; ID_701 and MAC_701 belong to the JT701D
         * lock in singleUnlockRefusals.
         */
        const val TOTP = "JBSWY3DPEHPK3PXP"
        const val ID = "800230100001"
        const val MAC = "C1:23:45:67:89:AB"
        const val ID_701 = "8001234567"
        const val MAC_701 = "C1:23:45:67:89:CD"
    }
}

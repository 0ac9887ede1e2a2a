/*
 * Drives the cloud and manual firmware upgrade pages and the certificate page inside
 * ContainerActivity, under Robolectric, against an advertised LockDevice with a LockOta part and
 * the shared account server. Before each test, login() adds the user and asset if they are
 * missing, logs in, and attaches a new LockOta at version "20240101" to a new lock. Tests then
 * read ota.version, ota.image, ota.refused and ota.certificates to see what the device received.
 * Pages are opened with the Page_Type extra: 2 holds UpgradeFragment pages 0 and 1, and 136 holds
 * CertificateFragment. Clicks go through tap(), which sleeps past the click throttle, and waits go
 * through Servers.clockWait with the looper clock moving.
 */
package com.zaltetix.jointota_android

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.zaltetix.jointota_android.stubserver.LockDevice
import com.zaltetix.jointota_android.stubserver.LockOta
import com.zaltetix.jointota_android.ui.activities.ContainerActivity
import com.zaltetix.jointota_android.ui.fragments.CertificateFragment
import com.zaltetix.jointota_android.ui.fragments.UpgradeFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Jobs 22, 23 (cloud and manual firmware upgrade) and 38 (TLS certificates), against LockOta and the account server. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val server = Servers.account
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * it.toByte() wraps at 256, so the 1000 bytes run through every value from 0 to 255 almost
     * four times.
     */
    private val firmware = ByteArray(1000) { it.toByte() }   // every byte value, so the frame escapes are exercised
    /**
     * ota and lock are rebuilt in login() before every test, so no version or image carries over
     * between tests.
     */
    private lateinit var ota: LockOta
    private lateinit var lock: LockDevice

    @Before
    fun login() {
        Servers.resetDeviceState()
        if (server.getUser("upgrade_u") == null) {
            server.addUser("upgrade_u", "pw", "upgrade_u@example.com", 49, 60)
            server.addAssetType(7109, "JT709")
            server.addAsset(ID, MAC, 7109)
        }
        Servers.bleReady(Manifest.permission.CAMERA)
        Servers.login("upgrade_u")
        ota = LockOta("20240101")
        // apply returns the LockDevice, and the OTA part is attached after advertising, before any
        // page connects.
        lock = LockDevice(ID, MAC, "123456").advertise(app).apply { parts.add(ota) }
        // Clearing toasts stops toastIs from matching a toast left by login or by an earlier test.
        ShadowToast.reset()
    }

    /** Runs the main looper with its clock moving (BLE timers are on it) until [done] holds. */
    private fun waitFor(fakeLimitMs: Long = 20_000, done: () -> Boolean) = Servers.clockWait(fakeLimitMs, done = done)

    /**
     * Formats the resource with args and waits until the latest toast matches it exactly.
     */
    private fun toastIs(res: Int, vararg args: Any) = waitFor { ShadowToast.getTextOfLatestToast() == app.getString(res, *args) }

    private fun tap(v: View, id: Int) {
        v.findViewById<View>(id).performClick()
        // A real sleep, because the click throttle follows wall time and not the looper clock that
        // waitFor moves.
        Thread.sleep(1100) // RxView throttle
    }

    /**
     * setup() creates, starts and resumes the activity; the Page_Type extra selects which
     * fragments it holds.
     */
    private fun container(type: Int): ContainerActivity =
        Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java).putExtra("Page_Type", type)).setup().get()

    /**
     * first throws if no UpgradeFragment of the requested type is attached.
     */
    private fun upgradePage(a: ContainerActivity, page: Int): View =
        a.supportFragmentManager.fragments.filterIsInstance<UpgradeFragment>().first { it.type == page }.requireView()

    /**
     * Only laid-out children are returned, which is why the certificate test uses a taller screen.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }

    private fun dialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** Types the ID and auth code and asks for the OTA file list. */
    private fun query(v: View, id: String, code: String) {
        v.findViewById<EditText>(R.id.et_input).setText(id)
        v.findViewById<EditText>(R.id.et_input_code).setText(code)
        // The list request goes out on this click, so both fields have to be filled before it.
        tap(v, R.id.tv_update)
    }

    @Test
    fun cloudUpgradeDownloadsTheListedFirmwareAndInstallsIt() {
        // The file is listed only for this asset when the auth code "AUTH-77" is given.
        server.addOtaFile(ID, "AUTH-77", "fw_JT709_20240601.bin", "June build", firmware)
        val a = container(2)
        val v = upgradePage(a, 0)
        v.findViewById<EditText>(R.id.et_input).setText(ID)
        // the auth code is scanned
        ScanUtil.nextResult = "AUTH-77"
        try {
            tap(v, R.id.iv_auth_scan)
            val scan = shadowOf(a).nextStartedActivityForResult
            val kit = Robolectric.buildActivity(ScanKitActivity::class.java, scan.intent).setup().get()
            shadowOf(a).receiveResult(scan.intent, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)
            // Runs the result handling that the activity posted, which fills the auth code field.
            ShadowLooper.idleMainLooper()
        } finally {
            ScanUtil.nextResult = null
        }
        assertEquals("AUTH-77", v.findViewById<EditText>(R.id.et_input_code).text.toString())
        tap(v, R.id.tv_update)
        val list = v.findViewById<RecyclerView>(R.id.rv_list)
        waitFor { list.childCount == 1 }
        assertEquals("fw_JT709_20240601.bin", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.tv_upgrade).performClick()
        // The transfer takes many BLE round trips, so it gets up to 60 s of looper time.
        waitFor(60_000) { list.getChildAt(0).findViewById<TextView>(R.id.tv_upgrade).text == app.getString(R.string.Upgrade_Page_Status_Upgrade_Finish) }
        assertEquals("20240601", ota.version)
        // 1000 bytes in 139-byte packets need 8 packets (7 × 139 = 973, with 27 bytes left over),
        // so 1112 bytes arrive, 112 of them padding.
        assertEquals(8 * 139, ota.image.size)   // 139-byte packets, the last padded with 0x17
        assertArrayEquals(firmware, ota.image.copyOf(1000))
        assertTrue(ota.image.drop(1000).all { it == 0x17.toByte() })
        // No packet was refused by the device.
        assertEquals(emptyList<Int>(), ota.refused)
        // single() requires exactly one transfer log named with the asset ID in the external
        // cache.
        val log = app.externalCacheDir!!.listFiles()!!.single { it.name.startsWith(ID + "_") && it.name.endsWith(".txt") }
        assertTrue(log.readText().contains("(704000000004,1,001,OTA,4,1)"))
    }

    @Test
    fun cloudUpgradeRefusals() {
        // The listed file is kept so it can be removed later to force a failed download.
        val allowed = server.addOtaFile(ID, "AUTH-78", "fw_JT709_20240801.bin", "allowed", firmware)
        // A file marked as not allowed is left out of the list altogether.
        server.setOtaAllowed(server.addOtaFile(ID, "AUTH-78", "fw_JT709_20240802.bin", "blocked", firmware), false)
        // A name containing "../" is still listed, and the app refuses it when it is picked.
        server.addOtaFile(ID, "AUTH-78", "../fw_JT709_20240803.bin", "bad name", firmware)
        val v = upgradePage(container(2), 0)
        // empty fields
        tap(v, R.id.tv_update)
        // With both fields empty the ID is checked first; with only the ID filled, the auth code
        // prompt follows.
        toastIs(R.string.Scan_Input)
        v.findViewById<EditText>(R.id.et_input).setText(ID)
        tap(v, R.id.tv_update)
        toastIs(R.string.Upgrade_Page_Input_Hit)
        // an asset the account server does not know, and a wrong auth code
        query(v, "800230199999", "AUTH-78")
        toastIs(R.string.Operation_Permissions)
        query(v, ID, "WRONG")
        // This message text comes from the server's reply, not from a resource.
        waitFor { ShadowToast.getTextOfLatestToast() == "Wrong auth code" }
        // the file not allowed to upgrade is not listed
        query(v, ID, "AUTH-78")
        val list = v.findViewById<RecyclerView>(R.id.rv_list)
        // Only two rows appear, because the blocked file is filtered out.
        waitFor { list.childCount == 2 }
        assertEquals(listOf("fw_JT709_20240801.bin", "../fw_JT709_20240803.bin"), rows(list).map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        // a name leading out of the cache is refused before any download
        rows(list)[1].findViewById<View>(R.id.tv_upgrade).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Invalid file name: ../fw_JT709_20240803.bin" }
        // a failed download resets the item
        server.removeFile(allowed)
        rows(list)[0].findViewById<View>(R.id.tv_upgrade).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("HTTP 404") == true }
        // After the failed download the row's button shows the plain upgrade label again.
        assertEquals(app.getString(R.string.Upgrade_Page_Status_Upgrade), rows(list)[0].findViewById<TextView>(R.id.tv_upgrade).text.toString())
        assertEquals("20240101", ota.version)
        // No request for the "../" file was ever made, so it was refused before downloading.
        assertTrue(server.requestLog.none { it.contains("20240803") })
    }

    /** Picks [file] through the page's open-file button. */
    private fun pick(a: ContainerActivity, v: View, file: File) {
        // The open button starts an ACTION_GET_CONTENT request; the file URI is then delivered as
        // its result by hand.
        tap(v, R.id.btn_open)
        val open = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, open.intent.action)
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Every file gets the same firmware bytes, so only its name decides whether the pick is
     * accepted.
     */
    private fun bin(name: String) = File(app.cacheDir, name).apply { writeBytes(firmware) }

    @Test
    fun manualUpgradeFromALocalBin() {
        val a = container(2)
        val v = upgradePage(a, 1)
        v.findViewById<EditText>(R.id.et_input).setText(ID)
        val file = bin("fw_JT709_20240701.bin")
        pick(a, v, file)
        assertEquals(app.getString(R.string.Upgrade_Page_Path, file.path), v.findViewById<TextView>(R.id.tv_path).text.toString())
        v.findViewById<View>(R.id.btn_upgrade).performClick()
        // The upgrade result panel becomes visible once the transfer has finished.
        waitFor(60_000) { v.findViewById<View>(R.id.rl_upgrade).visibility == View.VISIBLE }
        // The shown name has the "fw_" prefix removed from the picked file's name.
        assertEquals("JT709_20240701.bin", v.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("20240701", ota.version)
        assertArrayEquals(firmware, ota.image.copyOf(1000))
    }

    @Test
    fun manualUpgradeRefusalsAndCancel() {
        val a = container(2)
        val v = upgradePage(a, 1)
        // no ID typed
        tap(v, R.id.btn_open)
        // Opening a file with no ID typed is refused.
        toastIs(R.string.Scan_Input)
        v.findViewById<EditText>(R.id.et_input).setText(ID)
        // not an upgrade file, and a .bin for another device type
        pick(a, v, bin("notes.txt"))
        waitFor { ShadowToast.getTextOfLatestToast() == "Please select the correct upgrade file" }
        // The name's device type "JT800" does not match the asset's "JT709", so the pick is
        // refused and the open button stays visible.
        pick(a, v, bin("fw_JT800_20240701.bin"))
        toastIs(R.string.Upgrade_Page_Select_Correct)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.btn_open).visibility)
        // the version the device already runs
        pick(a, v, bin("fw_JT709_20240101.bin"))
        v.findViewById<View>(R.id.btn_upgrade).performClick()
        toastIs(R.string.Upgrade_Page_Error_Version)
        toastIs(R.string.Ble_Disconnect) // the app drops the link 2 s later
        // cancelled while the packets go out
        pick(a, v, bin("fw_JT709_20240901.bin"))
        v.findViewById<View>(R.id.btn_upgrade).performClick()
        // The 20 s limit is wall time; check fails the test if no OTA,2 packet has appeared by
        // then.
        val end = System.currentTimeMillis() + 20_000
        while (lock.received.none { it.contains(",OTA,2,") }) { // one main-looper task at a time, to stop after the first packet
            check(System.currentTimeMillis() < end) { "no packet sent" }
            // Running one task at a time stops the loop right after the first packet, before the
            // transfer can finish.
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(1)
        }
        assertEquals(app.getString(R.string.Common_Cancel), v.findViewById<TextView>(R.id.btn_reset).text.toString())
        // Clearing toasts makes sure the Ble_Disconnect below comes from this cancel, not from the
        // earlier version refusal.
        ShadowToast.reset()
        v.findViewById<View>(R.id.btn_reset).performClick()
        // The cancel sends an OTA,3 frame carrying the version of the file being cancelled.
        waitFor { lock.received.contains("(704000000004,1,001,OTA,3,20240901)") }
        toastIs(R.string.Ble_Disconnect) // the lock confirmed the cancel and the app dropped the link
        assertEquals("20240101", ota.version)
        // The device discarded the part-received image and kept its old version.
        assertEquals(0, ota.image.size)
    }

    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough for the certificate list
    fun certificatesAreWrittenAndQueried() {
        // 450 characters go out as 200 + 200 + 50 and the 150-character key as a single packet, so
        // the transfer covers both a multi-packet and a single-packet file.
        val ca = pem("CA", 450)
        val key = pem("KEY", 150)
        server.addDeptAssetKey("100", ID, 2, ca.toByteArray())
        server.addDeptAssetKey("100", ID, 1, key.toByteArray())
        val a = container(136)
        val v = a.supportFragmentManager.fragments.first { it is CertificateFragment }.requireView()
        val input = v.findViewById<EditText>(R.id.et_input)
        input.setText(ID)
        // The editor action starts the certificate lookup without a button press.
        input.onEditorAction(0)
        val list = v.findViewById<RecyclerView>(R.id.rv_list)
        waitFor { list.childCount == 2 }
        val titles = rows(list).map { (it as TextView).text.toString() }
        // Each title ends with a value in parentheses, so only the text before "(" is compared.
        assertEquals(listOf(app.getString(R.string.Certificate_Page_CA), app.getString(R.string.Certificate_Page_Key)), titles.map { it.substringBefore("(") })
        // write both (200-character packets)
        v.findViewById<RadioButton>(R.id.rb_set).isChecked = true
        tap(v, R.id.tv_send)
        waitFor(40_000) { dialog(R.id.btn_again) != null }
        // The device stored each certificate's full text under its type.
        assertEquals(mapOf(2 to ca, 1 to key), ota.certificates)
        var result = dialog(R.id.btn_again)!!.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(List(2) { app.getString(R.string.Upload_Success) }, rows(result).map { it.findViewById<TextView>(R.id.tv_status).text.toString() })
        // The back button closes the result dialog so the query's result dialog can be found next.
        dialog(R.id.btn_again)!!.findViewById<View>(R.id.btn_back).performClick()
        // query them back
        v.findViewById<RadioButton>(R.id.rb_query).isChecked = true
        tap(v, R.id.tv_send)
        waitFor(40_000) { dialog(R.id.btn_again) != null }
        result = dialog(R.id.btn_again)!!.findViewById<RecyclerView>(R.id.rv_list)
        // Collects every TextView's text per result row, with null for children that are not
        // TextViews.
        val texts = rows(result).map { row -> (0 until (row as android.view.ViewGroup).childCount).map { (row.getChildAt(it) as? TextView)?.text?.toString() } }
        // the CRC16 the lock reports for what it stored is the one the app computed for the file
        assertTrue(texts.toString(), texts.indices.all { texts[it].contains(titles[it].substringAfter("(").removeSuffix(")")) })
    }

    @Test
    fun certificateRefusals() {
        val a = container(136)
        val v = a.supportFragmentManager.fragments.first { it is CertificateFragment }.requireView()
        val input = v.findViewById<EditText>(R.id.et_input)
        // an asset the account server does not know
        input.setText("800230199999")
        input.onEditorAction(0)
        // The unknown asset is refused before any certificate request is made.
        toastIs(R.string.Operation_Permissions)
        // a certificate file that cannot be downloaded: no list is shown
        server.removeFile(server.addDeptAssetKey("100", ID, 3, pem("CLIENT", 100).toByteArray()))
        input.setText(ID)
        input.onEditorAction(0)
        waitFor { server.requestLog.any { it.startsWith("GET /files/keys/100/$ID/3") } }
        // Lets the failure handling posted after the failed download run before the page is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, v.findViewById<View>(R.id.tv_send).visibility)
        // One failed download leaves the page with no list and no send button.
        assertEquals(0, v.findViewById<RecyclerView>(R.id.rv_list).childCount)
    }

    private fun pem(name: String, length: Int) =
        ("-----BEGIN $name-----\n" + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".repeat(20)).take(length)

    companion object {
        const val ID = "800230100077"
        const val MAC = "C1:23:45:67:89:77"
    }
}

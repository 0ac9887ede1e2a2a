/*
 * Exercises device screens under Robolectric: the NFC tile, the QR scan screen, the SIM test
 * against a local TCP echo server, the Wi-Fi preview backed by a WifiDeviceServer folder, and the
 * live-video region editor reached from the command page. Most tests log in through LoginActivity
 * as a user holding the needed app, tap a MainActivity tile, and build the activity it started
 * from its intent. LockDevice and LockCamera objects answer BLE commands and record them, while
 * toasts, dialogs and RecyclerView models are read back through shadows. Any RxJava error
 * collected during a test fails it in teardown, where scripted scanner and camera results are also
 * cleared.
 */
package com.zaltetix.jointota_android

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.drake.brv.utils.models
import com.google.android.material.tabs.TabLayout
import com.jalnolio.library_common.utils.dialog.DialogUtil
import com.sl.utakephoto.manager.UTakePhoto
import com.zaltetix.jointota_android.app.AppContext
import com.zaltetix.jointota_android.entities.WifiFileItem
import com.zaltetix.jointota_android.stubserver.LockCamera
import com.zaltetix.jointota_android.stubserver.LockDevice
import com.zaltetix.jointota_android.ui.activities.CommendActivity
import com.zaltetix.jointota_android.ui.activities.CommendContainerActivity
import com.zaltetix.jointota_android.ui.activities.VideoFullActivity
import com.zaltetix.jointota_android.ui.activities.VideoRectActivity
import com.zaltetix.jointota_android.ui.fragments.CommendFragment
import com.zaltetix.jointota_android.widget.DrawRectView
import org.junit.Assert.assertArrayEquals
import java.util.Calendar
import android.content.Intent
import android.content.pm.PackageManager
import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.provider.Settings
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.zaltetix.jointota_android.stubserver.TcpEchoServer
import com.zaltetix.jointota_android.stubserver.WifiDeviceServer
import com.zaltetix.jointota_android.ui.activities.WifiPreviewActivity
import com.zaltetix.jointota_android.utils.preview.PreviewImageActivity
import com.zaltetix.jointota_android.ui.activities.LoginActivity
import com.zaltetix.jointota_android.ui.activities.MainActivity
import com.zaltetix.jointota_android.ui.activities.QrScanActivity
import com.zaltetix.jointota_android.ui.activities.SIMConfigureActivity
import com.zaltetix.jointota_android.ui.activities.SIMTestActivity
import com.zaltetix.jointota_android.utils.DataManager
import com.zaltetix.jointota_android.entities.SIMConfigure
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Jobs 26 (NFC), 52 (QR scan screen), 35 (SIM test), 29-33 (Wi-Fi preview: list, open, download, upload, waybill photo) and 51 (live video regions). */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {
    private val server = Servers.account
    /**
     * Collects every error routed to RxJavaPlugins during a test; noCrash fails the test if any
     * arrived.
     */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun state() {
        RxJavaPlugins.setErrorHandler { crashes += it }
        // Privacy starts unaccepted in each test, so main() must tick cb_privacy itself.
        DataManager.instance.privacy = false
        server.setAppVersion(null, null, false, null)
        if (DataManager.instance.isTest()) {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
            repeat(9) { login.findViewById<View>(R.id.ll_title).performClick() }
        }
    }

    @After
    fun noCrash() {
        // Scripted scanner and camera results are cleared so that a value set in one test never
        // reaches the next.
        CaptureFragment.nextResult = null
        UTakePhoto.nextResult = null
        RxJavaPlugins.setErrorHandler(null)
        // Any RxJava error recorded during the test fails it here, after the handler has been
        // removed.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Logs in through LoginActivity as a user holding [apps] and builds the MainActivity it starts. */
    private fun main(name: String, vararg apps: Int): ActivityController<MainActivity> {
        // Users persist on the shared server, so each name is added only once. A later call with
        // the same name but other app IDs does not change that user's apps.
        if (server.getUser(name) == null) server.addUser(name, "pw", "$name@example.com", *apps)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        login.findViewById<TextView>(R.id.et_account).text = name
        login.findViewById<TextView>(R.id.et_password).text = "pw"
        login.findViewById<View>(R.id.btn_login).performClick()
        // Waits until the login screen is finishing, then builds MainActivity from the intent that
        // login started.
        Servers.waitFor { login.isFinishing }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
    }

    private fun tile(main: MainActivity, rvId: Int, title: Int) {
        // Only rows the RecyclerView currently holds as children are searched, and the click goes
        // to the row's cl_content view.
        val rv = main.findViewById<RecyclerView>(rvId)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title).text == main.getString(title) }
            .findViewById<View>(R.id.cl_content).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        // Fails early when the intent targets a different activity from the one about to be built.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun toast(): String? {
        // Toasts posted to the looper appear only after it runs, so the looper is idled before the
        // latest toast is read.
        ShadowLooper.idleMainLooper()
        return ShadowToast.getTextOfLatestToast()?.toString()
    }

    @Test
    fun nfcTileReadsTagTextAndSendsToSettingsWhenOff() {
        // User dev_nfc holds app 52, whose NFC tile is looked up in rv_device_manage.
        val controller = main("dev_nfc", 52)
        val main = controller.get()
        // NFC is made present both on the adapter shadow and as a package feature, and is enabled,
        // so the tile opens the read dialog rather than the settings prompt.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = NfcAdapter.getDefaultAdapter(main)
        shadowOf(adapter).setEnabled(true)
        tile(main, R.id.rv_device_manage, R.string.NFC_page_Title)
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tv_show) != null }
        // Opening the read dialog turns on foreground dispatch for MainActivity.
        assertSame(main, shadowOf(adapter).enabledActivity)

        // what the system hands the activity that holds the foreground dispatch
        val id = byteArrayOf(0x04, 0x3A, 0x5F, 0x12)
        // A mock tag with these ID bytes and a single technology entry with empty extras.
        val tag = Tag.createMockTag(id, intArrayOf(1), arrayOf(Bundle()), 0L)
        // The tag, its ID and an NDEF text record arrive as a new intent to MainActivity, which
        // holds the dispatch.
        controller.newIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createTextRecord("en", "LOCK-0042")))))
        ShadowLooper.idleMainLooper()
        // The record's text appears in the success message, and dispatch is turned off after the
        // read.
        assertEquals(main.getString(R.string.NFC_Dialog_Success, "LOCK-0042"), dialog.findViewById<TextView>(R.id.tv_show).text.toString())
        assertSame(main, shadowOf(adapter).disabledActivity)
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)

        // NFC off: the prompt leads to the system's NFC settings
        shadowOf(adapter).setEnabled(false)
        Thread.sleep(1100) // the tile's click throttle
        tile(main, R.id.rv_device_manage, R.string.NFC_page_Title)
        // With NFC off, the tile shows a MaterialDialog. Its positive button leads to an
        // AlertDialog, whose positive button starts the system's NFC settings.
        val prompt = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(prompt.isShowing)
        prompt.getActionButton(WhichButton.POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val settings = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.NFC_Content_Network), settings.findViewById<TextView>(android.R.id.message)!!.text.toString())
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(main).nextStartedActivity.action)
        // cancelling there leaves the home screen open
        Thread.sleep(1100)
        tile(main, R.id.rv_device_manage, R.string.NFC_page_Title)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(main.isFinishing)
    }

    @Test
    fun qrScanReturnsScannedValue() {
        // The scanned text is a URL with a MAC parameter, and the screen returns only that
        // parameter's value.
        CaptureFragment.nextResult = "https://www.qr-vendor.example/d?MAC=AABBCCDDEEFF&T=1700000000"
        val vendor = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
        assertTrue(vendor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(vendor).resultCode)
        assertEquals("AABBCCDDEEFF", shadowOf(vendor).resultIntent.getStringExtra("SCAN_RESULT"))

        // Text without that parameter comes back unchanged.
        CaptureFragment.nextResult = "LOCK-0042"
        val plain = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
        assertEquals("LOCK-0042", shadowOf(plain).resultIntent.getStringExtra("SCAN_RESULT"))

        // no code in view: the screen waits, and its back button leaves it
        CaptureFragment.nextResult = null
        // With no scripted result, the screen stays open showing its scan hint until back is
        // tapped.
        val idle = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(idle.isFinishing)
        assertEquals(idle.getString(R.string.scankit_title), idle.findViewById<TextView>(R.id.tv_hint).text.toString())
        idle.findViewById<View>(R.id.back).performClick()
        assertTrue(idle.isFinishing)
    }

    @Test
    fun simTestSendsFileToConfiguredTcpServer() {
        // Starts from a default SIMConfigure, whose TCP address the refused save below must leave
        // in place.
        DataManager.instance.SIMConfig = SIMConfigure()
        // Port 0 makes the echo server bind any free port, which is read back through port.
        val tcpServer = TcpEchoServer.start(0)
        try {
            val main = main("dev_sim", 57).get()
            tile(main, R.id.rv_operation_tools, R.string.SimTest_Page_Title)
            val test = open(shadowOf(main).nextStartedActivity, SIMTestActivity::class.java)
            test.findViewById<View>(R.id.tv_setting).performClick()
            val configure = open(shadowOf(test).nextStartedActivity, SIMConfigureActivity::class.java)

            // a TCP address without a port is refused and not stored
            configure.findViewById<TextView>(R.id.tv_tcp).text = "127.0.0.1"
            configure.findViewById<View>(R.id.tv_save).performClick()
            assertEquals(configure.getString(R.string.SimConfigure_Page_Input_Tcp_Error), toast())
            assertEquals("203.0.113.10:10001", DataManager.instance.SIMConfig.tcp)

            Thread.sleep(1100) // the save button's click throttle
            // The TCP and RTMP targets both point at the echo server and the OBS target at the
            // account server. Only this valid save stores the new TCP address.
            configure.findViewById<TextView>(R.id.tv_tcp).text = "127.0.0.1:${tcpServer.port}"
            configure.findViewById<TextView>(R.id.tv_rtmp).text = "rtmp://127.0.0.1:${tcpServer.port}/live/sim"
            configure.findViewById<TextView>(R.id.tv_obs).text = "127.0.0.1:${server.port}"
            configure.findViewById<View>(R.id.tv_save).performClick()
            assertEquals(configure.getString(R.string.Success), toast())
            assertEquals("127.0.0.1:${tcpServer.port}", DataManager.instance.SIMConfig.tcp)

            // The test connects, sends 100 KB and reports a rate. The wait, up to 20 s, ends once
            // KB/s appears in the result text.
            test.findViewById<View>(R.id.tv_start).performClick()
            val result = test.findViewById<TextView>(R.id.tv_result)
            Servers.waitFor(20_000) { result.text.contains("KB/s") }
            assertTrue(result.text.toString(), result.text.startsWith("TCP: 127.0.0.1:${tcpServer.port}\n✓ 连接成功: 127.0.0.1"))
            assertTrue(result.text.toString(), result.text.contains("TCP 100 KB: "))
            // Progress reaches 100, and the echo server holds an upload of exactly 100 × 1024 =
            // 102400 bytes.
            assertEquals(100, test.findViewById<ProgressBar>(R.id.pb_progress).progress)
            Servers.waitFor { tcpServer.uploads.any { it.size == 100 * 1024 } }
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            tcpServer.stop()
        }
    }

    @Test
    fun wifiPreviewListsFiltersAndOpensDeviceFiles() {
        // A time five days before today's noon, for a file outside the default today range.
        val old = Calendar.getInstance().apply { timeInMillis = (noon - 5 * 86400) * 1000 }
        // Each name is the device ID, Unix seconds, an event number and a letter. For example, the
        // video is stamped 600 s after noon with event 05, while oldVideo carries the
        // five-days-earlier time.
        val (photo, video, other, oldVideo) = listOf("${noon}_01_A.jpg", "${noon + 600}_05_B.mp4", "${noon + 900}_07_C.mp4", "${old.timeInMillis / 1000}_05_D.mp4").map { "875123456789_$it" }
        // The device server serves this folder, and the preview loads its list from it.
        WifiDeviceServer.on(server, folder(photo, video, other, oldVideo))
        // The phone's SSID is set to the device ID before the tile is tapped.
        val preview = preview(main("dev_wifi", 55).get(), "875123456789")
        val list = preview.findViewById<RecyclerView>(R.id.rv_list)
        // photo, video and other are from today; oldVideo is five days old and is left out.
        Servers.waitFor { files(list).size == 3 && items(list).size == 2 } // today's files only; two rows fit on screen
        assertEquals("875123456789", preview.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(preview.getString(R.string.WifiPreview_Event_05), item(list, video).findViewById<TextView>(R.id.tv_status).text.toString())

        // Tapping the photo opens PreviewImageActivity with that single image's URL on the device
        // host.
        item(list, photo).findViewById<View>(R.id.rl_content).performClick()
        val image = shadowOf(preview).nextStartedActivity
        assertEquals(PreviewImageActivity::class.java.name, image.component!!.className)
        assertEquals(listOf("${WifiDeviceServer.HOST}/wifi/$photo"), image.getStringArrayListExtra("IMAGE_LIST"))

        // the filter: event 05 only
        preview.findViewById<View>(R.id.tv_filter).performClick()
        val filter = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.cb_all) != null }
        ShadowLooper.idleMainLooper()
        // Position 5 of the filter list is the event-05 box; its label is checked before it is
        // ticked.
        val box = filter.findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(5)!!.itemView as CheckBox
        assertEquals(preview.getString(R.string.WifiPreview_Event_05), box.text.toString())
        box.performClick()
        filter.findViewById<View>(R.id.tv_sure).also { assertTrue(it.isShown) }.performClick()
        // Only today's event-05 file remains; other has event 07 and is filtered out.
        assertEquals(listOf(video), files(list).map { it.name })

        // another day: today's file is gone, that day's file of event 05 shows
        preview.findViewById<View>(R.id.tv_time).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val root = picker.window!!.decorView as ViewGroup
        // Walks the dialog's view tree depth-first to find the one DatePicker inside it.
        fun views(g: ViewGroup): List<View> = (0 until g.childCount).map { g.getChildAt(it) }.flatMap { listOf(it) + ((it as? ViewGroup)?.let(::views) ?: listOf()) }
        views(root).filterIsInstance<DatePicker>().single().updateDate(old.get(Calendar.YEAR), old.get(Calendar.MONTH), old.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The event filter still applies, so of the older day's files only oldVideo, with event
        // 05, shows.
        Servers.waitFor { files(list).map { it.name } == listOf(oldVideo) }
    }

    @Test
    fun wifiPreviewDownloadsAndUploadsFiles() {
        val (photo, video) = "875123456789_${noon}_01_A.jpg" to "875123456789_${noon + 600}_02_B.mp4"
        val device = WifiDeviceServer.on(server, folder(photo, video))
        val preview = preview(main("dev_wifi_dl", 55).get(), "875123456789")
        val list = preview.findViewById<RecyclerView>(R.id.rv_list)
        Servers.waitFor { items(list).size == 2 }
        // The screen saves downloads under wifi in its external files dir. The folder is emptied
        // first so the listing check sees only this test's files.
        val downloads = File(preview.getExternalFilesDir(null), "wifi")
        downloads.listFiles()?.forEach { it.delete() }

        // job 31: the photo is saved in the screen's folder, and the Downloaded tab lists it
        item(list, photo).findViewById<View>(R.id.tv_time).performClick()
        Servers.waitFor { toast() == preview.getString(R.string.WifiPreview_Page_Finish_Download) }
        // The saved bytes must match the device folder's copy byte for byte.
        assertArrayEquals(File(device.folder, photo).readBytes(), File(downloads, photo).readBytes())
        // a file the device no longer has: the download fails and nothing is saved
        File(device.folder, video).delete()
        item(list, video).findViewById<View>(R.id.tv_time).performClick()
        ShadowLooper.idleMainLooper()
        // Waits for the loading dialog to close, which ends the failed download, and then checks
        // that only photo was saved.
        Servers.waitFor { DialogUtil.instance.loadingDialog == null }
        assertEquals(listOf(photo), downloads.list()!!.toList())

        // Tab 1 lists downloaded files, where photo shows with type 1.
        preview.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        Servers.waitFor { files(list).size == 1 && items(list).size == 1 }
        assertEquals(listOf(photo to 1), files(list).map { it.name to it.type })

        // job 32: upload from the Downloaded tab after the prompt; a refused upload shows the host's status
        device.uploadStatus = 500
        upload(item(list, photo))
        Servers.waitFor { toast() == "500" }
        device.uploadStatus = 200
        upload(item(list, photo))
        Servers.waitFor { toast() == preview.getString(R.string.Upload_Success) }
        // The accepted upload lands in the device folder's uploaded directory, sent with the
        // FAction and FAssetID form fields.
        assertArrayEquals(File(downloads, photo).readBytes(), File(device.folder, "uploaded/$photo").readBytes())
        assertEquals(mapOf("FAction" to "UploadWifiFile", "FAssetID" to "875123456789"), device.lastForm)
    }

    /**
     * On the downloaded tab, tv_time asks before uploading, and tv_right of that prompt confirms.
     */
    private fun upload(item: View) {
        item.findViewById<View>(R.id.tv_time).performClick()
        val prompt = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tv_right) != null }
        prompt.findViewById<View>(R.id.tv_right).performClick()
    }

    @Test
    fun wifiPreviewUploadsWaybillPhotoFromCameraAndAlbum() {
        // One file is on the device, so both the folder and the list start with a single entry.
        val device = WifiDeviceServer.on(server, folder("875123456789_${noon}_01_A.jpg"))
        val preview = preview(main("dev_wifi_photo", 55).get(), "875123456789")
        shadowOf(preview.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val list = preview.findViewById<RecyclerView>(R.id.rv_list)
        Servers.waitFor { items(list).size == 1 }
        // The photo lies beside the device folder rather than in it, so it never shows in the
        // device's listing; its 3000 bytes follow the pattern it × 7.
        val photo = File(device.folder.parentFile, "camera-${System.nanoTime()}.jpg").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
        // Opens the upload menu and picks one entry: first_item for the camera or middle_item for
        // the album in these tests. The sleep lets the next tap on tv_upload through.
        fun choose(item: Int) {
            preview.findViewById<View>(R.id.tv_upload).performClick()
            ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.first_item) != null }.findViewById<View>(item).performClick()
            ShadowLooper.idleMainLooper()
            Thread.sleep(1100) // the upload button's click throttle
        }
        // Waybill uploads are recognised in the device folder by _25_ in their names.
        fun waybills() = device.folder.list()!!.filter { it.contains("_25_") }

        // the camera is closed without a photo: nothing is sent
        UTakePhoto.nextResult = null
        choose(R.id.first_item)
        assertEquals(1, device.folder.list()!!.size)

        // job 33: the camera's photo is uploaded under the waybill name, and the list refreshes with it
        UTakePhoto.nextResult = listOf(Uri.fromFile(photo))
        choose(R.id.first_item)
        Servers.waitFor { toast() == preview.getString(R.string.Upload_Success) }
        assertEquals(1, waybills().size)
        // The waybill name begins with the device ID, and its bytes are the photo's.
        assertTrue(waybills()[0].startsWith("875123456789_"))
        assertArrayEquals(photo.readBytes(), File(device.folder, waybills()[0]).readBytes())
        // After the upload, the list reloads and shows the waybill next to the first file.
        clockWait { items(list).size == 2 }

        // from the album (the system photo picker on this Android version); a refused upload shows the status
        device.uploadStatus = 500
        choose(R.id.middle_item)
        // The album choice starts the picker for a result, which is answered here with the photo's
        // file URI.
        val picker = shadowOf(preview).nextStartedActivityForResult
        shadowOf(preview).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Servers.waitFor { toast() == "500" }
        device.uploadStatus = 200
        choose(R.id.middle_item)
        shadowOf(preview).receiveResult(shadowOf(preview).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The second album upload succeeds, leaving three files: the first one, the camera waybill
        // and this one. The refused upload saved nothing.
        Servers.waitFor { device.folder.list()!!.size == 3 }
    }

    @Test
    fun wifiPreviewOfJt501AsksTheCameraOverBleFirst() {
        val id = "501123456789"
        // 101 photos one second apart starting at noon, plus one from three days earlier that
        // falls outside today. The uploaded folder gets one video at noon + 500.
        val names = (0 until 101).map { "${id}_${noon + it}_01_P$it.jpg" }
        val device = WifiDeviceServer.on(server, folder(*names.toTypedArray(), "${id}_${noon - 3 * 86400}_01_Old.jpg"))
        File(device.folder, "uploaded").mkdirs()
        File(device.folder, "uploaded/${id}_${noon + 500}_02_Up.mp4").writeBytes(ByteArray(64))
        bleReady()
        // wifiResult 1 makes the camera refuse to open its Wi-Fi host, which the toast below
        // checks.
        val camera = LockCamera().apply { wifiResult = 1 }
        val lock = LockDevice(id, "50:11:23:45:67:89", "123456").also { it.parts.add(camera) }.advertise(app)
        val main = main("dev_wifi_501", 55).get()

        // the camera refuses to open its Wi-Fi host; a phone on another Wi-Fi is told to join the device's
        val refused = preview(main, id)
        clockWait { ShadowToast.showedToast(refused.getString(R.string.Commend_CAMERA_39_Result_1)) }
        // One CAMERA,38 request was sent before the refusal.
        assertEquals(listOf("(700160818000,1,001,CAMERA,38,1,1,30)"), lock.received)
        Thread.sleep(1100) // the tile's click throttle
        // With an SSID other than the device ID, the screen asks the user to join the device's
        // Wi-Fi.
        preview(main, "HomeNet")
        assertEquals(main.getString(R.string.Tip_wifi_connect), toast())

        // the camera opens it: the list comes page by page from both folders, within today
        camera.wifiResult = 0
        Thread.sleep(1100)
        val list = preview(main, id).findViewById<RecyclerView>(R.id.rv_list)
        // The 101 photos from today plus the uploaded video make 102; the old photo lies outside
        // today.
        clockWait { files(list).size == 102 }
        assertTrue(camera.wifiOn)
        // Sorted by the Unix seconds in each name, the photos from noon to noon + 100 come first
        // and the uploaded video at noon + 500 comes last. Each path names the camera's unupload
        // or uploaded folder.
        assertEquals(names.map { "http://192.168.100.1/loop/video/unupload/$it" } + "http://192.168.100.1/loop/video/uploaded/${id}_${noon + 500}_02_Up.mp4",
            files(list).sortedBy { it.name.split("_")[1].toLong() }.map { it.path })
    }

    @Test
    fun liveVideoFromTheCommandPageSendsUpToThreeRegions() {
        val id = "501987654321"
        // The asset type and asset are added only while the dev_video user does not exist yet,
        // which means only on the first run.
        if (server.getUser("dev_video") == null) {
            server.addAssetType(7501, "JT501")
            server.addAsset(id, "50:98:76:54:32:10", 7501)
        }
        bleReady()
        // The camera starts with one region given as four x,y corners, and refuses the stream with
        // result 2.
        val camera = LockCamera().apply { regions += intArrayOf(20, 20, 200, 20, 200, 120, 20, 120); streamResult = 2 }
        val lock = LockDevice(id, "50:98:76:54:32:10", "123456").also { it.parts.add(camera) }.advertise(app)
        val main = main("dev_video", 50).get()

        // the command page of CAMERA,33 queries the regions and opens the live video page with them
        main.findViewById<View>(R.id.ll_command_card).performClick()
        val container = open(Servers.started(CommendContainerActivity::class.java), CommendContainerActivity::class.java)
        val catalogue = container.supportFragmentManager.fragments.filterIsInstance<CommendFragment>().first { it.type == 0 }.requireView()
        catalogue.findViewById<EditText>(R.id.et_input).run { setText(id); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        val rv = catalogue.findViewById<RecyclerView>(R.id.rv_list)
        // Waits until the catalogue for this ID has loaded before searching.
        clockWait { !rv.models.isNullOrEmpty() }
        catalogue.findViewById<EditText>(R.id.et_search).setText(main.getString(R.string.Commend_CAMERA_33))
        ShadowLooper.idleMainLooper()
        // Layout makes the filtered row a child, so its ll_content can be clicked.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.getChildAt(0).findViewById<View>(R.id.ll_content).performClick()
        val page = open(Servers.started(CommendActivity::class.java), CommendActivity::class.java)
        page.findViewById<View>(R.id.btn_send).performClick()
        val intent = Servers.started(VideoRectActivity::class.java)
        // Sending queries the regions with CAMERA,33,0. The reply, with the lock's ID and the one
        // region, is passed to VideoRectActivity as data.
        assertEquals("(700160818000,1,001,CAMERA,33,0)", lock.received.last())
        assertEquals(id to "($id,1,001,CAMERA,33,1,1,20,20,200,20,200,120,20,120)", intent.getStringExtra("id") to intent.getStringExtra("data"))
        val video = open(intent, VideoRectActivity::class.java)
        val rect = video.findViewById<DrawRectView>(R.id.rect_view)

        // nothing drawn: nothing to send; the camera refuses the stream
        video.findViewById<View>(R.id.btn_send).performClick()
        // Sending with no region drawn only shows a toast.
        assertEquals(video.getString(R.string.VideoRect_Toast_No_Rect), toast())
        video.findViewById<View>(R.id.iv_play).performClick()
        clockWait { ShadowToast.showedToast(video.getString(R.string.Commend_CAMERA_39_Result_2)) }

        // CAMERA,39 starts the stream: the player gets its URL and the camera's region is shown
        camera.streamResult = 0
        Thread.sleep(1100)
        video.findViewById<View>(R.id.iv_play).performClick()
        // Once the stream has started, the camera's single region is drawn on the view.
        clockWait { rect.getCurrentRectCount() == 1 }
        assertEquals("(700160818000,1,001,CAMERA,39,1,1,30)", lock.received.last())
        assertTrue(camera.streaming)
        assertEquals("rtsp://192.168.100.1:554/livestream/0", url(video.findViewById(R.id.video_player)))

        // the user draws two more; a fourth is refused
        video.findViewById<View>(R.id.btn_draw).performClick()
        assertTrue(ShadowToast.showedToast(video.getString(R.string.VideoRect_Toast_Draw_First)))
        // Three drags, each 40 by 60 pixels. With one region already present, the first two are
        // added and the third hits the limit of three.
        for (x in listOf(40f, 100f, 150f)) drag(rect, x, 120f, x + 40f, 180f)
        assertEquals(3, rect.getCurrentRectCount())
        assertTrue(ShadowToast.showedToast("已达到最大矩形数量：3"))

        // CAMERA,33 sends the three regions in the 640x360 space; the camera keeps them
        video.findViewById<View>(R.id.btn_send).performClick()
        clockWait { camera.regions.size == 3 }
        // Each region's corners, taken in the order 0, 1, 3, 2, become eight integers. They must
        // match what the camera stored, in the same shape as its original region 20,20, 200,20,
        // 200,120, 20,120.
        val sent = rect.getAllRectsCorners().map { c -> listOf(c[0], c[1], c[3], c[2]).flatMap { listOf(it.x.toInt(), it.y.toInt()) } }
        assertEquals(sent, camera.regions.map { it.toList() })
        // The command carries the region count 3 before the 24 coordinates.
        assertEquals("(700160818000,1,001,CAMERA,33,1,1,3," + sent.flatten().joinToString(",") + ")", lock.received.last())

        // full screen: same stream and regions; one is removed there and the change comes back
        video.findViewById<View>(R.id.iv_zoom).performClick()
        val zoom = shadowOf(video).nextStartedActivityForResult
        val full = open(zoom.intent, VideoFullActivity::class.java)
        assertEquals("rtsp://192.168.100.1:554/livestream/0", url(full.findViewById(R.id.video_player)))
        val fullRect = full.findViewById<DrawRectView>(R.id.rect_view)
        assertEquals(3, fullRect.getCurrentRectCount())
        // A down event on the third region's icon removes that region in the full-screen view.
        val icon = fullRect.getRectInfos()[2].iconRect
        fullRect.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, icon.centerX(), icon.centerY(), 0))
        full.findViewById<View>(R.id.btn_done).performClick()
        // Handing the full-screen result back to the video page brings its region count from 3 to
        // 2.
        shadowOf(video).receiveResult(zoom.intent, shadowOf(full).resultCode, shadowOf(full).resultIntent)
        assertEquals(2, rect.getCurrentRectCount())
    }

    /**
     * The URI of the player's current media item.
     */
    private fun url(player: PlayerView) = player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    /**
     * Down, move and up at 0, 10 and 20 ms draw one rectangle from the first point to the second.
     */
    private fun drag(v: View, x1: Float, y1: Float, x2: Float, y2: Float) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0))
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Today's noon in Unix seconds: inside the preview's default range (today). */
    private val noon = Calendar.getInstance().run { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); timeInMillis / 1000 }

    /** A fresh device folder holding these files. */
    private fun folder(vararg names: String) = File(System.getProperty("java.io.tmpdir"), "dev8-wifi-" + System.nanoTime()).apply {
        mkdirs()
        names.forEachIndexed { i, n -> File(this, n).writeBytes(ByteArray(1024 + i) { (it + i).toByte() }) }
    }

    /** Joins the Wi-Fi [ssid], taps the Wi-Fi preview tile of [main] and builds the screen it starts. */
    private fun preview(main: MainActivity, ssid: String): WifiPreviewActivity {
        // Location permissions are granted first, because Android gives the connected SSID only to
        // apps holding them.
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // the app reads the SSID through AppContext, which holds the Application of the first test in this JVM
        for (c in listOf(main.applicationContext, AppContext)) {
            shadowOf(c.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        }
        val text = main.getString(R.string.Wifi_Page_Title)
        // The Wi-Fi tile may sit in any of the three lists; the first list whose rows include its
        // title is used.
        val rv = listOf(R.id.rv_device_manage, R.id.rv_operation_tools, R.id.rv_advanced_features).map { main.findViewById<RecyclerView>(it) }
            .first { r -> (0 until r.childCount).any { r.getChildAt(it).findViewById<TextView>(R.id.tv_title).text == text } }
        tile(main, rv.id, R.string.Wifi_Page_Title)
        return open(shadowOf(main).nextStartedActivity, WifiPreviewActivity::class.java)
    }

    /**
     * File rows are the children that contain rl_content.
     */
    private fun items(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.rl_content) != null }
    private fun item(list: RecyclerView, name: String) = items(list).first { it.findViewById<TextView>(R.id.tv_name).text == name }
    /**
     * Reads the adapter's models, so it counts files even when their rows are not laid out.
     */
    private fun files(list: RecyclerView) = list.models.orEmpty().filterIsInstance<WifiFileItem>()

    private fun bleReady() {
        // DataManager is one instance for the whole JVM, so MAC entries from earlier tests are
        // cleared before BLE is made ready.
        DataManager.instance.macMap.clear()
        Servers.bleReady()
    }

    /** Runs the main looper with its clock moving (BLE timers, delays) until [done] holds. */
    private fun clockWait(done: () -> Boolean) = Servers.clockWait(done = done)

    /** The next started activity of class [cls], waiting for it. */
}

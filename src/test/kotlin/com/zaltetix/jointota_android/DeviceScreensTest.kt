package com.zaltetix.jointota_android

import android.app.Activity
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
import android.view.View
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

/** Jobs 26 (NFC), 52 (QR scan screen), 35 (SIM test) and 29-30 (Wi-Fi preview list, open). */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {
    private val server = Servers.account
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun state() {
        RxJavaPlugins.setErrorHandler { crashes += it }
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
        CaptureFragment.nextResult = null
        RxJavaPlugins.setErrorHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Logs in through LoginActivity as a user holding [apps] and builds the MainActivity it starts. */
    private fun main(name: String, vararg apps: Int): ActivityController<MainActivity> {
        if (server.getUser(name) == null) server.addUser(name, "pw", "$name@example.com", *apps)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        login.findViewById<TextView>(R.id.et_account).text = name
        login.findViewById<TextView>(R.id.et_password).text = "pw"
        login.findViewById<View>(R.id.btn_login).performClick()
        Servers.waitFor { login.isFinishing }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
    }

    private fun tile(main: MainActivity, rvId: Int, title: Int) {
        val rv = main.findViewById<RecyclerView>(rvId)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title).text == main.getString(title) }
            .findViewById<View>(R.id.cl_content).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun toast(): String? {
        ShadowLooper.idleMainLooper()
        return ShadowToast.getTextOfLatestToast()?.toString()
    }

    @Test
    fun nfcTileReadsTagTextAndSendsToSettingsWhenOff() {
        val controller = main("dev_nfc", 52)
        val main = controller.get()
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = NfcAdapter.getDefaultAdapter(main)
        shadowOf(adapter).setEnabled(true)
        tile(main, R.id.rv_device_manage, R.string.NFC_page_Title)
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tv_show) != null }
        assertSame(main, shadowOf(adapter).enabledActivity)

        // what the system hands the activity that holds the foreground dispatch
        val id = byteArrayOf(0x04, 0x3A, 0x5F, 0x12)
        val tag = Tag.createMockTag(id, intArrayOf(1), arrayOf(Bundle()), 0L)
        controller.newIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createTextRecord("en", "LOCK-0042")))))
        ShadowLooper.idleMainLooper()
        assertEquals(main.getString(R.string.NFC_Dialog_Success, "LOCK-0042"), dialog.findViewById<TextView>(R.id.tv_show).text.toString())
        assertSame(main, shadowOf(adapter).disabledActivity)
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)

        // NFC off: the prompt leads to the system's NFC settings
        shadowOf(adapter).setEnabled(false)
        Thread.sleep(1100) // the tile's click throttle
        tile(main, R.id.rv_device_manage, R.string.NFC_page_Title)
        val prompt = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(prompt.isShowing)
        prompt.getActionButton(WhichButton.POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val settings = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.NFC_Content_Network), settings.findViewById<TextView>(android.R.id.message)!!.text.toString())
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun qrScanReturnsScannedValue() {
        CaptureFragment.nextResult = "https://www.qr-vendor.example/d?MAC=AABBCCDDEEFF&T=1700000000"
        val vendor = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
        assertTrue(vendor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(vendor).resultCode)
        assertEquals("AABBCCDDEEFF", shadowOf(vendor).resultIntent.getStringExtra("SCAN_RESULT"))

        CaptureFragment.nextResult = "LOCK-0042"
        val plain = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
        assertEquals("LOCK-0042", shadowOf(plain).resultIntent.getStringExtra("SCAN_RESULT"))

        // no code in view: the screen waits, and its back button leaves it
        CaptureFragment.nextResult = null
        val idle = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(idle.isFinishing)
        assertEquals(idle.getString(R.string.scankit_title), idle.findViewById<TextView>(R.id.tv_hint).text.toString())
        idle.findViewById<View>(R.id.back).performClick()
        assertTrue(idle.isFinishing)
    }

    @Test
    fun simTestSendsFileToConfiguredTcpServer() {
        DataManager.instance.SIMConfig = SIMConfigure()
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
            configure.findViewById<TextView>(R.id.tv_tcp).text = "127.0.0.1:${tcpServer.port}"
            configure.findViewById<TextView>(R.id.tv_rtmp).text = "rtmp://127.0.0.1:${tcpServer.port}/live/sim"
            configure.findViewById<TextView>(R.id.tv_obs).text = "127.0.0.1:${server.port}"
            configure.findViewById<View>(R.id.tv_save).performClick()
            assertEquals(configure.getString(R.string.Success), toast())
            assertEquals("127.0.0.1:${tcpServer.port}", DataManager.instance.SIMConfig.tcp)

            test.findViewById<View>(R.id.tv_start).performClick()
            val result = test.findViewById<TextView>(R.id.tv_result)
            Servers.waitFor(20_000) { result.text.contains("KB/s") }
            assertTrue(result.text.toString(), result.text.startsWith("TCP: 127.0.0.1:${tcpServer.port}\n✓ 连接成功: 127.0.0.1"))
            assertTrue(result.text.toString(), result.text.contains("TCP 100 KB: "))
            assertEquals(100, test.findViewById<ProgressBar>(R.id.pb_progress).progress)
            Servers.waitFor { tcpServer.uploads.any { it.size == 100 * 1024 } }
        } finally {
            tcpServer.stop()
        }
    }

    @Test
    fun wifiPreviewListsAndOpensDeviceFiles() {
        val folder = File(System.getProperty("java.io.tmpdir"), "dev8-wifi-" + System.nanoTime()).apply { mkdirs() }
        File(folder, "875123456789_1700000000_01_A.jpg").writeBytes(ByteArray(2048) { it.toByte() })
        File(folder, "875123456789_1700000600_02_B.mp4").writeBytes(ByteArray(4096) { 7 })
        val device = WifiDeviceServer(folder)
        server.mount("/getfiles", device)
        server.mount(WifiDeviceServer.FILES, device)

        val main = main("dev_wifi", 55).get()
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val wifi = main.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("875123456789") })
        val text = main.getString(R.string.Wifi_Page_Title)
        val rv = listOf(R.id.rv_device_manage, R.id.rv_operation_tools, R.id.rv_advanced_features).map { main.findViewById<RecyclerView>(it) }
            .first { r -> (0 until r.childCount).any { r.getChildAt(it).findViewById<TextView>(R.id.tv_title).text == text } }
        tile(main, rv.id, R.string.Wifi_Page_Title)
        val preview = open(shadowOf(main).nextStartedActivity, WifiPreviewActivity::class.java)

        val list = preview.findViewById<RecyclerView>(R.id.rv_list)
        fun items() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.rl_content) != null }
        Servers.waitFor { items().size == 2 }
        assertEquals("875123456789", preview.findViewById<TextView>(R.id.tv_title).text.toString())

        items().first { it.findViewById<View>(R.id.iv_play).visibility == View.GONE }.findViewById<View>(R.id.rl_content).performClick()
        val image = shadowOf(preview).nextStartedActivity
        assertEquals(PreviewImageActivity::class.java.name, image.component!!.className)
        assertEquals(listOf("${WifiDeviceServer.HOST}/wifi/875123456789_1700000000_01_A.jpg"), image.getStringArrayListExtra("IMAGE_LIST"))

        folder.deleteRecursively()
    }
}

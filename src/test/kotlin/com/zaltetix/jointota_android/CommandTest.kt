/*
 * Drives the network-settings, command-catalogue, custom-command and command pages under
 * Robolectric against LockDevice objects that answer over BLE and record every command they
 * receive. Each test logs in a fixed user, makes a lock advertise with the shared LockCommands
 * part, opens a page from a MainActivity card, types a device ID, and then runs the main looper
 * until a reply dialog, toast or list appears. Assertions compare the page with the lock's
 * received commands and with the settings map that LockCommands fills. Class setup routes https
 * requests through a local TLS front so that the offline-key lookup reaches the account server,
 * and class teardown clears those JVM properties.
 */
package com.zaltetix.jointota_android

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drake.brv.utils.models
import com.google.gson.Gson
import com.zaltetix.jointota_android.entities.CommendItem
import com.zaltetix.jointota_android.entities.CommendModel
import com.zaltetix.jointota_android.ex.toJson
import com.zaltetix.jointota_android.stubserver.LockCommands
import com.zaltetix.jointota_android.stubserver.LockDevice
import com.zaltetix.jointota_android.ui.activities.AuthRecordActivity
import com.zaltetix.jointota_android.ui.activities.CommendActivity
import com.zaltetix.jointota_android.ui.activities.CommendContainerActivity
import com.zaltetix.jointota_android.ui.activities.ContainerActivity
import com.zaltetix.jointota_android.ui.activities.MainActivity
import com.zaltetix.jointota_android.ui.fragments.CommendFragment
import com.zaltetix.jointota_android.ui.fragments.NetworkFragment
import com.zaltetix.jointota_android.utils.DataManager
import com.zaltetix.jointota_android.widget.MultiRadioGroupEx
import com.zaltetix.jointota_android.widget.TabLayoutViewpager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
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
import java.util.concurrent.TimeUnit

/** Jobs 13-17: network settings, the command catalogue, custom commands and the command page, against LockDevice + LockCommands. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
class CommandTest {
    /**
     * The account server is shared by every test and keeps its users and assets between them.
     */
    private val server = Servers.account
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit builds a fresh class instance per test, so this LockCommands and its settings map
     * start empty each time. It is added to every lock that lock() builds, so settings collects
     * the values set on any lock during the test.
     */
    private val commands = LockCommands()

    @Before
    fun login() {
        // Clears device state left by earlier tests. lastCommend is emptied so that the copy-last
        // button has nothing to restore until this test sends a command.
        Servers.resetDeviceState()
        DataManager.instance.lastCommend = ""
        // The user and both assets under asset type 7002 are registered only on the first run,
        // because the server keeps them for later tests.
        if (server.getUser("command_u") == null) {
            server.addUser("command_u", "pw", "command_u@example.com", 47, 48, 50)
            server.addAssetType(7002, "JT800")
            server.addAsset(ID, MAC, 7002)
            server.addAsset(ID_701, MAC_701, 7002)
        }
        Servers.bleReady(Manifest.permission.CAMERA)
        Servers.login("command_u")
    }

    /**
     * jt701d is set before the lock starts advertising. The tests expect a JT701D lock to get P06
     * network settings, a P-command list and no second-IP row.
     */
    private fun lock(id: String = ID, mac: String = MAC, jt701d: Boolean = false) =
        LockDevice(id, mac, "123456").also { it.jt701d = jt701d; it.parts.add(commands); it.advertise(app) }

    /** Runs the main looper with its clock moving (BLE timers are on it) until [done] holds. */
    private fun waitFor(fakeLimitMs: Long = 25_000, done: () -> Boolean) = Servers.clockWait(fakeLimitMs, done = done)


    /**
     * Idling lets the click's handlers run. The 1.1 s sleep then passes the throttle window, so
     * the next click on a throttled view is not filtered out.
     */
    private fun click(v: View) {
        v.performClick()
        ShadowLooper.idleMainLooper()
        Thread.sleep(1100) // RxView throttle
    }

    /** Opens a top card of Main and builds the activity it starts. */
    private fun <A : android.app.Activity> open(card: Int, cls: Class<A>): A {
        // A fresh MainActivity is set up on each call. Its card click starts the target activity,
        // and the intent Servers.started returns for that class is used to build it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(card).performClick()
        return Robolectric.buildActivity(cls, Servers.started(cls)).setup().get()
    }

    /**
     * Every page here takes the device ID the same way: it is typed into et_input and submitted
     * with IME_ACTION_DONE.
     */
    private fun enter(v: View, id: String) = v.findViewById<EditText>(R.id.et_input).run {
        setText(id)
        onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** The shown result dialog of a command: (status, receive text). */
    private fun result(): Pair<String, String> {
        var d: Dialog? = null
        // Polls until the newest showing dialog with a tv_receive view appears. The isShowing
        // check skips older dismissed result dialogs, and the found dialog is dismissed after
        // reading, so the next call waits for a new one.
        waitFor { d = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_receive) != null }; d != null }
        val r = d!!.findViewById<TextView>(R.id.tv_status).text.toString() to d!!.findViewById<TextView>(R.id.tv_receive).text.toString()
        d!!.dismiss()
        return r
    }

    /**
     * The network container hosts two NetworkFragment instances, told apart by type: 0 is the
     * query page and 1 is the settings page.
     */
    private fun networkPages(): Pair<NetworkFragment, NetworkFragment> {
        val c = open(R.id.ll_network_card, ContainerActivity::class.java)
        val f = c.supportFragmentManager.fragments.filterIsInstance<NetworkFragment>()
        return f.first { it.type == 0 } to f.first { it.type == 1 }
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun networkSettingsQuery() {
        val lock = lock()
        lock(ID_701, MAC_701, jt701d = true)
        // Declared var because the query page is rebuilt from a new container for the JT701D half
        // of the test.
        var (query, settings) = networkPages()
        enter(query.requireView(), ID)
        click(query.requireView().findViewById(R.id.btn_query))
        waitFor { text(query.requireView(), R.id.tv_ip_main).isNotEmpty() }
        assertEquals(listOf("203.0.113.5", "8011", "203.0.113.6", "8012", "cmnet"),
            listOf(R.id.tv_ip_main, R.id.tv_port_main, R.id.tv_ip_sub, R.id.tv_port_sub, R.id.tv_apn).map { text(query.requireView(), it) })
        // The lock records each command exactly as the app sent it, so this checks the full query
        // string for the plain device.
        assertEquals("(791006000087,1,001,BASE,10,0)", lock.received.last())
        // the reply also fills the settings page
        assertEquals("203.0.113.5", text(settings.requireView(), R.id.tv_ip_main))
        // JT701D: P06, the second server when no choice is made, no second-IP row
        query = networkPages().first
        enter(query.requireView(), ID_701)
        click(query.requireView().findViewById(R.id.btn_query))
        waitFor { text(query.requireView(), R.id.tv_ip_main).isNotEmpty() }
        assertEquals(listOf("203.0.113.8", "8014", "cmiot"), listOf(R.id.tv_ip_main, R.id.tv_port_main, R.id.tv_apn).map { text(query.requireView(), it) })
        assertEquals(View.GONE, query.requireView().findViewById<View>(R.id.rl_second).visibility)
    }

    @Test
    fun networkSettingsSet() {
        val lock = lock()
        lock(ID_701, MAC_701, jt701d = true)
        // Runs two rounds, each in a fresh container, saving the same IP, port and APN. The first
        // round uses the plain device with no radio choice; the second uses the JT701D with rb_one
        // checked.
        for ((id, topic) in listOf(ID to null, ID_701 to R.id.rb_one)) {
            val c = open(R.id.ll_network_card, ContainerActivity::class.java)
            // Shows the settings tab before its fragment's view is looked up.
            c.findViewById<TabLayoutViewpager>(R.id.tab_vp).setCurrentItem(1)
            val v = c.supportFragmentManager.fragments.filterIsInstance<NetworkFragment>().first { it.type == 1 }.requireView()
            enter(v, id)
            // Runs whatever the ID entry posted before the fields are filled in.
            ShadowLooper.idleMainLooper()
            topic?.let { v.findViewById<RadioButton>(it).isChecked = true }
            v.findViewById<EditText>(R.id.tv_ip_main).setText("198.51.100.7")
            v.findViewById<EditText>(R.id.tv_port_main).setText("9000")
            v.findViewById<EditText>(R.id.tv_apn).setText("iot")
            // Clears earlier toasts, so the wait below matches only the Success toast of this
            // round's save.
            ShadowToast.reset()
            click(v.findViewById(R.id.btn_save))
            waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.Success) }
        }
        // lock is the plain device, so its last command is the BASE,10 set. Fields that were not
        // filled go out empty, such as the two between 9000 and iot.
        assertEquals("(791006000087,1,001,BASE,10,1,198.51.100.7,9000,,,iot,,)", lock.received.last())
        // LockCommands stores each set's values under its command key: seven fields for BASE,10
        // and five for the JT701D's P06,0.
        assertEquals(listOf("198.51.100.7", "9000", "", "", "iot", "", ""), commands.settings["BASE,10"])
        assertEquals(listOf("198.51.100.7", "9000", "iot", "", ""), commands.settings["P06,0"])
    }

    /** The catalogue page (type 0 fragment) with [id] entered. */
    private fun catalogue(id: String): Pair<CommendFragment, RecyclerView> {
        val c = open(R.id.ll_command_card, CommendContainerActivity::class.java)
        val f = c.supportFragmentManager.fragments.filterIsInstance<CommendFragment>().first { it.type == 0 }
        enter(f.requireView(), id)
        return f to f.requireView().findViewById(R.id.rv_list)
    }

    @Suppress("UNCHECKED_CAST")
    private fun models(rv: RecyclerView) = (rv.models ?: listOf<Any>()) as List<CommendModel>

    /**
     * The search text narrows the list, and measure plus layout make the RecyclerView create its
     * rows. The first row's first child must show exactly name before it is clicked, so a wrong
     * match fails here instead of opening another page.
     */
    private fun tap(f: CommendFragment, rv: RecyclerView, name: String) {
        f.requireView().findViewById<EditText>(R.id.et_search).setText(name)
        ShadowLooper.idleMainLooper()
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        assertEquals(name, ((rv.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())
        rv.getChildAt(0).performClick()
    }

    @Test
    fun commandCatalogueBySearchAndType() {
        var (f, rv) = catalogue(ID)
        waitFor { models(rv).isNotEmpty() }
        // Every catalogue entry for the plain device has a type listed in the fragment's
        // supportList_800.
        assertTrue(models(rv).all { it.type in f.supportList_800 })
        // search filters by name; a tap opens the command's page
        tap(f, rv, app.getString(R.string.Commend_Base_06))
        // After the search, only the command of type 5 remains.
        assertEquals(listOf(5), models(rv).map { it.type })
        // The tap starts CommendActivity with the model serialized as JSON under it_json. The
        // model carries the command type and the device ID that was entered.
        val page = Gson().fromJson(Servers.started(CommendActivity::class.java).getStringExtra("it_json"), CommendModel::class.java)
        assertEquals(5 to ID, page.type to page.deviceID)
        tap(f, rv, app.getString(R.string.Commend_Base_90))
        // This catalogue entry starts ContainerActivity with Page_Type 6 instead of a command
        // page.
        assertEquals(6, Servers.started(ContainerActivity::class.java).getIntExtra("Page_Type", 0))
        // a JT701D gets its own P-command list
        catalogue(ID_701).let { (_, rv701) ->
            waitFor { models(rv701).isNotEmpty() }
            // The first entry in the JT701D's list is P01.
            assertEquals(app.getString(R.string.Commend_P01), models(rv701).first().name)
        }
    }

    /** The custom-command page (type 1 fragment) with [id] entered. */
    private fun custom(id: String): View {
        val c = open(R.id.ll_command_card, CommendContainerActivity::class.java)
        val v = c.supportFragmentManager.fragments.filterIsInstance<CommendFragment>().first { it.type == 1 }.requireView()
        enter(v, id)
        // Waits until the custom card becomes visible after the ID is entered; commands are typed
        // only after that.
        waitFor { v.findViewById<View>(R.id.cv_custom).visibility == View.VISIBLE }
        return v
    }

    @Test
    fun customCommandsBatchesAndCopyLast() {
        lock()
        val v = custom(ID)
        val edit = v.findViewById<EditText>(R.id.et_commend)
        // The typed command carries a different device ID from the entered one, while the reply
        // checked below carries the lock's own ID.
        edit.setText("(700160818000,1,001,BASE,1)")
        click(v.findViewById(R.id.btn_send))
        assertEquals(app.getString(R.string.Commend_page_Run_Success) to "($ID,1,001,BASE,1,V1.2.3,20240101)", result())
        // a batch: the set, then the query that reads it back; the record link opens AuthRecordActivity
        val batch = "(700160818000,1,001,BASE,6,1,60,30);(700160818000,1,001,BASE,6,0)"
        edit.setText(batch)
        click(v.findViewById(R.id.btn_send))
        var d: Dialog? = null
        // The batch's result dialog is told apart from the single-command dialog by its visible
        // tv_record link.
        waitFor { d = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_record)?.visibility == View.VISIBLE }; d != null }
        d!!.findViewById<View>(R.id.tv_record).performClick()
        val json = Servers.started(AuthRecordActivity::class.java).getStringExtra("it_json")
        // Each batch part is recorded with its own reply. Both replies read 60,30 because the
        // query runs after the set.
        assertEquals(listOf(CommendItem("(700160818000,1,001,BASE,6,1,60,30)", "($ID,1,001,BASE,6,60,30)"),
            CommendItem("(700160818000,1,001,BASE,6,0)", "($ID,1,001,BASE,6,60,30)")),
            Gson().fromJson(json, Array<CommendItem>::class.java).toList())
        // copy last puts the batch back
        edit.setText("")
        click(v.findViewById(R.id.btn_copy))
        assertEquals(batch, edit.text.toString())
    }

    /** The command page the catalogue opens for the command named [name]. */
    private fun commandPage(name: String): CommendActivity {
        val (f, rv) = catalogue(ID)
        waitFor { models(rv).isNotEmpty() }
        tap(f, rv, name)
        // The catalogue tap only starts an intent; the command page is built from that intent
        // here.
        return Robolectric.buildActivity(CommendActivity::class.java, Servers.started(CommendActivity::class.java)).setup().get()
    }

    private fun row(a: CommendActivity, i: Int): View = a.findViewById<RecyclerView>(R.id.rv_list).let {
        // A layout 4000 pixels tall is enough for rows 0 to 2, the ones the tests use, to exist as
        // children.
        it.measure(0, 0); it.layout(0, 0, 1000, 4000); it.getChildAt(i)
    }

    @Test
    fun commandPageQueriesAndSets() {
        val lock = lock()
        val a = commandPage(app.getString(R.string.Commend_Base_06))
        click(a.findViewById(R.id.btn_send))
        // With no option chosen, the page sends the query. The lock receives it as BASE,6,0, and
        // the dialog shows the reply.
        assertEquals(app.getString(R.string.Commend_page_Run_Success) to "($ID,1,001,BASE,6)", result())
        // choose "setting" and fill both intervals
        (row(a, 0).findViewById<MultiRadioGroupEx>(R.id.rg_multi).rgMulti!!.getChildAt(1) as RadioButton).performClick()
        row(a, 1).findViewById<EditText>(R.id.et_interval).setText("60")
        row(a, 2).findViewById<EditText>(R.id.et_interval).setText("30")
        click(a.findViewById(R.id.btn_send))
        assertEquals("($ID,1,001,BASE,6,60,30)", result().second)
        // The lock received the query first and then the set, with flag 1 followed by the values
        // 60 and 30.
        assertEquals(listOf("(700160818000,1,001,BASE,6,0)", "(700160818000,1,001,BASE,6,1,60,30)"), lock.received)
        // The set's values land in the settings map under BASE,6.
        assertEquals(listOf("60", "30"), commands.settings["BASE,6"])
    }

    @Test
    fun commandPageSendsThePresetOptions() {
        val lock = lock()
        // BASE,102 (the assistant's BASE42) opens with option 4 ticked
        val json = CommendModel(app.getString(R.string.Commend_Base_102), 137, deviceID = ID).toJson()
        val a = Robolectric.buildActivity(CommendActivity::class.java, Intent(app, CommendActivity::class.java).putExtra("it_json", json)).setup().get()
        (row(a, 0).findViewById<MultiRadioGroupEx>(R.id.rg_multi).rgMulti!!.getChildAt(1) as RadioButton).performClick()
        click(a.findViewById(R.id.btn_send))
        result()
        // Choosing setting sends the preset option 4 with no field typed, giving 1,4,0 after
        // BASE,102.
        assertEquals("(700160818000,1,001,BASE,102,1,4,0)", lock.received.last())
    }

    @Test
    fun commandRefusals() {
        val lock = lock()
        // custom page: empty command, a piece without brackets, a trailing ";"
        val v = custom(ID)
        val edit = v.findViewById<EditText>(R.id.et_commend)
        // Each input raises its own toast. An empty field asks for a command, while a piece
        // without brackets, or an empty piece after a trailing ";", is a format error.
        for ((text, tip) in listOf("" to R.string.Commend_page_Edit_Hit, "BASE,1" to R.string.Commend_Format_Error,
                "(700160818000,1,001,BASE,1);" to R.string.Commend_Format_Error)) {
            edit.setText(text)
            click(v.findViewById(R.id.btn_send))
            assertEquals(app.getString(tip), ShadowToast.getTextOfLatestToast())
        }
        // an asset that validateAsset refuses gets no command list
        val (_, rv) = catalogue("800230199999")
        // Waits until the validation request has reached the server. It then lets one more second
        // of looper time pass, so the refusal is handled before the empty list is checked.
        waitFor { server.requestLog.count { it.endsWith("validateAsset4Android") } > 0 }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(0, models(rv).size)
        // command page: a value out of range; no device ID
        val a = commandPage(app.getString(R.string.Commend_Base_06))
        (row(a, 0).findViewById<MultiRadioGroupEx>(R.id.rg_multi).rgMulti!!.getChildAt(1) as RadioButton).performClick()
        // 4 is refused by the page's check, unlike the 60 and 30 accepted in
        // commandPageQueriesAndSets.
        row(a, 1).findViewById<EditText>(R.id.et_interval).setText("4")
        click(a.findViewById(R.id.btn_send))
        assertEquals(app.getString(R.string.Error_Parameter), ShadowToast.getTextOfLatestToast())
        row(a, 1).findViewById<EditText>(R.id.et_interval).setText("")
        // With both the interval and the device ID cleared, the toast asks for the ID.
        a.findViewById<EditText>(R.id.et_input).setText("")
        click(a.findViewById(R.id.btn_send))
        assertEquals(app.getString(R.string.Scan_Input), ShadowToast.getTextOfLatestToast())
        // None of the refused sends reached the lock.
        assertEquals(0, lock.received.size)
        // a lock that does not answer: the page's 30 s timer (Rx computation time) runs out
        lock.silent = true
        a.findViewById<EditText>(R.id.et_input).setText(ID)
        // The handler is installed before the click, so the page's 30 s timer is scheduled on the
        // TestScheduler and fires only when that clock is advanced.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            click(a.findViewById(R.id.btn_send))
            // Waiting until the lock has the command ensures the timer is running before time is
            // moved.
            waitFor { lock.received.size == 1 }
            clock.advanceTimeBy(30, TimeUnit.SECONDS)
        } finally {
            // Reset in finally, so later tests get the real computation scheduler even if the wait
            // fails.
            RxJavaPlugins.reset()
        }
        // The timeout toast reaches the main looper after the virtual 30 s have elapsed.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.Ble_OverTime) }
    }

    @Test
    fun commandPageFetchesTheOfflineKey() {
        // A key unique to this run, served for ID by the totpInfo handler; the page must show
        // exactly this text.
        OFFLINE_KEYS[ID] = "K3Y-" + System.nanoTime()
        val a = commandPage(app.getString(R.string.Commend_Base_06))
        // no InputModel sets isShowNet, so the icon is hidden on every page; its click handler is still bound
        row(a, 1).findViewById<View>(R.id.iv_net).performClick()
        // The key reaches the interval field of row 1 through the https front and the account
        // server's totpInfo handler.
        waitFor { row(a, 1).findViewById<EditText>(R.id.et_interval).text.toString() == OFFLINE_KEYS[ID] }
    }

    companion object {
        /**
         * Written by the tests and read by the totpInfo handler on the server's threads, so it is
         * a concurrent map keyed by device ID.
         */
        val OFFLINE_KEYS = java.util.concurrent.ConcurrentHashMap<String, String>()

        /**
         * totpInfo is an https URL, which the http proxy setting does not take: https.proxyHost points it at a
         * CONNECT front that ends TLS with a key made here (its certificate is the JVM's trust store, set before
         * the App builds its OkHttp client; SunJSSE needs Conscrypt off) and hands the plain request to the
         * account server stand-in, where the test mounts totpInfo.
         */
        @JvmStatic
        @org.junit.BeforeClass
        fun httpsFront() {
            // The temporary file only reserves a path. It is deleted so that keytool creates the
            // PKCS12 keystore there itself, and the keystore is removed at JVM exit.
            val ks = java.io.File.createTempFile("api", ".p12").apply { delete(); deleteOnExit() }
            // One self-signed RSA key pair, valid for two days and with a SAN for the host name,
            // serves two roles. It is the front's server key, and through the trust-store property
            // it is what the app's TLS client trusts.
            ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.path, "-storepass", "secret", "-alias", "api",
                "-keyalg", "RSA", "-dname", "CN=api.example", "-ext", "SAN=dns:api.example", "-validity", "2").inheritIO().start().waitFor()
            System.setProperty("javax.net.ssl.trustStore", ks.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "secret")
            // The same keystore and password supply the private key that the front presents during
            // the handshake.
            val kmf = javax.net.ssl.KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply {
                init(java.security.KeyStore.getInstance("PKCS12").apply { load(ks.inputStream(), "secret".toCharArray()) }, "secret".toCharArray())
            }
            val tls = javax.net.ssl.SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, null, null) }
            val server = Servers.account
            server.mount("/api/device/device/totpInfo") { ex ->
                val key = OFFLINE_KEYS[ex.requestURI.query.substringAfter("deviceId=")]
                val body = """{"code":"0","data":{"encOfflineKey":"$key","offlineKeyQrcode":"","totpStatus":${key != null},"yunWeiAppQrcode":""}}""".toByteArray()
                // The length passed is the body's byte count, which sendResponseHeaders takes as a
                // fixed content length.
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            }
            // Port 0 lets the system pick a free loopback port, which is then published as the
            // https proxy port.
            val front = java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())
            System.setProperty("https.proxyHost", "127.0.0.1")
            System.setProperty("https.proxyPort", front.localPort.toString())
            // Each pipe copies one direction on a daemon thread and closes its output at end of
            // stream. runCatching absorbs the errors raised when either side closes.
            fun pipe(i: java.io.InputStream, o: java.io.OutputStream) = kotlin.concurrent.thread(isDaemon = true) { runCatching { i.copyTo(o); o.close() } }
            kotlin.concurrent.thread(isDaemon = true) {
                while (true) {
                    val s = front.accept()
                    val head = StringBuilder()
                    // Reads the proxy CONNECT request head byte by byte up to the blank line, then
                    // answers 200 so the client starts its TLS handshake on the same socket.
                    while (!head.endsWith("\r\n\r\n")) head.append(s.getInputStream().read().toChar())
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".toByteArray())
                    // Layers a server-mode TLS socket over the accepted one with autoClose on. The
                    // client's TLS ends here, and the plain HTTP goes on to the account server's
                    // port.
                    val t = tls.socketFactory.createSocket(s, null, s.port, true) as javax.net.ssl.SSLSocket
                    t.useClientMode = false
                    val plain = java.net.Socket(java.net.InetAddress.getLoopbackAddress(), server.port)
                    pipe(t.inputStream, plain.getOutputStream()); pipe(plain.getInputStream(), t.outputStream)
                }
            }
        }

        @JvmStatic
        @org.junit.AfterClass
        fun httpsFrontOff() {
            // Clears the four JVM-wide properties that httpsFront set, so test classes run later
            // in this JVM get direct https and the default trust store.
            listOf("https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
        }

        /**
         * IDs and MACs of the two assets registered in login; ID_701 is the one advertised as a
         * JT701D.
         */
        const val ID = "800512345678"
        const val MAC = "C1:23:45:67:8A:01"
        const val ID_701 = "8001234568"
        const val MAC_701 = "C1:23:45:67:8A:02"
    }
}

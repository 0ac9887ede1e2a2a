/*
 * Drives the lock settings screens under Robolectric against a scripted BLE lock and the stub
 * account server, checking both the reply each screen shows and the state the lock's LockSettings
 * part ends up holding. Before each test, login resets device state, registers the user and asset
 * once, logs in and advertises a new LockDevice that carries the settings part. Screens are built
 * with Robolectric and driven through tap, which clicks, sleeps past the click throttle and idles
 * the main looper. waitFor advances the fake clock so BLE timers fire, and the other helpers
 * locate the result dialog, recycler rows and nested inputs. The tests cover energy control, the
 * board list, WLNET wake mode, location file export, BLE log capture and upload, and the refusals
 * each screen gives for bad input.
 */
package com.zaltetix.jointota_android

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zaltetix.jointota_android.entities.CommendModel
import com.zaltetix.jointota_android.ex.toJson
import com.zaltetix.jointota_android.stubserver.LockDevice
import com.zaltetix.jointota_android.stubserver.LockSettings
import com.zaltetix.jointota_android.ui.activities.BleLogActivity
import com.zaltetix.jointota_android.ui.activities.ContainerActivity
import com.zaltetix.jointota_android.ui.activities.EnergyControlActivity
import com.zaltetix.jointota_android.ui.activities.LocationFileActivity
import com.zaltetix.jointota_android.ui.fragments.BleLogFragment
import com.zaltetix.jointota_android.ui.fragments.BoardFragment
import com.zaltetix.jointota_android.ui.fragments.LocationInfoFragment
import com.zaltetix.jointota_android.ui.fragments.WLNETFragment
import com.zaltetix.jointota_android.widget.MultiRadioGroupEx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Jobs 18-21, 27, 28: energy control, board list, WLNET wake, location info and BLE log against LockSettings and the account server. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {
    /**
     * Servers.account is shared rather than built per test, so users and assets added in one test
     * are still there in later ones.
     */
    private val server = Servers.account
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit creates a new instance for each test, so every test gets an empty LockSettings; tests
     * seed it and read it back through light, board, wakeMode, locations and log.
     */
    private val settings = LockSettings()
    /**
     * Rebuilt in each login because it needs the application context and this instance's settings.
     */
    private lateinit var lock: LockDevice

    @Before
    fun login() {
        Servers.resetDeviceState()
        // Because the account server outlives a single test, the user, asset type and asset are
        // added only while getUser still returns null.
        if (server.getUser("settings_u") == null) {
            server.addUser("settings_u", "pw", "settings_u@example.com", 50, 54)
            server.addAssetType(7006, "JT709")
            server.addAsset(ID, MAC, 7006)
        }
        Servers.bleReady()
        Servers.login("settings_u")
        // advertise returns the device itself, so apply can add settings to its parts, and
        // commands sent by the screens then reach this LockSettings.
        lock = LockDevice(ID, MAC, "123456").advertise(app).apply { parts.add(settings) }
    }

    /** Runs the main looper with its clock moving (BLE timers are on it) until [done] holds. */
    private fun waitFor(fakeLimitMs: Long = 15_000, done: () -> Boolean) = Servers.clockWait(fakeLimitMs, { "; lock got " + lock.received }, done)


    /**
     * Takes the most recently shown dialog that is still showing and contains the view, so
     * dismissed dialogs from earlier commands are skipped; returns null when none matches.
     */
    private fun dialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** Waits for the command result dialog, returns what it shows as received (or the status), and closes it. */
    private fun reply(): String {
        waitFor { dialog(R.id.tv_receive) != null }
        val d = dialog(R.id.tv_receive)!!
        // When tv_receive is hidden, the dialog carries only a status, so that text is returned
        // instead.
        val text = d.findViewById<TextView>(if (d.findViewById<View>(R.id.tv_receive).visibility == View.VISIBLE) R.id.tv_receive else R.id.tv_status).text.toString()
        // Dismissing the dialog stops a later reply call from reading this same dialog again.
        d.dismiss()
        return text
    }

    private fun tap(v: View) {
        v.performClick()
        // The sleep runs on the real clock rather than the looper's, so consecutive taps are far
        // enough apart for the second one not to be swallowed.
        Thread.sleep(1100) // RxView throttle
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns null when no toast has been shown since the last ShadowToast.reset.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * For example, model(103) gives the name "cmd103", type 103 and device ID ID as JSON; passing
     * "" produces an empty asset ID for the refusal checks.
     */
    private fun model(type: Int, id: String? = ID) = CommendModel("cmd$type", type, deviceID = id).toJson()

    /**
     * The reified F lets first pick the fragment by class; Page_Type selects the page, and it_json
     * carries the command.
     */
    private inline fun <reified F : Fragment> container(type: Int, json: String? = null): View {
        val intent = Intent(app, ContainerActivity::class.java).putExtra("Page_Type", type).putExtra("it_json", json)
        val a: FragmentActivity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        // Idling lets the fragment attach and create its view before requireView is called.
        ShadowLooper.idleMainLooper()
        return a.supportFragmentManager.fragments.first { it is F }.requireView()
    }

    /** The item views of [rv] by adapter position (views still animating out are left aside). */
    private fun rows(rv: RecyclerView): List<View> {
        waitFor {
            // Each pass forces a 1080-wide, 20000-tall layout so that every item is bound, not
            // only the ones on the first screen, and the loop repeats until the adapter reports
            // items.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); rv.layout(0, 0, 1080, 20000)
            (rv.adapter?.itemCount ?: 0) > 0
        }
        // The !! fails the test if any position has no bound holder.
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Enters the count of [ids] in [row], opens its child rows and fills them. */
    private fun childIds(row: View, vararg ids: String) {
        // The count goes in first because opening ll_top builds as many child rows as it says.
        row.findViewById<EditText>(R.id.et_interval).setText(ids.size.toString())
        tap(row.findViewById(R.id.ll_top))
        // zip pairs child rows with IDs, and any surplus on either side is dropped.
        rows(row.findViewById(R.id.rv_num)).zip(ids).forEach { (child, id) -> child.findViewById<EditText>(R.id.et_interval).setText(id) }
    }

    /**
     * Opens EnergyControlActivity with the command JSON from model; an empty id is used to provoke
     * the asset ID refusal.
     */
    private fun energy(type: Int, id: String? = ID): EnergyControlActivity = Robolectric.buildActivity(EnergyControlActivity::class.java,
        Intent(app, EnergyControlActivity::class.java).putExtra("it_json", model(type, id))).setup().get()

    @Test
    fun energyControlSetsManualLevelsAndPeriods() {
        val a = energy(103)
        val list = a.findViewById<RecyclerView>(R.id.rv_list)
        val grid = a.findViewById<RecyclerView>(R.id.rv_grid)
        ((a.findViewById<View>(R.id.rb_query).parent as ViewGroup).getChildAt(1) as RadioButton).isChecked = true
        // manual RGBW: white 100, red 0, green empty, blue 50
        rows(list).zip(listOf("100", "0", "", "50")).forEach { (row, v) -> row.findViewById<EditText>(R.id.et_input).setText(v) }
        // The manual levels are sent, and the empty green field arrives at the lock as "0".
        tap(a.findViewById(R.id.tv_confirm))
        assertEquals("(700160818000,1,001,BASE,77,1,0,OK)", reply())
        // Index 0 of the stored list holds the manual levels, index 1 the illuminance levels and
        // index 2 the periods, matching the field before OK in each reply.
        assertEquals(listOf("100", "0", "0", "50"), settings.light[""]!![0])
        // illuminance levels: the first level 300 lux at white 60
        tap(rows(grid)[1].findViewById(R.id.cb_box))
        // The lux input is reached by its position as the row's first child.
        rows(list)[0].let { (it as ViewGroup).getChildAt(0) as EditText }.setText("300")
        rows(list)[0].findViewById<EditText>(R.id.et_white).setText("60")
        tap(a.findViewById(R.id.tv_confirm))
        assertEquals("(700160818000,1,001,BASE,77,1,1,OK)", reply())
        // Only the first five stored values are compared: 300 lux, white 60 and three zeros.
        assertEquals(listOf("300", "60", "0", "0", "0"), settings.light[""]!![1]!!.take(5))
        // one period 08:00-18:30 at red 70, through the time picker
        tap(rows(grid)[2].findViewById(R.id.cb_box))
        tap(a.findViewById(R.id.ll_add))
        val period = rows(list)[0]
        tap(period.findViewById(R.id.tv_period))
        val picker = ShadowDialog.getLatestDialog()
        // Walks the view tree depth-first, returning each view followed by all its descendants.
        fun find(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: listOf())
        val views = find(picker.window!!.decorView)
        // single() fails unless the picker dialog holds exactly one TimePicker.
        val time = views.filterIsInstance<TimePicker>().single()
        time.hour = 8; time.minute = 0
        (views.filterIsInstance<TextView>().first { it.text.toString() == "-" }.parent as ViewGroup).getChildAt(2).performClick() // the end time
        // After the end time field has been selected, the same picker now sets the end of the
        // period.
        time.hour = 18; time.minute = 30
        // button1 is the dialog's positive button, which confirms both times.
        picker.findViewById<View>(android.R.id.button1).performClick()
        ShadowLooper.idleMainLooper()
        period.findViewById<EditText>(R.id.et_red).setText("70")
        tap(a.findViewById(R.id.tv_confirm))
        assertEquals("(700160818000,1,001,BASE,77,1,2,OK)", reply())
        // Converts local minutes of the day to UTC, with floorMod keeping the result in 0..1439;
        // at UTC+8, 480 becomes 0 and 1110 becomes 630, and at UTC-5, 480 becomes 780.
        val utc = { m: Int -> Math.floorMod(m - TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000, 1440).toString() }
        assertEquals(listOf("1", utc(480), utc(1110), "0", "70", "0", "0"), settings.light[""]!![2])
        // query what the lock keeps for periods
        a.findViewById<RadioButton>(R.id.rb_query).isChecked = true
        tap(a.findViewById(R.id.tv_confirm))
        // The query reply echoes the stored period, with the same UTC minutes and red 70.
        assertEquals("(700160818000,1,001,BASE,77,0,2,1,${utc(480)},${utc(1110)},0,70,0,0)", reply())
    }

    @Test
    fun boardListAddQueryDeleteAndDeleteAll() {
        val v = container<BoardFragment>(6, model(126))
        val items = rows(v.findViewById(R.id.rv_list))
        // add 20 IDs as a custom list: two frames of 18 and 2, then the record link
        val ids = (1..20).map { "B%04d".format(it) }
        items[1].findViewById<RadioButton>(R.id.rb_custom).performClick()
        items[1].findViewById<EditText>(R.id.et_commend).setText(ids.joinToString(","))
        tap(items[1].findViewById(R.id.btn_send))
        // A visible tv_record is the record link shown once every add frame has been sent.
        waitFor { dialog(R.id.tv_record)?.findViewById<View>(R.id.tv_record)?.visibility == View.VISIBLE }
        dialog(R.id.tv_record)!!.dismiss()
        assertEquals(ids, settings.board)
        // 20 IDs split as 18 and 2, so the second frame carries only B0019 and B0020.
        assertTrue(lock.received.contains("(700160818000,1,001,BASE,90,1,2,B0019,B0020)"))
        // query the first page of 18
        tap(items[0].findViewById(R.id.btn_send))
        // Only the first 18 of the 20 stored IDs come back in this reply.
        assertEquals("(700160818000,1,001,BASE,90,0,20,1," + ids.take(18).joinToString(",") + ")", reply())
        // delete two by count and child rows
        childIds(items[2], "B0001", "B0002")
        tap(items[2].findViewById(R.id.btn_send))
        // 20 minus the two deleted IDs leaves the 18 reported in the reply.
        assertEquals("(700160818000,1,001,BASE,90,2,18)", reply())
        assertEquals(ids.drop(2), settings.board)
        // delete all
        tap(items[3].findViewById(R.id.btn_send))
        assertEquals("(700160818000,1,001,BASE,90,3,0)", reply())
        assertTrue(settings.board.isEmpty())
    }

    @Test
    fun wlnetWakeModeAndChildIds() {
        val v = container<WLNETFragment>(110, model(110))
        val items = rows(v.findViewById(R.id.rv_list))
        childIds(items[2], "E1000001", "E1000002")
        tap(items[2].findViewById(R.id.btn_send))
        assertEquals("(700160818000,1,001,WLNET,1,2,2)", reply())
        // The wake mode set through row 2 is stored as 2.
        assertEquals(2, settings.wakeMode)
        tap(items[0].findViewById(R.id.btn_send))
        // Row 0 queries the current mode together with the two child IDs that were set.
        assertEquals("(700160818000,1,001,WLNET,1,0,2,2,E1000001,E1000002)", reply())
    }

    private fun radio(row: View, index: Int) =
        (row.findViewById<MultiRadioGroupEx>(R.id.rg_multi).rgMulti!!.getChildAt(index) as RadioButton).performClick()

    @Test
    fun locationInfoExportsToFilesThatCanBeViewedSharedAndDeleted() {
        // Each record is a time, a latitude and a longitude separated by semicolons.
        settings.locations.addAll(listOf("2026-12-17 08:00:00;22.5431;114.0579", "2026-12-17 09:00:00;22.5500;114.0600", "2026-12-17 10:00:00;22.5600;114.0700"))
        val v = container<LocationInfoFragment>(138, model(138))
        val list = v.findViewById<RecyclerView>(R.id.rv_list)
        // function 1: the latest record, saved as a file and shown
        radio(rows(list)[0], 1)
        tap(v.findViewById(R.id.tv_send))
        // The activity is built from the intent the screen started, so it opens on the file that
        // was just written.
        var details = Robolectric.buildActivity(LocationFileActivity::class.java, Servers.started(LocationFileActivity::class.java)).setup().get()
        waitFor { details.findViewById<TextView>(R.id.tv_content).text.isNotEmpty() }
        assertEquals(settings.locations.last(), details.findViewById<TextView>(R.id.tv_content).text.toString())
        // function 2, mode 1: records 1..3 in three frames, joined in one file
        Thread.sleep(1000) // file names are per second
        radio(rows(list)[0], 2)
        radio(rows(list)[1], 1)
        rows(list)[2].findViewById<EditText>(R.id.et_interval).setText("1")
        // Rows 2 and 3 give the first and last record numbers, here 1 to 3.
        rows(list)[3].findViewById<EditText>(R.id.et_interval).setText("3")
        tap(v.findViewById(R.id.tv_send))
        details = Robolectric.buildActivity(LocationFileActivity::class.java, Servers.started(LocationFileActivity::class.java)).setup().get()
        waitFor { details.findViewById<TextView>(R.id.tv_content).text.isNotEmpty() }
        // Each byte becomes two uppercase hex digits, and the records are joined by a blank line,
        // one per frame.
        val hex = { s: String -> s.toByteArray().joinToString("") { "%02X".format(it) } }
        assertEquals(settings.locations.joinToString("\n\n") { hex(it) }, details.findViewById<TextView>(R.id.tv_content).text.toString())
        // the file list: share one through the FileProvider, delete the other
        tap(v.findViewById(R.id.tv_check))
        val files = Robolectric.buildActivity(LocationFileActivity::class.java, Servers.started(LocationFileActivity::class.java)).setup().get()
        val rv = files.findViewById<RecyclerView>(R.id.rv_list)
        // Two files, one from each export.
        waitFor { rv.childCount == 2 }
        tap(rows(rv)[0].findViewById(R.id.iv_share))
        // The share is wrapped in a chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.zaltetix.jointota_android.fileprovider", uri.authority)
        tap(rows(rv)[1].findViewById(R.id.iv_delete))
        // tv_right confirms the delete dialog.
        dialog(R.id.tv_right)!!.findViewById<View>(R.id.tv_right).performClick()
        waitFor { rv.childCount == 1 }
        // The deletion removes the file from the locationInfo directory on disk, not only from the
        // list.
        assertEquals(1, File(app.getExternalFilesDir(null), "locationInfo").listFiles()!!.size)
    }

    @Test
    fun bleLogCapturePauseResumeCopyOpenAndUpload() {
        // Six lines are seeded, so the stream can be stopped partway through and its end checked
        // later.
        settings.log.addAll((1..6).map { "LOG line $it" })
        val v = container<BleLogFragment>(5)
        // The ID field is nested without an ID that can be used here, so editText finds the first
        // EditText in the view tree.
        editText(v).setText(ID)
        v.findViewById<EditText>(R.id.et_log).setText("1")
        tap(v.findViewById(R.id.btn_test))
        ShadowChoreographer.setPaused(true) // the endless loading spin would otherwise keep the looper busy
        val a = Robolectric.buildActivity(BleLogActivity::class.java, Servers.started(BleLogActivity::class.java)).setup().get()
        val input = a.findViewById<TextView>(R.id.tv_input)
        waitFor { input.text.contains("LOG line 3") }
        // pause: the lock is told to stop (DEBUG,2,0) and the stream stops
        tap(a.findViewById(R.id.tv_action))
        waitFor { lock.received.contains("(791006000087,7,001,DEBUG,2,0)") }
        // Two idle periods of two seconds with an unchanged text between them show that no more
        // lines arrive after the pause.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val paused = input.text.toString()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(paused, input.text.toString())
        assertFalse(paused.contains("LOG line 6"))
        // resume: the rest of the stream arrives, and all of it is in the log file
        tap(a.findViewById(R.id.tv_action))
        waitFor { input.text.contains("LOG line 6") }
        // single() fails unless the external files directory holds exactly one .txt file.
        val log = app.getExternalFilesDir(null)!!.listFiles()!!.single { it.name.endsWith(".txt") }
        assertTrue((1..6).all { log.readText().contains("LOG line $it") })
        // copy the path, open the folder
        tap(a.findViewById(R.id.tv_path))
        // Tapping tv_path copies the external files directory path to the clipboard.
        assertEquals(app.getExternalFilesDir(null)!!.absolutePath,
            (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.Tip_Clipboard), toast())
        tap(a.findViewById(R.id.tv_open))
        assertEquals("android.intent.action.OPEN_DOCUMENT", shadowOf(a).nextStartedActivity.action)
        // job 28: upload the log to CarCloud_Special
        val before = server.uploads.size
        tap(a.findViewById(R.id.tv_upload))
        // Waits until the upload has been recorded and the success toast has been shown.
        waitFor { server.uploads.size > before && toast() == app.getString(R.string.Upload_Success) }
        val up = server.uploads.last()
        assertEquals("UploadBleATFile", up.action)
        assertEquals(ID, up.fields["FAssetID"])
        assertEquals(log.name, up.fileName)
        assertTrue(String(up.content).contains("LOG line 6"))
    }

    /**
     * Depth-first search for an EditText. A subgroup without one makes firstNotNullOf throw, which
     * runCatching turns into null so the search moves on; only the outermost call throws when
     * nothing is found.
     */
    private fun editText(v: View): EditText =
        if (v is EditText) v else (0 until (v as ViewGroup).childCount).firstNotNullOf { i ->
            v.getChildAt(i).let { c -> if (c is EditText || c is ViewGroup) runCatching { editText(c) }.getOrNull() else null }
        }

    @Test
    fun refusalsOnTheSettingsScreens() {
        // energy: empty asset ID, period mode without periods, sub-device type without the sub-device
        var e = energy(103, "")
        // An empty asset ID is refused with Scan_Input.
        tap(e.findViewById(R.id.tv_confirm))
        assertEquals(app.getString(R.string.Scan_Input), toast())
        e = energy(103)
        ((e.findViewById<View>(R.id.rb_query).parent as ViewGroup).getChildAt(1) as RadioButton).isChecked = true
        tap(rows(e.findViewById(R.id.rv_grid))[2].findViewById(R.id.cb_box))
        // Period mode with no period added is refused with Energy_Control_Page_Tip.
        tap(e.findViewById(R.id.tv_confirm))
        assertEquals(app.getString(R.string.Energy_Control_Page_Tip), toast())
        e = energy(124)
        // Type 124 sent without its sub-device is also refused with Scan_Input.
        tap(e.findViewById(R.id.tv_confirm))
        assertEquals(app.getString(R.string.Scan_Input), toast())
        // board: add with no count, custom with an empty list
        val board = rows(container<BoardFragment>(6, model(126)).findViewById(R.id.rv_list))
        // Add with no count entered.
        tap(board[1].findViewById(R.id.btn_send))
        assertEquals(app.getString(R.string.Rfid_Page_Input_Number), toast())
        // The reset keeps the next assertion from passing on the previous toast, which has the
        // same text.
        ShadowToast.reset()
        board[2].findViewById<RadioButton>(R.id.rb_custom).performClick()
        // Custom delete with an empty list gives the same refusal.
        tap(board[2].findViewById(R.id.btn_send))
        assertEquals(app.getString(R.string.Rfid_Page_Input_Number), toast())
        // WLNET: more than 20 child IDs
        val wlnet = rows(container<WLNETFragment>(110, model(110)).findViewById(R.id.rv_list))
        wlnet[1].findViewById<EditText>(R.id.et_interval).setText("21")
        // Opening 21 child rows is refused with Error_Parameter.
        tap(wlnet[1].findViewById(R.id.ll_top))
        assertEquals(app.getString(R.string.Error_Parameter), toast())
        // location: no record yet, so the reply is shown instead of a file
        val loc = container<LocationInfoFragment>(138, model(138))
        radio(rows(loc.findViewById(R.id.rv_list))[0], 1)
        tap(loc.findViewById(R.id.tv_send))
        // With no stored record, the raw reply is shown in the dialog instead of a file.
        assertEquals("(P19,1,null)", reply())
        // BLE log: empty ID, unknown asset, empty log type
        var log = container<BleLogFragment>(5)
        tap(log.findViewById(R.id.btn_test))
        assertEquals(app.getString(R.string.Scan_Input), toast())
        // This asset is never added to the server, so the screen refuses with
        // Operation_Permissions.
        editText(log).setText("800230199999")
        tap(log.findViewById(R.id.btn_test))
        waitFor { toast() == app.getString(R.string.Operation_Permissions) }
        // A new screen clears the earlier input before the empty log type is checked.
        log = container<BleLogFragment>(5)
        editText(log).setText(ID)
        tap(log.findViewById(R.id.btn_test))
        // et_log is left empty, so the screen refuses with Log_Input_Hit.
        waitFor { toast() == app.getString(R.string.Log_Input_Hit) }
    }

    companion object {
        /**
         * Matches the asset added in login and advertised by the lock.
         */
        const val ID = "800230100061"
        const val MAC = "C1:23:45:67:89:61"
    }
}

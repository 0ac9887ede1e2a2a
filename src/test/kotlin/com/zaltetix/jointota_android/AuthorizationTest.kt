/*
 * Tests card authorization, slave device lists and the TRA menu screens end to end. Each test logs
 * in a user who has two assets of one asset type, advertises LockDevice objects that all share one
 * LockCards part, opens screens from home tiles and drives them with clicks and typed text.
 * Results are read from toasts, from the command result dialog and from the frames each lock
 * received. LockCards state (swipe, cards, vip, slaves, lora, traCards, traVip) shows what the
 * lock applied. waitFor moves the main looper clock, click waits past the throttle, and every
 * built activity is kept in opened so close() destroys them after the test.
 */
package com.zaltetix.jointota_android

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.drake.brv.utils.models
import com.zaltetix.jointota_android.entities.DeviceInfo
import com.zaltetix.jointota_android.stubserver.LockCards
import com.zaltetix.jointota_android.stubserver.LockDevice
import com.zaltetix.jointota_android.ui.activities.AddDeviceActivity
import com.zaltetix.jointota_android.ui.activities.AuthRecordActivity
import com.zaltetix.jointota_android.ui.activities.CommendContainerActivity
import com.zaltetix.jointota_android.ui.activities.ContainerActivity
import com.zaltetix.jointota_android.ui.activities.ContractTraActivity
import com.zaltetix.jointota_android.ui.activities.MainActivity
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.activities.StressTestActivity
import com.zaltetix.jointota_android.ui.activities.TraAuthRecordActivity
import com.zaltetix.jointota_android.ui.activities.TraCommendActivity
import com.zaltetix.jointota_android.ui.activities.UnlockActivity
import com.zaltetix.jointota_android.ui.fragments.AuthorizationFragment
import com.zaltetix.jointota_android.ui.fragments.CommendFragment
import com.zaltetix.jointota_android.ui.fragments.SlaveConfigureFragment
import com.zaltetix.jointota_android.ui.fragments.TraAuthorizationFragment
import com.zaltetix.jointota_android.ui.fragments.SingleUnlockFragment
import com.zaltetix.jointota_android.ui.fragments.StressTestFragment
import com.zaltetix.jointota_android.widget.ProgressLoadingView
import com.zaltetix.jointota_android.widget.TabLayoutViewpager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Jobs 24, 25, 36, 37: card authorization, slave devices and the TRA menu against the lock stand-in's card part (LockCards). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class AuthorizationTest {
    /**
     * The account server is shared across tests; it is set up once and then reused.
     */
    private val server = Servers.account
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * One LockCards per test instance, added to every lock the test advertises, so its state
     * reflects whichever lock was addressed.
     */
    private val cards = LockCards()

    @Before
    fun login() {
        // Device state is reset before each test so nothing carries over from the previous one.
        Servers.resetDeviceState()
        // The user, the asset type 7001 named "JT709" and both assets are created only on the
        // first run, because the server keeps them.
        if (server.getUser("auth_u") == null) {
            server.addUser("auth_u", "pw", "auth_u@example.com", 51, 58, 59)
            server.addAssetType(7001, "JT709")
            server.addAsset(ID, MAC, 7001)
            server.addAsset(ID_701, MAC_701, 7001)
        }
        // The CAMERA permission is granted along with the BLE setup, which the scan in the TRA
        // RFID test needs.
        Servers.bleReady(Manifest.permission.CAMERA)
        Servers.login("auth_u")
        // Clearing toasts makes toast() see only this test's toasts.
        ShadowToast.reset()
    }

    /**
     * Every lock made by lock() is kept here, so waitFor can list the frames received on timeout
     * and tests can check them afterwards.
     */
    private val locks = mutableListOf<LockDevice>()
    private fun lock(id: String = ID, mac: String = MAC) = LockDevice(id, mac, "123456").apply { parts.add(cards); locks.add(this) }.advertise(app)

    /** Runs the main looper with its clock moving (BLE timers are on it) until [done] holds. */
    private fun waitFor(done: () -> Boolean) = Servers.clockWait(detail = { "; frames: " + locks.map { it.received } }, done = done)


    /**
     * Controllers are recorded before setup, so close() can destroy a screen even if a later step
     * fails; runCatching keeps one failed teardown from skipping the rest.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Screens of one test are closed after it, so their RxBus subscriptions do not answer the next test's events. */
    @After
    fun close() = opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * The intent is whatever Servers.started reports for that class.
     */
    private fun <A : Activity> open(cls: Class<A>): A = Robolectric.buildActivity(cls, Servers.started(cls)).also { opened += it }.setup().get()

    /** Taps the home tile [title] and opens the screen it starts. */
    private fun <A : Activity> tile(rvId: Int, title: Int, cls: Class<A>): A {
        // A fresh MainActivity is built for each tile tap.
        val main = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup().get()
        // Only laid-out children are searched; first() throws NoSuchElementException if no tile
        // shows the title.
        val rv = main.findViewById<RecyclerView>(rvId)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title).text == main.getString(title) }
            .findViewById<View>(R.id.cl_content).performClick()
        // The tap only starts an intent; open() builds the screen from it.
        return open(cls)
    }

    /**
     * Fragments of type F are taken in fragment manager order, so index 1 is the second page of
     * that type.
     */
    private inline fun <reified F : Fragment> page(a: FragmentActivity, index: Int = 0) =
        a.supportFragmentManager.fragments.filterIsInstance<F>()[index].requireView()

    /**
     * The result dialog is recognised by its tv_record view; the most recently shown one that is
     * still showing wins.
     */
    private fun commendDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_record) != null }

    /** Waits for the command result dialog, returns its received text and closes it. */
    private fun result(): String {
        waitFor { commendDialog() != null }
        val d = commendDialog()!!
        val text = d.findViewById<TextView>(R.id.tv_receive).text.toString()
        // Dismissing it means the next result() waits for a new dialog instead of reading this one
        // again.
        d.dismiss()
        return text
    }

    private fun click(v: View) {
        v.performClick()
        ShadowLooper.idleMainLooper()
        // Real time must pass, because the throttled buttons drop a second tap within the window.
        Thread.sleep(1100) // RxView throttle
    }

    private fun enter(e: EditText, text: String) {
        e.setText(text)
        // The DONE action fires the field's editor-action listener, which is what accepts the
        // typed value.
        e.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper()
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The asset ID field of the unlock pages: their first EditText. */
    private fun firstEdit(x: View): EditText = x as? EditText
        ?: (0 until (x as android.view.ViewGroup).childCount).firstNotNullOf { runCatching { firstEdit(x.getChildAt(it)) }.getOrNull() }

    /** The remote authorization list rows (an item per mode). */
    private fun row(v: View, i: Int): View = v.findViewById<RecyclerView>(R.id.rv_list).let { rv ->
        waitFor { rv.findViewHolderForAdapterPosition(i) != null }
        // The row's holder may appear only after the list lays out, so this waits for it first.
        rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Types the count and the card numbers into a list row. */
    private fun fill(row: View, vararg ids: String) {
        // The count goes in first; for fill(row, "1001", "1002") it types "2", and rv_num grows to
        // two inner rows.
        enter(row.findViewById(R.id.et_interval), ids.size.toString())
        val rv = row.findViewById<RecyclerView>(R.id.rv_num)
        waitFor { rv.childCount == ids.size }
        // Each inner row's et_interval receives one card number in order.
        ids.forEachIndexed { i, id -> rv.getChildAt(i).findViewById<EditText>(R.id.et_interval).setText(id) }
    }

    @Test
    fun swipeCardAuthorizationOnAndOff() {
        val lock = lock()
        val v = page<AuthorizationFragment>(tile(R.id.rv_device_manage, R.string.Rfid_page_Title, ContainerActivity::class.java))
        v.findViewById<EditText>(R.id.et_input).setText(ID)
        // The first tap turns swiping on and the button then reads as the end action; the second
        // tap turns it off.
        click(v.findViewById(R.id.btn_send))
        waitFor { toast() == app.getString(R.string.Authorization_Tip_Start) }
        assertTrue(cards.swipe)
        assertEquals(app.getString(R.string.Commend_page_Swipe_End), v.findViewById<TextView>(R.id.btn_send).text.toString())
        click(v.findViewById(R.id.btn_send))
        waitFor { toast() == app.getString(R.string.Authorization_Tip_Close) }
        assertEquals(false, cards.swipe)
        // One frame was sent per tap: on, then off.
        assertEquals(listOf("(700160818000,1,001,ELOCK,16,1)", "(700160818000,1,001,ELOCK,16,0)"), lock.received)
        // a JT701D lock takes P42
        val jt701d = lock(ID_701, MAC_701)
        v.findViewById<EditText>(R.id.et_input).setText(ID_701)
        click(v.findViewById(R.id.btn_send))
        waitFor { cards.swipe }
        // Only the JT701D lock got the frame, and its format differs from the JT709 one.
        assertEquals(listOf("(P42,1)"), jt701d.received)
    }

    @Test
    fun remoteAuthorizationListAddQueryVipBatchAndDeleteAll() {
        val lock = lock()
        val container = tile(R.id.rv_device_manage, R.string.Rfid_page_Title, ContainerActivity::class.java)
        // Tab 1 holds the second AuthorizationFragment, the remote list.
        container.findViewById<TabLayoutViewpager>(R.id.tab_vp).setCurrentItem(1)
        val v = page<AuthorizationFragment>(container, 1)
        enter(v.findViewById(R.id.et_input), ID)
        waitFor { v.findViewById<RecyclerView>(R.id.rv_list).adapter?.itemCount == 6 } // JT709: with the VIP rows
        // add two cards, then query group 1
        fill(row(v, 1), "1001", "1002")
        click(row(v, 1).findViewById(R.id.btn_send))
        // result() returns the lock's reply shown in the dialog.
        assertEquals("($ID,1,001,ELOCK,15,1,0)", result())
        // Querying group 1 lists the two cards just added.
        row(v, 0).findViewById<EditText>(R.id.et_interval).setText("1")
        click(row(v, 0).findViewById(R.id.btn_send))
        assertEquals("($ID,1,001,ELOCK,15,0,1,2,1001,1002)", result())
        // VIP card
        fill(row(v, 4), "2001")
        click(row(v, 4).findViewById(R.id.btn_send))
        assertEquals("($ID,1,001,ELOCK,15,4,0)", result())
        // Row 4 adds VIP cards, which the lock keeps apart from the normal cards.
        assertEquals(listOf("2001"), cards.vip)
        // a custom batch of 20 cards goes as 2 frames; the record link opens AuthRecordActivity
        val add = row(v, 1)
        add.findViewById<RadioGroup>(R.id.rg_choose).check(R.id.rb_custom)
        // The custom list has 20 comma-separated numbers, 3001 to 3020.
        add.findViewById<EditText>(R.id.et_commend).setText((3001..3020).joinToString(","))
        click(add.findViewById(R.id.btn_send))
        waitFor { commendDialog() != null }
        click(commendDialog()!!.findViewById(R.id.tv_record))
        val record = open(AuthRecordActivity::class.java)
        assertEquals(2, record.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        commendDialog()!!.dismiss()
        // 2 earlier cards plus 20 new ones give 22; the last frame carries the final two, 3019 and
        // 3020.
        assertEquals(22, cards.cards.size)
        assertEquals("(700160818000,1,001,ELOCK,15,1,2,3019,3020)", lock.received.last())
        // delete all
        click(row(v, 3).findViewById(R.id.btn_send))
        assertEquals("($ID,1,001,ELOCK,15,3,0)", result())
        // Row 3 deletes every card on the lock.
        assertEquals(0, cards.cards.size)
        // a JT701D lock takes P41 (no VIP rows)
        lock(ID_701, MAC_701)
        enter(v.findViewById(R.id.et_input), ID_701)
        // The JT701D list has 4 rows against the JT709's 6.
        waitFor { v.findViewById<RecyclerView>(R.id.rv_list).adapter?.itemCount == 4 }
        fill(row(v, 1), "5001")
        click(row(v, 1).findViewById(R.id.btn_send))
        assertEquals("(P41,1,1,0)", result())
        assertEquals(listOf("5001"), cards.cards)
    }

    @Test
    fun slaveDevicesListDeleteAddAndRefresh() {
        // The slaves are preset before the lock advertises, so the first query finds them.
        cards.slaves += listOf("0000000001", "0000000002")
        val lock = lock()
        val v = page<SlaveConfigureFragment>(tile(R.id.rv_device_manage, R.string.Slave_Page_Title, ContainerActivity::class.java))
        val rv = v.findViewById<RecyclerView>(R.id.rv_list)
        // The displayed IDs come from the adapter's models, not from laid-out rows.
        fun ids() = rv.models.orEmpty().map { (it as DeviceInfo).deviceID }
        enter(v.findViewById(R.id.et_input), ID)
        waitFor { ids() == listOf("0000000001", "0000000002") }
        // Deleting the first row removes "0000000001" on the lock and in the list.
        click(rv.getChildAt(0).findViewById(R.id.iv_delete))
        waitFor { ids() == listOf("0000000002") }
        // Add: typed IDs (last 10 digits kept) and one picked from the BLE list, posted back over RxBus
        click(v.findViewById(R.id.tv_add))
        val add = open(AddDeviceActivity::class.java)
        click(add.findViewById(R.id.iv_list))
        val search = open(SearchActivity::class.java)
        val found = search.findViewById<RecyclerView>(R.id.rv_list)
        // The search list fills from the BLE scan, which finds the advertising lock.
        waitFor { found.childCount > 0 }
        click(found.getChildAt(0).findViewById(R.id.ll_content))
        waitFor { add.findViewById<RecyclerView>(R.id.rv_list).adapter?.itemCount == 1 }
        // Typed IDs keep their last 10 digits: "1234567890123" becomes "4567890123". The lock
        // picked from the list, 900212345678, becomes "0212345678".
        add.findViewById<EditText>(R.id.et_custom).setText("1234567890123\n0000000009")
        click(add.findViewById(R.id.btn_sure))
        waitFor { ids().size == 4 }
        // The existing slave comes first, then the typed IDs and then the picked one.
        assertEquals(listOf("0000000002", "4567890123", "0000000009", "0212345678"), ids())
        assertEquals("(700160818000,1,001,WLNET,1,3,3,4567890123,0000000009,0212345678)", lock.received.last())
        // delete the selected ones (all 20, sent as chunks of 18 and 2)
        cards.slaves += (10..25).map { "00000000$it" }
        click(v.findViewById(R.id.tv_refresh))
        waitFor { ids().size == 20 }
        // The search does not descend into RecyclerViews, so it finds the page's own cb_box rather
        // than a row's.
        fun own(x: View): CheckBox? = if (x.id == R.id.cb_box) x as CheckBox else (x as? android.view.ViewGroup)?.takeIf { it !is RecyclerView }
            ?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { own(g.getChildAt(it)) } }
        own(v)!!.isChecked = true // the select-all box (rows have their own cb_box)
        click(v.findViewById(R.id.tv_delete))
        // The wait needs both the lock's slaves and the displayed list to be empty.
        waitFor { cards.slaves.isEmpty() && ids().isEmpty() }
        cards.slaves += "0000000005"
        click(v.findViewById(R.id.tv_refresh))
        waitFor { ids() == listOf("0000000005") }
    }

    /**
     * Opens the TRA tile and taps menu entry [index]: 0 unlock, 1 commands, 2 RFID.
     */
    private fun tra(index: Int) {
        val tra = tile(R.id.rv_operation_tools, R.string.TRA_Page_Title, ContractTraActivity::class.java)
        click(tra.findViewById<RecyclerView>(R.id.rv_list).getChildAt(index).findViewById(R.id.cl_content))
    }

    /** Types the ID, taps unlock and enters [password]; returns the result line. */
    private fun traUnlock(v: View, password: String): String {
        firstEdit(v).setText(ID)
        click(v.findViewById(R.id.btn_test))
        // The password dialog is recognised by its et_password field.
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.et_password) != null } }
        val d = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.et_password) != null }
        d.findViewById<EditText>(R.id.et_password).setText(password)
        d.findViewById<View>(R.id.btn_sure).performClick()
        // The result line is read once plv_load's status goes past 1.
        waitFor { v.findViewById<ProgressLoadingView>(R.id.plv_load).getCurrentStatus() > 1 }
        return v.findViewById<TextView>(R.id.tv_tip).text.toString()
    }

    @Test
    fun traUnlockWithPasswordAndTime() {
        lock()
        tra(0)
        // turned once: the restored pages keep the TRA mode
        val unlock = Robolectric.buildActivity(UnlockActivity::class.java, Servers.started(UnlockActivity::class.java)).also { opened += it }.setup().recreate().get()
        assertEquals(app.getString(R.string.Unlock_Page_Success), traUnlock(page<SingleUnlockFragment>(unlock), "123456"))
        // stress test: two TRA unlocks
        val v = page<StressTestFragment>(unlock)
        // Two unlocks with the lock password.
        v.findViewById<EditText>(R.id.et_unlock).setText("2")
        v.findViewById<EditText>(R.id.et_password).setText("123456")
        firstEdit(v).setText(ID)
        click(v.findViewById(R.id.btn_test))
        val stress = open(StressTestActivity::class.java)
        // The stress test screen shows its report link once the run is over.
        waitFor { stress.findViewById<View>(R.id.ll_report).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.Unlock_Test_Page_Times_Unlock, "2"), stress.findViewById<TextView>(R.id.tv_unlock_num).text.toString())
        click(stress.findViewById(R.id.ll_report))
        // The report opens another StressTestActivity, which shows the success rate.
        assertEquals("100%", open(StressTestActivity::class.java).findViewById<TextView>(R.id.tv_num_rate).text.toString())
        assertTrue(locks.single().received.none { it.startsWith("(") }) // TRA frames only
    }

    @Test
    fun traCommandSetsTheLoraFrequency() {
        lock()
        tra(1)
        val v = page<CommendFragment>(open(CommendContainerActivity::class.java))
        enter(v.findViewById(R.id.et_input), ID)
        val list = v.findViewById<RecyclerView>(R.id.rv_list)
        // The TRA command list has 3 entries, and the third is tapped.
        waitFor { list.childCount == 3 }
        click(list.getChildAt(2).findViewById(R.id.ll_content))
        val page = open(TraCommendActivity::class.java)
        click(page.findViewById(R.id.btn_send))
        assertEquals(app.getString(R.string.Error_Parameter), toast()) // empty frequency
        page.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).findViewById<EditText>(R.id.et_interval).setText("5")
        click(page.findViewById(R.id.btn_send))
        // The dialog shows the lock's reply frame.
        assertEquals("AA0567890005EEAA", result())
        // The lock stored the frequency value 5 that was typed.
        assertEquals(5, cards.lora)
    }

    @Test
    fun traRfidAddsCardsAndVipAndListsThem() {
        lock()
        tra(2)
        val c = open(ContainerActivity::class.java)
        val v = page<TraAuthorizationFragment>(c)
        // The scanned text supplies the MAC and ID, so the list loads without typing; finally
        // clears it even if a step fails.
        ScanUtil.nextResult = "MAC=$MAC&ID=$ID"
        try {
            click(v.findViewById(R.id.iv_scan))
            val scan = shadowOf(c).nextStartedActivityForResult
            val kit = Robolectric.buildActivity(ScanKitActivity::class.java, scan.intent).setup().get()
            shadowOf(c).receiveResult(scan.intent, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)
        } finally {
            ScanUtil.nextResult = null
        }
        // The TRA RFID list has 8 rows.
        waitFor { v.findViewById<RecyclerView>(R.id.rv_list).adapter?.itemCount == 8 }
        // Sets the lock password on row [i], fills card numbers if any, sends and returns the
        // dialog text.
        fun send(i: Int, vararg ids: String): String {
            row(v, i).findViewById<EditText>(R.id.et_psd).setText("123456")
            if (ids.isNotEmpty()) fill(row(v, i), *ids)
            click(row(v, i).findViewById(R.id.btn_send))
            return result()
        }
        // a wrong lock password: the lock's short refusal is shown
        row(v, 1).findViewById<EditText>(R.id.et_psd).setText("654321")
        fill(row(v, 1), "1")
        click(row(v, 1).findViewById(R.id.btn_send))
        // Only the refusal's length, 14 characters, is checked.
        assertEquals(14, result().length)
        send(1, "12345", "67890")
        send(4, "777")
        // Short card numbers are padded to 10 digits: "12345" becomes "0000012345".
        assertEquals(listOf("0000012345", "0000067890"), cards.traCards)
        assertEquals(listOf("0000000777"), cards.traVip)
        row(v, 0).findViewById<EditText>(R.id.et_psd).setText("123456")
        click(row(v, 0).findViewById(R.id.btn_send))
        // Querying from row 0 makes the record link visible once the reply is in.
        waitFor { commendDialog()?.findViewById<View>(R.id.tv_record)?.visibility == View.VISIBLE }
        click(commendDialog()!!.findViewById(R.id.tv_record))
        val record = open(TraAuthRecordActivity::class.java)
        // The record lists the normal cards first and the VIP card last.
        assertEquals("0000012345,0000067890,0000000777", record.findViewById<TextView>(R.id.tv_receive).text.toString())
    }

    @Test
    fun authorizationRefusals() {
        val container = tile(R.id.rv_device_manage, R.string.Rfid_page_Title, ContainerActivity::class.java)
        click(page<AuthorizationFragment>(container).findViewById(R.id.btn_send))
        assertEquals(app.getString(R.string.Scan_Input), toast()) // empty ID
        container.findViewById<TabLayoutViewpager>(R.id.tab_vp).setCurrentItem(1)
        val v = page<AuthorizationFragment>(container, 1)
        enter(v.findViewById(R.id.et_input), ID)
        val add = row(v, 1)
        val send = add.findViewById<View>(R.id.btn_send)
        click(send)
        assertEquals(app.getString(R.string.Rfid_Page_Input_Number), toast()) // no count
        ShadowToast.reset()
        // Entering 21 rows is refused as soon as it is entered.
        enter(add.findViewById(R.id.et_interval), "21")
        assertEquals(app.getString(R.string.Error_Parameter), toast()) // more than 20 rows
        // One row with an empty card number.
        fill(add, "")
        ShadowToast.reset()
        click(send)
        assertEquals(app.getString(R.string.Rfid_Page_Input_Number), toast()) // empty card row
        add.findViewById<RadioGroup>(R.id.rg_choose).check(R.id.rb_custom)
        ShadowToast.reset()
        click(send)
        assertEquals(app.getString(R.string.Rfid_Page_Input_Number), toast()) // empty custom list
    }

    @Test
    fun slaveAndTraRefusals() {
        val v = page<SlaveConfigureFragment>(tile(R.id.rv_device_manage, R.string.Slave_Page_Title, ContainerActivity::class.java))
        // Refresh, add and delete are each refused while no device ID is entered.
        for (id in listOf(R.id.tv_refresh, R.id.tv_add, R.id.tv_delete)) {
            ShadowToast.reset()
            click(v.findViewById(id))
            assertEquals(app.getString(R.string.Scan_Input), toast()) // no device ID
        }
        val lock = lock()
        enter(v.findViewById(R.id.et_input), ID)
        // The list query reaching the lock shows the ID was accepted.
        waitFor { lock.received.isNotEmpty() } // the list query; the lock has no slaves
        click(v.findViewById(R.id.tv_delete))
        assertEquals(app.getString(R.string.SlaveConfigure_Page_Select), toast()) // nothing selected
        click(v.findViewById(R.id.tv_add))
        val add = open(AddDeviceActivity::class.java)
        ShadowToast.reset()
        click(add.findViewById(R.id.btn_sure))
        assertEquals(app.getString(R.string.Scan_Input), toast()) // no IDs to add
        // TRA RFID: the lock password is required; TRA unlock with a wrong password is refused by the lock
        tra(2)
        val t = page<TraAuthorizationFragment>(open(ContainerActivity::class.java))
        enter(t.findViewById(R.id.et_input), ID)
        click(row(t, 1).findViewById(R.id.btn_send))
        // Sending without a lock password is refused before anything goes to the lock.
        assertEquals(app.getString(R.string.Login_Page_password), toast())
        tra(0)
        val unlock = open(UnlockActivity::class.java)
        // A wrong password gets through to the lock, which refuses it, and the unlock page shows
        // the failure reason.
        assertEquals(app.getString(R.string.Unlock_Page_Fail_Reason, app.getString(R.string.Ble_PassWordError)),
            traUnlock(page<SingleUnlockFragment>(unlock), "654321"))
    }

    companion object {
        const val ID = "900212345678"      // JT709
        const val MAC = "C1:23:45:67:89:A9"
        /**
         * The JT701D ID is 10 digits long, while the JT709 ID is 12.
         */
        const val ID_701 = "8011234567"    // JT701D
        const val MAC_701 = "C1:23:45:67:89:A7"
    }
}

/*
 * Drives the AI assistant screen under Robolectric. Each test logs a user in, opens MainActivity,
 * taps the floating AI button and builds the AiAssistantActivity it starts, then exercises chat,
 * voice input, scanning and recommendation cards. Messages go through send, which types into the
 * input, taps send and steps the main looper through waitFor until the reply rows are rendered.
 * Rows are read by binding fresh view holders through row. The ChatServer records every request
 * body, so tests check what the screen sent as well as what it shows. Tests that set
 * NativeNui.nextResult, ScanUtil.nextResult or DataManager.appToken put them back afterwards.
 */
package com.zaltetix.jointota_android

import android.Manifest
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.idst.nui.NativeNui
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.zaltetix.jointota_android.stubserver.ChatServer
import com.zaltetix.jointota_android.stubserver.LockCards
import com.zaltetix.jointota_android.stubserver.LockDevice
import com.zaltetix.jointota_android.ui.activities.AiAssistantActivity
import com.zaltetix.jointota_android.ui.activities.CommendActivity
import com.zaltetix.jointota_android.ui.activities.ContainerActivity
import com.zaltetix.jointota_android.ui.activities.EnergyControlActivity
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Jobs 47-50: AiAssistantActivity (opened from the floating bar) against the chat service and lock stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AiAssistantTest {
    companion object {
        /**
         * Being in the companion and lazy, the ChatServer is created and mounted under
         * "/api/v2/chat" on the account server once per test JVM, the first time any test reads
         * it, even though JUnit makes a new test instance per test.
         */
        val chat: ChatServer by lazy { ChatServer().also { Servers.account.mount("/api/v2/chat", it) } }
    }

    private val server = Servers.account
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var ai: AiAssistantActivity

    @Before
    fun open() {
        // Reading the lazy property is what mounts the chat endpoint, so it must happen before the
        // screen sends its first request.
        chat
        DataManager.instance.privacy = false
        // Granting both permissions lets the mic and scan buttons pass the activity's permission
        // checks without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The account server outlives a single test, so the user is added only the first time.
        if (server.getUser("ai_u") == null) server.addUser("ai_u", "pw", "ai_u@example.com", 47)
        val login = Servers.login("ai_u")
        // MainActivity is built from the intent the login screen started, so it gets whatever
        // extras login put on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Thread.sleep(600) // the floating bar drops a click within 500 ms of the last one, app-wide
        main.findViewById<View>(R.id.fl_ai_button).performClick()
        // The floating button must have started the assistant; the same intent is then used to
        // build it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AiAssistantActivity::class.java.name, intent.component!!.className)
        ai = Robolectric.buildActivity(AiAssistantActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper with its clock moving (the reply is typed out on it) until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // The limit is wall-clock time, and check throws IllegalStateException with "timed out"
        // once 15 s pass without done() holding.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass moves the Robolectric clock by 50 ms so posted and delayed work runs, then
            // sleeps 10 ms of real time so background threads can deliver.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private val rv get() = ai.findViewById<RecyclerView>(R.id.rvChat)
    private val input get() = ai.findViewById<EditText>(R.id.etInput)

    /** Row [pos] of the chat as the adapter renders it. */
    private fun row(pos: Int, list: RecyclerView = rv): View {
        // A new holder is created and bound for the position, so rows that are not laid out inside
        // the list can still be read.
        val a = list.adapter!!
        val holder = a.createViewHolder(list, a.getItemViewType(pos))
        a.bindViewHolder(holder, pos)
        return holder.itemView
    }

    /**
     * Null when the row has no view with that id.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)?.text?.toString()

    /** Sends [message] and waits until the reply has been typed out in full. */
    private fun send(message: String): List<View> {
        // The wait needs more than before + 1 rows, meaning the echoed message plus at least one
        // reply row; with before = 0 and a three-row answer, rows 0, 1 and 2 are returned.
        val before = rv.adapter!!.itemCount
        input.setText(message)
        Thread.sleep(1100) // the send button drops a second click within 1 s
        ai.findViewById<View>(R.id.btnSend).performClick()
        // Done means the input was cleared, the send button is back at alpha 0.5 and the mic is no
        // longer dimmed, so the typing-out has finished.
        waitFor { rv.adapter!!.itemCount > before + 1 && ai.findViewById<View>(R.id.btnSend).alpha == 0.5f && input.text.isEmpty() && !waiting() }
        return (before until rv.adapter!!.itemCount).map { row(it) }
    }

    /** The screen dims the mic while a reply is pending or being typed out. */
    private fun waiting() = ai.findViewById<View>(R.id.ivVoice).alpha != 1.0f

    @Test
    fun chatRepliesWithMarkdownAndKeyValueCard() {
        // The rows come back as the user's own message, the text reply and then the key-value
        // card.
        val reply = send("Status of 12345678")
        assertEquals("Status of 12345678", text(reply[0], R.id.tvContent))
        assertEquals("You asked: Status of 12345678", text(reply[1], R.id.tvContent))
        val card = reply[2]
        assertEquals("Request", text(card, R.id.tvTableTitle))
        assertEquals("Device ID：", text(card, R.id.tvKey))
        assertEquals("12345678", text(card, R.id.tvValue))
        // The last recorded request body carries the typed text in its "message" field.
        assertEquals("Status of 12345678", chat.requests.last().get("message").asString)

        val token = DataManager.instance.appToken
        // With the token blanked the reply row is the network-error string; finally restores the
        // token whatever the assert does.
        DataManager.instance.appToken = ""
        try {
            val error = send("Hello")
            assertEquals(ai.getString(R.string.AI_Assistant_Network_Error), text(error.last(), R.id.tvContent))
        } finally {
            DataManager.instance.appToken = token
        }
    }

    @Test
    fun holdingTheMicPutsRecognisedTextIntoTheInput() {
        // The recognizer returns this text on the next recognition.
        NativeNui.nextResult = "unlock 12345678"
        input.setText("please ")
        val mic = ai.findViewById<View>(R.id.ivVoice)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Thread.sleep(300) // the recognizer initialises on its own thread
        // Both touch events share the down time t, as one press-and-release gesture.
        val t = SystemClock.uptimeMillis()
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // The recognised text is appended to what was already typed.
        waitFor { input.text.toString() == "please unlock 12345678" }
        // The mic stays selected while held and is cleared on release.
        assertTrue(mic.isSelected)
        mic.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        ShadowLooper.idleMainLooper()
        assertTrue(!mic.isSelected)
        assertEquals("please unlock 12345678", input.text.toString())
        NativeNui.nextResult = null
    }

    @Test
    fun scanPutsTheDeviceIdIntoTheInput() {
        // Only the ID part of the scan result lands in the input: "status " + "12345678".
        ScanUtil.nextResult = "MAC=C0:00:00:00:00:01&ID=12345678"
        try {
            input.setText("status ")
            ai.findViewById<View>(R.id.ivScan).performClick()
            val scan = shadowOf(ai).nextStartedActivityForResult
            assertEquals(ScanKitActivity::class.java.name, scan.intent.component!!.className)
            // The scan activity is built from the requested intent, and its result code and intent
            // are handed back to the assistant as an activity result.
            val kit = Robolectric.buildActivity(ScanKitActivity::class.java, scan.intent).setup().get()
            shadowOf(ai).receiveResult(scan.intent, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)
            ShadowLooper.idleMainLooper()
            assertEquals("status 12345678", input.text.toString())
        } finally {
            ScanUtil.nextResult = null
        }
    }

    /** The recommendation card's action button for the reply to [message]. */
    private fun openPage(message: String): android.content.Intent {
        // The recommendations are in the last reply row; the first recommendation's action button
        // is tapped.
        val recommendations = send(message).last().findViewById<RecyclerView>(R.id.rvRecommendations)
        row(0, recommendations).findViewById<View>(R.id.btnAction).performClick()
        return shadowOf(ai).nextStartedActivity
    }

    @Test
    fun recommendedCommandOpensItsPage() {
        openPage("open ELOCK15 page for 12345678").let {
            assertEquals(ContainerActivity::class.java.name, it.component!!.className)
            // ELOCK15 opens ContainerActivity with Page_Type 4.
            assertEquals(4, it.getIntExtra("Page_Type", 0))
        }
        assertEquals(EnergyControlActivity::class.java.name, openPage("SUBDEV13 on 12345678").component!!.className)
        assertEquals(CommendActivity::class.java.name, openPage("open BASE01 page for 12345678").component!!.className)
    }

    @Test
    fun recommendationWithoutAnInstructionGoesBackAsASelection() {
        val recommendations = send("XYZ07 for 12345678").last().findViewById<RecyclerView>(R.id.rvRecommendations)
        row(0, recommendations).findViewById<View>(R.id.btnAction).performClick()
        // The selection is the last request whose structured_context kind is
        // "mo_command_selection".
        fun selection() = chat.requests.lastOrNull { it.getAsJsonObject("structured_context")?.get("kind")?.asString == "mo_command_selection" }
        waitFor { selection() != null && !waiting() }
        // The "XYZ07" command comes back as command_id "XYZ,7".
        assertEquals("XYZ,7", selection()!!.getAsJsonObject("structured_context").getAsJsonObject("payload").get("command_id").asString)
    }

    @Test
    fun recommendedCommandRunsOverBleAndTheReplyIsParsed() {
        Servers.bleReady()
        val cards = LockCards()
        // The lock advertises over BLE and carries a LockCards part that records the swipe state.
        val lock = LockDevice("800230100009", "C1:23:45:67:89:A9", "123456").apply { parts.add(cards) }.advertise(app)
        val frame = "(800230100009,1,001,ELOCK,16,1)"
        val recommendations = send("run ELOCK16 $frame on 800230100009").last().findViewById<RecyclerView>(R.id.rvRecommendations)
        ShadowChoreographer.setPaused(true) // the sending dialog's endless spin would otherwise keep the looper busy
        row(0, recommendations).findViewById<View>(R.id.btnAction).performClick()
        fun parse() = chat.requests.lastOrNull { it.getAsJsonObject("structured_context")?.get("kind")?.asString == "mo_device_command_parse" }
        waitFor { parse() != null && !waiting() }
        // The frame reached the lock once, unchanged, and the lock switched swipe on.
        assertEquals(listOf(frame), lock.received)
        assertTrue(cards.swipe)
        // The parse request carries both the sent frame and the lock's reply, which here is the
        // same frame.
        val payload = parse()!!.getAsJsonObject("structured_context").getAsJsonObject("payload")
        assertEquals(frame, payload.get("request_command").asString)
        assertEquals(frame, payload.get("response_command").asString)
        // The sending dialog is still showing once the parse has been sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}

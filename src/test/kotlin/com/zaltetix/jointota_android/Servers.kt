package com.zaltetix.jointota_android

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zaltetix.jointota_android.stubserver.AccountServer
import com.zaltetix.jointota_android.ui.activities.LoginActivity
import com.zaltetix.jointota_android.utils.DataManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The stand-in servers for the tests. The app reaches them through the address setting that README
 * names: the JVM's HTTP proxy (http.proxyHost / http.proxyPort) points every fixed host in the code
 * at the stand-in on this machine.
 */
object Servers {
    private val started: AccountServer by lazy { AccountServer.start(0) }

    /** Each use points the proxy at this server: a test of another graphics mode runs in a sandbox with its own. */
    val account: AccountServer
        get() = started.also {
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", it.port.toString())
        }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Runs the main looper until [done] holds (network replies arrive on other threads). */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Runs the main looper with its clock moving (BLE timers and delays are on it) until [done] holds:
     * at most 30 s of real time and [fakeLimitMs] of looper time; [detail] is added to the timeout message.
     */
    fun clockWait(fakeLimitMs: Long = Long.MAX_VALUE, detail: () -> String = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        var fake = 0L
        while (!done()) {
            check(System.currentTimeMillis() < end && fake < fakeLimitMs) { "timed out; last toast: " + ShadowToast.getTextOfLatestToast() + detail() }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            fake += 50
            Thread.sleep(10)
        }
    }

    /** The next activity started of class [cls] (earlier ones, e.g. Main after login, are skipped). */
    fun started(cls: Class<*>): Intent {
        var found: Intent? = null
        clockWait {
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        return found!!
    }

    /** Clears what the app keeps between screens: the privacy flag, the feature-code switch, and the known locks' addresses, keys and codes. */
    fun resetDeviceState() {
        DataManager.instance.privacy = false
        DataManager.instance.isSignature = false
        DataManager.instance.AESKey = ""
        DataManager.instance.macMap.clear()
        DataManager.instance.aesKeyMap.clear()
        DataManager.instance.signatureMap.clear()
    }

    /** Lets the app use Bluetooth LE: the permissions it asks for (and [more]), the LE feature, and location on. */
    fun bleReady(vararg more: String) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, *more)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
    }

    /** Logs [user] in (password "pw") through LoginActivity, with the test-mode taps on its title; returns the finished login screen. */
    fun login(user: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        if (DataManager.instance.isTest()) {
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
            repeat(9) { login.findViewById<View>(R.id.ll_title).performClick() }
        }
        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        login.findViewById<TextView>(R.id.et_account).text = user
        login.findViewById<TextView>(R.id.et_password).text = "pw"
        login.findViewById<View>(R.id.btn_login).performClick()
        waitFor { login.isFinishing }
        return login
    }
}

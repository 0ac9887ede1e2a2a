package com.zaltetix.jointota_android

import com.zaltetix.jointota_android.stubserver.AccountServer
import org.robolectric.shadows.ShadowLooper

/**
 * The stand-in servers for the tests. The app reaches them through the address setting that README
 * names: the JVM's HTTP proxy (http.proxyHost / http.proxyPort) points every fixed host in the code
 * at the stand-in on this machine.
 */
object Servers {
    val account: AccountServer by lazy {
        AccountServer.start(0).also {
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", it.port.toString())
        }
    }

    /** Runs the main looper until [done] holds (network replies arrive on other threads). */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}

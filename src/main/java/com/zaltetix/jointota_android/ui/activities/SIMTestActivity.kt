/*
 * Runs a network check from the settings held in DataManager.instance.SIMConfig and writes every
 * result as a text line under the previous one. The checks run in order inside one lifecycleScope
 * job: a socket test to the TCP address, a socket test to the stream URL's host and port, then an
 * HTTP test to the OBS host. Only when the first socket test succeeds does sendTestFile run. It
 * writes a random file to the cache, sends it to the same address on the IO dispatcher and reports
 * the elapsed time and throughput. The stored job lets the start button ignore taps while a run is
 * active.
 */
package com.zaltetix.jointota_android.ui.activities

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.lifecycle.lifecycleScope
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivitySimtestBinding
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel
import com.zaltetix.jointota_android.utils.DataManager
import com.zaltetix.jointota_android.utils.NetworkTester
import com.zaltetix.jointota_android.utils.TcpClient
import java.io.File
import java.io.IOException
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

/**
 * SIM/network test with the addresses of SIMConfigureActivity: reachability of the TCP server, the
 * stream host and the OBS host, then a test file sent to the TCP server with progress and speed.
 */
class SIMTestActivity : BaseActivity<ActivitySimtestBinding, ContainerViewModel>() {

    private var job: Job? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_simtest

    override fun initVariableId(): Int? = 2

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
        // Posted so the padding is set once the view is attached. On a 3.0-density screen the
        // offset is -30 px, so a 72 px status bar gives a 42 px top padding.
        binding.rvTop.post {
            val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10f, resources.displayMetrics).toInt()
            binding.rvTop.setPadding(
                binding.rvTop.paddingLeft,
                ImmersionBar.getStatusBarHeight(this) + offset,
                binding.rvTop.paddingRight,
                binding.rvTop.paddingBottom
            )
        }
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivBack.setThrottleListener { finish() }
        binding.tvSetting.setThrottleListener { startActivity<SIMConfigureActivity>() }
        // A null job and a finished job both allow a new run; an active one blocks it.
        binding.tvStart.setThrottleListener { if (job?.isActive != true) startTest() }
    }

    private fun log(line: String) {
        binding.tvResult.append(line + "\n")
    }

    /**
     * Each run clears the previous text and progress before the new job starts.
     */
    private fun startTest() {
        val config = DataManager.instance.SIMConfig
        binding.tvResult.text = ""
        binding.pbProgress.progress = 0
        job = lifecycleScope.launch {
            log("TCP: ${config.tcp}")
            val tcp = NetworkTester.testSocketConnection(config.IP, config.port)
            log(tcp.toString())
            val stream = Uri.parse(config.rtmp)
            log("${getString(R.string.SimTest_Page_Stream)}: ${config.rtmp}")
            // Uri.getPort is -1 when the URL has no port, so 1935 is used then. When parsing finds
            // no host, the raw string is tested as the host.
            log(NetworkTester.testSocketConnection(stream.host ?: config.rtmp, if (stream.port > 0) stream.port else 1935).toString())
            log("OBS: ${config.obs}")
            log(NetworkTester.testHttpConnection("https://${config.obs}/").toString())
            // The upload reuses the TCP address and is skipped when that address did not answer.
            if (tcp.success) sendTestFile(config.IP, config.port)
        }
    }

    private suspend fun sendTestFile(host: String, port: Int) {
        val file = File(cacheDir, "sim_test.bin")
        val client = TcpClient(host, port)
        val start = System.currentTimeMillis()
        try {
            withContext(Dispatchers.IO) {
                // 100 KB of random bytes are written, so the KB figure logged below is 100.
                file.writeBytes(Random.nextBytes(100 * 1024))
                client.connect()
                // Progress callbacks are posted to the UI thread before touching the bar.
                client.sendFile(file) { progress -> runOnUiThread { binding.pbProgress.progress = progress } }
                client.close()
            }
        } catch (e: IOException) {
            file.delete()
            // On an I/O error the file is deleted and the error is logged in place of the timing
            // line.
            return log("TCP: $e")
        }
        // The elapsed time is held to at least 1 ms so the rate never divides by zero. For
        // example, 2000 ms gives 2.0 s, and 102400 bytes give 100 KB at 50.0 KB/s.
        val seconds = (System.currentTimeMillis() - start).coerceAtLeast(1) / 1000.0
        log("TCP ${file.length() / 1024} KB: %.1f s, %.1f KB/s".format(seconds, file.length() / 1024 / seconds))
        file.delete()
    }
}

/*
 * Edits three connection settings stored in DataManager's SIMConfig: a TCP address, an RTMP URL
 * and an OBS host. Any field that holds its built-in default is shown empty, and any field left
 * blank is saved as that default, so the user only sees values they entered. Saving checks only
 * that the TCP address has exactly one colon.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.util.TypedValue
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivitySimconfigureBinding
import com.zaltetix.jointota_android.entities.SIMConfigure
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel
import com.zaltetix.jointota_android.utils.DataManager

class SIMConfigureActivity : BaseActivity<ActivitySimconfigureBinding, ContainerViewModel>() {
    private var config = SIMConfigure()
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_simconfigure
    }

    override fun initVariableId(): Int? {
        return 2
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
        // The padding is applied after layout; the top becomes the status bar height minus 10dp,
        // because the bar is transparent and the content sits beneath it.
        binding.rvTop.post {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
            val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10f, resources.displayMetrics).toInt()
            binding.rvTop.setPadding(
                binding.rvTop.paddingLeft,
                statusBarHeight + offset,
                binding.rvTop.paddingRight,
                binding.rvTop.paddingBottom
            )
        }
        binding.tvStream.text = getString(R.string.SimTest_Page_Stream)+":"
        config = DataManager.instance.SIMConfig
        // A value equal to the default is shown as blank, matching the blank-to-default rule on
        // save.
        binding.tvTcp.text = if (config.tcp == "203.0.113.10:10001") "" else config.tcp
        binding.tvRtmp.text = if (config.rtmp == "rtmp://api.stream-host.example:8935/rtp/xxxxxxxxxxxxxx/xxx") "" else config.rtmp
        binding.tvObs.text = if (config.obs == "obs.ap-southeast-1.myhuaweicloud.com") "" else config.obs
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivBack.setThrottleListener {
            finish()
        }
        binding.tvSave.setThrottleListener {
            var tcp = binding.tvTcp.text.toString().trim()
            if (tcp.isBlank()) tcp = "203.0.113.10:10001"
            val validTcpAddress = tcp.split(":").size == 2
            if (!validTcpAddress) {
                toastShow(R.string.SimConfigure_Page_Input_Tcp_Error)
                return@setThrottleListener
            }
            var rtmp = binding.tvRtmp.text.toString().trim()
            if (rtmp.isBlank()) rtmp = "rtmp://api.stream-host.example:8935/rtp/xxxxxxxxxxxxxx/xxx"
            var obs = binding.tvObs.text.toString().trim()
            if (obs.isBlank()) obs = "obs.ap-southeast-1.myhuaweicloud.com"

            config.tcp = tcp
            config.rtmp = rtmp
            config.obs = obs
            // Written back through DataManager only after all three fields are resolved, so a
            // failed TCP check stores nothing.
            DataManager.instance.SIMConfig = config
            // The screen stays open after saving, so the user can edit and save again.
            toastShow(R.string.Success)
        }
    }
}

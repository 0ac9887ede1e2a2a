/*
 * Streams text received from a Bluetooth device into an on-screen log while the helper saves the
 * log under the app's external files directory. initData sets the directory, reads the target
 * address, asset type and command type from the intent, builds the BluetoothClientHelper and
 * starts searching and connecting. The tag on tvAction records the logging state and is flipped by
 * switchStatus. Received messages are appended to the text field, and the buttons pause or resume
 * logging, upload the saved log, open the folder or copy its path.
 */
package com.zaltetix.jointota_android.ui.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.content.FileProvider
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.StrUtil
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityBleLogBinding
import com.zaltetix.jointota_android.ui.viewmodel.BleLogViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.DeviceIdUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.UnlockCommend
import com.zaltetix.jointota_android.utils.bleUtils.TimeUtil
import java.io.File

class BleLogActivity : BaseActivity<ActivityBleLogBinding, BleLogViewModel>() {

    /**
     * Absolute path of the external files directory, set in initData and used as the save location
     * passed to setSaveLog and as the text copied to the clipboard.
     */
    private lateinit var path: String

    var deviceID: String = ""
    var fAssetType: String = ""
    private var text = ""
    /**
     * Command type from the "it_type" extra; it becomes the first argument of the AT command sent
     * when connecting.
     */
    private var type = "0"
    private var ble: BluetoothClientHelper? = null
    override fun initVariableId(): Int? {
        return 2
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        //获取 "Android/data/包名/files/" 目录，目录若不存在，系统会自动创建
        path = getExternalFilesDir(null)!!.absolutePath

        // Keeps the screen on while the log runs; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        deviceID = intent?.getStringExtra("deviceAddress") ?: ""
        fAssetType = intent?.getStringExtra("AssetID") ?: ""
        type = intent?.getStringExtra("it_type") ?: ""

        binding.tvMac.text = getString(R.string.BleLog_Title, deviceID)

        // Binding the helper to this lifecycle comes before startConnect, because every Bluetooth
        // call below goes through this possibly-null field.
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(this)
        startAnim()
        // false means logging is running, so the first tap on tvAction goes into the pause branch
        // of switchStatus.
        binding.tvAction.tag = false
        startConnect()
        binding.tvPath.visibility = View.VISIBLE
        binding.tvPath.text = getString(R.string.Path_Log, path)
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivBackTwo.setThrottleListener {
            finish()
        }
        binding.tvAction.setThrottleListener {
            switchStatus(true)
        }
        binding.tvOpen.setThrottleListener {
            openFolder()
        }
        binding.tvUpload.setThrottleListener {
            // If the helper has no saved log path yet, the tap does nothing.
            ble?.saveLogPath?.apply {
                viewModel.uploadFile(this, deviceID)
            }
        }
        binding.tvPath.setThrottleListener {
            val systemService = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            systemService.setPrimaryClip(ClipData.newPlainText(null, path))
            toastShow(getString(R.string.Tip_Clipboard))
        }
    }

    private fun switchStatus(fromUser: Boolean) {
        // willStart reads the tag before it is inverted at the end: a tag of false means running,
        // so the call moves the screen to the paused state.
        val willStart = binding.tvAction.tag as Boolean
        // While running the button shows the pause icon and label; while paused it shows play.
        binding.tvAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (willStart) R.mipmap.ic_pause else R.mipmap.ic_play,
            0,
            0,
            0
        )
        binding.tvAction.text = getString(if (willStart) R.string.Ble_Log_Pause else R.string.Ble_Log_Start)
        binding.tvPull.visibility = if (willStart) View.VISIBLE else View.INVISIBLE
        if (willStart){
            startAnim()
        } else {
            clearAnim()
        }
        // When fromUser is false, as from onBleErrorStatus, only the screen changes and no command
        // or connection call is made.
        if (fromUser) {
            if (willStart){
                startConnect()
            } else{
                // Sends the "0" command, then disconnects half a second later on the main thread
                // so the write is issued before the link drops.
                ble?.write(UnlockCommend.sendATCommend("0", fAssetType == "JT701D"))
                Handler(Looper.getMainLooper()).postDelayed({
                    ble?.disconnect()
                }, 500)
            }
        }
        // Flipping the tag last lets the next call see the new state, for example false becomes
        // true after a pause.
        binding.tvAction.tag = !willStart
    }

    private fun startConnect() {
        // If the id lookup throws, the log is saved under the literal "unknown".
        var deviceId = "unknown"
        try {
            deviceId = DeviceIdUtils.getDeviceId(this)
        } catch (e: Exception) {//ignore
        }
        // The callback given to setSaveLog writes the "0" command, with the JT701D flag taken from
        // the asset type.
        ble?.setSaveLog(true, deviceId, path) {
            ble?.write(
                UnlockCommend.sendATCommend("0",
                    fAssetType == "JT701D"
                )
            )
        }
        // searchCheck looks for the address from the intent; the lambda then connects to the MAC
        // it reports, sending the command built from type.
        ble?.searchCheck(deviceID) { macAddress ->
            ble?.connect(macAddress,UnlockCommend.sendATCommend(type,fAssetType == "JT701D"))
        }
    }
    private fun clearAnim() {
        binding.ivLoading.clearAnimation()
        binding.ivLoading.visibility = View.GONE
    }

    override fun initViewObservable() {
        super.initViewObservable()
        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onSendMsgSuccess() {

            }

            //接收指令
            override fun onReceiveMessage(msg: String) {
                // Empty messages are skipped so no lone timestamp line is added.
                if (!StrUtil.isEmpty(msg)) {
                    // Each entry is a newline, the current time, a newline and the message, so
                    // "OK" adds "\n<time>\nOK" to the end of the full log kept in text.
                    text = text + "\n" + TimeUtil.getCurrentYMDHms() + "\n" + msg
                    binding.tvInput.movementMethod =
                        ScrollingMovementMethod.getInstance()
                    binding.tvInput.setText(text)
                    // Putting the cursor at the end of the text keeps the newest entry in view.
                    binding.tvInput.setSelection(text.length)
                }
            }

            override fun onSendMsgFailed() {
                dismissDialog()
            }

            override fun onDisconnect() {
                dismissDialog()
            }

            override fun onBleErrorStatus(type: Int, reason: String) {
                // Only a running log is moved to the paused screen; a log that is already paused
                // just gets the toast.
                if (!(binding.tvAction.tag as Boolean)){
                    switchStatus(false)
                }
                toastShow(reason)
            }

            override fun onConnectFailed() {
            }
        })
    }

    private fun startAnim() {
        binding.ivLoading.visibility = View.VISIBLE
        val animSet: Animation =
            AnimationUtils.loadAnimation(this, R.anim.set_rotate)
        // A linear interpolator makes the rotation run at constant speed instead of easing in and
        // out.
        animSet.interpolator = LinearInterpolator()
        binding.ivLoading.startAnimation(animSet) //启动动画
    }

    /**
     * 查看 "Android/data/包名/files/" 目录
     */
    private fun openFolder() {
        try {
            // From API 26 the document picker is opened with an initial URI that points at this
            // package's files folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The %2f sequences are URL-encoded slashes, so the document id reads
                // primary:/Android/data/<package>/files/.
                val initialUri = Uri.parse("content://com.android.externalstorage.documents/document/primary:%2fAndroid%2fdata%2f${packageName}%2ffiles%2f")
                val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                intent.addCategory("android.intent.category.OPENABLE")
                intent.type = "*/*"
                intent.putExtra("android.provider.extra.INITIAL_URI", initialUri)
                startActivity(intent)
            } else {
                //获取 "Android/data/包名/files/" 目录，目录若不存在，系统会自动创建
                val path: String = getExternalFilesDir(null)!!.absolutePath

                //适配Android 7.0
                val file = File(path)
                // Nothing happens if the folder does not exist.
                if (file.exists()) {
                    //打开文件
                    val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                    intent.addCategory("android.intent.category.OPENABLE")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    if (Build.VERSION.SDK_INT >= 24) {//对Android 7.0添加适配代码
                        intent.setDataAndType(
                             FileProvider.getUriForFile(this,"$packageName.fileprovider",file), "*/*")
                    } else {
                        intent.setDataAndType(Uri.fromFile(file), "*/*")
                    }
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // A failure while building or starting either intent, such as no app handling it, ends
            // here and shows a toast.
            toastShow("文件系统异常")
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ble_log
    }
}

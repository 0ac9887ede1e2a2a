/*
 * Lets the user view a device's live video channel and draw up to three monitoring regions over
 * it, then send those regions to the device over Bluetooth. The intent supplies a device id and an
 * existing (CAMERA,33) command string, which sets the channel and later supplies regions to
 * preload. Tapping play sends a command. A (CAMERA,39) reply with result 0 starts the RTSP stream
 * in ExoPlayer and overlays the regions parsed from that string. The two send methods and receive
 * share mCommend, mMac and isFirst. The full-screen activity exchanges the region list as JSON,
 * and the player follows the activity's stop and destroy callbacks.
 */
package com.zaltetix.jointota_android.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityVideoRectBinding
import com.zaltetix.jointota_android.entities.RectInfo
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.CommendMap
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.widget.DrawRectView
import me.jessyan.autosize.internal.CustomAdapt

class VideoRectActivity : BaseActivity<ActivityVideoRectBinding, ContainerViewModel>(),
    CustomAdapt {
    /**
     * AndroidAutoSize scales this screen by width against a 360 dp design width.
     */
    override fun isBaseOnWidth(): Boolean = true
    override fun getSizeInDp(): Float = 360f
    private val TAG = "DrawRect"
    /**
     * Stream index appended to the RTSP path and passed to the full-screen activity; it becomes 0
     * or 3 when derived from the intent command.
     */
    private var channel: Int = 0
    /**
     * Value written into the draw command and shown in the channel label; it stays 1 unless the
     * intent command overrides it.
     */
    private var channelType = 1

    private var isQuery = true
    /**
     * Forces a search-and-connect on the first send even when isConnect reports the MAC as
     * connected; both send methods clear it.
     */
    private var isFirst = true
    private var ble: BluetoothClientHelper? = null
    /**
     * Last command built; it is handed to connect on a fresh connection and shown in the result
     * dialog.
     */
    private var mCommend: String? = null
    private var mMac: String? = null
    private var deviceID = ""
    /**
     * Raw intent command, read here for the channel and again after a successful (CAMERA,39) reply
     * for the regions to preload.
     */
    private var cmd = ""
    private val gson = Gson()
    
    private var player: ExoPlayer? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_video_rect

    override fun initVariableId(): Int? = 2

    override fun initData() {
        super.initData()
        channel = intent.getIntExtra("type", 0)
        isQuery = intent.getBooleanExtra("IT_Bool", true)
        deviceID = intent.getStringExtra("id").orEmpty()
        cmd = intent.getStringExtra("data").orEmpty()

        // 解析(CAMERA,33)中的通道号
        if (!TextUtils.isEmpty(cmd) && cmd.contains("CAMERA,33")) {
            // After stripping parentheses, "(CAMERA,33,a,b,c,2,...)" splits so that index 5 is
            // "2", giving channelType 2 and channel 3; field 5 must parse as an integer.
            val cmdList = cmd.replace("(", "").replace(")", "").split(",")
            if (cmdList.size >= 6) {
                channelType = cmdList[5].toInt()
                channel = if (channelType == 1) 0 else 3
            }
        }

        binding.tvChannelName.text = getString(R.string.VideoRect_Channel_Format, channelType)
        binding.tvTitle.text = deviceID

        ImmersionBar
            .with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()

        // Bound to the activity lifecycle; the listener that feeds receive is attached in
        // initViewObservable.
        ble = BluetoothClientHelper()
            .setLifecycleRegistry(lifecycle)
            .initBle(this)

        // 最多支持添加3个监测区域
        binding.rectView.maxRectCount = 3
        // XY轴比例约束
        binding.rectView.setAxisMaxX(640f)
        // With the X maximum above, corners are reported in a 640x360 space, which sendCommend
        // writes out unscaled.
        binding.rectView.setAxisMaxY(360f)
        binding.rectView.setOnRectCoordinateChangeListener(object : DrawRectView.OnRectCoordinateChangeListener {
            override fun onRectAdded(rectInfo: RectInfo, currentCount: Int, allCorners: List<PointF>) {
                LogUtils.d(TAG, "添加区域成功，当前数量：$currentCount")
            }

            override fun onRectRemoved(removedIndex: Int, remainingCorners: List<PointF>) {

            }

            override fun onRectCleared() {

            }

            override fun onRectTruncated(reason: String) {
            }

            override fun onAddFailed(reason: String) {
                toastShow(reason)
            }
        })
        // The overlay starts read-only; btnDraw or a successful preload turns drawing on.
        binding.rectView.setShowCancel(false)
        binding.rectView.setDrawEnabled(false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Every incoming message goes to receive as a success, so the outcome depends only on the
        // message content.
        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onReceiveMessage(msg: String) {
                LogUtils.d(TAG, "收到指令: $msg")
                receive(true, msg)
            }

            override fun onBleErrorStatus(status: Int, reason: String) {
                // A BLE error ends any waiting dialog started by a send before showing the reason.
                dismissDialog()
                toastShow(reason)
            }
        })
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivBack.setThrottleListener { finish() }
        binding.btnDraw.setThrottleListener {
            binding.rectView.setDrawEnabled(true)
            binding.rectView.setShowCancel(true)
            toastShow(R.string.VideoRect_Toast_Draw_First)
        }
        binding.btnSend.setThrottleListener {
            // This guard means sendCommend always has at least one region to write after the count
            // field.
            if (binding.rectView.getAllRectsCorners().isEmpty()) {
                toastShow(R.string.VideoRect_Toast_No_Rect)
                return@setThrottleListener
            }
            sendCommend()
        }
        binding.ivZoom.setThrottleListener {
            // The full-screen view gets the channel, type and current regions as JSON, and the
            // preview pauses while it is open.
            val intent = Intent(this, VideoFullActivity::class.java)
            intent.putExtra("type", channel)
            intent.putExtra("code", channelType)
            val rect_list = binding.rectView.getRectInfos()
            intent.putExtra("rect_list", gson.toJson(rect_list))
            startActivityForResult(intent, 1001)
            player?.pause()
        }
        binding.ivPlay.setThrottleListener {
            // The video stream is only started by a successful reply to this command, handled in
            // receive.
            sendCamera35Commend()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Regions come back only on RESULT_OK with a non-empty JSON list, which replaces the
        // overlay's list.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // 处理返回结果
            val rect_list = data?.getStringExtra("rect_list")
            if (rect_list?.isNotEmpty() == true){
                val type = object : TypeToken<List<RectInfo>>() {}.type
                val rectList: List<RectInfo> = gson.fromJson(rect_list, type)
                binding.rectView.setRectInfos(rectList)
            }
        }
        // Playback resumes whatever the result code; it does nothing if no stream was ever
        // started.
        player?.play()
    }

    /**
     * 解析(CAMERA,33)指令中的监测区域并展示
    */
    private fun parseAndShowRects(cmd: String) {
        if (TextUtils.isEmpty(cmd) || !cmd.contains("CAMERA,33")) return
        
        val cmdList = cmd.replace("(", "").replace(")", "").split(",")
        // Index 6 holds the region count, so at least seven fields are needed.
        if (cmdList.size < 7) return
        
        try {
            val rectCount = cmdList[6].toInt()
            val rectList = mutableListOf<RectInfo>()
            val colorPairs = listOf(
                Pair(Color.parseColor("#4d00b578"), Color.parseColor("#ff00b578")),
                Pair(Color.parseColor("#4dfa5151"), Color.parseColor("#fffa5151")),
                Pair(Color.parseColor("#4d8a38f5"), Color.parseColor("#ff8a38f5"))
            )
            
            for (i in 0 until rectCount) {
                // Region i occupies fields 7+8i through 14+8i; for example, two regions need at
                // least 23 fields, and region 1 starts at index 15.
                val startIndex = i * 8 + 7 // 每组矩形数据从索引7开始
                // A region with too few trailing fields is skipped, while the regions before it
                // are still shown.
                if (cmdList.size < startIndex + 8) continue
                
                val x1 = cmdList[startIndex].toFloat()
                val y1 = cmdList[startIndex + 1].toFloat()
                val x2 = cmdList[startIndex + 2].toFloat()
                val y2 = cmdList[startIndex + 3].toFloat()
                val x3 = cmdList[startIndex + 4].toFloat()
                val y3 = cmdList[startIndex + 5].toFloat()
                val x4 = cmdList[startIndex + 6].toFloat()
                val y4 = cmdList[startIndex + 7].toFloat()
                
                // 计算矩形的边界框（用于显示）
                val left = minOf(x1, x2, x3, x4)
                // The bounds cover all four points, so a skewed quadrilateral yields its enclosing
                // box.
                val top = minOf(y1, y2, y3, y4)
                val right = maxOf(x1, x2, x3, x4)
                val bottom = maxOf(y1, y2, y3, y4)
                
                // 创建RectInfo
                val rectInfo = RectInfo(
                    RectF(left, top, right, bottom),
                    RectF(),
                    RectF(),
                    colorPairs[i % colorPairs.size].first,
                    colorPairs[i % colorPairs.size].second,
                    3f,
                    PointF(x1, y1),
                    PointF(x2, y2),
                    PointF(x4, y4),
                    PointF(x3, y3)
                )
                // The RectInfo above takes the wire's third and fourth points swapped, undoing
                // sendCommend, which writes corners[3] before corners[2].
                rectList.add(rectInfo)
            }
            
            if (rectList.isNotEmpty()) {
                // 延迟显示，确保视图已初始化
                binding.rectView.post {
                    // 先启用绘制模式并显示取消按钮
                    binding.rectView.setDrawEnabled(true)
                    // Preloaded regions are made editable right away, as if btnDraw had been
                    // pressed.
                    binding.rectView.setShowCancel(true)
                    // 设置矩形列表
                    binding.rectView.setRectInfos(rectList)
                }
            }
        } catch (e: Exception) {
            // Any number format error aborts the whole preload; regions parsed before the failure
            // are not shown.
            LogUtils.e(TAG, "解析指令矩形失败: ${e.message}")
        }
    }

    /**
     * 发送绘制命令
     */
    private fun sendCommend() {
        // Each entry holds four corners in the order left-top, right-top, left-bottom,
        // right-bottom, per the log labels below.
        val allRectsCorners = binding.rectView.getAllRectsCorners()
        val stringBuilder = StringBuilder()
        LogUtils.d(TAG, "当前入侵区域数量: ${allRectsCorners.size}")
        // With channelType 1 and one region with corners LT(10,20), RT(100,20), LB(10,80),
        // RB(100,80), the body becomes "1,1,1,10,20,100,20,100,80,10,80)".
        stringBuilder.append("1,${channelType},")
        stringBuilder.append("${allRectsCorners.size},")
        allRectsCorners.forEachIndexed { index, corners ->
            // 使用原始640x360坐标系
            // corners[0]=左上, corners[1]=右上, corners[2]=左下, corners[3]=右下
            LogUtils.d(TAG, "区域 ${index + 1} 坐标(原始640x360坐标系):")
            LogUtils.d(TAG, "  左上:(${corners[0].x}, ${corners[0].y}) 右上:(${corners[1].x}, ${corners[1].y})")
            LogUtils.d(TAG, "  左下:(${corners[2].x}, ${corners[2].y}) 右下:(${corners[3].x}, ${corners[3].y})")
            
            // 直接传递原始坐标，不进行缩放
            val leftTopX = corners[0].x.toInt()
            val leftTopY = corners[0].y.toInt()
            val rightTopX = corners[1].x.toInt()
            val rightTopY = corners[1].y.toInt()
            val leftBottomX = corners[2].x.toInt()
            val leftBottomY = corners[2].y.toInt()
            val rightBottomX = corners[3].x.toInt()
            val rightBottomY = corners[3].y.toInt()
            
            // Corners are written clockwise: LT, RT, RB, LB. toInt truncates toward zero, so 10.7
            // becomes 10.
            stringBuilder.append("${leftTopX},${leftTopY},${rightTopX},${rightTopY},${rightBottomX},${rightBottomY},${leftBottomX},${leftBottomY},")
        }
        // This drops the comma after the last value so the closing parenthesis follows it
        // directly.
        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","))
        stringBuilder.append(")")
        LogUtils.d("parameter>>>>$stringBuilder")
        // The body is prefixed with the spliceMap entry for key 170.
        val cmdString = "${CommendMap.spliceMap[170]}$stringBuilder"
        mCommend = cmdString
        mMac = BleCommonUtils.getAssetIdToMac(deviceID)
        // If the device id maps to no MAC, nothing is sent and no dialog appears.
        mMac?.let { mac ->
            showDialog("", true) {
                //超时
                ble?.disconnect(false, true)
                toastShow(
                    getString(
                        R.string.Ble_OverTime
                    )
                )
            }
            // When not connected, or on the first send, the device is located by id and connect
            // receives the pending command; mMac is then updated to the MAC that was found.
            if (ble?.isConnect(mac) == false || isFirst) {
                ble?.searchCheck(deviceID) { bleMac ->
                    ble?.connect(bleMac, mCommend)
                    mMac = bleMac
                }
                isFirst = false
                return
            }
            // On an existing connection the command is written directly, and the reply arrives
            // through receive.
            ble?.write(mCommend)
        }
    }

    fun receive(isSuccess: Boolean, msg: String?) {
        // Any reply ends the waiting dialog and its timeout, whatever the message is.
        dismissDialog()
        when {
            isSuccess && msg?.contains("CAMERA,39") == true -> {
                val cmdList = msg.replace("(", "").replace(")", "").split(",")
                if (cmdList.size < 6) return
                // A non-numeric field gives null, which falls to the else branch and shows
                // "failed: null".
                when (val result = cmdList[5].toIntOrNull()) {
                    0 -> {
                        // execute successfully，播放视频并展示已有的监测区域
                        val videoUrl = "rtsp://192.168.100.1:554/livestream/$channel"
                        // The stream is only started here, so the preview never plays without a
                        // result-0 reply.
                        playVideo(videoUrl)
                        // 解析cmd中的(CAMERA,33)并展示矩形
                        parseAndShowRects(cmd)
                    }

                    1 -> toastShow(R.string.Commend_CAMERA_39_Result_1)
                    2 -> toastShow(R.string.Commend_CAMERA_39_Result_2)
                    else -> {
                        toastShow(getString(R.string.Commend_Result_Failed) + ": $result")
                    }
                }
            }

            else -> {
                // Any other message opens the command dialog, and its retry always rebuilds and
                // resends the draw command from the current regions.
                DialogAppUtils.getInstance()
                    .showCommendDialog(this, isSuccess, mCommend ?: "", msg) {
                        //重试
                        sendCommend()
                    }
            }
        }
    }

    private fun sendCamera35Commend() {
        // Uses the spliceMap entry for key 172 with fixed arguments; mCommend is overwritten, so
        // the dialog in receive shows this command.
        val cmdString = "${CommendMap.spliceMap[172]}1,30)"
        mCommend = cmdString
        mMac = BleCommonUtils.getAssetIdToMac(deviceID)
        mMac?.let { mac ->
            showDialog("", true) {
                //超时
                ble?.disconnect(false, true)
                toastShow(
                    getString(
                        R.string.Ble_OverTime
                    )
                )
            }
            if (ble?.isConnect(mac) == false || isFirst) {
                ble?.searchCheck(deviceID) { bleMac ->
                    ble?.connect(bleMac, mCommend)
                    mMac = bleMac
                }
                isFirst = false
                return
            }
            ble?.write(mCommend)
        }
    }
    
    /**
     * 播放视频流
     */
    private fun playVideo(videoUrl: String) {
        // The play button stays hidden until a player error shows it again.
        binding.ivPlay.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE
        // 初始化ExoPlayer
        if (player == null) {
            // The player and its listener are created once; later calls reuse them.
            player = ExoPlayer.Builder(this).build()
            player?.addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // 等待布局完成后再获取尺寸
                    binding.videoPlayer.post {
                        // Here videoWidth and videoHeight are the PlayerView's size, while
                        // rectWidth and rectHeight are the decoded video's size.
                        val videoWidth = binding.videoPlayer.width
                        val videoHeight = binding.videoPlayer.height
                        val rectWidth = videoSize.width
                        val rectHeight = videoSize.height
                        // Returns before layout, or before the size is known, to avoid division by
                        // zero.
                        if (rectWidth <= 0 || rectHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) return@post
                        val videoAspect = videoWidth.toFloat() / videoHeight.toFloat()
                        val rectAspect = rectWidth.toFloat() / rectHeight.toFloat()
                        
                        // 根据视频宽高比，计算有效显示区域（黑边内的视频区域）
                        val validRect = if (rectAspect > videoAspect) {
                            // 视频宽高比大于PlayerView宽高比，上下有黑边，左右无黑边
                            val actualHeight = videoWidth / rectAspect
                            val top = (videoHeight - actualHeight) / 2
                            RectF(0f, top, videoWidth.toFloat(), top + actualHeight)
                        } else {
                            // 视频宽高比小于PlayerView宽高比，左右有黑边，上下无黑边
                            val actualWidth = videoHeight * rectAspect
                            // For a 1080x608 view (aspect 1.776) and 640x480 video (aspect 1.333),
                            // the width is 608*1.333=810.7 and left is 134.7, giving clip (134.7,
                            // 0, 945.3, 608).
                            val left = (videoWidth - actualWidth) / 2
                            RectF(left, 0f, left + actualWidth, videoHeight.toFloat())
                        }
                        
                        // 设置DrawRectView的绘制区域，只在视频区域内绘制
                        binding.rectView.setClipRect(validRect)
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // The spinner is visible only while buffering; READY and every other state
                    // hide it.
                    binding.loading.isVisible = playbackState == Player.STATE_BUFFERING
                    if (playbackState == Player.STATE_READY) {
                        binding.loading.visibility = View.GONE
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    binding.loading.visibility = View.GONE
                    toastShow(getString(R.string.VideoRect_Toast_Play_Error_Format, error.message))
                    // Showing the play button again lets the user resend the start command.
                    binding.ivPlay.visibility = View.VISIBLE
                }
            })
            binding.videoPlayer.setPlayer(player)
        }
        // 创建MediaItem并设置
        val mediaItem = MediaItem.fromUri(videoUrl)
        // Each call replaces the media item and prepares again, restarting the stream.
        player?.setMediaItem(mediaItem)
        // 准备并播放
        player?.prepare()
        player?.play()
    }

    override fun onResume() {
        super.onResume()
        // 如果未在播放，恢复播放
        if (player?.isPlaying == false) {
            // player is null until the first playVideo, so this does nothing on the first resume.
            player?.play()
        }
    }

    override fun onStop() {
        super.onStop()
        // 在Activity不可见但仍然存活时，暂停播放
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 在Activity销毁时，彻底释放播放器资源
        player?.release()
        // Clearing the reference turns later player calls into no-ops.
        player = null
    }
}

/*
 * Full-screen live video screen where the user draws detection rectangles over a camera channel.
 * initData reads three things from the intent: the stream channel, the channel number shown in the
 * title, and any existing rectangles as JSON. It then sets up the drawing view and starts an
 * ExoPlayer on an RTSP stream for that channel. Done writes the current rectangles back as JSON
 * under the same "rect_list" key with RESULT_OK, while the back and zoom-quit buttons close
 * without a result. AutoSize scales this screen against a 360dp design height.
 */
package com.zaltetix.jointota_android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityVideoFullBinding
import com.zaltetix.jointota_android.entities.RectInfo
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 视频全屏播放页面
 *
 */
class VideoFullActivity : BaseActivity<ActivityVideoFullBinding, ContainerViewModel>(), CustomAdapt {

    /** 播放控制器 **/
    private var player: ExoPlayer? = null

    /** 多媒体通道 **/
    private var channel = 0

    /** 显示的通道号 **/
    private var channelType = 1

    /** gson **/
    private val gson: Gson = Gson()

    override fun initVariableId(): Int? {
        return 2
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        // "type" picks the stream path, and "code" is only the number shown in the title; the
        // defaults 0 and 1 match the field initialisers.
        channel = intent.getIntExtra("type", 0)
        channelType = intent.getIntExtra("code", 1)
        binding.tvChannelName.text = getString(R.string.VideoRect_Channel_Format, channelType)
        // At most three rectangles, configured against a 640 by 360 axis range rather than view
        // pixels.
        binding.rectView.maxRectCount = 3
        binding.rectView.setAxisMaxX(640F)
        binding.rectView.setAxisMaxY(360F)
        binding.rectView.setDrawEnabled(true)
        binding.rectView.setShowCancel(true)
        binding.rectView.setIconSize(20F)

        val rectInfoStr = intent.getStringExtra("rect_list")
        // 已有的检测框
        if (!rectInfoStr.isNullOrEmpty()) {
            // The TypeToken keeps the List<RectInfo> element type for Gson, so entries come back
            // as RectInfo objects rather than maps; malformed JSON makes fromJson throw.
            val listType = object : TypeToken<List<RectInfo>>() {}.type
            val rectInfoList = gson.fromJson<List<RectInfo>>(rectInfoStr, listType)
            binding.rectView.setRectInfos(rectInfoList)
        }

        // The stream path ends with the channel from the "type" extra, so type 2 plays
        // livestream/2.
        playVideo("rtsp://192.168.100.1:554/livestream/$channel")
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivBack.setThrottleListener {
            finish()
        }

        // Both close buttons finish without calling setResult, so the caller gets RESULT_CANCELED
        // and keeps its own rectangles.
        binding.ivZoomQuit.setThrottleListener {
            finish()
        }
        binding.btnDone.setThrottleListener {
            val rectInfo = binding.rectView.getRectInfos()
            val intent = Intent()
            // Serialised with the same Gson and key that initData reads, so the result can be
            // passed back in as the next "rect_list" extra.
            intent.putExtra("rect_list", gson.toJson(rectInfo))
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    /**
     * 播放视频
     */
    private fun playVideo(url: String) {
        binding.loading.visibility = View.VISIBLE
        // 创建一个播放器
        val player: ExoPlayer = ExoPlayer.Builder(this).build()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // 加载时显示进度
                binding.loading.visibility = if (playbackState == 2) View.VISIBLE else View.GONE
            }

            override fun onPlayerError(error: PlaybackException) {
                binding.loading.visibility = View.GONE
                // An error hides the spinner and shows the player's message in a toast; playback
                // is not retried.
                toastShow(getString(R.string.VideoRect_Toast_Play_Error_Format, error.message))
            }
        })
        val mediaItem: MediaItem = MediaItem.fromUri(url)
        // 将媒体项设置为播放器
        player.setMediaItem(mediaItem)
        // 准备播放器
        player.prepare()
        player.play()
        this.player = player
        // 将播放器绑定到视图
        binding.videoPlayer.setPlayer(player)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the stream connection and decoders, and clearing the field stops a
        // second release.
        player?.release()
        player = null
    }

    /**
     * 设计稿尺寸
     */
    override fun getSizeInDp(): Float {
        return 360F
    }

    /**
     * 是否以宽度作为适配基准
     */
    override fun isBaseOnWidth(): Boolean {
        // False makes AutoSize scale by screen height, so the 360dp above is the design height.
        return false
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_full
    }
}

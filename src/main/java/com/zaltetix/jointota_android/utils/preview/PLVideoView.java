/*
 * Wraps an ExoPlayer in an inflated layout with its own control bar: current time, duration, seek
 * bar, play, mute and full-screen buttons. setVideoPath loads and starts a URI. Player state
 * callbacks then either show the buffering spinner or, when ready, fill in the duration, start the
 * mTicker loop that refreshes time and seek position every 500 ms, and show the bar until mHider
 * hides it after 5 s. Touches, seeks and play toggles reschedule those two runnables on the view's
 * message queue. stop, also run on detach, releases the player and sets it to null, after which
 * every later call returns early.
 */
package com.zaltetix.jointota_android.utils.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.zaltetix.jointota_android.R;

public class PLVideoView extends FrameLayout implements View.OnClickListener {

    /**
     * Milliseconds the control bar stays visible after it is shown or after a seek drag ends.
     */
    private static final int HIDE_DELAY = 5000;
    private static final int DELAY = 500;
    private PlayerView mPlayerView;
    /**
     * Created once in the constructor and set to null by releasePlayer; every method checks it for
     * null, so the view cannot play again once released.
     */
    private ExoPlayer mPlayer;
    private ConvertToScreen convertToScreen;
    private TextView mCurrentTime;
    private TextView mDuration;
    private RelativeLayout mBottomLayout;
    private ProgressBar mProgressBar;
    private ImageView mPlay;
    private SeekBar mSeekBar;
    private ImageView ivScreen;
    private ImageView ivSound;


    public void setConvertToScreen(ConvertToScreen convertToScreen) {
        this.convertToScreen = convertToScreen;

    }

    /**
     * Invoked by the full-screen button with that button as argument; while no callback is set,
     * clicking it does nothing.
     */
    public interface ConvertToScreen {
        void convertListener(ImageView imgScreen);
    }

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_pl_video, this);
        mPlayerView = (PlayerView) findViewById(R.id.pl_video_texture_view);
        mCurrentTime = (TextView) findViewById(R.id.current);
        mDuration = (TextView) findViewById(R.id.duration);
        mBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        ivScreen = findViewById(R.id.iv_screen);
        ivSound = findViewById(R.id.iv_sound);
        mPlay = findViewById(R.id.iv_play);
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mPlay.setOnClickListener(this);
        ivScreen.setOnClickListener(view -> {
            if (convertToScreen != null) {
                convertToScreen.convertListener(ivScreen);
            }
        });
        ivSound.setOnClickListener(v -> {
            setVolume(ivSound);
        });
        // The built-in controller is off because this layout's own bar, seek bar and buttons drive
        // the player.
        mPlayerView.setUseController(false);
        mPlayer = new ExoPlayer.Builder(context).build();
        mPlayerView.setPlayer(mPlayer);
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Showing the spinner also stops touches from revealing the control bar until the
                // ready state or an error hides it.
                if (playbackState == Player.STATE_BUFFERING) {
                    mProgressBar.setVisibility(VISIBLE);
                } else if (playbackState == Player.STATE_READY) {
                    onPlayerReady();
                } else if (playbackState == Player.STATE_ENDED) {
                    // Resets the label and stops the refresh loop; togglePlay seeks back to 0
                    // before replaying from this state.
                    mCurrentTime.setText("00:00");
                    removeCallbacks(mTicker);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Hiding the spinner on error lets taps show the control bar again.
                mProgressBar.setVisibility(GONE);
            }
        });

    }

    private void onPlayerReady() {
        if (mPlayer == null) return;
        mProgressBar.setVisibility(GONE);
        // getDuration is negative while the length is unknown, so it is clamped to 0. The seek bar
        // range is in milliseconds and capped at Integer.MAX_VALUE, so a 90 s clip gives a max of
        // 90000.
        long duration = Math.max(0, mPlayer.getDuration());
        mDuration.setText(TimeUtils.stringForTime(duration));
        mSeekBar.setMax((int) Math.min(duration, Integer.MAX_VALUE));
        // Removing before posting keeps only one ticker and one hide timer queued when the ready
        // state is reached more than once, such as after each buffering pause.
        removeCallbacks(mTicker);
        postDelayed(mTicker, DELAY);
        mBottomLayout.setVisibility(VISIBLE);
        removeCallbacks(mHider);
        postDelayed(mHider, HIDE_DELAY);
    }

    public void setVideoPath(String path) {
        if (mPlayer == null) return;
        mProgressBar.setVisibility(VISIBLE);
        mPlayer.setMediaItem(MediaItem.fromUri(path));
        mPlayer.prepare();
        mPlayer.play();
    }

    public void stop() {
        releasePlayer();
        removeCallbacks(mTicker);
        removeCallbacks(mHider);
    }

    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek; the ticker's own setProgress calls arrive with fromUser false
            // and must not trigger a seek.
            if (fromUser) {
                if (mPlayer != null) {
                    mPlayer.seekTo(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Keeps the bar visible while the thumb is held; the 5 s timer restarts when it is
            // released.
            removeCallbacks(mHider);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            postDelayed(mHider, HIDE_DELAY);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            togglePlay();
        }
    }

    public void setVolume(ImageView view) {
        if (mPlayer == null) return;
        // The tag holds the state to apply next. With no tag, the first click mutes (volume 0,
        // mute icon, tag true); the next click restores volume 1 with the sound icon and sets the
        // tag to false.
        boolean soundOpen = view.getTag() instanceof Boolean && (boolean) view.getTag();
        mPlayer.setVolume(soundOpen ? 1f : 0f);
        view.setImageResource(soundOpen ? R.mipmap.ic_video_sound : R.mipmap.ic_video_mute);
        view.setTag(!soundOpen);
    }

    private void togglePlay() {
        if (mPlayer == null) return;
        // Pausing cancels the ticker and the hide timer, so the bar stays as it is while paused;
        // resuming hides the bar at once and restarts the ticker.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mPlay.setImageResource(R.mipmap.ic_video_pause);
            removeCallbacks(mTicker);
            removeCallbacks(mHider);
        } else {
            // After the end the player stays at the last position, so it is rewound before
            // playing.
            if (mPlayer.getPlaybackState() == Player.STATE_ENDED) {
                mPlayer.seekTo(0);
            }
            mPlayer.play();
            mBottomLayout.setVisibility(GONE);
            mPlay.setImageResource(R.mipmap.ic_video_play);
            postDelayed(mTicker, DELAY);
        }
    }

    private final Runnable mHider = () -> mBottomLayout.setVisibility(GONE);
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) return;
            long pos = mPlayer.getCurrentPosition();
            long duration = Math.max(0, mPlayer.getDuration());
            mCurrentTime.setText(TimeUtils.stringForTime(pos));
            mDuration.setText(TimeUtils.stringForTime(duration));
            mSeekBar.setProgress((int) Math.min(mPlayer.getCurrentPosition(), Integer.MAX_VALUE));
            // Reposts itself every DELAY ms until it is removed on pause, end or stop, or by the
            // next ready state.
            postDelayed(this, DELAY);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press made while no spinner is shown reveals the bar, and each such press
        // restarts the 5 s hide timer.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mProgressBar.getVisibility() == GONE) {
            mBottomLayout.setVisibility(VISIBLE);
            removeCallbacks(mHider);
            postDelayed(mHider, HIDE_DELAY);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the player when the view leaves the window; after this, setVideoPath does
        // nothing.
        stop();
        super.onDetachedFromWindow();
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mPlayerView.setPlayer(null);
        }
    }

}

package com.zaltetix.jointota_android.utils.preview;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;

/**
 * Full-screen player for the first path of VIDEO_LIST. The view's screen button turns the screen
 * between portrait and landscape.
 */
public class PreviewVideoActivity extends BaseActivity {

    private PLVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new PLVideoView(this);
        setContentView(videoView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setConvertToScreen(img -> setRequestedOrientation(
                getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        List<?> videos = (List<?>) getIntent().getSerializableExtra(Const.VIDEO_LIST);
        if (videos != null && !videos.isEmpty()) {
            videoView.setVideoPath(String.valueOf(videos.get(0)));
        }
    }

    @Override
    protected void onDestroy() {
        videoView.stop();
        super.onDestroy();
    }
}

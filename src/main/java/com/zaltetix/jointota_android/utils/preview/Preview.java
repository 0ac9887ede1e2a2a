package com.zaltetix.jointota_android.utils.preview;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the preview screens: images in PreviewImageActivity, videos in PreviewVideoActivity.
 */
public class Preview {

    public static void previewImage(Activity activity, int position, List<String> images) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putExtra(Const.IMAGE_POSITION, position);
        intent.putExtra(Const.IMAGE_LIST, new ArrayList<>(images));
        activity.startActivity(intent);
    }

    public static void previewVideo(Activity activity, List<String> videos) {
        Intent intent = new Intent(activity, PreviewVideoActivity.class);
        intent.putExtra(Const.VIDEO_LIST, new ArrayList<>(videos));
        activity.startActivity(intent);
    }
}

/*
 * Holds string keys for Intent extras carrying preview data; PreviewImageActivity reads IMAGE_LIST
 * and IMAGE_POSITION from its launching Intent.
 */
package com.zaltetix.jointota_android.utils.preview;

interface Const {

    String IMAGE_LIST = "IMAGE_LIST";
    String IMAGE_POSITION = "IMAGE_POSITION";
    String IMAGE_IS_LOCAL = "IMAGE_IS_LOCAL";

    String VIDEO_LIST = "VIDEO_LIST";
    String VIDEO_PATH = "VIDEO_PATH";
    String VIDEO_TITLE = "VIDEO_TITLE";

    String AUDIO_LIST = "AUDIO_LIST";
    String AUDIO_PATH = "AUDIO_PATH";
    String AUDIO_TITLE = "AUDIO_TITLE";

}

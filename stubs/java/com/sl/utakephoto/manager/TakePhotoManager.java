// Stand-in for UTakePhoto (com.sl.utakephoto), written from the app's calls; camera and album are devices, so the photos are the Uris a test or the start command sets.
package com.sl.utakephoto.manager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sl.utakephoto.compress.CompressConfig;

import java.util.ArrayList;
import java.util.List;

/** One photo request; album and camera both hand back UTakePhoto.nextResult, on the main thread. */
public class TakePhotoManager {
    TakePhotoManager() {
    }

    public TakePhotoManager openAlbum() {
        return this;
    }

    public TakePhotoManager openCamera() {
        return this;
    }

    public TakePhotoManager setCompressConfig(CompressConfig compressConfig) {
        return this;
    }

    public void build(ITakePhotoResult result) {
        List<Uri> uris = UTakePhoto.nextResult;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (uris != null && !uris.isEmpty()) result.takeSuccess(new ArrayList<>(uris));
            else result.takeCancel();
        });
    }
}

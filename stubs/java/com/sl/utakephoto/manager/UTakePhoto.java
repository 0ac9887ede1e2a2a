// Stand-in for UTakePhoto (com.sl.utakephoto), written from the app's calls; camera and album are devices, so the photos are the Uris a test or the start command sets.
package com.sl.utakephoto.manager;

import android.app.Activity;
import android.net.Uri;

import java.util.List;

public final class UTakePhoto {
    /** The photos the next camera or album request returns; null means the user cancels. */
    public static volatile List<Uri> nextResult;

    private UTakePhoto() {
    }

    public static TakePhotoManager with(Activity activity) {
        return new TakePhotoManager();
    }
}

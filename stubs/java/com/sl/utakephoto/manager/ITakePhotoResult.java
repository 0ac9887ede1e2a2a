// Stand-in for UTakePhoto (com.sl.utakephoto), written from the app's calls; camera and album are devices, so the photos are the Uris a test or the start command sets.
package com.sl.utakephoto.manager;

import android.net.Uri;

import com.sl.utakephoto.exception.TakeException;

import java.util.List;

public interface ITakePhotoResult {
    void takeSuccess(List<Uri> uriList);

    void takeFailure(TakeException ex);

    void takeCancel();
}

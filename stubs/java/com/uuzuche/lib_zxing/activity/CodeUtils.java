// Stand-in for lib_zxing (uuzuche), written from the app's calls; the camera is a device, so the decoded text is the value a test sets.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}

// Stand-in for lib_zxing (uuzuche), written from the app's calls; the camera is a device, so the decoded text is the value a test sets.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Shows the layout given in the "layout_id" argument and reports what the camera reads. */
public class CaptureFragment extends Fragment {
    /** Text the camera reads next; while null the camera sees no code and nothing is reported. */
    public static volatile String nextResult;

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CameraInitCallBack cameraInitCallBack;

    public interface CameraInitCallBack {
        /** e is null when the camera opened. */
        void callBack(Exception e);
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack callBack) {
        this.cameraInitCallBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args != null ? args.getInt("layout_id", 0) : 0;
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraInitCallBack != null) cameraInitCallBack.callBack(null);
        String result = nextResult;
        if (result != null && analyzeCallback != null) {
            // no camera frame: a blank 1x1 picture stands for it
            analyzeCallback.onAnalyzeSuccess(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), result);
        }
    }
}

// Stand-in for Huawei ScanKit, written from the app's calls; the camera is a device, so the scan result is the value a test or the start command sets.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    /** Extra of the result Intent that holds the HmsScan. */
    public static final String RESULT = "SCAN_RESULT";

    /**
     * What the next scan reads; when null, the system property "hms.scan.result" is used, and when
     * that is unset too the scan is cancelled.
     */
    public static volatile String nextResult;

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
    }

    static String scannedValue() {
        String value = nextResult;
        return value != null ? value : System.getProperty("hms.scan.result");
    }
}

// Stand-in for Huawei ScanKit, written from the app's calls; the camera is a device, so the scan result is the value a test or the start command sets.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

/** Returns the scanned value as an HmsScan under ScanUtil.RESULT, or cancels when there is none. */
public class ScanKitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String value = ScanUtil.scannedValue();
        if (value != null) {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(value)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

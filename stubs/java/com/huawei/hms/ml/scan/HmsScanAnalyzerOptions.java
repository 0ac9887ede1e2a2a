// Stand-in for Huawei ScanKit, written from the app's calls; the camera is a device, so the scan result is the value a test or the start command sets.
package com.huawei.hms.ml.scan;

/** Which code types a scan looks for (a bit mask). */
public class HmsScanAnalyzerOptions {
    private final int mode;

    private HmsScanAnalyzerOptions(int mode) {
        this.mode = mode;
    }

    public static class Creator {
        private int mode;

        public Creator setHmsScanTypes(int type) {
            mode = type;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode);
        }
    }
}

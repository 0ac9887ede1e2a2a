package com.zaltetix.jointota_android.utils.bleUtils;

import com.zaltetix.jointota_android.utils.BluetoothManager;

/**
 * The shared BLE scan controller that BLEServiceHandler stops when a search completes. The app's
 * scans run on BluetoothManager's shared client, so that is where the scan is stopped.
 */
public class BluetoothController {

    private static final BluetoothController INSTANCE = new BluetoothController();

    public static BluetoothController getInstance() {
        return INSTANCE;
    }

    public void stopScanBLE() {
        BluetoothManager.Companion.getInstance().getMClient().stopSearch();
    }
}

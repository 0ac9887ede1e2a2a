package com.zaltetix.jointota_android.utils.bleUtils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;

/**
 * The shared BLE scan controller that BLEServiceHandler stops when a search completes.
 */
public class BluetoothController {

    private static final BluetoothController INSTANCE = new BluetoothController();

    private final ScanCallback scanCallback = new ScanCallback() {
    };

    public static BluetoothController getInstance() {
        return INSTANCE;
    }

    @SuppressLint("MissingPermission")
    public void stopScanBLE() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(scanCallback);
    }
}

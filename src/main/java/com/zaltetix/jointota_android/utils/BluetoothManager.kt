/*
 * Holds one BluetoothClient, built from AppContext on first access, inside a lazily created
 * singleton with a private constructor.
 */
package com.zaltetix.jointota_android.utils

import com.inuker.bluetooth.library.BluetoothClient
import com.zaltetix.jointota_android.app.AppContext

class BluetoothManager private constructor() {

    companion object {
        val instance: BluetoothManager by lazy { BluetoothManager() }
    }
    val mClient: BluetoothClient by lazy { BluetoothClient(AppContext) }
}

// Stand-in for BluetoothKit (com.inuker.bluetooth:library), written from the app's calls.
package com.inuker.bluetooth.library.receiver.listener;

public abstract class BluetoothBondListener {
    /** bondState is a BluetoothDevice.BOND_* value. */
    public abstract void onBondStateChanged(String mac, int bondState);
}

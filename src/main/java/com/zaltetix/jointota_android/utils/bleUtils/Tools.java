package com.zaltetix.jointota_android.utils.bleUtils;

/**
 * Address checks for IDs typed or scanned by the user.
 */
public class Tools {

    /**
     * A Bluetooth address as 12 hex digits, either bare or in six colon-separated pairs.
     */
    public static boolean checkBluetoothAddressOwn(String address) {
        return address != null
                && (address.matches("[0-9A-Fa-f]{12}") || address.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}"));
    }
}

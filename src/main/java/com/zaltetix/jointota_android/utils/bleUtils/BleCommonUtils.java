package com.zaltetix.jointota_android.utils.bleUtils;

import android.text.TextUtils;

import com.zaltetix.jointota_android.ex.UtilsEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Hex, ID and MAC helpers shared by the BLE code.
 */
public class BleCommonUtils {

    /**
     * The device address for an asset ID: a 12- or 10-digit numeric ID becomes the MAC derived from
     * it, written with colons so that it can be connected to; anything else is returned as given. Empty input, or an ID that cannot be
     * converted, gives null.
     */
    public static String getAssetIdToMac(String assetId) {
        if (TextUtils.isEmpty(assetId)) return null;
        String id = assetId.trim();
        if (id.contains("&") && id.indexOf('&') > 0) id = id.substring(0, id.indexOf('&'));
        String mac = id;
        if (isNumeric(id) && id.length() == 12) {
            mac = UtilsEx.INSTANCE.convert12DigitIdToMac(id);
        } else if (isNumeric(id) && id.length() == 10) {
            mac = UtilsEx.INSTANCE.convert10DigitIdToMac(id);
        }
        if (mac != id && mac.length() == 12) mac = mac.replaceAll("(..)(?!$)", "$1:");
        return TextUtils.isEmpty(mac) ? null : mac;
    }

    /**
     * A 12-character MAC beginning with "42" as its 6-character BX ID: "B" and the last 5 characters.
     */
    public static String convertMacToBXId(String mac) {
        return "B" + mac.substring(mac.length() - 5).toUpperCase(Locale.ROOT);
    }

    /**
     * A device address written as 12 hex digits, with or without colons.
     */
    public static boolean isJointAsset(String mac) {
        return mac != null && mac.replace(":", "").matches("[0-9A-Fa-f]{12}");
    }

    public static boolean isNumeric(String str) {
        return str != null && !str.isEmpty() && str.matches("[0-9]+");
    }

    /**
     * A decimal card number as 4 bytes little-endian, 8 hex digits: "1" gives "01000000".
     */
    public static String hex10To16(String decimal) {
        long value = Long.parseLong(decimal.trim());
        String hex = String.format(Locale.ROOT, "%08X", value & 0xFFFFFFFFL);
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length() - 2; i >= 0; i -= 2) sb.append(hex, i, i + 2);
        return sb.toString();
    }

    /**
     * XOR of the bytes of a hex string, as two upper-case hex digits.
     */
    public static String yihuo(String hex) {
        int x = 0;
        for (byte b : getHexStringToBytes(hex)) x ^= b & 0xFF;
        return String.format(Locale.ROOT, "%02X", x);
    }

    public static byte[] getHexStringToBytes(String hex) {
        return AesUtils.parseHexStr2Byte(hex);
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format(Locale.ROOT, "%02x", b & 0xFF));
        return sb.toString();
    }

    public static String str2HexStr(String str) {
        return AesUtils.str2HexStr(str);
    }

    public static byte[] readFileToByteArray(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }
}

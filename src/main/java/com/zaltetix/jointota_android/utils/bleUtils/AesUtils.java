package com.zaltetix.jointota_android.utils.bleUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Hex and byte conversions for the BLE frames, and the OTA packet check byte.
 */
public class AesUtils {

    /**
     * Two upper-case hex digits per byte.
     */
    public static String parseByte2HexStr(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        return sb.toString();
    }

    /**
     * Hex text to bytes, two digits a byte; an odd trailing digit is dropped.
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /**
     * The bytes as text (UTF-8).
     */
    public static String parseByte2Str(byte[] buf) {
        return buf == null ? "" : new String(buf, StandardCharsets.UTF_8);
    }

    /**
     * Two upper-case hex digits per UTF-8 byte of the text.
     */
    public static String str2HexStr(String str) {
        return parseByte2HexStr(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Check byte of a hex packet: the sum of its bytes, modulo 256.
     */
    public static int getHexStrToCRC(String hexStr) {
        int sum = 0;
        for (byte b : parseHexStr2Byte(hexStr)) sum += b & 0xFF;
        return sum & 0xFF;
    }
}

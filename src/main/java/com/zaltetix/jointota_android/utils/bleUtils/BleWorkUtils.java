/*
 * Classifies device identifiers typed or scanned by the user and builds OTA command packets for
 * BLE transfer. Both getConnectMac and getAssetTypeID run the same pipeline: cut off anything
 * after '&', convert certain prefixes to IDs, validate the format, then slice fixed positions into
 * type keys matched against an ordered if/else chain. The chain's first match wins, so the order
 * of branches decides the result. Packet builders escape the hex payload with getSendBytes and
 * wrap it in a hex-encoded "(macId,1,001,OTA,2,n," header and ")" footer.
 */
package com.zaltetix.jointota_android.utils.bleUtils;

import android.text.TextUtils;

import com.jalnolio.library_common.dto.ScanBean;
import com.jalnolio.library_common.utils.LogUtils;
import com.zaltetix.jointota_android.entities.ConnectMac;
import com.zaltetix.jointota_android.ex.UtilsEx;

public class BleWorkUtils {
    /**
     * Returns code 0 with a model name, or code -1 with an empty model and a user-facing message.
     * Example: "AABB35CCDDEE&x" is cut to "AABB35CCDDEE", giving type "35" and model JT705C.
     */
    public static ConnectMac getConnectMac(String macAddress) {
        // Only the part before the first '&' is kept, and only when it is non-empty. "&DEF" stays
        // whole, and "ABC&" stays whole too, because split drops the trailing empty piece and
        // leaves length 1.
        if (!TextUtils.isEmpty(macAddress) && macAddress.contains("&")) {
            String[] s = macAddress.split("&");
            if (s.length > 1) {
                if (!TextUtils.isEmpty(s[0])) {
                    macAddress = s[0];
                }
            }
        }

        if (!TextUtils.isEmpty(macAddress)) {
            if (macAddress.startsWith("01") || macAddress.startsWith("02")) {
                macAddress = UtilsEx.INSTANCE.convertMacToId(macAddress);
                LogUtils.i("getConnectMac macAddress = " + macAddress);
            }
        }

        // Convert a 12-digit MAC beginning with "42" to its BX ID
        if (!TextUtils.isEmpty(macAddress) && macAddress.length() == 12 && macAddress.startsWith("42")) {
            macAddress = BleCommonUtils.convertMacToBXId(macAddress);
            LogUtils.i("getConnectMac macAddress converted to BX ID = " + macAddress);
        }

        if (!TextUtils.isEmpty(macAddress)) {
            // An ID starting with "E" gets "00" in front, so "E12345" becomes "00E12345" before it
            // is validated and sliced.
            if (macAddress.startsWith("E")) {
                macAddress = "00" + macAddress;
            }
        }

        // BX IDs (6 chars starting with "B") and 12-char "42" MACs skip the address validation
        if (TextUtils.isEmpty(macAddress) || (macAddress.length() != 6 || !macAddress.startsWith("B")) && !(macAddress.length() == 12 && macAddress.startsWith("42"))) {
            // Either check passing lets the string through, but a non-numeric address must also
            // pass isJointAsset. A string failing both checks is rejected at once.
            if (Tools.checkBluetoothAddressOwn(macAddress) ||
                    BleCommonUtils.isNumeric(macAddress)) {
                if (!BleCommonUtils.isJointAsset(macAddress) && !BleCommonUtils.isNumeric(macAddress)) {
                    return new ConnectMac(-1, "", "Please enter the correct device" + " ID");
                }
            } else {
                return new ConnectMac(-1, "", "Please enter the correct device" + " ID");
            }
        }

        // type is characters 4–5 of a non-numeric string longer than 6. type_3 is the first three
        // digits of a numeric string longer than 3. type_2 is the first two characters, and type_4
        // is characters 2–3 of a 12-character string. Example: numeric "8750012345" gives type "",
        // type_3 "875" and type_2 "87".
        String type = BleCommonUtils.isNumeric(macAddress) || macAddress.length() <= 6 ? "" : macAddress.substring(4, 6);
        String type_3 = BleCommonUtils.isNumeric(macAddress) && macAddress.length() > 3 ? macAddress.substring(0, 3) : "";
        String type_2 = macAddress.length() > 2 ? macAddress.substring(0, 2) : "";
        String type_4 = macAddress.length() == 12 ? macAddress.substring(2, 4) : "";

        String model = "";
        // Branches are tested top to bottom, and a string matching several keys gets the earliest
        // model. For example, "740" is only reached here after every type-based branch has failed.
        if (type.equals("35") || type_3.equals("875") || type_3.equals("876") ||
                type_3.equals("877") || type_3.equals("878")) {
            model = "JT705C";
        } else if (type.equals("17") ||
                type.equals("3B") || type_2.equals("02") || type_4.equals("02")) {
            model = "JT709";
        } else if (type.equals("1A") || type.equals("2A") || type.equals("08")
                || type.equals("13") || (macAddress.length() == 10 && UtilsEx.INSTANCE.get709AType().contains(type_3))) {
            model = "JT709A";
        } else if (type.equals("1E") || macAddress.startsWith("85")) {
            model = "JT705A";
        } else if (type.equals("1D") || type.equals("3A") || type.equals("3F")) {
            model = "JT802";
        } else if (type.equals("31")) {
            model = "JT301A";
        } else if (type.equals("32")  || type.equals("37")) {
            model = "JT301B";
        } else if (type.equals("33")) {
            model = "JT301C";
        } else if (type.equals("34")) {
            model = "JT301D";
        } else if (type.equals("36")) {
            model = "JT704A";
        } else if (type.equals("74") || type_3.equals("704")) {
            model = "JT704H";
        } else if (type.equals("07")) {
            model = "JT707L";
        } else if (type_3.equals("777") || type_3.equals("779") ||
                type.equals("18")) {
            model = "JT707B";
        } else if (type.equals("1F")) {
            model = "JT709B";
        } else if (type.equals("20") || type.equals("21") || UtilsEx.INSTANCE.get709CType().contains(type_3)) {
            model = "JT709C";
        } else if (type.equals("40") || type_3.equals("840") || type_3.equals("842")) {
            model = "KS100";
        } else if (macAddress.length() == 12 && UtilsEx.INSTANCE.getJT301Type().contains(type_3)) {
            model = "JT301X";
        } else if ((macAddress.length() == 10 && UtilsEx.INSTANCE.get701Type().contains(type_3)) || type.equals("1C") || type.equals("4A") || type.equals("4B")) {
            model = "JT701D";
        } else if ((macAddress.length() == 12 && UtilsEx.INSTANCE.get800Type().contains(type_3)) || (macAddress.length() == 6 &&
                macAddress.startsWith("B")) || (macAddress.length() == 12 && macAddress.startsWith("42"))) {
            model = "JT800";
        } else if (macAddress.length() == 12 && UtilsEx.INSTANCE.get801Type().contains(type_3)) {
            model = "JT801";
        } else if (macAddress.length() == 12 && UtilsEx.INSTANCE.getJT501Type().contains(type_3)) {
            model = "JT501";
        } else if (type_3.equals("740")) {
            model = "JT705";
        } else {
            // Anything that passed validation but matched no branch is reported as unsupported
            // rather than invalid.
            return new ConnectMac(-1, "", "The device is not supported");
        }
        return new ConnectMac(0, model, null);


    }

    /**
     * When a scan result exists, the macAddress argument is ignored. The scan's ID is tried first,
     * and its MAC is used only if the ID does not resolve with code 0.
     */
    public static ConnectMac getConnectMac(ScanBean scanBean, String macAddress) {
        if (scanBean == null) {
            return getConnectMac(macAddress);
        }
        ConnectMac connectMac = getConnectMac(scanBean.getId());
        if (connectMac.getCode() == 0) {
            return connectMac;
        } else {
            return getConnectMac(scanBean.getMac());
        }
    }

    /**
     * Same normalisation, validation and slicing as getConnectMac, but it returns numeric type
     * codes instead of model names. The branch sets differ: there is no "85" prefix, "3F", "07" or
     * "842" branch, and "740" is tested before "1F". Both type "31" and the JT301 list map to
     * "301".
     */
    public static ConnectMac getAssetTypeID(String macAddress) {
        if (!TextUtils.isEmpty(macAddress) && macAddress.contains("&")) {
            String[] s = macAddress.split("&");
            if (s.length > 1) {
                if (!TextUtils.isEmpty(s[0])) {
                    macAddress = s[0];
                }
            }
        }

        if (!TextUtils.isEmpty(macAddress)) {
            if (macAddress.startsWith("01") || macAddress.startsWith("02")) {
                macAddress = UtilsEx.INSTANCE.convertMacToId(macAddress);
                LogUtils.i("getConnectMac macAddress = " + macAddress);
            }
        }

        if (!TextUtils.isEmpty(macAddress) && macAddress.length() == 12 && macAddress.startsWith("42")) {
            macAddress = BleCommonUtils.convertMacToBXId(macAddress);
            LogUtils.i("getAssetTypeID macAddress converted to BX ID = " + macAddress);
        }


        if (!TextUtils.isEmpty(macAddress)) {
            if (macAddress.startsWith("E")) {
                macAddress = "00" + macAddress;
            }
        }

        if (TextUtils.isEmpty(macAddress) || (macAddress.length() != 6 || !macAddress.startsWith("B")) && !(macAddress.length() == 12 && macAddress.startsWith("42"))) {
            if (Tools.checkBluetoothAddressOwn(macAddress) ||
                    BleCommonUtils.isNumeric(macAddress)) {
                if (!BleCommonUtils.isJointAsset(macAddress) && !BleCommonUtils.isNumeric(macAddress)) {
                    return new ConnectMac(-1, "", "Please enter the correct device" + " ID");
                }
            } else {
                return new ConnectMac(-1, "", "Please enter the correct device" + " ID");
            }
        }

        String type = BleCommonUtils.isNumeric(macAddress) || macAddress.length() <= 6 ? "" : macAddress.substring(4, 6);
        String type_3 = BleCommonUtils.isNumeric(macAddress) && macAddress.length() > 3 ? macAddress.substring(0, 3) : "";
        String type_2 = macAddress.length() > 2 ? macAddress.substring(0, 2) : "";
        String type_4 = macAddress.length() == 12 ? macAddress.substring(2, 4) : "";

        String model = "";
        if (type.equals("35") || type_3.equals("875") || type_3.equals("876") ||
                type_3.equals("877") || type_3.equals("878")) {
            model = "3705";
        } else if (type.equals("17") ||
                type.equals("3B") ||  type_2.equals("02") || type_4.equals("02")) {
            model = "709";
        } else if (type.equals("1A") || type.equals("2A") || type.equals("08")
                || type.equals("13") || (macAddress.length() == 10 && UtilsEx.INSTANCE.get709AType().contains(type_3))) {
            model = "1709";
        } else if (type.equals("1E")) {
            model = "1705";
        } else if (type.equals("1D") || type.equals("3A")) {
            model = "802";
        } else if (type.equals("31")) {
            model = "301";
        } else if (type.equals("32") || type.equals("37")) {
            model = "1301";
        } else if (type.equals("33")) {
            model = "2301";
        } else if (type.equals("34")) {
            model = "3301";
        } else if (type.equals("36")) {
            model = "2704";
        } else if (type.equals("74") || type_3.equals("704")) {
            model = "1704";
        } else if (type_3.equals("777") || type_3.equals("779") ||
                type.equals("18")) {
            model = "1707";
        } else if (type_3.equals("740")) {
            model = "705";
        } else if (type.equals("1F")) {
            model = "2709";
        } else if (type.equals("20") || type.equals("21") || UtilsEx.INSTANCE.get709CType().contains(type_3) ) {
            model = "3709";
        } else if (type.equals("40") || type_3.equals("840")) {
            model = "2100";
        } else if (macAddress.length() == 12 && UtilsEx.INSTANCE.getJT301Type().contains(type_3)) {
            model = "301";
        } else if ((macAddress.length() == 10 && UtilsEx.INSTANCE.get701Type().contains(type_3)) || type.equals("1C") || type.equals("4A") || type.equals("4B")) {
            model = "3701";
        } else if ((macAddress.length() == 12 && UtilsEx.INSTANCE.get800Type().contains(type_3)) || (macAddress.length() == 6 &&
                macAddress.startsWith("B")) || (macAddress.length() == 12 && macAddress.startsWith("42"))) {
            model = "800";
        } else if (macAddress.length() == 12 && UtilsEx.INSTANCE.get801Type().contains(type_3)) {
            model = "801";
        } else if (macAddress.length() == 12 && UtilsEx.INSTANCE.getJT501Type().contains(type_3)) {
            model = "1501";
        }
        else {
            // Code -1 with an empty model tells the caller no type code applies.
            return new ConnectMac(-1, "", "The device is not supported");
        }
        return new ConnectMac(0, model, null);
    }

    /**
     * Inserts the password unchanged into a fixed command frame. Callers must make sure pwd
     * contains no ',' or ')', since those would split the frame.
     */
    public static String getUnlockCommend(String pwd) {
        String lease_cmd = "(700160818000,1,001,ELOCK,5,1," + pwd + ")";
        return lease_cmd;
    }



    /**
     * num is zero-based, and the header carries num + 1. For num = 0 the header text is "(" +
     * macId + ",1,001,OTA,2,1,". Header and footer are hex-encoded with str2HexStr and joined
     * around the escaped payload hex, and the whole string is parsed back into bytes.
     */
    public static byte[] getSendPacketCommend(int num, String upgradeContent, String macId) {
        upgradeContent = AesUtils.parseByte2HexStr(getSendBytes(upgradeContent));
        LogUtils.d("getSendPacketCommend>>>" + upgradeContent);
        String head = "(" + macId + ",1,001,OTA,2," + (num + 1) + ",";
        String foot = ")";
        String allPacketStr = str2HexStr(head) + upgradeContent + str2HexStr(foot);
        LogUtils.d("getSendPacketCommend1>>>" + allPacketStr);
        // Two hex characters make one byte, so half the hex length is the packet's byte count.
        LogUtils.d("getSendPacketCommend2>字节数>>" + allPacketStr.length() / 2);
        byte[] allPacket = AesUtils.parseHexStr2Byte(allPacketStr);
        LogUtils.d("getSendPacketCommend>>>" + new String(allPacket));
        return allPacket;
    }

    /**
     * Produces the same frame as getSendPacketCommend but returns it as an uppercase hex string
     * instead of decoding it to bytes.
     */
    public static String getSendPacketCommendStr(int num, String upgradeContent, String macId) {
        upgradeContent = AesUtils.parseByte2HexStr(getSendBytes(upgradeContent));
        LogUtils.d("getSendPacketCommend>>>" + upgradeContent);
        String head = "(" + macId + ",1,001,OTA,2," + (num + 1) + ",";
        String foot = ")";
        String allPacketStr = str2HexStr(head) + upgradeContent + str2HexStr(foot);
        LogUtils.d("getSendPacketCommend1>>>" + allPacketStr);
        LogUtils.d("getSendPacketCommend2>字节数>>" + allPacketStr.length() / 2);
        return allPacketStr;
    }

    /**
     * Encodes each byte of str as two uppercase hex digits, high nibble first, so "(" becomes
     * "28". getBytes uses the platform default charset, so non-ASCII text depends on that setting.
     * Masking with 0x0f0 keeps negative bytes from producing an index above 15.
     */
    public static String str2HexStr(String str) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }


    /**
     * Returns the text between the first s and the first e. Example: "a[xy]b" with "[" and "]"
     * gives start 1 and end 4, so "[xy" is trimmed to "xy". If either marker is missing, a message
     * naming the string and the marker is returned instead.
     */
    public static String subString(String str, String s, String e) {
        int start = str.indexOf(s);
        int end = str.indexOf(e);
        String result = null;

        if (start < 0) {
            String s2 = "字符串 :---->" + str + "<---- 中不存在 " + s + ", 无法截取目标字符串";
            return s2;

        } else  {
            if (end < 0) {
                String s2 = "字符串 :---->" + str + "<---- 中不存在 " + e + ", 无法截取目标字符串";
                return s2;
            } else {
                // e must occur at least s.length() characters after s, otherwise one of the
                // substring calls throws StringIndexOutOfBoundsException.
                result = str.substring(start, end);
                result = result.substring(s.length());
            }
        }

        return result;
    }


    /**
     * Escapes the ASCII bytes '=' (3D), ',' (2C), '(' (28) and ')' (29) as 3D followed by a code.
     * This keeps the payload free of the separators and brackets used by the packet frame, and '='
     * is escaped itself so each escape stays unambiguous. Example: "283D41" becomes "3D153D0041".
     * Only uppercase pairs match, and a trailing odd hex digit is dropped.
     */
    public static byte[] getSendBytes(String sendHex) {
        String replace = "";
        for (int i = 0; i < sendHex.length() / 2; i++) {
            String substring = sendHex.substring(i * 2, (i + 1) * 2);
            if (substring.equals("3D")) {
                substring = "3D00";
            } else if (substring.equals("2C")) {
                substring = "3D11";
            } else if (substring.equals("28")) {
                substring = "3D15";
            } else if (substring.equals("29")) {
                substring = "3D14";
            }
            // Spaces separate each pair during building and are all stripped before parsing, so
            // they never reach the output.
            replace += substring + " ";
        }
        replace = replace.replace(" ", "");
        final byte[] bytes = AesUtils.parseHexStr2Byte(replace);
        return bytes;
    }

    /**
     * Applies the same escape table as getSendBytes but returns the escaped hex string without
     * converting it to bytes.
     */
    private static String getSendHex(String sendHex) {
        String replace = "";
        for (int i = 0; i < sendHex.length() / 2; i++) {
            String substring = sendHex.substring(i * 2, (i + 1) * 2);
            if (substring.equals("3D")) {
                substring = "3D00";
            } else if (substring.equals("2C")) {
                substring = "3D11";
            } else if (substring.equals("28")) {
                substring = "3D15";
            } else if (substring.equals("29")) {
                substring = "3D14";
            }
            replace += substring + " ";
        }
        replace = replace.replace(" ", "");
        return replace;
    }
}

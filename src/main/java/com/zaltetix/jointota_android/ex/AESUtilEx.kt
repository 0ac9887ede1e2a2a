/*
 * Derives a hex key from an ASCII label and a MAC address, and wraps AESEncrypt for encrypting and
 * decrypting hex strings. getAesKey hex-encodes the label into 16 digits, appends the MAC's 12
 * digits and a 4-digit CRC-16 of those bytes, then XORs the result with a 16-byte mask. encrypt
 * and decrypt prefix "0x" to both data and key and lowercase them before calling AESEncrypt.
 */
package com.zaltetix.jointota_android.ex

import com.jalnolio.library_common.utils.LogUtils
import com.zaltetix.jointota_android.utils.bleUtils.AesUtils

class AESUtilEx {
    companion object {

        private fun hexStringToByteArray(hex: String): ByteArray {
            val len = hex.length
            val data = ByteArray(len / 2)
            for (i in 0 until len step 2) {
                // Two hex digits form one byte, e.g. "1F" gives (1 shl 4) + 15 = 31.
                data[i / 2] = ((Character.digit(hex[i], 16) shl 4)
                        + Character.digit(hex[i + 1], 16)).toByte()
            }
            return data
        }

        private fun calculateCRC16_IBM(hex: String): String {
            val bytes = hexStringToByteArray(hex)
            var crc = 0x0000
            for (b in bytes) {
                // Reflected CRC-16 with polynomial 0xA001 and initial value 0, consuming each byte
                // low bit first.
                crc = crc xor (b.toInt() and 0xFF)
                for (i in 0 until 8) {
                    crc = if (crc and 0x0001 != 0) {
                        (crc shr 1) xor 0xA001
                    } else {
                        crc shr 1
                    }
                }
            }
            // Always four uppercase digits, zero-padded.
            return String.format("%04X", crc)
        }

        private fun xOrHexWithMask(deviceInfoHex: String): String {
            val mask = intArrayOf(
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
            )

            val bytes = hexStringToByteArray(deviceInfoHex)
            // index % mask.size repeats the mask for inputs longer than 16 bytes.
            val resultBytes = bytes.mapIndexed { index, byte ->
                (byte.toInt() and 0xFF) xor (mask[index % mask.size] and 0xFF)
            }.map { it.toByte() }

            return byteArrayToHex(resultBytes.toByteArray())
        }

        private fun byteArrayToHex(bytes: ByteArray): String {
            return bytes.joinToString(separator = "") { String.format("%02x", it).uppercase() }
        }

        /**
         * 获取加解密key
         */
        fun getAesKey(mac: String, ascii: String = "RTCC-35T"): String {
            val aesKey1 = asciiToHexString(ascii)
            // e.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
            val aesKey2 = mac.replace(":", "").uppercase()
            val deviceInfo = "$aesKey1$aesKey2"
            val aesKeyInfo = calculateCRC16_IBM(deviceInfo)
            LogUtils.d("AesKeyInfo:$aesKeyInfo")
            // 16 label digits + 12 MAC digits + 4 CRC digits = 32 hex digits, i.e. 16 bytes, the
            // mask length.
            return xOrHexWithMask("$deviceInfo$aesKeyInfo")
        }

        /**
         * Characters below 256 give two digits each, so only the first 8 characters count; "AB"
         * gives "4142", padded to "4142000000000000".
         */
        fun asciiToHexString(input: String): String {
            // 将每个字符转换为 ASCII 码的大写 Hex 形式
            val hexArray = input.indices.map { i ->
                "%02X".format(input[i].code)
            }
            // 将结果连接成一个字符串，截取前 16 个字符，不足时补 '0'
            return hexArray.joinToString("").take(16).padEnd(16, '0')
        }

        /**
         * 加密
         */
        fun encrypt(cmd: String, key: String): ByteArray {
            // cmd is hex-encoded here first, while decrypt passes its cmd through as given.
            val data = ("0x" + AesUtils.str2HexStr(cmd)).lowercase()
            val keyStr = ("0x" + key).lowercase()
            return com.zaltetix.jointota_android.utils.AESEncrypt.encrypt(data, keyStr)
        }

        /**
         * 解密
         */
        fun decrypt(cmd: String, key: String): String {
            val data = ("0x" + cmd).lowercase()
            val keyStr = ("0x" + key).lowercase()
            val str = com.zaltetix.jointota_android.utils.AESEncrypt.decrypt(data, keyStr)
            LogUtils.d("AesKeyDesEncrypt:$str")
            // !! turns a null result from AESEncrypt.decrypt into a NullPointerException.
            return str!!
        }
    }
}

package com.zaltetix.jointota_android.utils

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES-128/ECB for the encrypted BLE devices. Data and key are "0x"-prefixed hex; data is
 * zero-padded to whole 16-byte blocks, and trailing zero bytes are dropped after decrypting.
 */
object AESEncrypt {

    private fun hexToBytes(hex: String): ByteArray =
        hex.removePrefix("0x").chunked(2).filter { it.length == 2 }.map { it.toInt(16).toByte() }.toByteArray()

    private fun cipher(mode: Int, key: String) = Cipher.getInstance("AES/ECB/NoPadding").apply {
        init(mode, SecretKeySpec(hexToBytes(key), "AES"))
    }

    fun encrypt(data: String, key: String): ByteArray {
        val bytes = hexToBytes(data)
        val padded = bytes.copyOf((bytes.size + 15) / 16 * 16)
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(padded)
    }

    fun decrypt(data: String, key: String): String? = try {
        val plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(hexToBytes(data))
        String(plain.copyOf(plain.indexOfLast { it != 0.toByte() } + 1))
    } catch (e: Exception) {
        null
    }
}

package com.zaltetix.jointota_android.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Parcelable
import java.nio.charset.Charset

/**
 * NFC foreground-dispatch set-up and tag reading. Creating an instance fills the shared adapter,
 * pending intent, intent filters and tech list that an activity passes to enableForegroundDispatch;
 * the pending intent brings tags back to that activity through onNewIntent.
 */
class NfcUtils(activity: Activity) {

    init {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The system adds the tag extras to this intent, so it must stay mutable from Android 12.
        mPendingIntent = PendingIntent.getActivity(
            activity, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        )
        val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED).apply { addDataType("*/*") }
        mIntentFilter = arrayOf(ndef, IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED), IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED))
        mTechList = arrayOf(
            arrayOf("android.nfc.tech.Ndef"), arrayOf("android.nfc.tech.NdefFormatable"),
            arrayOf("android.nfc.tech.NfcA"), arrayOf("android.nfc.tech.NfcB"),
            arrayOf("android.nfc.tech.NfcF"), arrayOf("android.nfc.tech.NfcV"),
            arrayOf("android.nfc.tech.IsoDep"), arrayOf("android.nfc.tech.MifareClassic"),
            arrayOf("android.nfc.tech.MifareUltralight")
        )
    }

    companion object {
        lateinit var mNfcAdapter: NfcAdapter
        lateinit var mPendingIntent: PendingIntent
        var mIntentFilter: Array<IntentFilter>? = null
        var mTechList: Array<Array<String>>? = null

        /**
         * Text of the first NDEF record of the scanned tag, or null when the tag holds no NDEF
         * message. A well-known text record is decoded without its status byte and language code;
         * any other record is read as UTF-8.
         */
        @Suppress("DEPRECATION")
        fun readNFCFromTag(intent: Intent): String? {
            val messages: Array<Parcelable> = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES) ?: return null
            val record = (messages.firstOrNull() as? NdefMessage)?.records?.firstOrNull() ?: return null
            val payload = record.payload
            if (record.tnf == android.nfc.NdefRecord.TNF_WELL_KNOWN &&
                record.type.contentEquals(android.nfc.NdefRecord.RTD_TEXT) && payload.isNotEmpty()
            ) {
                val status = payload[0].toInt()
                val charset = if (status and 0x80 == 0) Charsets.UTF_8 else Charset.forName("UTF-16")
                val langLength = status and 0x3F
                return String(payload, 1 + langLength, payload.size - 1 - langLength, charset)
            }
            return String(payload, Charsets.UTF_8)
        }

        /** Tag identifier as upper-case hex, or "" when the intent carries no tag. */
        @Suppress("DEPRECATION")
        fun readNFCId(intent: Intent): String {
            val id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID)
                ?: intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)?.id
                ?: return ""
            return id.joinToString("") { "%02X".format(it) }
        }
    }
}

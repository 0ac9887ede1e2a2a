package com.zaltetix.jointota_android.entities

/**
 * Bytes received from the notify characteristic.
 */
class ReceiveEvent(val data: ByteArray)

/*
 * Carries the TOTP status, an encrypted offline key and two QR code values.
 */
package com.zaltetix.jointota_android.entities

data class TotpInfo(
    val encOfflineKey: String,
    val offlineKeyQrcode: Any,
    val totpStatus: Boolean,
    val yunWeiAppQrcode: String
)

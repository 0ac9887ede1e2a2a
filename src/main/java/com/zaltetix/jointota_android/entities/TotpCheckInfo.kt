package com.zaltetix.jointota_android.entities

/**
 * checkFirstBindTotp reply. code is the TOTP bind data (a Base64 QR image); null or empty when absent.
 */
data class TotpCheckInfo(val code: String?)

package com.jalnolio.library_common.dto

/**
 * paypal支付结果，failureReason为失败原因
 */
data class PayPalState(val status:Int,val failureReason: String? = null)

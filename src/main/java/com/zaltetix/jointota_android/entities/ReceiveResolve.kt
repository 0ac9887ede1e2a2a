/*
 * Carries a received result as a numeric type, a message and a text code.
 */
package com.zaltetix.jointota_android.entities

data class ReceiveResolve(
    val type:Int,
    val msg:String,
    val code:String)

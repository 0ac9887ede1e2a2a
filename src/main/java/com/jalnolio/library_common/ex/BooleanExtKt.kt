/*
 * yes and no run their block only on the matching boolean and wrap its result in Success;
 * otherwise unwraps that value or runs the fallback.
 */
package com.jalnolio.library_common.ex

/**
 *@功能:if else简洁写法
 */
fun <T> Boolean.yes(block: () -> T): BooleanExt<T> {
    return if (this) Success(block()) else OtherWise
}

fun <T> Boolean.no(block: () -> T): BooleanExt<T> {
    return if (this) OtherWise else Success(block())
}

fun <T> BooleanExt<T>.otherwise(block: () -> T): T {
    return when (this) {
        is Success -> this.data
        is OtherWise -> block()
    }
}

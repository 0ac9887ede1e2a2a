/*
 * Small helpers: conversion from dp to pixels and random alphanumeric strings.
 */
package com.jalnolio.library_common.utils

import android.content.res.Resources
import java.util.Random

object CommUtil {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    /**
     * Worked example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28 px. For
     * positive values the +0.5 rounds to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Random letters and digits, used as file names.
     */
    @JvmStatic
    fun getRandomString(length: Int = 16): String {
        val random = Random()
        // A length of 0 or less makes the range empty and gives "".
        return (1..length).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
    }
}

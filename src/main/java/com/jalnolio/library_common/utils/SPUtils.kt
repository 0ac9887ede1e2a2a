/*
 * Keeps one private SharedPreferences file behind a lazily built singleton. Callers reach it
 * through getInstance, then use typed put overloads that write with apply and getters that return
 * a default for missing keys.
 */
package com.jalnolio.library_common.utils

import android.content.Context
import android.content.SharedPreferences
import com.jalnolio.library_common.app.CommonApp

/**
 * SharedPreferences store of the app ("spUtils"); a null String removes the key.
 */
class SPUtils private constructor() {
    private val sp: SharedPreferences =
        CommonApp.getAppContext().getSharedPreferences("spUtils", Context.MODE_PRIVATE)

    fun put(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getString(key: String, defaultValue: String = ""): String =
        sp.getString(key, defaultValue) ?: defaultValue

    /**
     * A missing key reads as -1, so a stored -1 cannot be told apart from no value.
     */
    fun getLong(key: String, defaultValue: Long = -1L): Long = sp.getLong(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        sp.getBoolean(key, defaultValue)

    companion object {
        // lazy is synchronized by default, so concurrent first calls still build only one
        // instance.
        private val sInstance by lazy { SPUtils() }

        @JvmStatic
        fun getInstance(): SPUtils = sInstance
    }
}

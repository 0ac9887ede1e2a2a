/*
 * One selectable language option with title, type code and checked state.
 */
package com.zaltetix.jointota_android.entities

import androidx.databinding.BaseObservable

data class LanguageItem(
    val title: String,
    val type: Int,
    val language: String,
    var checked: Boolean = false
) : BaseObservable()

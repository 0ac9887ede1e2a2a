/*
 * A named, selectable entry with an id and sign, observable for data binding.
 */
package com.zaltetix.jointota_android.entities

import androidx.databinding.BaseObservable

data class WifiEvent(
    val name: String,
    val id: String = "",
    var checked: Boolean = false,
    var sign: String = ""
) : BaseObservable()

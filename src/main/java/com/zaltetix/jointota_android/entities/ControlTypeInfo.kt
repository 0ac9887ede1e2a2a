/*
 * A titled entry with a mutable checked flag, observable through data binding.
 */
package com.zaltetix.jointota_android.entities

import androidx.databinding.BaseObservable

data class ControlTypeInfo(
    val title: String,
    var checked: Boolean = false,
) : BaseObservable()

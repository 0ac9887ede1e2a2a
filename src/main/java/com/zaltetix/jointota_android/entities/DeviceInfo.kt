/*
 * Ties a device id to mutable checked and check-visibility flags that data binding can observe.
 */
package com.zaltetix.jointota_android.entities

import androidx.databinding.BaseObservable

data class DeviceInfo(
    val deviceID: String,
    var isChecked: Boolean = false,
    var isShowCheck: Boolean = false
) : BaseObservable()

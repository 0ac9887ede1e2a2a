/*
 * Holds lux plus white, red, green and blue values as nullable text for data binding.
 */
package com.zaltetix.jointota_android.entities

import androidx.databinding.BaseObservable

data class IlluminanceModel(
    var lux: String? = null,
    var white: String?  = null,
    var red: String? = null,
    var green: String? = null,
    var blue: String? = null
) : BaseObservable()

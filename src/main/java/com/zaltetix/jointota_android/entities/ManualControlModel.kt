/*
 * Pairs a title and icon resource id with optional input text.
 */
package com.zaltetix.jointota_android.entities

import androidx.databinding.BaseObservable
import com.zaltetix.jointota_android.ex.getIconDrawable

data class ManualControlModel(
    val title: String,
    val res: Int,
    var input: String? = null
) : BaseObservable() {
    fun getIcon() = getIconDrawable(res)

    /**
     * Adds a colon, so "Speed" yields "Speed:".
     */
    fun getTitleStr() = "$title:"
}

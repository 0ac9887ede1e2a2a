/*
 * Holds a time period as start and end strings plus their UTC forms and a tip text read from app
 * resources, and joins start and end for display.
 */
package com.zaltetix.jointota_android.entities

import android.text.TextUtils
import androidx.databinding.BaseObservable
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString

data class PeriodModel(
    var startTime: String = "",
    var endTime: String = "",
    var utcStart: String = "",
    var utcEnd: String = "",
    val tip: String = getAppString(R.string.Error_Parameter)
) : BaseObservable() {
    /**
     * Returns an empty string unless both ends are set; e.g. startTime "08:00" and endTime "17:00"
     * give "08:00-17:00".
     */
    fun getShowTime(): String {
        return if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) ""
        else "$startTime-$endTime"
    }
}

/*
 * Holds one energy time period with white, red, green and blue values plus local and UTC bounds.
 * Its getters turn the bounds into a display range or minute counts.
 */
package com.zaltetix.jointota_android.entities

import android.text.TextUtils
import androidx.databinding.BaseObservable

/**
 * 能量时段实体类
 */
data class EnergyPeriodModel constructor(
    /**组合时间*/
    var time: String = "",
    /**白光*/
    var white: String? = null,
    /**红光*/
    var red: String? = null,
    /**绿光*/
    var green: String? = null,
    /**蓝光*/
    var blue: String? = null,
    /**开始时间*/
    var startTime: String = "",
    /**结束时间*/
    var endTime: String = "",
    /**utc开始时间*/
    var utcStart: String = "",
    /**utc结束时间*/
    var utcEnd: String = ""
) : BaseObservable() {

    fun getShowTime():String{
        // The range shows only when both bounds are set, so 08:00 and 10:30 give 08:00-10:30 and a
        // missing bound gives an empty string.
        return if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime))"$startTime-${endTime}" else ""
    }

    /**纯数字开始时间*/
    fun getStartUnit():Int{
        // An empty value, or one without a colon, counts as 0.
        return if(!TextUtils.isEmpty(utcStart)&&utcStart.contains(":")){
            val timeArr = utcStart.split(":")
            // Exactly two parts are needed, so 08:30 gives 8*60+30=510; any other part count gives
            // 0.
            if(timeArr.size == 2) timeArr[0].toInt() * 60 + timeArr[1].toInt() else 0
        }else{
            0
        }
    }

    /**纯数字结束时间*/
    fun getEndUnit():Int{
        return if(!TextUtils.isEmpty(utcEnd)&&utcEnd.contains(":")){
            val timeArr = utcEnd.split(":")
            // Same rule as the start, so 23:59 gives 1439.
            if(timeArr.size == 2) timeArr[0].toInt() * 60 + timeArr[1].toInt() else 0
        }else{
            0
        }
    }
}

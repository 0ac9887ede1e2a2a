package com.zaltetix.jointota_android.entities

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getIconDrawable

/**
 * 能量等级实体类
 */
data class EnergyLevelModel constructor(
    /**名称*/
    val title: String,
    /**等级值*/
    val level: String,
    /**颜色值*/
    val color: String,
    /**长度*/
    val length: Int,
    /**选中状态*/
    var checked:Boolean = false
):BaseObservable(){
    /**获取名称*/
    fun getTitleStr():String = "$title:"

    /**能量颜色*/
    fun getTxColor():Int = Color.parseColor(if (checked)"#238FFF" else "#303133")

    /**能量背景*/
    fun getBg(): Drawable = getIconDrawable(if (checked) R.drawable.shape_bg_energy_select else R.drawable.shape_bg_energy_normal)
}

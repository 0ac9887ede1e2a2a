/*
 * setCommonBtnEnable changes the shadow together with the enabled state. setCommonBtnAttributes
 * applies a fixed colour set, 4dp corners and a text colour.
 */
package com.jalnolio.library_common.ex

import android.graphics.Color

import com.jalnolio.library_common.utils.ConvertUtils
import com.jalnolio.library_common.widget.ChangeButton

/**
 * ChangeButton扩展功能
 */

fun ChangeButton.setCommonBtnEnable(enable :Boolean){
    setIsShowShadow( enable)
    isEnabled = enable
}

fun ChangeButton.setCommonBtnAttributes(isCommon:Boolean){
    // With false nothing is reset, so any earlier styling stays.
    if (isCommon){
        setBgColor(Color.parseColor("#2B82F6"), false)
        setDisableColor(Color.parseColor("#81B5FA"))
        setBgPressColor(Color.parseColor("#2972D3"))
        setRound(ConvertUtils.dp2px(4f))
        setTextColor(-0x1) }
}

/*
 * Describes one text-entry field: its title, starting text, hit and tip strings, keyboard type,
 * optional range and display flags.
 */
package com.zaltetix.jointota_android.entities

import android.text.InputType
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString

/**
 * Defaults chain, so InputModel(title = "A") gets input "" and inputType TYPE_CLASS_NUMBER,
 * because input copies defaultText and inputType copies type. The hit and tip strings are looked
 * up from string resources whenever their defaults are used.
 */
data class InputModel(
    var title: String,
    val defaultText: String = "",
    var input: String = defaultText,
    val hit: String = getAppString(R.string.Commend_Input),
    val type: Int = InputType.TYPE_CLASS_NUMBER,
    val inputType: Int = type,
    val isSetZero: Boolean = false,
    val isCheck: Boolean = false,
    val range: LongRange? = null,
    val tip: String = getAppString(R.string.Error_Parameter),
    val enableSetZero: Boolean = false,
    var calculationType: Int = 0,
    var suffix: String = "", //后缀
    var isShowScan: Boolean = false, //扫描
    var isEscape: Boolean = false, //转义
    var prefix: String = "", //前缀
    var isShowNet: Boolean = false,
    val isStaticV2: Boolean = false,
    val isEnter: Boolean = false,
    val isPassword: Boolean = false,
    val canHex: Boolean = false,
    val isSpacing: Boolean = false,
    val isOpenEnd: Boolean = false
) : BaseModel()

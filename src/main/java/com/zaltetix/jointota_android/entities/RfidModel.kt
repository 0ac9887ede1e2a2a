/*
 * Holds the state of one Rfid entry: its title, mode, typed and custom input, an expandable list
 * of items, and flags for which controls show; hit and tip default to app string resources read
 * when an instance is built.
 */
package com.zaltetix.jointota_android.entities

import android.text.InputType
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString

/**
 * Generated equals, hashCode and copy cover only these constructor properties, not anything
 * declared in BaseModel; radioVisible starts with the value of isVisible.
 */
data class RfidModel(
    val title : String = "",
    val mode : Int,
    var input : String = "",
    val hit : String = getAppString(R.string.Rfid_Page_Input_Number),
    val inputType : Int = InputType.TYPE_CLASS_NUMBER,
    val tip : String = getAppString(R.string.Error_Parameter),
    var items : MutableList<RfidItemModel> = arrayListOf(),
    var itemExpand : Boolean = false,
    val isVisible : Boolean = true,
    val isShowList : Boolean = true,
    val isVip : Boolean = false,
    var checkId : Int = 0,
    var customInput : String = "",
    var radioVisible: Boolean = isVisible,
    var psdInput : String = "",
    val modeType : String = "",
    var isShowBtn : Boolean = true,
    var isShowNum : Boolean = false,
    var isShowArrow : Boolean = true
) : BaseModel()

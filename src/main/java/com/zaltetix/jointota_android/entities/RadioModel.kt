/*
 * Holds the settings for a radio-style choice: option labels, layout, selected position, title
 * text and optional exclusion data.
 */
package com.zaltetix.jointota_android.entities

import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString

/**
 * Several defaults copy an earlier parameter: selectType starts as selectIndex, currentTitle as
 * showString, modelList as exclusion and index as exclusionType. When omitted, showString is read
 * through getAppString at construction.
 */
data class RadioModel(
    val contentArray: List<String>,
    val isHorizontal: Boolean = true,
    val isShowTitle: Boolean = false,
    val selectIndex: Int = 0,
    var selectType: Int = selectIndex,
    val isZeroIndex: Boolean = true,
    val showString: String = getAppString(R.string.Commend_Page_Function),
    val currentTitle: String = showString,
    val isQuery: Boolean = true,
    var resetList: List<Int> = listOf(0),
    var prefix: String = "",
    var suffix: String = "",
    var sticky: Boolean = false,
    val exclusion: List<Any>? = null,
    var modelList: List<Any>? = exclusion,
    val exclusionType: Int = 1,
    var index: Int = exclusionType,
    var indexList: List<Int>? = null,
    val isMultiple: Boolean = false,
    val isEnable: Boolean = true,
) : BaseModel() {
    /**
     * Read-only aliases for contentArray and isHorizontal.
     */
    val titles get() = contentArray
    val horizontal get() = isHorizontal
}

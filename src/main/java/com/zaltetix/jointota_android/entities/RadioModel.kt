package com.zaltetix.jointota_android.entities

import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString

/**
 * The currentTitle default calls getAppString whenever an instance is built without it, fixing the
 * text at that moment.
 */
data class RadioModel(
    val titles: List<String>,
    val horizontal: Boolean = true,
    val isShowTitle: Boolean = false,
    var selectType: Int = 0,
    val isZeroIndex: Boolean = true,
    val currentTitle: String = getAppString(R.string.Commend_Page_Function),
    val isQuery: Boolean = true,
    var resetList: List<Int> = listOf(0),
    var prefix: String = "",
    var suffix: String = "",
    var sticky: Boolean = false,
    var modelList: List<Any>? = null,
    var index: Int = 1,
    var indexList: List<Int>? = null,
) : BaseModel()

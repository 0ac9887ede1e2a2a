/*
 * Models one input row: input text, a hit text read from app resources when created, an input type
 * and a scan flag.
 */
package com.zaltetix.jointota_android.entities

import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString

data class RfidItemModel (
    var input: String = "",
    val hit: String = getAppString(R.string.Commend_Input),
    val inputType: Int = 1,
    var isShowScan: Boolean = false
): BaseModel()

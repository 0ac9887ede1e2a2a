/*
 * Holds the state of one selectable or editable form row, with its prompt and error texts taken
 * from app string resources when none are passed.
 */
package com.zaltetix.jointota_android.entities

import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString

/**
 * Only title is required; the hit and tip defaults call getAppString each time an instance is
 * built without them, so they follow the current resources.
 */
data class SelectionModel(var title:String,           // 标题
                     var input:String="",             // 输入默认值
                     val hit:String=getAppString(R.string.Commend_Select), // 提示文本
                     var value:String="",             // 输入值
                     val isCheck:Boolean=false,      // 是否被选中
                     var popupList:List<String>?=null, // popuWindow文本
                     val tip:String=getAppString(R.string.Error_Parameter),          // 输入正则错误时文本
                     var valueType:Int=0,             // 值类型
                     val isEnable:Boolean=false,
                     val type:Int=0):BaseModel()

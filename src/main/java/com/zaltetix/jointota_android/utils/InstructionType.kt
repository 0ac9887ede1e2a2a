package com.zaltetix.jointota_android.utils

/**
 * Reordering entries changes their ordinal values and compareTo order.
 */
enum class InstructionType {
    NORMAL, // 普通指令
    SWITCH,// 电器控制指令
    COMBINATION, //联动指令
}

package com.zaltetix.jointota_android.entities

/**
 * 消息类型枚举
 */
enum class MessageType {
    /**
     * Declaration order sets each ordinal, so reordering these entries changes their ordinal
     * values.
     */
    USER,           // 用户消息
    AI,             // AI消息
    AI_COMMAND_RECOMMENDATIONS,  // AI命令推荐消息
    AI_RENDER_CARDS              // AI渲染卡片消息
}

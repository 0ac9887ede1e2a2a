/*
 * Names the three groups a section can belong to.
 */
package com.zaltetix.jointota_android.entities

enum class SectionType {
    DEVICE_MANAGEMENT,    // 设备管理
    OPERATION_TOOLS,     // 操作与工具
    ADVANCED_FEATURES    // 高级功能
}

/*
 * Describes one command suggested for a device: its full text if known, its template, and whether
 * it can run directly.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import com.zaltetix.jointota_android.utils.BLEInstruction
import java.io.Serializable

/**
 * instruction and rawItemDict are var, so they can be set after construction.
 */
data class CommandRecommendation(
    val commandId: String,
    val toolName: String,
    val title: String,
    val description: String,
    val command: String?, // 完整命令
    val commandTemplate: String, // 命令模板
    val isExecutable: Boolean, // 是否可以直接执行
    val deviceId: String?,
    // 复杂命令标识
    val isComplexForm: Boolean = false,
    // 对应的指令
    var instruction: BLEInstruction? = null,
    // 原始条目JSON
    var rawItemDict: String? = null
): Serializable

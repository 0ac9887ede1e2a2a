/*
 * Bundles what one result card shows: a type, key-value tables, success texts and optional command
 * details.
 */
package com.zaltetix.jointota_android.entities

import com.zaltetix.jointota_android.ui.viewmodel.CommandRecommendation

/**
 * Only cardType and kvTables are required; every other property has a default.
 */
data class RenderCardsData(
    val cardType: String,
    val kvTables: List<KvTable>,
    var successTitle: String = "指令发送成功",
    var successDesc: String = "已获取设备回复参数信息",
    var sendCommand: String? = null,
    var responseCommand: String? = null,
    var commandItems: List<CommandRecommendation>? = null,
    var isRawExpanded: Boolean = false
)

/*
 * Holds one chat entry; every field except type is var, so an entry can be changed in place.
 */
package com.zaltetix.jointota_android.entities

import com.zaltetix.jointota_android.ui.viewmodel.CommandRecommendation

data class ChatMessage(
    val type: MessageType,
    var content: String,
    var isWaiting: Boolean = false,
    var commandRecommendations: List<CommandRecommendation>? = null,
    var timestamp: Long = System.currentTimeMillis(),
    var rawMarkdown: String? = null,
    var renderCards: RenderCardsData? = null,
    var sentCommand: String? = null,
    var receivedCommand: String? = null
)

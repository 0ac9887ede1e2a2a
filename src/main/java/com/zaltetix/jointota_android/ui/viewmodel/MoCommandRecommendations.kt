/*
 * Serializable holder for a list of CommandRecommendation items.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import java.io.Serializable

data class MoCommandRecommendations(val items: List<CommandRecommendation>) : Serializable

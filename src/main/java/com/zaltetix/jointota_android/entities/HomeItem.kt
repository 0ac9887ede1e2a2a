/*
 * Describes one home screen entry with its text, icon, ordering index, section and background.
 */
package com.zaltetix.jointota_android.entities

import com.zaltetix.jointota_android.R

data class HomeItem constructor(
    val title: String,
    val content: String,
    val iconRes: Int,
    val index: Int,
    val section: SectionType,
    val isPurple: Boolean = false,
    val iconBackgroundRes: Int = R.drawable.bg_home_icon_blue
)

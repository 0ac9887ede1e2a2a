package com.jalnolio.library_common.base

import android.content.Context

object PermissionNameConvert {
    /**
     * Readable names of the permissions, e.g. "android.permission.RECORD_AUDIO" -> "record audio",
     * without repeats, joined by ", ".
     */
    @JvmStatic
    fun getPermissionString(context: Context, permissions: List<String?>?): String {
        return permissions.orEmpty().filterNotNull()
            .map { it.substringAfterLast('.').replace('_', ' ').lowercase() }
            .distinct()
            .joinToString(", ")
    }
}

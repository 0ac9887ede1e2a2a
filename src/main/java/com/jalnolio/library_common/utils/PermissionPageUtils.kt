/*
 * Starts the system app-details settings screen for the context's own package, which is passed as
 * a package: URI.
 */
package com.jalnolio.library_common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens this app's system settings page, where permissions are granted.
 */
class PermissionPageUtils(private val context: Context) {
    fun OpenPermissionPage() {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

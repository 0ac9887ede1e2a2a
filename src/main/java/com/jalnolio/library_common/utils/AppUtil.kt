package com.jalnolio.library_common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUtil {
    /**
     * Opens this app's page in the app store; throws when no store can handle it.
     */
    @JvmStatic
    fun startStoreNow(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/*
 * Contract for components set up by passing the Application to init.
 */
package com.jalnolio.library_common.utils

import android.app.Application

interface Util {
    fun init(application: Application)
}

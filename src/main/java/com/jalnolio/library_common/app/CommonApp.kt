package com.jalnolio.library_common.app

import android.app.Application
import android.content.Context

/**
 * Holds the Application for library code; App sets it first thing in onCreate.
 */
object CommonApp {
    private lateinit var mApplication: Application

    var isDebug: Boolean = false
        private set

    @JvmStatic
    fun setApplication(application: Application, isDebug: Boolean) {
        mApplication = application
        this.isDebug = isDebug
    }

    @JvmStatic
    fun getAppContext(): Context = mApplication
}

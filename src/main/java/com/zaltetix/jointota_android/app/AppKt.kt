/*
 * Holds the process-wide Application, which App.onCreate assigns before any read.
 */
@file:JvmName("AppKt")

package com.zaltetix.jointota_android.app

import android.app.Application

lateinit var mApplication: Application

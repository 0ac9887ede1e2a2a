/*
 * Global Context wrapping mApplication, usable only after App.onCreate assigns it.
 */
package com.zaltetix.jointota_android.app

import android.content.ContextWrapper

object AppContext : ContextWrapper(mApplication)

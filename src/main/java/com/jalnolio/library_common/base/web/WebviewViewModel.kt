/*
 * Empty BaseViewModel subclass that only forwards the Application to its base.
 */
package com.jalnolio.library_common.base.web

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel

class WebviewViewModel(application: Application) : BaseViewModel(application) {

}

/*
 * An empty view model that adds nothing to its common base class.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel

class UnlockViewModel(application: Application) : BaseViewModel(application) {



}

/*
 * Declares nothing of its own; every behavior comes from BaseViewModel.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel

class StressTestViewModel(application: Application) : BaseViewModel(application)

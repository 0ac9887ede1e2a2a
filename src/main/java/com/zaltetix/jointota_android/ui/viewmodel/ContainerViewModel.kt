/*
 * Adds nothing to BaseViewModel; all of its behavior comes from the base class.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application
import com.jalnolio.library_common.base.BaseViewModel

class ContainerViewModel(application: Application) : BaseViewModel(application) {

}

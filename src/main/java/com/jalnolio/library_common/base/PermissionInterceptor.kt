package com.jalnolio.library_common.base

import android.app.Activity
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.jalnolio.library_common.R
import com.jalnolio.library_common.utils.ToastUtils

/**
 * Permission request hooks for XXPermissions: a refusal is passed on to the callback and the
 * refused permissions are named in a toast.
 */
class PermissionInterceptor : IPermissionInterceptor {
    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        callback?.onDenied(deniedPermissions, doNotAskAgain)
        ToastUtils.show(
            activity.getString(
                R.string.Permission_tip,
                PermissionNameConvert.getPermissionString(activity, deniedPermissions)
            )
        )
    }
}

// Stand-in for XXPermissions' OnPermissionCallback, written from the app's calls (a SAM interface for Kotlin lambdas).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; allGranted when every requested one is. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions refused; doNotAskAgain when the system will not ask for one of them again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}

// Stand-in for RxPermissions' Permission, written from the app's calls.
package com.tbruyelle.rxpermissions2

class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean = false
) {
    override fun toString() = "Permission{name='$name', granted=$granted}"
}

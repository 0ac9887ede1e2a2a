/*
 * Plain record tying a user ID to an app permission ID.
 */
package com.zaltetix.jointota_android.entities

data class UserApp(
    val appPermissionsId: Int,
    val id: Int,
    val name: String,
    val status: Int,
    val userId: Int
)

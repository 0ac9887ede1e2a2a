/*
 * Carries a user record whose typed fields are the admin flag, email, phone number, roles list,
 * numeric user id and user name, while every other field is held as Any.
 */
package com.zaltetix.jointota_android.entities

/**
 * As a data class, equals, hashCode, toString and copy use all 29 constructor properties, and
 * since none has a default, every one must be passed.
 */
data class PsdResetRes(
    val admin: Boolean,
    val assetList: Any,
    val avatar: Any,
    val contactPerson: Any,
    val createBy: Any,
    val createTime: Any,
    val delFlag: Any,
    val dept: Any,
    val deptId: Any,
    val email: String,
    val loginDate: Any,
    val loginIp: Any,
    val nickName: Any,
    val password: Any,
    val phonenumber: String,
    val postIds: Any,
    val registrationAuditId: Any,
    val remark: Any,
    val roleId: Any,
    val roleIds: Any,
    val roles: List<Any>,
    val sex: Any,
    val status: Any,
    val updateBy: Any,
    val updateTime: Any,
    val useDate: Any,
    val userAppList: Any,
    val userId: Int,
    val userName: String
)

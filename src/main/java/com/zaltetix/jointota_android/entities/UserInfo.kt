/*
 * Carries one user's account record; most fields are typed Any, so each can hold a value of any
 * type and readers must cast it before use.
 */
package com.zaltetix.jointota_android.entities

/**
 * Only code and loginType default to null; userName, password, loginType and appLoginType can be
 * reassigned after construction.
 */
data class UserInfo(
    val admin: Boolean,
    val avatar: Any,
    val contactPerson: Any,
    val createBy: Any,
    val createTime: Any,
    val delFlag: Any,
    val dept: Any,
    val deptId: String,
    val email: Any,
    val loginDate: Any,
    val loginIp: Any,
    val nickName: Any,
    var password: String,
    val phonenumber: Any,
    val postIds: Any,
    val registrationAuditId: Any,
    val remark: Any,
    val roleId: Any,
    val roleIds: Any,
    val roles: Any,
    val sex: Any,
    val status: Any,
    val updateBy: Any,
    val updateTime: Any,
    val useDate: Any,
    val userAppList: List<UserApp>,
    val userId: String,
    var userName: String,
    val code: String? = null,
    var loginType: String? = null,
    var appLoginType: Int
)

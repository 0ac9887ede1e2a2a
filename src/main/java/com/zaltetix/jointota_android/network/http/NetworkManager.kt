/*
 * Wraps each ApiService call in an Observable, usually bound to an activity or fragment lifecycle,
 * and passes it through io2Main. The service is read from HttpClient.api when the object is built,
 * and updateHttpClient rebuilds the client and reads it again, so the shared instance only sees a
 * new client after that call. The file-upload and firmware calls return Result, while the account
 * and login calls return BaseReq, the type BaseReqObserver consumes. loginMFA, sendVCode,
 * unBindTotp and validateAsset are not bound to any lifecycle, so only the caller's Disposable
 * ends them.
 */
package com.zaltetix.jointota_android.network.http

import com.jalnolio.library_common.http.Result
import com.jalnolio.library_common.http.bindToFLifecycle
import com.jalnolio.library_common.http.bindToLifecycle
import com.jalnolio.library_common.http.io2Main
import com.zaltetix.jointota_android.entities.CertificateItem
import com.zaltetix.jointota_android.entities.PsdResetRes
import com.zaltetix.jointota_android.entities.TotpCheckInfo
import com.zaltetix.jointota_android.entities.UpdateAuthReq
import com.zaltetix.jointota_android.entities.UpdateReq
import com.zaltetix.jointota_android.entities.UpdateRes
import com.zaltetix.jointota_android.entities.UpdateTypeReq
import com.zaltetix.jointota_android.entities.UserInfo
import com.zaltetix.jointota_android.entities.VersionRes
import com.zaltetix.jointota_android.entities.WifiFileItem
import com.zaltetix.jointota_android.entities.WifiFileReq
import com.zaltetix.jointota_android.network.api.ApiService
import com.zaltetix.jointota_android.utils.DataManager
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody

class NetworkManager {

    /**
     * This is a cached reference. Replacing the client inside HttpClient does not change it until
     * updateHttpClient runs.
     */
    private var apiService: ApiService = HttpClient.api

    fun updateHttpClient() {
        // The order matters: the client is rebuilt first, so the read of HttpClient.api on the
        // next line returns the service built from it.
        HttpClient.getInstance().updateHttpClient()
        apiService = HttpClient.api
    }

    /**
     * Builds the common request body: FAction names the call and FTokenID is fixed. Entries from
     * other are added afterwards, so they override these two keys on a clash. For example,
     * getCommonMap("QueryAdminAppVersion", mapOf("FType" to 12)) yields three entries.
     */
    private fun getCommonMap(action: String, other: Map<String, Any>? = null): Map<String, Any> {
        val map = mutableMapOf<String, Any>(
            "FAction" to action,
            "FTokenID" to "YOUR_F_TOKEN_ID"
        )
        other?.let {
            map.putAll(it)
        }
        return map
    }

    companion object {
        /**
         * A lazily created singleton, initialised under Kotlin's default synchronized lazy mode.
         * The instance property already compiles to a getInstance getter, so JvmName renames the
         * function to getInstanceFun on the JVM to avoid a clash.
         */
        val instance: NetworkManager by lazy { NetworkManager() }
        @JvmName("getInstanceFun") fun getInstance() = instance
    }

    /**
     * 获取固件版本信息
     */
    fun getUpdateInfo(
        FAssetID: String,
        lifecycle: LifecycleProvider<FragmentEvent>
    ): Observable<Result<List<UpdateRes>>> {
        // Fragment-scoped: it binds with bindToFLifecycle before io2Main, as do the other two
        // firmware queries.
        return apiService.getUpdateInfo(UpdateReq(FAssetID)).bindToFLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 获取固件版本信息
     */
    fun getUpdateTypeInfo(
        FAssetID: String,
        lifecycle: LifecycleProvider<FragmentEvent>
    ): Observable<Result<List<UpdateRes>>> {
        return apiService.getUpdateTypeInfo(UpdateTypeReq(FAssetID)).bindToFLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 获取固件版本信息
     */
    fun getUpdateAuthInfo(
        mac: String,
        code: String,
        lifecycle: LifecycleProvider<FragmentEvent>
    ): Observable<Result<List<UpdateRes>>> {
        return apiService.getUpdateAuthInfo(UpdateAuthReq(mac, code))
            .bindToFLifecycle(lifecycle).io2Main()
    }

    /**
     * 文件上传
     *
     */
    fun uploadFile(
        params: Map<String, RequestBody>,
        file: MultipartBody.Part,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<Result<Any>> {
        // Activity-scoped. The Result wrapper returned here is not the BaseReq type that
        // BaseReqObserver expects.
        return apiService.uploadFile(params, file)
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * wifi文件获取
     */
    fun getWifiFile(
        startTime: String,
        endTime: String,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<Result<List<WifiFileItem>>> {
        // A full URL is passed next to the request body, and the third WifiFileReq field is a
        // fixed value rather than a parameter.
        return apiService.getWifiFile(
            WifiFileReq(startTime, endTime, "1234"),
            "http://192.168.2.1:8080/getfiles"
        )
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * wifi文件上传
     *
     */
    fun uploadWifiFile(
        params: Map<String, RequestBody>,
        file: MultipartBody.Part,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<Result<Any>> {
        return apiService.uploadWifiFile(params, file)
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 查询移动端升级接口
     */
    fun queryAdminAppVersion(lifecycle: LifecycleProvider<ActivityEvent>): Observable<Result<List<VersionRes>>> {
        // Sends FAction "QueryAdminAppVersion", the fixed FTokenID and FType 12 through
        // getCommonMap.
        return apiService.queryAdminAppVersion(getCommonMap("QueryAdminAppVersion", mapOf("FType" to 12)))
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 运单写入
     *
     */
    fun uploadWaybillFile(
        file: MultipartBody.Part,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<Result<Any>> {
        return apiService.uploadWaybillFile(file)
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 登陆
     */
    fun login(
        map: MutableMap<String, Any>,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<BaseReq<UserInfo>> {
        // The caller's map is sent unchanged, and no common fields are added to it.
        return apiService.login(map)
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * MFA登陆
     */
    fun loginMFA(
        map: MutableMap<String, Any>
    ): Observable<BaseReq<UserInfo>> {
        // Unlike login, this call has no lifecycle binding. Nothing here disposes it when the
        // screen closes; the caller's Disposable controls it.
        return apiService.loginMFA(map)
            .io2Main()
    }

    /**
     * 获取验证码
     */
    fun sendVCode(map: MutableMap<String, Any>): Observable<BaseReq<Any>> {
        return apiService.sendVCode(map).io2Main()
    }

    /**
     * 解绑totp
     */
    fun unBindTotp(userId: String): Observable<BaseReq<Any>> {
        // Only the user id is sent, with no lifecycle binding.
        return apiService.unBindTotp(mutableMapOf("userId" to userId)).io2Main()
    }

    /**
     * 第一次绑定totp
     */
    fun bindTotp(userId: String, code: String, userName: String, lifecycle: LifecycleProvider<ActivityEvent>): Observable<BaseReq<Any>> {
        return apiService.bindTotp(mutableMapOf("userId" to userId, "code" to code, "userName" to userName))
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 检查第一次TOTP绑定
     */
    fun checkFirstBindTotp(
        userId: String,
        userName: String,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<BaseReq<TotpCheckInfo>> {
        return apiService.checkFirstBindTotp(mutableMapOf("userId" to userId, "userName" to userName))
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 更新登录方式
     */
    fun updateAppLoginType(
        userId: String,
        appLoginType: Int,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<BaseReq<Any>> {
        // appLoginType is stored as an Int, so this map holds a mix of String and Int values.
        return apiService.updateAppLoginType(mutableMapOf("userId" to userId, "appLoginType" to appLoginType))
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 注册审计用户
     */
    fun addRegistrationAudit(
        map: MutableMap<String, Any>,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<BaseReq<Any>> {
        return apiService.addRegistrationAudit(map)
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 心跳
     */
    fun heartBeat4App(
        map: MutableMap<String, Any>,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<BaseReq<Any>> {
        return apiService.heartBeat4App(map)
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 修改密码
     */
    fun resetPwd(
        map: MutableMap<String, Any>,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<BaseReq<Any>> {
        return apiService.resetPwd(map)
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 发送重置密码邮件
     */
    fun sendEmail(address: String, lifecycle: LifecycleProvider<ActivityEvent>): Observable<BaseReq<Any>> {
        return apiService.sendEmail(mutableMapOf("address" to address))
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 通过邮件修改密码
     */
    fun updatePwdByEmail(
        map: MutableMap<String, Any>,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<BaseReq<Any>> {
        return apiService.updatePwdByEmail(map)
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 根据用户名获取用户信息
     */
    fun selectUserInfoByUserName(
        useName: String,
        lifecycle: LifecycleProvider<ActivityEvent>
    ): Observable<BaseReq<PsdResetRes>> {
        return apiService.selectUserInfoByUserName(mutableMapOf("userName" to useName))
            .bindToLifecycle(lifecycle)
            .io2Main()
    }

    /**
     * 校验验证码
     */
    fun validateAsset(
        code:String): Observable<BaseReq<Any>> {
        // The user id is read from DataManager when the call is made. If no user info is loaded,
        // an empty string is sent instead of the call failing.
        return apiService.validateAsset(mutableMapOf("verificationCode" to code,"userId" to (DataManager.getInstance().userInfo?.userId?: "") ))
          .io2Main()
    }

    /**
     * 申请注销账号
     */
    fun addAccountCancellation(
        lifecycle: LifecycleProvider<ActivityEvent>): Observable<BaseReq<Any>> {
        // Both userName and userId come from DataManager at call time, and each falls back to an
        // empty string when no user info is loaded.
        return apiService.addAccountCancellation(mutableMapOf("userName" to (DataManager.getInstance().userInfo?.userName?: ""),"userId" to (DataManager.getInstance().userInfo?.userId?: "")))
            .bindToLifecycle(lifecycle)
            .io2Main()
    }
    /**
     * 获取部门资产证书列表
     */
    fun selectDeptAssetKeys(assetId: String,lifecycle: LifecycleProvider<FragmentEvent>): Observable<BaseReq<List<CertificateItem>>> {
        // deptId falls back to an empty string when no user info is loaded. Like the firmware
        // queries, this call is fragment-scoped.
        return apiService.selectDeptAssetKeys(mutableMapOf("deptId" to (DataManager.getInstance().userInfo?.deptId?: ""),"assetId" to assetId))
            .bindToFLifecycle(lifecycle)
            .io2Main()
    }

}

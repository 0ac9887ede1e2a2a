/*
 * Declares the Retrofit HTTP endpoints the app calls, each returning an RxJava Observable that
 * yields the decoded response. Login, verification-code, password, TOTP, heartbeat, asset and
 * account calls are form-encoded: each map entry becomes one form field. These calls go to
 * absolute URLs, which take the place of the Retrofit base URL, and their answers come in a
 * BaseReq wrapper. Version, update and upload calls use paths relative to the base URL and answer
 * in a Result wrapper. They send either a request object through the configured converter or
 * multipart parts.
 */
package com.zaltetix.jointota_android.network.api

import com.jalnolio.library_common.http.Result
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
import com.zaltetix.jointota_android.network.http.BaseReq
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/**
 * Kotlin would otherwise compile the Map<String, Any> parameters with wildcard type arguments,
 * which Retrofit rejects when it reads method signatures, so wildcards are suppressed for the
 * whole interface. The three CarCloud_WAP methods post to the same path and differ only in the
 * request type placed in the body. Because getWifiFile marks its path as encoded, slashes in the
 * url argument go into the path unescaped, so a caller can pass a multi-segment path.
 */
@JvmSuppressWildcards
interface ApiService {

    //实时监测设备O-TA激活、镜像版本是否正确
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/validateAsset4Android")
    fun validateAsset(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>

    /**
     * 提交注册审核
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/addRegistrationAudit")
    fun addRegistrationAudit(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>

    /**
     * 普通登录接口
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/loginVerification4App")
    fun login(@FieldMap body: Map<String, Any>): Observable<BaseReq<UserInfo>>

    /**
     * MFA登录接口
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/loginVerification4AppByMFA")
    fun loginMFA(@FieldMap body: Map<String, Any>): Observable<BaseReq<UserInfo>>


    /**
     * 发送邮箱验证码
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/system/user/profile/sendEmail")
    fun sendEmail(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/sendVCode")
    fun sendVCode(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/resetPwd")
    fun resetPwd(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>

    /**
     * 根据用户名获取用户信息
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/selectUserInfoByUserName")
    fun selectUserInfoByUserName(@FieldMap body: Map<String, Any>): Observable<BaseReq<PsdResetRes>>

    /**
     * 设置登录方式
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/updateAppLoginType")
    fun updateAppLoginType(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>

    /**
     * 绑定totp
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/bindTotp")
    fun bindTotp(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>

    /**
     * 解绑totp
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/unBindTotp")
    fun unBindTotp(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>

    /**
     * 心跳接口
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/heartBeat4App")
    fun heartBeat4App(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>

    /**
     * 根据邮箱修改密码
     */
    @FormUrlEncoded
    @PUT("http://203.0.113.10:9090/system/user/profile/updatePwdByEmail")
    fun updatePwdByEmail(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>

    /**
     * 根据部门查询用户已有资产key
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/selectDeptAssetKeys")
    fun selectDeptAssetKeys(@FieldMap body: Map<String, Any>): Observable<BaseReq<List<CertificateItem>>>

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/addAccountCancellation")
    fun addAccountCancellation(@FieldMap body: Map<String, Any>): Observable<BaseReq<Any>>


    /**
     * 检查是否首次绑定totp
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/api/checkFirstBindTotp")
    fun checkFirstBindTotp(@FieldMap body: Map<String, Any>): Observable<BaseReq<TotpCheckInfo>>

    /**
     * 查询app最新版本接口
     */
    @FormUrlEncoded
    @POST("CarCloud_APP")
    fun queryAdminAppVersion(@FieldMap body: Map<String, Any?>): Observable<Result<List<VersionRes>>>

    /**
     * 集成运维-升级接口-APP最新版本对比接口
     */
    @POST("CarCloud_WAP")
    fun getUpdateInfo(@Body req: UpdateReq): Observable<Result<List<UpdateRes>>>

    /**
     * 集成运维-升级接口-APP最新版本对比接口
     */
    @POST("CarCloud_WAP")
    fun getUpdateAuthInfo(@Body req: UpdateAuthReq): Observable<Result<List<UpdateRes>>>

    /**
     * 集成运维-升级接口-APP最新版本对比接口
     */
    @POST("CarCloud_WAP")
    fun getUpdateTypeInfo(@Body req: UpdateTypeReq): Observable<Result<List<UpdateRes>>>

    /**
     * 上传升级包文件
     */
    @Multipart
    @POST("CarCloud_Special")
    fun uploadFile(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
                   @Part file: MultipartBody.Part): Observable<Result<Any>>

    /**
     * wifi传输文件查询接口
     */
    @POST("{url}")
    fun getWifiFile(@Body body: WifiFileReq, @Path("url", encoded = true) url: String): Observable<Result<List<WifiFileItem>>>

    /**
     * 上传wifi传输文件
     */
    @Multipart
    @POST("CarCloud_Special")
    fun uploadWifiFile(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
                       @Part file: MultipartBody.Part): Observable<Result<Any>>

    /**
     * 上传运单文件
     */
    @Multipart
    @POST("http://192.168.2.1:8080/upload")
    fun uploadWaybillFile(@Part
                          file: MultipartBody.Part): Observable<Result<Any>>


}

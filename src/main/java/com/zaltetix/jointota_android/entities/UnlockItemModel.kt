/*
 * Turns one recorded unlock attempt into display text and an icon: start time, duration, status
 * label and failure reason, each resolved from resources on every call.
 */
package com.zaltetix.jointota_android.entities

import com.jalnolio.library_common.utils.DateUtil
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.ex.getIconDrawable
import java.util.Random

/**
 * random is drawn once per instance in 0..9 and fills the tenths digit of the shown duration;
 * copy() keeps it unless given a new one.
 */
data class UnlockItemModel(val time: Long,            // 开始时间
                      val consume: Int,        // 消耗时长 单位：秒
                      val status: Int,         //  状态 1:成功 0:失败
                      val failReason: String? = null, // 失败原因
                      val failType: Int? = null,   // 失败类型
                      val random:Int=Random().nextInt(10)){
    fun getTxTime()=DateUtil.getUnlockTime(time)
    /**
     * For consume 20 the tenths digit is forced to 0, giving 20.0s; for consume 5 and random 7 it
     * gives 5.7s.
     */
    fun getTxConsume()= "${getAppString(R.string.Unlock_Test_Page_Time)} $consume.${if (consume==20)0 else random}s"
    /**
     * Any status other than 0 reads as success here, while getImg shows the success icon only for
     * 1.
     */
    fun getTxStatus()=if (status==0) getAppString(R.string.Unlock_Details_Status_Failed) else getAppString(R.string.Unlock_Details_Status_Success)
    fun getImg()=getIconDrawable(if (status==1) R.mipmap.ic_stress_unlock_success else R.mipmap.ic_stress_unlock_fail)
    /**
     * A null or unlisted failType, such as 9, yields an empty string.
     */
    fun getReason()=mapOf(
        0 to getAppString(R.string.Ble_Success),
        1 to getAppString(R.string.Ble_Failed),

        2 to getAppString(R.string.Ble_SearchFailed),
        3 to getAppString(R.string.Ble_ConnectFailed),
        4 to getAppString(R.string.Ble_PassWordError),

        5 to getAppString(R.string.Ble_OverTime),
        6 to getAppString(R.string.Ble_Disconnect),
        7 to getAppString(R.string.Ble_PermissionDenied),
        8 to getAppString(R.string.Ble_NotOpened),

        15 to getAppString(R.string.Unlock_Page_LocationFenceError),
        16 to getAppString(R.string.Unlock_Page_NoLocationFenceError),
        17 to getAppString(R.string.Unlock_Page_ForbiddenUnlock),
        18 to getAppString(R.string.Unlock_Page_TOTPError)
    ).withDefault { "" }[failType] ?: ""
}

/*
 * Holds app-wide state in one lazily created instance. The in-memory fields are the current user,
 * the signature and AES key maps, and BLE devices keyed by MAC. The other properties read or write
 * SPUtils preferences on every access, so values survive restarts and nothing is cached in memory.
 * When nothing is stored, the getters fall back to defaults: an empty token, the default account
 * and password, and true for first-run and remember flags. SIMConfig is saved as JSON and parsed
 * back with Gson on each read.
 */
package com.zaltetix.jointota_android.utils

import com.jalnolio.library_common.HTTP_BASE_URL
import com.jalnolio.library_common.utils.SPUtils
import com.jalnolio.library_common.utils.StrUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.BleInfo
import com.zaltetix.jointota_android.entities.SIMConfigure
import com.zaltetix.jointota_android.entities.UserInfo
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.ex.toJson

class DataManager {

    var userInfo: UserInfo? = null
    var isSignature:Boolean = false
    //特征码
    var signatureMap:MutableMap<String,String> = LinkedHashMap<String,String>()
    //加密key
    var aesKeyMap:MutableMap<String,String> = LinkedHashMap<String, String>()

    /**
     * A plain HashMap keyed by MAC string, so its iteration order is undefined, unlike the
     * insertion-ordered maps above.
     */
    var macMap = HashMap<String, BleInfo>()
    companion object {
        // Built on first access through lazy, whose default mode is synchronized. The constructor
        // stays public, so a second DataManager() would get its own in-memory maps but share the
        // same preferences.
        val instance: DataManager by lazy { DataManager() }
        // JvmName makes the JVM method getInstanceFun so it does not clash with the getInstance
        // getter generated for instance; Kotlin callers still write getInstance().
        @JvmName("getInstanceFun") fun getInstance() = instance
    }
    /**
     * An empty string means no token is stored, which is the case isTokenExist checks.
     */
    var token: String
        get() = SPUtils.getInstance().getString("token", "")
        set(token) {
            SPUtils.getInstance().put("token", token)
        }
    var appToken: String
        get() = SPUtils.getInstance().getString("AppToken", "")
        set(token) {
            SPUtils.getInstance().put("AppToken", token)
        }
    /**
     * Stays true until other code stores false under isFirst, because this class has no setter for
     * it.
     */
    val isFirst: Boolean
        get() = SPUtils.getInstance().getBoolean("isFirst", true)
    fun isTest(): Boolean {
        return HTTP_BASE_URL == "http://203.0.113.20:8081/"
    }
    fun isChinese(): Boolean {
        // Uses the Language string resource of the current locale, so the result follows resource
        // selection rather than a system setting read here.
        return getAppString(R.string.Language)=="zh"
    }
    fun isTokenExist(): Boolean {
        return !StrUtil.isEmpty(token)
    }

    var isRemindPsd: Boolean
        get() = SPUtils.getInstance().getBoolean("isRemindPsd", true)
        set(isRemindPsd) {
            SPUtils.getInstance().put("isRemindPsd", isRemindPsd)
        }

    var account: String?
        get() = SPUtils.getInstance().getString(DEFAULT_ACCOUNT_KEY, DEFAULT_ACCOUNT)
        set(account) {
            SPUtils.getInstance().put(DEFAULT_ACCOUNT_KEY, account)
        }

    var password: String?
        get() = SPUtils.getInstance().getString(DEFAULT_PASSWORD_KEY, DEFAULT_PASSWORD)
        set(password) {
            SPUtils.getInstance().put(DEFAULT_PASSWORD_KEY, password)
        }

    var AESKey: String
        get() = SPUtils.getInstance().getString(DEFAULT_AES_KEY, "")
        set(aesKey) {
            SPUtils.getInstance().put(DEFAULT_AES_KEY, aesKey)
        }
    // 登陆页面签署隐私协议
    var privacy: Boolean
        get() = SPUtils.getInstance().getBoolean("Login_Privacy", true)
        set(privacy) {
            SPUtils.getInstance().put("Login_Privacy", privacy)
        }

    //上次下发的指令
    var lastCommend: String
        get() = SPUtils.getInstance().getString("Last_Commend", "")
        set(commend) {
            SPUtils.getInstance().put("Last_Commend", commend)
        }

    //SIM配置
    var SIMConfig: SIMConfigure
        get() {
            val sIMConfigure : String? = SPUtils.getInstance().getString("SIMConfigure")
            // A missing or empty value, a Gson parse exception or a null result all fall through
            // to a fresh default SIMConfigure. The exception is swallowed, so a corrupt entry is
            // ignored but never overwritten here.
            if(!sIMConfigure.isNullOrEmpty()){
                var simConfigure:SIMConfigure ?= null
                try {
                    val type = object : TypeToken<SIMConfigure>() {}.type
                    simConfigure = Gson().fromJson<SIMConfigure>(sIMConfigure, type)
                }catch (ex:Exception){}
                if (simConfigure!=null){
                    return simConfigure
                }
            }
            return SIMConfigure()
        }
        set(simconfig) {
            // The getter parses what toJson writes here, so a SIMConfigure change that Gson can no
            // longer read makes reads return defaults.
            SPUtils.getInstance().put("SIMConfigure", simconfig.toJson())
        }
}

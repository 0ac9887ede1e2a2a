/*
 * Shares one lazily created instance that stores language and login values through SPUtils.
 * dealRule parses a scanned string into a ScanBean and posts it on RxBus as a scan-code event.
 */
package com.jalnolio.library_common.utils

import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.dto.ScanBean

class ConfigManager {
    companion object {
        val instance: ConfigManager by lazy {
            ConfigManager()
        }
    }

    fun saveLanguageCode(language: String) {
        SPUtils.getInstance().put("Language", language)
    }

    fun getLanguageCode(): String {
        return SPUtils.getInstance().getString("Language", LanguageUtils.getDefaultLanguageCode())
    }

    fun cleanLogin() {
        SPUtils.getInstance().put("token", "")
        SPUtils.getInstance().put("userInfo", "{}")
    }

    fun dealRule(result: String) {
        val macBean: ScanBean
        // substringAfter returns the whole string when its key is missing, so "ID=5&MAC=AA" gives
        // id "5" and mac "AA".
        macBean = if (result.contains("MAC") || result.contains("ID")) {
            val id: String = result.substringAfter("ID=").substringBefore("&")
            val mac: String = result.substringAfter("MAC=").substringBefore("&")
            ScanBean(id, mac)
        } else if (result.contains("&")) {
            // For example, "AA&5" gives ScanBean("5", "AA"), with the first part going to the
            // second argument.
            val split = result.split("&")
            if (split.size >= 2) {
                ScanBean(split[1], split[0])
            } else {
                ScanBean(null, result)
            }
        } else {
            ScanBean(null, result)
        }
        RxBus.getDefault().post(BaseEvent(EventCode.EVENT_SCAN_CODE, macBean))
        LogUtils.e("AddDeal>>>>", result)
    }
}

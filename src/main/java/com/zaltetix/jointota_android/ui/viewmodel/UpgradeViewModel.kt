/*
 * Collects scan results from the event bus and fetches upgrade packages for a scanned device. The
 * bus handlers keep the latest ScanBean in scanEvent with its mac in textField, and put auth
 * strings in textAuthField. Both getUpgradeInfo overloads show a dialog while their request runs
 * and post a non-null result list to upgradeEvent.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import androidx.databinding.ObservableField

import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.bus.event.SingleLiveEvent
import com.jalnolio.library_common.dto.ScanBean
import com.jalnolio.library_common.http.BaseApiObserver
import com.zaltetix.jointota_android.entities.UpdateRes
import com.zaltetix.jointota_android.network.http.NetworkManager
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class UpgradeViewModel(application: Application) : OperationViewModel(application) {
    val textField = ObservableField<String>()
    val textAuthField = ObservableField<String>()
    val upgradeEvent = SingleLiveEvent<List<UpdateRes>>()
    var scanEvent: ScanBean? = null
    var type: Int = 0
    val etEnableField = ObservableField<Boolean>(true)

    /**
     * Runs the base subscriptions first, then adds handlers that set the observable fields on the
     * main thread.
     */
    override fun registerRxBus(mSubscriptions: CompositeDisposable) {
        super.registerRxBus(mSubscriptions)
        // 扫描结果
        mSubscriptions.add(
            RxBus.getDefault().toObservable(BaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event.eventCode) {
                        EventCode.EVENT_SCAN_CODE -> {
                            event.data.let {
                                val data = it as ScanBean
                                // Keeps the whole bean for later requests; a null mac sets the
                                // text to an empty string.
                                scanEvent = data
                                textField.set(data.mac ?: "")
                            }
                        }
                        EventCode.EVENT_SCAN_AUTH -> {
                            event.data.let {
                                val data = it as String
                                textAuthField.set(data)
                            }
                        }
                    }
                })
    }


    /**
     * Picks the device key from the scan: the part before & in mac, or, only when mac is null, the
     * part after & in id. For example, mac "AA&BB" gives "AA", and a null mac with id "X&Y" gives
     * "Y".
     */
    fun getUpgradeInfo(scanBean: ScanBean, code: String) {
        var mac = scanBean.mac.analyzeMac(0)
        if (mac == null) {
            mac = scanBean.id.analyzeMac(1) ?: ""
        }
        NetworkManager.instance.getUpdateAuthInfo(mac, code, fLifecycleProvider)
            .doOnSubscribe { p ->
                showDialog()
            }
            .doAfterTerminate { dimissDialog() }
            .subscribe(BaseApiObserver(onResult = {
                it?.let {
                    upgradeEvent.value = it
                }
            }))
    }


    /**
     * Returns the part at index type when the string holds & and splits into at least two parts,
     * and the whole string otherwise. It returns null only for a null receiver.
     */
    private fun String?.analyzeMac(type: Int): String? {
        this ?: return null
        if (contains("&")) {
            val list = split("&")
            if (list.size >= 2)
                return list[type]
        }
        return this
    }

    /**
     * Resolves the asset type from id and falls back to mac. When both lookups give a nonzero
     * code, it toasts the second lookup's message and sends no request.
     */
    fun getUpgradeInfo(scanBean: ScanBean) {
        var assetType = BleWorkUtils.getAssetTypeID(scanBean.id)
        if (assetType.code != 0) {
            assetType = BleWorkUtils.getAssetTypeID(scanBean.mac)
            if (assetType.code != 0) {
                toast(assetType.msg ?: "")
                return
            }
        }
        NetworkManager.instance.getUpdateTypeInfo(assetType.fAssetType, fLifecycleProvider)
            .doOnSubscribe { p ->
                showDialog()
            }
            .doAfterTerminate { dimissDialog() }
            .subscribe(BaseApiObserver(onResult = {
                it?.let {
                    upgradeEvent.value = it
                }
            }))
    }
}

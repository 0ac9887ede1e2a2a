/*
 * Turns RxBus scan events and a device TOTP lookup into UI state. Scan-code events fill textField.
 * Scan-auth events and a successful TOTP lookup both emit a string through resultEvent, so
 * observers receive either an auth type or an encrypted offline key on the same channel.
 * getTotpInfo shows a dialog, fetches the device's TOTP info, and closes the dialog on both
 * success and failure.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.scopeNetLife
import com.jalnolio.library_common.base.BaseViewModel
import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.bus.event.SingleLiveEvent
import com.jalnolio.library_common.utils.LogUtils
import com.drake.net.Get
import com.drake.net.utils.TipUtils
import com.drake.net.utils.runMain
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.TotpInfo
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.network.convert.GsonConvert2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CommendAViewModel(application: Application) : BaseViewModel(application) {
    // UI观察的数据

    val textField = ObservableField<String>()

    /**
     * 结果事件 - 可以被外部Activity观察
     */
    val resultEvent = SingleLiveEvent<String>()

    /**
     * Calls super first so the base subscriptions stay registered, then adds this one to the same
     * composite, so disposing that composite also ends this subscription.
     */
    override fun registerRxBus(mSubscriptions: CompositeDisposable) {
        super.registerRxBus(mSubscriptions)

        mSubscriptions.add(
            RxBus.getDefault()
                .toObservable(BaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { baseEvent ->
                    when (baseEvent.eventCode) {
                        EventCode.EVENT_SCAN_CODE -> {
                            // as? yields null when data is not a String, which clears the field
                            // rather than throwing.
                            val id = baseEvent.data as? String
                            textField.set(id)
                        }

                        EventCode.EVENT_SCAN_AUTH -> {
                            val type = baseEvent.data as String
                            resultEvent.value = type
                        }
                    }
                }
        )
    }

    fun getTotpInfo(deviceID: String) {
        showDialog()
        scopeNetLife {
            val totpInfo = Get<TotpInfo>("https://api.example/api/device/device/totpInfo") {
                addHeader("X-API-Key", "YOUR_API_KEY")
                param("deviceId", deviceID)
                setConverter(GsonConvert2())
            }.await()
            LogUtils.d("totpInfo: ${totpInfo}")

            // Switches to the main thread because setting resultEvent.value and showing a toast
            // touch UI state.
            runMain {
                dimissDialog()
                // When TOTP is disabled for the device, no key is emitted and the user only sees a
                // tip.
                if (totpInfo.totpStatus) {
                    resultEvent.value = totpInfo.encOfflineKey
                } else {
                    toast(getAppString(R.string.Totp_Tip_Close))
                }

            }
        }.catch {
            dimissDialog()
            // Only failures that carry a cause show a toast; other failures just close the dialog.
            it.cause?.apply {
                TipUtils.toast(this.message)
                LogUtils.d("网络error: ${this.message}")
            }
        }
    }
}

/*
 * Extends OperationViewModel with bindable fields for an address, and reacts to app-wide bus
 * events on the main thread. A scan event stores the ScanBean and shows its mac in textField; only
 * while type is 0 does it also emit the mac through scanEvent. A network-configure event forwards
 * its string payload to netEvent.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.bus.event.SingleLiveEvent
import com.jalnolio.library_common.dto.ScanBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class NetworkViewModel(application: Application) : OperationViewModel(application) {

    val textField = ObservableField<String>()
    val enableField = ObservableBoolean(false)

    /**
     * Decides whether scans also fire scanEvent: 0 does, and any other value only updates
     * textField.
     */
    var type = 0
    val scanEvent = SingleLiveEvent<String>()
    var scan: ScanBean? = null
    val netEvent = SingleLiveEvent<String>()

    val enableInputField = ObservableBoolean(true)

    override fun registerRxBus(mSubscriptions: CompositeDisposable) {
        // Called first so the subscriptions registered by the parent stay in place.
        super.registerRxBus(mSubscriptions)
        mSubscriptions.add(RxBus.getDefault().toObservable(BaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // 1: scan result, 2: network event
                    when (it.eventCode) {
                        EventCode.EVENT_SCAN_CODE -> {
                            val data = it.data as ScanBean
                            scan = data
                            // A null mac shows as empty text.
                            val mac = data.mac ?: ""
                            textField.set(mac)
                            if (type == 0) scanEvent.value = mac
                        }
                        EventCode.EVENT_NETWORK_CONFIGURE -> {
                            val data = it.data as String
                            netEvent.value = data
                        }
                    }
                })
    }
}

/*
 * Extends OperationViewModel with a field for a scanned address, and listens to app-wide bus
 * events on the main thread. Only scan events are handled: each one stores the ScanBean in scan,
 * shows its mac in textField and always emits it through scanEvent. Other event codes are ignored.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import androidx.databinding.ObservableField

import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.bus.event.SingleLiveEvent
import com.jalnolio.library_common.dto.ScanBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SingleUnlockViewModel(application: Application) : OperationViewModel(application) {


    val textField = ObservableField<String>()

    val scanEvent = SingleLiveEvent<String>()
    var scan: ScanBean? = null

    override fun registerRxBus(mSubscriptions: CompositeDisposable) {
        // Called first so the parent's own subscriptions are kept.
        super.registerRxBus(mSubscriptions)
        mSubscriptions.add(RxBus.getDefault().toObservable(BaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // 1: scan result
                    when (it.eventCode) {
                        EventCode.EVENT_SCAN_CODE -> {
                            val data = it.data as ScanBean
                            scan = data
                            // A null mac becomes an empty string in both the field and the event.
                            val mac = data.mac ?: ""
                            textField.set(mac)
                            scanEvent.value = mac
                        }
                    }
                })
    }
}

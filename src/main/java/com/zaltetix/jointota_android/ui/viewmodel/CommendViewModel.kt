/*
 * Validates each scanned device before reporting it. A scan-code event carries a ScanBean, whose
 * id, or its mac when id is null, is checked with validateAsset. The callback stores the bean in
 * scan, records the verdict in its allow flag, shows the id in textField and emits it on
 * scanEvent.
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

class CommendViewModel(application: Application) : OperationViewModel(application) {
    // UI观察的数据
    var textField = ObservableField<String>()
    /**
     * 扫描结果事件 - 可以被外部Activity观察
     */
    val scanEvent = SingleLiveEvent<String>()

    var type: Int = 0

    /**
     * Holds the last scanned bean; it is set only inside the validation callback, so it stays null
     * until the first callback returns.
     */
    var scan: ScanBean? = null

    override fun registerRxBus(mSubscriptions: CompositeDisposable) {
        super.registerRxBus(mSubscriptions)

        mSubscriptions.add(
            RxBus.getDefault()
                .toObservable(BaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { baseEvent ->
                    when (baseEvent.eventCode) {
                        EventCode.EVENT_SCAN_CODE -> {
                            val bean = baseEvent.data as ScanBean
                            // For id null and mac "AA:BB", the lookup key is "AA:BB"; with both
                            // null it is empty.
                            val id = bean.id ?: bean.mac ?: ""
                            validateAsset(id) { allowed ->
                                scan = bean
                                bean.allow = allowed

                                val currentId = bean.id ?: bean.mac ?: ""
                                // A denied asset emits an empty string, so an empty value on
                                // scanEvent marks a rejection, while textField still shows the
                                // scanned id.
                                val resultId = if (allowed) currentId else ""
                                textField.set(currentId)
                                scanEvent.value = resultId
                            }

                        }
                    }
                }
        )

    }

}

/*
 * Listens on the shared event bus for scan, authorization-result and device-list events and
 * republishes them as one-shot live events for the screen. When a device is being added, scans are
 * accepted directly; otherwise they are first checked through validateAsset. Separately, it
 * fetches the certificate list for an asset and downloads each file into the external cache
 * directory inside a coroutine. Each item is stamped with its local path, a checked flag and a
 * checksum before the list is published. The isAddDevice and isTransfer flags are set from outside
 * and decide how bus events are handled.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope

import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.bus.event.SingleLiveEvent
import com.jalnolio.library_common.dto.ScanBean
import com.jalnolio.library_common.utils.LogUtils
import com.zaltetix.jointota_android.app.AppContext
import com.zaltetix.jointota_android.entities.CertificateItem
import com.zaltetix.jointota_android.network.http.BaseReqObserver
import com.zaltetix.jointota_android.network.http.NetworkManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.io.File

import kotlinx.coroutines.launch

import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp

class AuthorizationViewModel(application: Application) : OperationViewModel(application) {
    val textField = ObservableField<String>()
    val scanEvent = SingleLiveEvent<String>()
    val resultEvent = SingleLiveEvent<String>()
    val deviceListEvent = SingleLiveEvent<String>()
    val certificateListEvent = SingleLiveEvent<List<CertificateItem>>()
    /**
     * Holds the last scan; in the validation branch it also carries the allow result.
     */
    var scan: ScanBean? = null
    var isAddDevice = false
    /**
     * When false, scan and authorization-result events are ignored, but device-list events still
     * pass through.
     */
    var isTransfer = true

    override fun registerRxBus(mSubscriptions: CompositeDisposable) {
        super.registerRxBus(mSubscriptions)
        // Events are observed on the main thread so the live events can be assigned through value
        // directly.
        mSubscriptions.add(
            RxBus.default.toObservable(BaseEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.eventCode) {
                        // scan result
                        EventCode.EVENT_SCAN_CODE -> {
                            if (!isTransfer) {
                                return@subscribe
                            }
                            val data = (it.data) as ScanBean
                            if (isAddDevice) {
                                scan = data
                                // Prefers the id, then the mac, then an empty string; for example,
                                // a null id with mac "A1" gives "A1".
                                val scan = data.id?.let { id ->
                                    id
                                } ?: (data.mac?.let { mac ->
                                    mac
                                } ?: "")
                                textField.set(scan)
                                scanEvent.value = scan
                            } else {
                                val scan = (data.id?.let { id ->
                                    id
                                } ?: data.mac) ?: ""
                                // The id is used for validation, but the text field and the event
                                // receive the mac; a rejected asset emits an empty string.
                                validateAsset(scan) { allow ->
                                    data.let {
                                        this.scan = it.apply {
                                            this.allow = allow
                                        }
                                        var text = data.mac ?: ""
                                        textField.set(text)
                                        scanEvent.value = if (allow) text else ""
                                    }
                                }
                            }
                        }
                        // transfer result
                        EventCode.EVENT_SCAN_AUTH -> {
                            if (!isTransfer) {
                                return@subscribe
                            }
                            resultEvent.value = it.data as String
                        }
                        // device list
                        EventCode.EVENT_SCAN_DEVICE -> deviceListEvent.value = it.data as String
                    }
                }
        )
    }

    fun selectDeptAssetKeys(assetId: String) {
        // The dialog is removed only after all downloads finish or one fails, or at once when the
        // list is null.
        NetworkManager.instance.selectDeptAssetKeys(assetId, fLifecycleProvider)
            .doOnSubscribe { showDialog() }
            .subscribe(BaseReqObserver({ it: List<CertificateItem>? ->
                it?.let { list ->
                    coroutineDownload(list
                    ,{
                        dimissDialog()
                    }, {
                        dimissDialog()
                    })
                } ?: dimissDialog()
            }))
    }


    private fun coroutineDownload(list: List<CertificateItem>, action: () -> Unit, onError: (msg: String) -> Unit) {
        viewModelScope.launch {
            try {
                // Files are downloaded one at a time; any failure stops the loop, skips publishing
                // the list and passes the message to onError.
                list.forEach {
                    // The path depends only on fileName, so items with the same name write to the
                    // same file.
                    val path = "${AppContext.externalCacheDir}/${it.fileName}"
                    val download = RxHttp.get(it.fileUrl).toDownload(path).await()
                    it.destPath = download
                    it.isChecked = true
                    LogUtils.d("文件大小:${File(download).length()}")
                    // The whole file is read into memory to compute the checksum.
                    it.crc = calculateCRC16(File(download).readBytes())
                }
                certificateListEvent.value = list
                LogUtils.i("selectDeptAssetKeys58",list)
                action()
            } catch (e: Exception) {
                onError(e.message ?: "")
            }
        }
    }

    /**
     * Starts at 0xFFFF and XORs in each byte. It then makes eight right shifts, XOR-ing 0xA001
     * after any shift whose dropped bit was 1. The result is returned as a decimal string, so an
     * empty array gives "65535".
     */
    private fun calculateCRC16(data: ByteArray): String {
        var crc = 0xFFFF
        data.forEach { byte ->
            crc = crc xor (byte.toInt() and 0xFF)
            for (i in 0..7) {
                crc = if ((crc and 0x0001) != 0) (crc shr 1) xor 0xA001 else crc shr 1
            }
        }
        return (crc and 0xFFFF).toString()
    }

}

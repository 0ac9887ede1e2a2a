/*
 * Uploads a local file as multipart form data, tagged with an action name and an asset id, and
 * shows a success toast when the server accepts it. A progress dialog spans the request from
 * subscription to termination.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application

import com.jalnolio.library_common.base.BaseViewModel
import com.jalnolio.library_common.http.BaseApiObserver
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.network.http.NetworkManager

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class BleLogViewModel(application: Application) : BaseViewModel(application) {
    fun uploadFile(path: String, assetID: String) {
        val file = File(path);
        // The body is built from the File itself, so its contents are read when the request is
        // written, not here.
        val requestFile: RequestBody =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestFile)
        NetworkManager.instance.uploadFile(
            mapOf(
                "FAction" to toRequestBody("UploadBleATFile"),
                "FAssetID" to toRequestBody(assetID),
            ), body, lifecycleProvider
        )
            .doOnSubscribe {
                showDialog()
            }
            .doAfterTerminate {
                dimissDialog()
            }
            .subscribe(BaseApiObserver<Any>({
                toast(getAppString(R.string.Upload_Success))

            }))
    }

    private fun toRequestBody(value: String): RequestBody {
        return RequestBody.create("text/plain".toMediaTypeOrNull(), value)
    }

}

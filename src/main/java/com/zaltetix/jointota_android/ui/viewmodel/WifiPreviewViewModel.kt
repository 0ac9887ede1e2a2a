/*
 * Fetches file listings from a device over Wi-Fi and uploads chosen files, reporting to the UI
 * through a loading dialog, toasts and single-shot events. getWifiList pages through two directory
 * listings with fetchAll, joins them and emits them as WifiFileItem on wifiFileEvent. getWifiFile
 * emits a list from a different endpoint on the same event. Both upload methods post a file, but
 * only the waybill upload fires refreshDataEvent. retryCount is shared state that lets getWifiList
 * repeat once after a failure before giving up.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.scopeNetLife
import com.jalnolio.library_common.base.BaseViewModel
import com.jalnolio.library_common.bus.event.SingleLiveEvent
import com.jalnolio.library_common.utils.LogUtils
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.utils.runMain
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.FileInfo
import com.zaltetix.jointota_android.entities.UploadFileInfo
import com.zaltetix.jointota_android.entities.WifiFileItem
import com.zaltetix.jointota_android.ex.getAppString
import java.io.File
import kotlinx.coroutines.CoroutineScope

class WifiPreviewViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Receives the list from getWifiFile and getWifiList; an empty list is sent on final failure
     * so observers clear stale data.
     */
    val wifiFileEvent = SingleLiveEvent<List<WifiFileItem>>()
    //实时刷新
    val refreshDataEvent = SingleLiveEvent<Void>()

    // 重试计数
    private var retryCount = 0

    /**
     * 获取wifi文件列表
     */
    fun getWifiFile(startTime: String, endTime: String){
        scopeNetLife {
            showDialog()
            // The request body is JSON with the time range and a fixed token, and the response is
            // parsed straight into the list.
            val data = Post<List<WifiFileItem>>("http://192.168.2.1:8080/getfiles"){
                json("begintime" to startTime, "endTime" to endTime, "token" to "1234")
            }.await()
            wifiFileEvent.value = data

            dimissDialog()
        }.catch {
            dimissDialog()
            toast(getAppString(R.string.WifiPreview_Page_Tip_Refresh))
            wifiFileEvent.value = listOf()
        }
    }


    fun getWifiList(startTime: Long, endTime: Long) {
        LogUtils.d("startTime: $startTime endTime: $endTime")
        // Shown outside the coroutine, so a retry started from catch shows it again after catch
        // has dismissed it.
        showDialog()
        scopeNetLife {
            // 依次拉取两个目录
            val job1 =
                fetchAll(startTime, endTime, "cgi/fileList/unupload", "http://192.168.100.1/loop/video/unupload/")
            val job2 =
                fetchAll(startTime, endTime, "cgi/fileList/uploaded", "http://192.168.100.1/loop/video/uploaded/")

            // Unuploaded entries come first, then uploaded ones; each keeps its own prefixPath, so
            // getFullPath resolves against the right directory.
            val allFiles = job1 + job2

            LogUtils.d("Total files fetched: ${allFiles.size}")

            // 转成 WifiFileItem
            runMain {
                dimissDialog()
                retryCount = 0

                wifiFileEvent.value = allFiles.map { fileInfo ->
                    WifiFileItem(
                        name = fileInfo.name,
                        path = fileInfo.getFullPath(),
                        time = "",
                        wifiType = 1
                    )
                }
            }
        }.catch {
            dimissDialog()
            // On the first failure the counter goes to 1 and the whole fetch restarts for both
            // directories; on the second failure it resets and emits an empty list.
            if (retryCount == 0) {
                retryCount++
                getWifiList(startTime, endTime)
            } else {
                // 重试后仍失败
                retryCount = 0
                wifiFileEvent.value = listOf()
                // Shows the message of the underlying cause, or empty text when there is none.
                toast(it.cause?.message.orEmpty())
                LogUtils.d("网络error: $it")
            }
        }
    }

    /**
     * An extension on CoroutineScope so Get can launch in the caller's scope; each page is awaited
     * before the next is requested.
     */
    private suspend fun CoroutineScope.fetchAll(
        startTime: Long,
        endTime: Long,
        path: String,
        prefixPath: String
    ): List<FileInfo> {
        val pageLimit = 100
        var start = 0
        val all = mutableListOf<FileInfo>()

        while (true) {
            val pageData = Get<UploadFileInfo>(path) {
                param("start_ts", startTime)
                param("end_ts", endTime)
                param("limit", pageLimit)
                param("start", start)
            }.await()

            val files = pageData.files
            // The loop ends only on a null or empty page, so a listing always costs one extra
            // request after its last non-empty page.
            if (files.isNullOrEmpty()) break

            // 过滤掉空文件和无名文件
            val filtered = files.filter {
                !(it.size == 0.0) && !TextUtils.isEmpty(it.name)
            }.onEach {
                it.prefixPath = prefixPath // 给每个文件打标
            }

            all += filtered

            // Advances by the unfiltered page size so the offset follows the server's records: 100
            // returned with 3 dropped adds 100, not 97.
            start += files.size
        }

        return all
    }



    fun uploadFile(path: String, assetID: String) {
        val file = File(path)
        scopeNetLife {
            showDialog()
            Post<String>("UploadWifiFile") {
                param("FAction", "UploadWifiFile")
                param("FAssetID", assetID)
                param("file", file)
            }.await()
            //success logic
            dimissDialog()
            toast(getAppString(R.string.Upload_Success))
        }.catch {
            dimissDialog()
            LogUtils.d("Upload error: ${it.message}")
            // Falls back to fixed English text when the exception has no message.
            toast(it.message ?: "Upload failed")
        }
    }

    fun uploadWaybillFile(path: String) {
        val file = File(path)
        scopeNetLife {
            showDialog()
            Post<String>("UploadWaybillFile") {
                param("file", file)
            }.await()
            // success logic
            dimissDialog()
            toast(getAppString(R.string.Upload_Success))
            refreshDataEvent.call()
        }.catch {
            dimissDialog()
            // A ResponseException tagged "1001" is handled the same as success, with the same
            // toast and refresh.
            if(it is ResponseException && it.tag == "1001"){
                toast(getAppString(R.string.Upload_Success))
                refreshDataEvent.call()
            }else{
                LogUtils.d("Upload error: ${it.message}")
                toast(it.message ?: "Upload failed")
            }
        }
    }
}

/*
 * Lists media files from a device reached over Wi-Fi in two tabs: tab 0 queries the device through
 * the view model, and tab 1 scans the app's local "wifi" download folder. sendCommend picks one of
 * two routes from the connected device's asset type: it asks the view model for files directly, or
 * it first sends a Bluetooth command whose reply, parsed in receive, then triggers the list
 * request. Both routes store their result in wifiList, which groupFilesByDate filters by the
 * selected event codes and flattens into date-headed rows for a two-column grid. tabType,
 * wifiType, deviceID, assetID, filterList and the time range in timeManager are shared across
 * these steps. initData must run before refresh, because it sets path and timeManager.
 */
package com.zaltetix.jointota_android.ui.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.jalnolio.library_common.PHOTO_ALBUM
import com.jalnolio.library_common.PHOTO_CAMERA
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.CommUtil
import com.jalnolio.library_common.utils.FileUtils
import com.jalnolio.library_common.utils.LogUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.NetConfig
import com.drake.net.interceptor.LogRecordInterceptor
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setDebug
import com.drake.net.okhttp.trustSSLCertificate
import com.drake.net.utils.scopeNetLife
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityWifiPreviewBinding
import com.zaltetix.jointota_android.databinding.ItemWifiPreviewBinding
import com.zaltetix.jointota_android.entities.EmptyItem
import com.zaltetix.jointota_android.entities.WifiEvent
import com.zaltetix.jointota_android.entities.WifiFileItem
import com.zaltetix.jointota_android.ex.UtilsEx
import com.zaltetix.jointota_android.ex.getStringById
import com.zaltetix.jointota_android.network.convert.GsonConvert
import com.zaltetix.jointota_android.ui.viewmodel.WifiPreviewViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.CommendMap
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.TimePickerManager
import com.zaltetix.jointota_android.utils.TimeUtil
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.utils.preview.Preview
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * Screen that shows device and downloaded files, and also offers download, upload and photo-upload
 * actions on them.
 */
class WifiPreviewActivity : BaseActivity<ActivityWifiPreviewBinding, WifiPreviewViewModel>() {

    override fun initVariableId() = 2

    private var ble: BluetoothClientHelper? = null

    /**
     * Placeholder labels that initData replaces with string resources before any tab is added.
     */
    private var tabs = arrayOf("预览", "已下载")

    /**
     * Index of the selected tab: 0 shows the device listing and 1 shows local downloads; it
     * decides what refresh loads and what the item time-button click does.
     */
    private var tabType = 0

    /**
     * Command text and device address used only on the Bluetooth route, where wifiType is 1.
     */
    private var mCommend: String? = null
    private var mMac: String? = null
    private var timeManager: TimePickerManager? = null

    private var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null

    private val tagList = mutableListOf<String>()
    /**
     * Event labels indexed by numeric event code, 0 to 25; item binding uses them to label each
     * file by its fileType.
     */
    private val eventList = mutableListOf<String>()
    /**
     * Label-and-code pairs passed to the filter dialog.
     */
    private var previewList = listOf<WifiEvent>()
    /**
     * Unfiltered source for the grid, replaced by each device response or local folder scan;
     * filtering is applied later and never stored here.
     */
    private var wifiList = listOf<WifiFileItem>()
    /**
     * Selection returned by the filter dialog and matched against each item's fileType; an empty
     * list means no filtering.
     */
    private var filterList = listOf<String>()

    /**
     * Asset id taken from the most recently bound device row; it filters local files and names
     * photos taken for upload, and it stays empty until such a row binds.
     */
    private var assetID = ""

    override fun initData() {
        super.initData()
        initNetConfig()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()

        // Posted so the padding is applied after layout, when the status bar height is available;
        // e.g. a 24 px status bar at density 2 gives 24 + (-20) = 4 px top padding.
        binding.rvTop.post {
            val statusHeight = ImmersionBar.getStatusBarHeight(this)
            val paddingTop = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, -10f, resources.displayMetrics
            )
            binding.rvTop.setPadding(
                binding.rvTop.paddingLeft,
                statusHeight + paddingTop.toInt(),
                binding.rvTop.paddingRight,
                binding.rvTop.paddingBottom
            )
        }

        binding.tvTitle.text = getString(R.string.WifiPreview_Page_Title)

        tabs = arrayOf(
            getString(R.string.WifiPreview_Page_Preview),
            getString(R.string.WifiPreview_Page_Downloaded)
        )

        // Helper bound to this lifecycle; its listener is attached later in initViewObservable.
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(this)

        // Must be assigned before createWifiFolder, refresh or downloadVideo read it, because a
        // lateinit property throws if read first.
        path = "${getExternalFilesDir(null)!!.absolutePath}/wifi"
        createWifiFolder()

        // Photo-picker result: the chosen image is copied into a file with a random .jpg name and
        // then uploaded; a null URI means the user cancelled.
        pickMultipleMedia =
            registerForActivityResult(
                ActivityResultContracts.PickVisualMedia()
            ) { uri: Uri? ->
                if (uri != null) {
                    LogUtils.d("PhotoPicker", "Selected Photo URI: $uri")
                    val inputStream: InputStream? = contentResolver.openInputStream(uri)
                    val path = FileUtils.InputStream2File(
                        this,
                        inputStream,
                        CommUtil.getRandomString() + ".jpg",
                        uri
                    )
                    upLoadPicture(path)
                } else {
                    LogUtils.d("PhotoPicker", "No photo selected")
                }
            }

        // 预览筛选数据
        for (i in 0..25) {
            eventList.add(
                i, getStringById(
                    "WifiPreview_Event_",
                    if (i > 9) i.toString() else ("0${i}")
                )
            )
        }

        // 存储筛选类型
        previewList = eventList.mapIndexed { index, value ->
            WifiEvent(
                value,
                if (index > 9) index.toString() else ("0${index}")
            )
        }

        // Each time-range change re-runs refresh for the current tab.
        timeManager = TimePickerManager(this, binding.tvTime)
        timeManager!!.initTimePicker(this@WifiPreviewActivity) {
            refresh()
        }

        tabs.forEach {
            binding.tablayout.addTab(binding.tablayout.newTab().setText(it))
        }

        // Keeps up to 100 off-screen rows bound, so scrolling back does not rebind and reload
        // images.
        binding.rvList.setItemViewCacheSize(100)
        // Two-column grid; EmptyItem rows act as filler cells, so each date header starts in the
        // left column.
        binding.rvList.grid(2).setup {
            addType<WifiFileItem>(R.layout.item_wifi_preview)
            addType<EmptyItem>(R.layout.item_empty)
            // 条目数据绑定
            onBind {
                if (itemViewType == R.layout.item_wifi_preview) {
                    val itemViewBinding = getBinding<ItemWifiPreviewBinding>()
                    val wifiItem = getModel<WifiFileItem>()

                    // Numeric event code that indexes eventList for the status label.
                    val type = wifiItem.fileType.toInt()

                    // Binding has a side effect: each device row (type 0) with a known asset id
                    // overwrites assetID.
                    if (wifiItem.type == 0 && !wifiItem.assetID.contains("unknown")) {
                        assetID = wifiItem.assetID
                    }

                    // suffixType 2 marks video, so only those rows show a play overlay.
                    if (wifiItem.suffixType == 2) {
                        itemViewBinding.ivPlay.visibility = View.VISIBLE
                    } else {
                        itemViewBinding.ivPlay.visibility = View.GONE
                    }

                    // A code outside 0..25 throws here and falls back to the label for code 0.
                    try {
                        // 更新数据状态
                        itemViewBinding.tvStatus.text = eventList[type]
                    } catch (e: Exception) {
                        itemViewBinding.tvStatus.text = eventList[0]
                    }

                    // 展示文件类型
                    itemViewBinding.ivLogo.setImageResource(
                        when (wifiItem.suffixType) {
                            1 -> {
                                R.mipmap.ic_appendix_img
                            }

                            2 -> {
                                R.mipmap.ic_appendix_video
                            }

                            else -> {
                                R.mipmap.ic_appendix_logo_unknown
                            }
                        }
                    )

                    // Loads the thumbnail from the item path; videos get a video background
                    // placeholder while loading.
                    Glide.with(itemViewBinding.ivImage)
                        .load(wifiItem.path)
                        .placeholder(
                            if (wifiItem.suffixType == 2) {
                                R.mipmap.ic_appendix_bg
                            } else {
                                R.mipmap.ic_appendix_unknown
                            }
                        )
                        .error(R.mipmap.ic_appendix_unknown)
                        .into(itemViewBinding.ivImage)
                }
            }
            // 条目内部控件点击事件
            onClick(R.id.rl_content, R.id.tv_time) {
                // Filler rows have no model to act on, so only file rows respond to clicks.
                if (itemViewType == R.layout.item_wifi_preview) {
                    val wifiItem = getModel<WifiFileItem>()
                    when (it) {
                        // Tapping the body opens the file by its kind: images in the image
                        // previewer, videos in the video player, anything else in a web view.
                        R.id.rl_content -> {
                            when (wifiItem.suffixType) {
                                1 -> {
                                    // 图片预览
                                    Preview.previewImage(this@WifiPreviewActivity, 0, listOf(wifiItem.path))
                                }

                                2 -> {
                                    // 视频预览
                                    Preview.previewVideo(this@WifiPreviewActivity, listOf(wifiItem.path))
                                }

                                else -> {
                                    UtilsEx.startWebView(this@WifiPreviewActivity, wifiItem.path)
                                }
                            }
                        }

                        R.id.tv_time -> {
                            // On the preview tab a device file is downloaded into the local
                            // folder; in every other case the user is asked to confirm, then the
                            // file is uploaded under its asset id.
                            if (tabType == 0 && wifiItem.type == 0) {
                                try {
                                    // Callbacks run in this order: start shows the loading dialog,
                                    // then either finish (toast and dismiss) or error (dismiss
                                    // only).
                                    downloadVideo(wifiItem, wifiItem.name, {
                                        // 下载进度
                                    }, { fileUrl ->
                                        // 下载完成
                                        toastShow(getString(R.string.WifiPreview_Page_Finish_Download))
                                        dismissDialog()
                                    }, {
                                        showDialog("")
                                    }, {
                                        // 下载失败
                                        dismissDialog()
                                    })
                                } catch (e: Exception) {
                                    toastShow("下载异常")
                                }
                            } else {
                                DialogAppUtils.getInstance().showCommonDialog(this@WifiPreviewActivity,
                                    getString(R.string.prompt),
                                    getString(R.string.WifiPreview_Page_Tip_Upload)) {
                                    viewModel.uploadFile(wifiItem.path, wifiItem.assetID)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Loads tab 0, which is the tab selected at start.
        initNet()
    }

    lateinit var path: String

    /**
     * Makes sure the download and scan folder exists; the result of mkdirs is not checked.
     */
    private fun createWifiFolder() {
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * Configures the Net HTTP client used by Get in downloadVideo: 30 s connect, read and write
     * timeouts, request logging, and Gson conversion of responses.
     */
    private fun initNetConfig() {
        NetConfig.initialize("http://192.168.100.1/", application) {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            addInterceptor(LogRecordInterceptor(true))
            trustSSLCertificate()
            setDebug(true)
            setConverter(GsonConvert())
        }
    }

    override fun initClickEvent() {
        super.initClickEvent()

        binding.ivBack.setThrottleListener {
            finish()
        }

        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The list is cleared before reloading, so rows from the previous tab are not
                // shown while the new data loads.
                tabType = tab.position
                binding.rvList.setModels(emptyList())
                refresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        binding.tvFilter.setThrottleListener {
            // Applying a filter regroups the already loaded wifiList without a new request; the
            // button shows "all" when nothing is selected, otherwise the number of selected codes.
            DialogAppUtils.getInstance().showPreviewDialog(this@WifiPreviewActivity, previewList, true, {
                binding.tvFilter.text = if (it.isEmpty()) {
                    getString(R.string.all)
                } else {
                    getString(R.string.WifiPreview_Page_Select, it.size.toString())
                }
                filterList = it
                val wifi = mutableListOf<Any>()
                groupFilesByDate(wifiList, wifi)
                binding.rvList.setModels(wifi)
            })
        }

        binding.srl.setOnRefreshListener {
            refresh()
        }

        binding.tvUpload.setThrottleListener {
            // On API 33 and above, storage read is requested along with the camera; below that,
            // only the camera permission is requested.
            val arrays = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    (Manifest.permission.CAMERA),
                    (Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            } else {
                arrayOf(
                    (Manifest.permission.CAMERA)
                )
            }
            requestPermission3({
                showMediaSelect()
            }, arrays)
        }
    }

    /**
     * On API 33 and above, the album choice opens the system photo picker; the camera, and the
     * album on older versions, go through initTakePhotoManager with a file name derived from
     * assetID.
     */
    private fun showMediaSelect() {
        DialogAppUtils.getInstance().showSelectDialog(this@WifiPreviewActivity) {
            when (it) {
                PHOTO_CAMERA, PHOTO_ALBUM -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && it == PHOTO_ALBUM) {
                        pickMultipleMedia?.launch(
                            PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                .build()
                        )
                    } else {
                        initTakePhotoManager(this@WifiPreviewActivity, it, UtilsEx.getWaybillName(assetID)) { path, uri ->
                            upLoadPicture(path)
                        }
                    }
                }
            }
        }
    }

    private fun upLoadPicture(path: String) {
        viewModel.uploadWaybillFile(path)
    }

    /**
     * Tab 0 re-runs the device query; tab 1 rebuilds the list from the local folder.
     */
    fun refresh() {
        if (tabType == 0) {
            initNet()
        } else {
            // 处理数据
            val list = File(path).listFiles()

            var wifiList = mutableListOf<WifiFileItem>()

            if (list != null) {
                for (i in list) {
                    // Defaults to the file's modification time; a name with a timestamp overrides
                    // it below.
                    var lastModifiedTime: String? = TimeUtil.transferTime(i.lastModified(), TimeUtil.YMDHMS)
                    var timestamp = i.lastModified()
                    try {
                        // A name with at least three underscore-separated parts carries seconds in
                        // its second part, e.g. "A_1000_B.mp4" gives 1000000 ms; a non-numeric
                        // part throws and the modification time is kept.
                        if (i.name.split("_").size >= 3) {
                            timestamp = i.name.split("_")[1].toLong() * 1000
                            // For wifiType 0, the name time is formatted, shifted from local time
                            // to UTC and parsed back, so the range check compares like with like.
                            if (wifiType == 0) {
                                lastModifiedTime = TimeUtil.transferTime(timestamp, TimeUtil.YMDHMS)
                                lastModifiedTime = TimeUtil.localToUTCS(lastModifiedTime)
                                timestamp = TimeUtil.getUnixTimestamp(lastModifiedTime, TimeUtil.YMDHMS)
                            }
                        }
                    } catch (e: Exception) {
                    }
                    wifiList.add(
                        WifiFileItem(
                            i.name, i.absolutePath, lastModifiedTime!!,
                            type = 1, timestamp = timestamp, wifiType = wifiType
                        )
                    )
                }

                // Once a device row has set assetID, only local files with that asset id are kept.
                val list1 = if (!TextUtils.isEmpty(assetID)) {
                    wifiList.filter { it.assetID == assetID }
                } else {
                    wifiList
                }

                list1.filter {
                    LogUtils.d(
                        "item.timestamp",
                        "${it.timestamp} ${timeManager?.startTimestamp}:${timeManager?.endTimestamp}"
                    )
                    // Inclusive range check against the picker's start and end, both in
                    // milliseconds.
                    it.timestamp in timeManager!!.startTimestamp..timeManager!!.endTimestamp
                }.onEach {
                    LogUtils.d(
                        "${it.name}>>>${it.time}>>>${it.timestamp}>>>${
                            TimeUtil.transferTime(
                                it.timestamp,
                                TimeUtil.YMDHMS
                            )
                        }>>>${it.timestamp_2}"
                    )
                }.also {
                    // Writes the field; the local wifiList above shadows it.
                    this.wifiList = it
                }

                val showList = mutableListOf<Any>()
                groupFilesByDate(this.wifiList, showList)
                binding.rvList.setModels(showList)

                showEmpty()
            }
        }
    }

    /**
     * Proceeds only when checkTime returns false; a true result or a null timeManager shows the
     * time-limit message instead. Location permission is requested before sendCommend runs.
     */
    private fun initNet() {
        if (timeManager?.checkTime() == false) {
            requestPermission3({
                sendCommend()
            }, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
        } else {
            toastShow(R.string.time_limit)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Device listing from the view model replaces wifiList and is regrouped with the current
        // filter.
        viewModel.wifiFileEvent.observe(this@WifiPreviewActivity) {
            // 展示在RecyclerView
            wifiList = it
            val wifi = mutableListOf<Any>()
            groupFilesByDate(wifiList, wifi)
            binding.rvList.setModels(wifi)
            showEmpty()
        }

        // Waits 2.5 s before reloading; the coroutine runs in lifecycleScope, so it is cancelled
        // if the screen is destroyed first.
        viewModel.refreshDataEvent.observe(this@WifiPreviewActivity) { _: Void? ->
            lifecycleScope.launch {
                delay(2500)
                refresh()
            }
        }

        // 蓝牙消息回调
        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onReceiveMessage(value: String) {
                LogUtils.d("收到指令: $value")
                receive(true, value)
            }

            override fun onBleErrorStatus(type: Int, errorReason: String) {
                dismissDialog()
                toastShow(errorReason)
            }
        })
    }

    /**
     * Forces the search-and-connect path on the first send, even if the helper already reports a
     * connection.
     */
    private var isFirst = true

    /**
     * 发送指令
     */
    private fun sendCommend() {
        // An empty device id, or no matching asset from getConnectMac (code -1), stops with the
        // connect-to-Wi-Fi prompt.
        deviceID = UtilsEx.getConnectWifiSsid(deviceID)
        LogUtils.d("wifiDeviceID: $deviceID")
        if (TextUtils.isEmpty(deviceID)) {
            toastShow(R.string.Tip_wifi_connect)
            return
        }
        binding.tvTitle.text = deviceID
        val connectMac = BleWorkUtils.getConnectMac(null, deviceID)
        if (connectMac.code == -1) {
            toastShow(R.string.Tip_wifi_connect)
            return
        }
        // Asset types JT501 and JT800 use the Bluetooth route (wifiType 1); every other type
        // queries the device directly (wifiType 0).
        val type = listOf("JT501", "JT800").contains(connectMac.fAssetType)

        if (timeManager == null || !timeManager!!.isInit()) {
            // Initialises the picker here only if initData has not already done so.
            timeManager?.initTimePicker(this@WifiPreviewActivity, !type) {
                refresh()
            }
        }

        wifiType = if (type) 1 else 0
        if (wifiType == 0) {
            //查询wifi列表指令
            viewModel.getWifiFile(
                timeManager!!.startTime,
                timeManager!!.endTime
            )
        } else {
            // Command built from entry 173 of the map with "1,30" and a closing bracket; it is
            // sent on connect, or written directly if already connected.
            mCommend = CommendMap.spliceMap[173] + "1,30" + ")"
            mMac = BleCommonUtils.getAssetIdToMac(deviceID)
            mMac?.let {
                //连接设备
                showDialog("", true) {
                    ble?.disconnect(isOverTime = true)
                    toastShow(getString(R.string.Ble_OverTime))
                }
                if (ble?.isConnect(it) == false || isFirst) {
                    ble?.searchCheck(deviceID) { mac ->
                        ble?.connect(mac, mCommend)
                        mMac = mac
                    }
                    isFirst = false
                } else {
                    ble?.write(mCommend)
                }
            }
        }
    }

    private var deviceID = ""

    private var wifiType = 0

    /**
     * Handles only replies containing the "CAMERA,38" marker. Brackets are removed and the reply
     * is split on commas; it needs at least six fields, and field 5 is the result code. E.g.
     * "(P,CAMERA,38,Q,R,0)" gives code 0.
     */
    fun receive(isSuccess: Boolean, value: String?) {
        dismissDialog()
        if (isSuccess) {
            if (value?.contains("CAMERA,38") == true) {
                val array = value.replace("(", "").replace(")", "").split(",")
                if (array.size < 6) {
                    return
                }
                val re = array[5].toIntOrNull()
                // A missing or non-zero code ends the refresh and shows the empty state, because
                // no list request follows.
                if (re == null || re != 0) {
                    showEmpty()
                }
                // Success waits 3 s under a dialog, then requests the list with the range
                // converted from milliseconds to seconds.
                if (re == 0) {
                    lifecycleScope.launch {
                        showDialog("")
                        delay(3000)
                        dismissDialog()
                        viewModel.getWifiList(
                            timeManager!!.startTimestamp / 1000, timeManager!!.endTimestamp / 1000
                        )
                    }
                } else if (re == 1) {
                    toastShow(R.string.Commend_CAMERA_39_Result_1)
                } else if (re == 2) {
                    toastShow(R.string.Commend_CAMERA_39_Result_2)
                } else {
                    toastShow(getString(R.string.Commend_Result_Failed) + ": " + re)
                }
            }
        }
    }

    /**
     * Filters by event code, sorts by timestamp_2 as strings, and splits each value at the first
     * space into date and time; a value without a space makes time[1] throw.
     */
    private fun groupFilesByDate(files: List<WifiFileItem>, list: MutableList<Any>) {
        // 展示
        val filteredList = if (filterList.isNotEmpty()) {
            files.filter { a ->
                filterList.contains(a.fileType)
            }
        } else {
            files
        }

        var date = ""
        var groupItemCount = 0
        for (item in filteredList.sortedBy { it.timestamp_2 }) {
            val time = item.timestamp_2.split(" ")
            item.wifiTime = time[1]
            // The first item of each date carries the header. If the previous group had an odd
            // count, a filler is added first: e.g. 3 items on one date, then 1 EmptyItem, then the
            // next header starts in the left column.
            if (date != time[0]) {
                date = time[0]
                item.title = date
                item.isShow = true
                if (groupItemCount % 2 != 0) {
                    list += EmptyItem()
                }
                list += item
                // Counts the header item itself, so the next filler check sees the group's true
                // size; for the first group the count is 0, so no filler is added.
                groupItemCount = 1
            } else {
                ++groupItemCount
                item.isShow = false
                list += item
            }
        }
    }

    private fun downloadVideo(
        req: WifiFileItem,
        fGuid: String,
        progress: (progress: Float) -> Unit,
        finish: (fileUrl: String) -> Unit,
        startAction: () -> Unit,
        errorAction: () -> Unit
    ) {
        // Runs in Net's lifecycle-bound scope, and startAction runs before any network work.
        scopeNetLife {
            startAction.invoke()
            try {
                // Resolves the target against the folder's canonical path and rejects names that
                // land outside it, e.g. "../x.mp4"; the rejection, like any other exception, goes
                // to errorAction.
                val baseDir = File(path).canonicalFile
                val target = File(baseDir, req.name).canonicalFile
                if (!target.path.startsWith(baseDir.path + File.separator)) {
                    throw IllegalArgumentException("Invalid file name: ${req.name}")
                }
                // Downloads the file into path under the item's name, reporting progress as a
                // float; await suspends until the file is written.
                val file = Get<File>(req.path) {
                    setDownloadFileName(req.name)
                    setDownloadDir(path) // 设置下载保存的目录
                    addDownloadListener(object : ProgressListener() {
                        override fun onProgress(p: Progress) {
                            // 更新进度条
                            LogUtils.d("Download", "下载进度: ${p.progress()}")
                            progress.invoke(p.progress().toFloat())
                        }
                    })
                }.await()
                LogUtils.d("Download", "下载完成: ${file.absolutePath}")
                finish.invoke(file.absolutePath)
            } catch (e: Exception) {
                LogUtils.e("Download", "下载失败: ${e.message}")
                errorAction.invoke()
            }
        }
    }

    /**
     * 打开系统文件管理器
     */
    private fun openFolder() {
        try {
            // On API 26 and above, opens the system document picker with an initial location built
            // from the app's wifi subfolder path, with its slashes URL-encoded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val dataPath = "%2fAndroid%2fdata%2f${packageName}%2ffiles%2fwifi%2f"
                val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:$dataPath")
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                    putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                }
                startActivity(intent)
            } else {
                // Below API 26, the picker is given the external files folder; from API 24 a
                // FileProvider URI is used instead of a file URI.
                val filesPath = getExternalFilesDir(null)!!.absolutePath
                val file = File(filesPath)
                if (file.exists()) {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            setDataAndType(FileProvider.getUriForFile(
                                this@WifiPreviewActivity,
                                "$packageName.fileprovider",
                                file
                            ), "*/*")
                        } else {
                            setDataAndType(Uri.fromFile(file), "*/*")
                        }
                    }
                    startActivity(intent)
                }
            }
        } catch(e: Exception) {
            toastShow("文件系统异常")
        }
    }

    /**
     * Stops the pull-to-refresh animation, then shows the content or the empty state based on how
     * many rows are bound.
     */
    private fun showEmpty() {
        binding.srl.finishRefresh()
        if (binding.rvList.bindingAdapter.modelCount > 0) {
            binding.stateLayout.showContent()
        } else {
            binding.stateLayout.showEmpty()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_wifi_preview
    }
}

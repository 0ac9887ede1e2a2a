/*
 * One screen serves two modes, chosen by the "type" intent extra. In mode 0 it loads the location
 * files on an IO coroutine into a RecyclerView. In mode 1 it shows one file's name and text, taken
 * from a LocationFileInfo parsed out of the "data" JSON extra. Tapping a list row starts this same
 * activity again in mode 1 with that row serialized to JSON. Delete asks for confirmation and
 * reloads the list, and share passes the file path and name to FileShareHelper.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.view.View
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityLocationFileBinding
import com.zaltetix.jointota_android.entities.LocationFileInfo
import com.zaltetix.jointota_android.ex.toJson
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.FileShareHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.internals.AnkoInternals

class LocationFileActivity : BaseActivity<ActivityLocationFileBinding, ContainerViewModel>() {

    /**
     * 0 shows the file list and 1 shows one file's details; any other value hides both views but
     * still takes the detail branch at the end of initData.
     */
    private var type = 0
    /**
     * Stays null in list mode, or when the data extra is missing or fails to parse; then the
     * detail view stays empty and the header share button does nothing.
     */
    private var fileInfo: LocationFileInfo? = null

    override fun initVariableId(): Int = 2

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .transparentStatusBar() //透明状态栏
            .statusBarDarkFont(true) //状态栏字体也设为深色
            .init()
        type = intent.getIntExtra("type", 0)
        val data = intent.getStringExtra("data")
        // Any exception from Gson is caught, so a malformed extra leaves fileInfo null instead of
        // crashing the screen.
        fileInfo = if (null != data) {
            try {
                Gson().fromJson<LocationFileInfo>(data, LocationFileInfoTypeToken().type)
            } catch (exception: Exception) {
                null
            }
        } else {
            null
        }
        binding.tvTitle.text =
            getString(if (type == 1) R.string.Title_location_file_Details else R.string.Title_location_file)
        binding.rvList.visibility =
            if (type == 0) View.VISIBLE else View.GONE
        binding.llDetails.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.ivShare.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.rvList.linear().setup {
            addType<LocationFileInfo> { R.layout.item_location_file }
            // One handler serves three child views of each row, and getModel returns that row's
            // LocationFileInfo.
            onClick(R.id.iv_share, R.id.iv_delete, R.id.ll_content) { viewId ->
                val model = getModel<LocationFileInfo>()
                when (viewId) {
                    R.id.iv_delete -> {
                        DialogAppUtils.getInstance()
                            .showCommonDialog(this@LocationFileActivity,
                                getString(R.string.prompt), getString(R.string.File_Delete_Tip)) {
                                // The list reloads only when deletion reports success; otherwise a
                                // failure toast is shown and the rows stay as they were.
                                if (FileShareHelper.deleteFileByPath(model.filePath)) {
                                    refreshData()
                                } else {
                                    this@LocationFileActivity.toastShow(getString(R.string.File_Delete_Fail))
                                }
                            }
                    }
                    R.id.iv_share -> {
                        FileShareHelper.shareTxtFile(this@LocationFileActivity, model.filePath, model.fileName)
                    }
                    R.id.ll_content -> {
                        // Opens a new instance of this activity in mode 1, passing the row as JSON
                        // that initData parses back with Gson.
                        AnkoInternals.internalStartActivity(
                            this@LocationFileActivity,
                            LocationFileActivity::class.java,
                            arrayOf("type" to 1, "data" to model.toJson())
                        )
                    }
                }
            }
        }
        // List mode loads right away; detail mode reads the whole file on the IO dispatcher and
        // then sets the text on the main thread.
        if (type == 0) {
            refreshData()
        } else {
            fileInfo?.let {
                binding.tvFileName.text = it.fileName
                CoroutineScope(Dispatchers.IO).launch {
                    // readText decodes as UTF-8 by default.
                    val content = File(it.filePath).readText()
                    withContext(Dispatchers.Main) {
                        binding.tvContent.text = content
                    }
                }
            }
        }
    }

    /**
     * Runs on start of list mode and after each successful delete, replacing all adapter models
     * with a fresh listing.
     */
    private fun refreshData() {
        CoroutineScope(Dispatchers.IO).launch {
            val array = FileShareHelper.getAllLocationFiles()
            withContext(Dispatchers.Main) {
                binding.rvList.setModels(array)
            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_location_file
    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivBack.setThrottleListener {
            finish()
        }
        // This button is visible only in mode 1 and shares the file parsed in initData.
        binding.ivShare.setThrottleListener {
            fileInfo?.let {
                FileShareHelper.shareTxtFile(this@LocationFileActivity, it.filePath, it.fileName)
            }
        }
    }
}

/*
 * Saves text as timestamped .txt files in an app-specific external folder, lists them newest
 * first, deletes them by path, and shares them through the system chooser via a FileProvider URI.
 * init must run first because storageDir is lateinit. Without it, saveLocationInfo catches the
 * access error and returns null, while getAllLocationFiles throws.
 */
package com.zaltetix.jointota_android.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.jalnolio.library_common.utils.LogUtils
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.LocationFileInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 文件分享辅助工具类
 *
 * 使用方法：
 * 1. 使用前先初始化：FileShareHelper.init(context)
 * 2. 保存文件：val path = FileShareHelper.saveLocationInfo(prefix, content)
 * 3. 分享文件：FileShareHelper.shareTxtFile(activity, path, fileName)
 */
object FileShareHelper {

    private lateinit var storageDir: File
    private const val FOLDER_NAME = "locationInfo"

    /**
     * 初始化存储目录，传入 Context
     */
    fun init(context: Context) {
        // If mkdirs fails, nothing is reported here; the later writeText throws, and
        // saveLocationInfo returns null.
        val dir = File(context.getExternalFilesDir(null), FOLDER_NAME)
        if (!dir.exists()) dir.mkdirs()
        storageDir = dir
    }

    /**
     * 保存位置信息到 txt 文件
     *
     * @param prefix 文件名前缀
     * @param content 文件内容
     * @return 保存成功返回文件路径；失败返回 null
     */
    fun saveLocationInfo(prefix: String, content: String): String? = try {
        // Names have one-second resolution, so two saves with the same prefix in the same second
        // share a name, and the second write replaces the first.
        val fileName = buildFileName(prefix)
        val file = File(storageDir, fileName)
        file.writeText(content)
        file.absolutePath
    } catch (e: Exception) {
        LogUtils.e("FileSave", "保存失败: ${e.message}")
        null
    }

    /**
     * 获取所有已保存的位置信息文件列表
     *
     * @return LocationFileInfo 列表，按修改时间倒序
     */
    fun getAllLocationFiles(): List<LocationFileInfo> {
        // listFiles gives null for a missing or unreadable folder, which becomes an empty list.
        // Sorting compares the formatted strings; the zero-padded, largest-unit-first pattern
        // makes string order follow time order, and entries in the same second keep listing order.
        return storageDir.listFiles()
            ?.filter { it.isFile && it.name.endsWith(".txt") }
            ?.map { file ->
                LocationFileInfo(
                    fileName = file.name,
                    filePath = file.absolutePath,
                    createTime = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        TimeUtil.getLocale()
                    ).format(Date(file.lastModified()))
                )
            }
            ?.sortedByDescending { it.createTime }
            ?: emptyList()
    }

    /**
     * 删除指定文件
     *
     * @param filePath 文件完整路径
     * @return 删除成功返回 true，失败返回 false
     */
    fun deleteFileByPath(filePath: String): Boolean {
        // Returns false both for a missing file and when delete itself fails; only thrown
        // exceptions are logged.
        return try {
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            } else {
                false
            }
        } catch (e: Exception) {
            LogUtils.e("FileDelete", "删除文件失败: ${e.message}")
            false
        }
    }

    /**
     * 分享 txt 文件
     *
     * @param context Context
     * @param filePath 文件路径
     * @param fileName 选择器标题（系统分享弹窗的标题）
     */
    fun shareTxtFile(context: Context, filePath: String, fileName: String) {
        val file = File(filePath)
        if (!file.exists()) {
            Toast.makeText(
                context,
                context.getString(R.string.File_Not_Exist),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under a path it exposes. Otherwise getUriForFile throws IllegalArgumentException, which
        // is not caught here.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )

        Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content URI; without this grant it could not open
            // the file.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                // Inside apply, this is the Intent being built; fileName only titles the chooser
                // and does not rename the shared file.
                context.startActivity(Intent.createChooser(this, fileName))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    context,
                    context.getString(R.string.No_Share_App_Found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * A prefix of trip saved at 14:05:09 gives trip_<day>_14-05-09.txt, with hyphens in place of
     * colons.
     */
    private fun buildFileName(prefix: String): String {
        val ts = SimpleDateFormat(
            "yyyy-MM-dd_HH-mm-ss",
            TimeUtil.getLocale()
        ).format(Date())
        return "${prefix}_${ts}.txt"
    }
}

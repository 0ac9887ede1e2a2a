/*
 * Shows one of two views, chosen by the `type` intent extra, and fills it from a JSON array passed
 * in the `it_json` extra. For type 1 the array is read as strings, shown as a count plus one
 * comma-joined text. For any other type it is read as `CommendItem` objects and bound to a linear
 * RecyclerView. A missing or unparsable payload yields null, so the views are left empty rather
 * than the screen failing.
 */
package com.zaltetix.jointota_android.ui.activities

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityTraAuthRecordBinding
import com.zaltetix.jointota_android.entities.CommendItem
import com.zaltetix.jointota_android.ui.viewmodel.SearchViewModel

class TraAuthRecordActivity : BaseActivity<ActivityTraAuthRecordBinding, SearchViewModel>() {

    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()

        // A missing extra gives 0, which selects the record view and its title.
        type = intent.getIntExtra("type", 0)

        val title =
            if (type == 1) {
                getString(R.string.Auth_List_Title)
            } else {
                getString(R.string.Auth_Record_Title)
            }
        binding.tvTitle.text = title

        if (type == 1) {
            // These two views are made visible only for type 1. For other types they keep the
            // visibility set in the layout.
            binding.tvStatic.visibility = View.VISIBLE
            binding.svAuth.visibility = View.VISIBLE

            // Gson returns null for a null input string and throws on malformed JSON. The catch
            // turns both cases into a null `data`.
            val data: List<String>? = try {
                Gson().fromJson(
                    intent.getStringExtra("it_json"),
                    object : TypeToken<List<String?>?>() {}.type
                )
            } catch (e: Exception) {
                null
            }

            data?.let {
                // For ["a","b","c"] the count text receives "3" and the field shows "a,b,c". A
                // JSON null element would appear as "null" in the joined text.
                binding.tvStatic.text = getString(R.string.Auth_Code_Static, it.size.toString())
                binding.tvReceive.setText(data.joinToString(separator = ","))
            }
        } else {

            val data: List<CommendItem>? = try {
                Gson().fromJson(
                    intent.getStringExtra("it_json"),
                    object : TypeToken<List<CommendItem?>?>() {}.type
                )
            } catch (e: Exception) {
                null
            }

            data?.let {
                // The RecyclerView gets a linear layout manager and one item type bound to
                // `layout_item_auth_record`. `setModels` then supplies the parsed list.
                binding.rvList.linear().setup {
                    addType<CommendItem>(R.layout.layout_item_auth_record)
                }.setModels(data)
            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {

        return R.layout.activity_tra_auth_record
    }

    private var type = 0

    override fun initClickEvent() {
        super.initClickEvent()

        binding.ivBack.setThrottleListener {
            finish()
        }
    }

    /**
     * Replaces the current primary clip with a plain-text clip labelled "copied_text", then shows
     * a success toast.
     */
    private fun copyTextToClipboard(context: Activity, text: String) {
        // Get the clipboard service
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Create a new ClipData to hold the text
        val clip = ClipData.newPlainText("copied_text", text)

        clipboard.setPrimaryClip(clip)

        ToastUtils.show(context.getString(R.string.copy_success))
    }
}

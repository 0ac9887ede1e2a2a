/*
 * Shows the authorization records passed in as a JSON string under the "it_json" extra. initData
 * parses the string into a list of CommendItem and binds it to a linear list with one item layout.
 * If the extra is missing or parsing throws, the list stays null and the RecyclerView is not set
 * up at all. The back button only finishes the activity.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityAuthRecordBinding
import com.zaltetix.jointota_android.entities.CommendItem
import com.zaltetix.jointota_android.ui.viewmodel.SearchViewModel
import java.lang.reflect.Type

/**
 * 授权记录
 *
 */
class AuthRecordActivity : BaseActivity<ActivityAuthRecordBinding, SearchViewModel>() {

    override fun initVariableId(): Int? = 2

    override fun initContentView(bundle: Bundle?) = R.layout.activity_auth_record

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        val strJson = intent.getStringExtra("it_json")
        val list: List<CommendItem>? = try {
            if (strJson != null) {
                // The TypeToken keeps the List<CommendItem> element type, which a plain class
                // literal would lose to erasure. Without it, Gson could not build CommendItem
                // objects.
                val type: Type = object : TypeToken<List<CommendItem>>() {}.type
                Gson().fromJson<List<CommendItem>>(strJson, type)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

        // Setting models after setup fills the adapter in one step. An empty JSON array still
        // gives a configured, empty list.
        list?.let { list ->
            binding.rvList.linear().setup {
                addType<CommendItem>(R.layout.layout_item_auth_record)
            }.models = list  //recyclerview绑定
        }
    }

    override fun initClickEvent() {
        super.initClickEvent()

        binding.ivBack.setThrottleListener {
            finish()
        }
    }
}

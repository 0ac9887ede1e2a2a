/*
 * Scans for Bluetooth devices through BluetoothClientHelper and lists each distinct result in a
 * RecyclerView. Tapping a result stops the scan, posts its name and colon-free address on RxBus
 * and closes the screen. A scan starts when the views are first observed, from the search box's
 * action, and from the toggle button. The tvSwitch tag is shared state: it is true while a scan
 * runs (set in the start callback) and false after the stop callback, and the button click reads
 * and flips it.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.jalnolio.library_common.ex.setSearchListener
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.dto.ScanBean
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.inuker.bluetooth.library.search.SearchResult
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivitySearchBinding
import com.zaltetix.jointota_android.ui.viewmodel.SearchViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper

class SearchActivity : BaseActivity<ActivitySearchBinding, SearchViewModel>() {
    /**
     * Holds the results already shown in this scan; startSearch clears it so the same device is
     * not added twice.
     */
    private val  data :MutableList<SearchResult> = mutableListOf()
    private var ble:BluetoothClientHelper?=null

    override fun initVariableId(): Int = 2

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_search

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .transparentStatusBar() //透明状态栏，不写默认透明色
            .statusBarDarkFont(true)
            .init()
        // Waits with post until the header is laid out, then sets its top padding to the status
        // bar height so its content is not drawn under the transparent status bar.
        binding.rlHead.post {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(this@SearchActivity)
            binding.rlHead.setPadding(
                binding.rlHead.paddingLeft,
                statusBarHeight,
                binding.rlHead.paddingRight,
                binding.rlHead.paddingBottom
            )
        }
        ble= BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(this)
        binding.ivLoading.visibility=View.GONE
        // Marked as running before the first scan, which initViewObservable starts.
        binding.tvSwitch.tag=true
        binding.rvList.linear().divider(R.drawable.divider_horizontal).setup {
            addType<SearchResult>(R.layout.item_ble_list)
            onClick(R.id.ll_content){
                ble?.stopSearch()
                val model=getModel<SearchResult>()
                // For example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
                val address = model.address.replace(":", "")
                RxBus.getDefault().post(BaseEvent(EventCode.EVENT_SCAN_CODE, ScanBean(model.getName(), address)))
                finish()
            }

        }
    }

    override fun initClickEvent() {
        binding.ivBack.setOnClickListener {
            ble?.stopSearch()
            finish()
        }
        binding.tvSwitch.setOnClickListener {
            val tag = it.tag as Boolean
            // The label shows the next action: stopping a running scan turns it to Search, and
            // starting one turns it to Stop.
            binding.tvSwitch.text = if (tag) getString(R.string.Search) else getString(R.string.Stop)
            try {
                if (tag) {
                    ble?.stopSearch()
                    binding.ivLoading.clearAnimation()
                    binding.ivLoading.visibility=View.GONE
                } else {
                    binding.rvList.models= listOf()
                    startSearch()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Flipped after the branch; the start and stop callbacks may also overwrite it.
            it.tag = !tag
        }


        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.etSearch.isCursorVisible = true
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The search action stops any running scan, clears the list, hides the keyboard, then
        // scans using the typed text.
        binding.etSearch.setSearchListener {
            ble?.stopSearch()
            try {
                binding.rvList.models= listOf()
            } catch (e: Exception) {
            }
            hideInputKeyboard(binding.etSearch)
            binding.etSearch.isCursorVisible = false
            startSearch(it)
        }
    }

    override fun initViewObservable() {
        startSearch()
    }

    /**
     * name defaults to the search box text and is passed to searchList as the name for the scan.
     */
    private fun startSearch(name: String = binding.etSearch.text.toString()){
        data.clear()
        binding.etSearch.isCursorVisible=true
        ble?.searchList( start = {
            startAnim()
            binding.tvSwitch.text=getString(R.string.Stop)
            binding.tvSwitch.tag=true
            setEmptyPage(false)
        },result = {
            if (!data.contains(it)){
                setEmptyPage(false)
                binding.rvList.bindingAdapter.addModels(listOf(it))
                data.add(it)
            }
        }, stop = {
            setEmptyPage(binding.rvList.models?.isEmpty()?:true)
            clearAnim()
        }, name = name)

    }

    private fun setEmptyPage(boolean: Boolean){
        binding.tvBg.visibility=if (boolean) View.VISIBLE else View.GONE
        binding.rvList.visibility=if (boolean) View.GONE else View.VISIBLE
    }

    private fun startAnim() {
        binding.ivLoading.visibility = View.VISIBLE
        val rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.set_rotate)
        val lin = LinearInterpolator()
        rotateAnimation.interpolator = lin
        binding.ivLoading.startAnimation(rotateAnimation)
    }

    /**
     * Also resets the toggle to its idle state, so the next click starts a scan.
     */
    private fun clearAnim() {
        binding.ivLoading.clearAnimation()
        binding.ivLoading.visibility=View.GONE
        binding.tvSwitch.text=getString(R.string.Search)
        binding.tvSwitch.tag=false
    }
}

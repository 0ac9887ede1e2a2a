/*
 * Builds a list of device IDs from scanned results and from free text, then hands the list back
 * through RxBus. Each value from viewModel.scanEvent becomes an unchecked DeviceInfo row. Deleting
 * a row or adding one resizes the list through adjustRecyclerViewHeight. On confirm, the typed IDs
 * and every row's ID are merged and cut to their last 10 characters. Duplicates are removed, the
 * result is posted as EVENT_SCAN_DEVICE, and the activity finishes. The input's compound drawables
 * are cleared several times: at start, after the first layout, after 100 ms, and on each scan
 * result.
 */
package com.zaltetix.jointota_android.ui.activities

import android.Manifest
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.drake.brv.utils.addModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityAddDeviceBinding
import com.zaltetix.jointota_android.entities.DeviceInfo
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel
import org.jetbrains.anko.startActivity

/**
 * 新增设备
 */

class AddDeviceActivity : BaseActivity<ActivityAddDeviceBinding, AuthorizationViewModel>() {

    override fun initVariableId(): Int? = 2

    override fun initContentView(bundle: Bundle?): Int {
        return R.layout.activity_add_device
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        viewModel.isAddDevice = true
        binding.etInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.etInput.setCompoundDrawables(null, null, null, null)
        binding.etInput.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so this clearing runs only on the first global
                    // layout pass.
                    binding.etInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.etInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.etInput.setCompoundDrawables(null, null, null, null)
                    binding.etInput.invalidate()
                }
            }
        )

        binding.etInput.postDelayed({
            binding.etInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.etInput.setCompoundDrawables(null, null, null, null)
        }, 100)

        binding.rvList.linear().setup {
            addType<DeviceInfo>(R.layout.item_device_info)
            onClick(R.id.cb_box, R.id.iv_delete) {
                when (it) {
                    R.id.cb_box -> {
                        // 将实体类的选中状态同步到适配器
                        val isChecked = getModel<DeviceInfo>().isChecked
                        // The adapter's checked state is set from the model's flag. onChecked
                        // below then writes the resulting state back into the same model, so the
                        // checkbox and the model stay in step.
                        setChecked(modelPosition, isChecked)
                    }

                    R.id.iv_delete -> {
                        // 移除列表项
                        mutable.removeAt(modelPosition)
                        // 通知适配器列表项已移除
                        bindingAdapter?.notifyItemRemoved(modelPosition)
                        // 重新计算RecyclerView的高度
                        adjustRecyclerViewHeight()
                    }
                }
            }
            // position实体类位置 checked是否选中 allChecked是否全选
            onChecked { position, checked, allChecked ->
                // 根据位置获取当前实体类
                val model = getModel<DeviceInfo>(position)
                // 设置实体类checked的值
                model.isChecked = checked
                // 通知实体类,checked的值已更改
                model.notifyChange()
            }
        }
    }

    override fun initClickEvent() {
        super.initClickEvent()
        // 返回
        binding.ivBack.setThrottleListener {
            finish()
        }
        // 扫码
        binding.ivScan.setThrottleListener {
            requestPermission(
                { scanBarcode() },
                arrayOf(Manifest.permission.CAMERA),
                tips = getString(R.string.QrScan_Page_tips)
            )
        }
        // 清单
        binding.ivList.setThrottleListener {
            startActivity<SearchActivity>()
        }
        // 确定
        binding.btnSure.setThrottleListener {
            val rvList = binding.rvList.models
            val custom = binding.etCustom.text.toString()
            // Confirm needs either non-blank text or at least one scanned row. Otherwise it shows
            // a toast and stays open.
            if (custom.isBlank() && (rvList == null || rvList.isEmpty())) {
                toastShow(R.string.Scan_Input)
                return@setThrottleListener
            }

            var deviceIDs: MutableList<String> = mutableListOf()
            if (!custom.isBlank()) {
                // 使用正则表达式分割字符串（支持逗号和换行符）
                val regex = Regex("[,\n]")  // 匹配逗号和换行符

                // For example, "A,B\n\nC" splits into A, B and C. Empty pieces are dropped, but
                // spaces inside a piece are not trimmed.
                deviceIDs = custom.split(regex).filter { it.isNotBlank() }.toMutableList()
            }
            var idTemp: String
            // Every row is included whether or not it is checked. Row IDs come after the typed
            // IDs.
            rvList?.forEach {
                if (it is DeviceInfo) {
                    idTemp = it.deviceID
                    deviceIDs.add(idTemp)
                }
            }
            // 去重，每个ID只保留后10位
            val idResult =
                deviceIDs.map { it.takeLast(10) }.distinct().joinToString(",")
                    .toString()

            LogUtils.d("deviceIDs: $idResult")
            finish()
            RxBus.getDefault().post(BaseEvent(EventCode.EVENT_SCAN_DEVICE, idResult))
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each emitted ID is appended as an unchecked row. The list is then resized and the
        // input's drawables are cleared again.
        viewModel.scanEvent.observe(this) {
            // 创建一个列表项数据
            binding.rvList.addModels(listOf(DeviceInfo(it, isChecked = false)))
            // 重新计算RecyclerView的高度
            adjustRecyclerViewHeight()
            binding.etInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.etInput.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun adjustRecyclerViewHeight() {
        // The cast assumes the list's parent is a LinearLayout.
        val layoutParams = binding.rvList.layoutParams as LinearLayout.LayoutParams
        val itemCount = binding.rvList.models?.size ?: 0  //列表中Item的总数
        val maxVisibleItems = 4//可见的最大 Item 项数
        //更改 RecyclerView (binding.rvList) 的布局参数（LayoutParams），根据Item项的数量来决定的 RecyclerView的高度
        layoutParams.apply {
            // With 1 to 4 rows the list wraps its content. With 5 or more, height 0 and weight 1
            // make it fill the remaining space in the parent and scroll there.
            if (itemCount > maxVisibleItems) {
                // 如果 Item项 的数量超过最大可见数，则确定的高度更改为0
                height = 0
                // 启用 权重
                weight = 1.0f
            } else {
                // 不然就恢复 适应包裹的内容 的高度
                height = LinearLayout.LayoutParams.WRAP_CONTENT
                // 停用 权重
                weight = 0.0f
            }
        }
        binding.rvList.layoutParams = layoutParams
    }
}

/*
 * Lets the user pick a device by typed or scanned address, enter a log text and open
 * BleLogActivity for that device. It reuses the single-unlock layout and SingleUnlockViewModel,
 * relabelling the button and showing the log field. Tapping the button runs a chain of checks, and
 * any failure shows a toast and stops: address present, asynchronous asset validation, a
 * connectable entry found by getConnectMac, then non-empty log text.
 */
package com.zaltetix.jointota_android.ui.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.StrUtil
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentSingleUnlockBinding
import com.zaltetix.jointota_android.ui.activities.BleLogActivity
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import org.jetbrains.anko.startActivity

class BleLogFragment : BaseFragment<FragmentSingleUnlockBinding, SingleUnlockViewModel>() {

    companion object {
        fun newInstance(): BleLogFragment {
            return BleLogFragment()
        }
    }

    private var fAssetID: String? = null
    /**
     * Holds the asset type from the last successful getConnectMac result; it is what goes out
     * under the "AssetID" extra.
     */
    private var fAssetType: String? = null

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_single_unlock
    }

    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()
        // Because the layout is shared with the unlock screen, the button text is replaced and the
        // log input is made visible here.
        binding.btnTest.text = getString(R.string.Btn_Ble_Log)
        binding.etLog.visibility = View.VISIBLE

    }

    override fun initClickEvent() {
        super.initClickEvent()

        // Camera permission is requested through the host activity before scanning, so the
        // fragment must sit in a BaseActivity or the cast throws ClassCastException.
        binding.ivScan.setThrottleListener {
            (activity as BaseActivity<*, *>).requestPermission(callback = {
                (activity as BaseActivity<*, *>).scanBarcode()
            }, permissions = arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }

        binding.btnTest.setThrottleListener {
            // The address comes from the view model's text field, which the scanner or manual
            // input fills.
            val deviceAddress: String? = viewModel.textField.get()
            fAssetID = deviceAddress
            if (deviceAddress != null) {
                viewModel.validateAsset(deviceAddress) {
                    if (it) {
                        // getConnectMac looks the address up in viewModel.scan; a code of -1 means
                        // no usable match, and its msg is shown to the user.
                        val connect = BleWorkUtils.getConnectMac(viewModel.scan, deviceAddress)
                        if (connect.code == -1) {
                            toastShow(connect.msg)
                            return@validateAsset
                        }
                        val it_type = binding.etLog.text.toString()
                        // The log text is checked only after the asset passed validation, so an
                        // empty field still costs one validation call.
                        if (StrUtil.isEmpty(it_type)) {
                            toastShow(R.string.Log_Input_Hit)
                            return@validateAsset
                        }
                        fAssetType = connect.fAssetType
                        // The extras are the raw address, the asset type from the connect result
                        // and the entered log text.
                        activity?.startActivity<BleLogActivity>("deviceAddress" to deviceAddress, "AssetID" to fAssetType,"it_type" to it_type)
                    }
                }
            } else {
                toastShow(getString(R.string.Scan_Input))
            }

        }

        binding.ivList.setThrottleListener {
            activity?.startActivity<SearchActivity>()
        }
    }
}

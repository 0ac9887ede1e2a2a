/*
 * Sends a TOTP unlock command over Bluetooth to a device chosen by typed or scanned address and
 * reports the outcome in an OfflineUnlockDialog. initData creates the Bluetooth helper, tied to
 * the fragment lifecycle, and the dialog, and initViewObservable attaches a listener that drives
 * that dialog. A button tap checks the address and code, validates the asset, confirms a
 * connectable match, searches for the device, then connects while sending a command built from the
 * code and the current Unix time. Replies enclosed in parentheses are decoded into a result code
 * that picks a success or failure view.
 */
package com.zaltetix.jointota_android.ui.fragments

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.ToastUtils
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentOfflineUnlockBinding
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.OfflineUnlockDialog
import com.zaltetix.jointota_android.utils.ResponseType
import com.zaltetix.jointota_android.utils.UnlockCommend
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import org.jetbrains.anko.startActivity

class OfflineUnlockFragment : BaseFragment<FragmentOfflineUnlockBinding, SingleUnlockViewModel>() {

    companion object {
        fun newInstance(): OfflineUnlockFragment {
            return OfflineUnlockFragment()
        }
    }

    /**
     * Null until initData runs; every use goes through ?. so calls made earlier are silently
     * skipped.
     */
    private var ble: BluetoothClientHelper? = null

    private var fAssetID: String? = null

    private var offlineUnlockDialog: OfflineUnlockDialog? = null

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_offline_unlock
    }

    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()

        // The helper gets the fragment's lifecycle and the hosting activity before any listener or
        // connect call is made on it.
        ble = BluetoothClientHelper()
            .setLifecycleRegistry(lifecycle)
            .initBle(requireActivity())

        // The cancel callback is empty, so closing the dialog does not stop the Bluetooth work.
        offlineUnlockDialog = OfflineUnlockDialog(context = activity as BaseActivity<*, *>, onCancel = {

        })

    }

    override fun initViewObservable() {
        super.initViewObservable()

        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onRequestPermissionSuccess() {
                // The loading view appears once permission is granted and stays until a reply or
                // error dismisses it.
                offlineUnlockDialog?.showLoading()

            }

            override fun onReceiveMessage(msg: String) {
                // Only messages containing both "(" and ")" count as the unlock reply; other
                // traffic is ignored and leaves the loading view up.
                if (msg.contains("(") && msg.contains(")")) {

                    dismissDialog()
                    // A code of 1 means success; any other code is looked up in responseMap, and
                    // getValue throws NoSuchElementException if the code has no entry.
                    val result = UnlockCommend.unlockCheck(msg)
                    if (result == 1) {
                        offlineUnlockDialog?.showResult(true)
                    } else {
                        offlineUnlockDialog?.showResult(
                            false,
                            reason = ResponseType.responseMap.getValue(result)
                        )
                    }
                }

            }

            override fun onBleErrorStatus(type: Int, reason: String) {
                dismissDialog()
                // For error type 6 no toast and no result are shown, only the dismissal above.
                if (type != 6) {
                    toastShow(reason)
                }

                if (type != 6) {
                    offlineUnlockDialog?.showResult(false, reason = reason)
                }
            }

        })
    }


    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivScan.setThrottleListener {
            (activity as BaseActivity<*, *>).requestPermission(callback = {
                (activity as BaseActivity<*, *>).scanBarcode()
            }, permissions = arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }

        binding.btnTest.setThrottleListener {
            val deviceAddress: String? = viewModel.textField.get()
            // The address and the TOTP code must both be non-empty before validation or Bluetooth
            // work starts.
            if (TextUtils.isEmpty(deviceAddress)) {
                toastShow(getString(R.string.Scan_Input))
                return@setThrottleListener
            }

            val code: String = binding.splitEditTotp.text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(getString(R.string.Login_TOTP_Input_Code))
                return@setThrottleListener
            }

            fAssetID = deviceAddress
            // isNullOrEmpty lets Kotlin treat deviceAddress as a non-null String inside this
            // block.
            if (!deviceAddress.isNullOrEmpty()) {
                viewModel.validateAsset(deviceAddress) {
                    if (it) {
                        val connect = BleWorkUtils.getConnectMac(viewModel.scan, deviceAddress)
                        if (connect.code == -1) {
                            toastShow(connect.msg)
                            return@validateAsset
                        }

                        // The search uses the stored fAssetID, and its callback receives the found
                        // device, which is then handed to connect.
                        ble?.searchCheck(fAssetID) {

                            // Unix time in seconds
                            val currentTimestamp: Long = System.currentTimeMillis() / 1000
                            // For example, currentTimeMillis 1700000000123 becomes 1700000000,
                            // sent as a decimal string together with the code.
                            ble?.connect(it, UnlockCommend.sendTOTPUnlock(code,currentTimestamp.toString()))
                        }

                    }
                }
            } else {
                toastShow(getString(R.string.Scan_Input))
            }
        }
        // The list icon opens SearchActivity.
        binding.ivList.setThrottleListener {
            activity?.startActivity<SearchActivity>()
        }
    }
}

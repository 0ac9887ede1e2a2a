/*
 * Collects an asset ID from the view model's text field, a password and an unlock count, checks
 * them, and opens StressTestActivity with those values and the device's MAC address. It does no
 * Bluetooth work itself; the scan and list icons only start the barcode scan or SearchActivity.
 */
package com.zaltetix.jointota_android.ui.fragments

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.os.bundleOf
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.ex.setThrottleListener
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentStressTestBinding
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.activities.StressTestActivity
import com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils

import org.jetbrains.anko.startActivity

class StressTestFragment : BaseFragment<FragmentStressTestBinding, SingleUnlockViewModel>() {

    /**
     * Set only through newInstance, in the arguments, so a restored fragment keeps it, and
     * forwarded to StressTestActivity as "IT_Bool".
     */
    private val isTRA get() = requireArguments().getBoolean("IT_Bool")

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_stress_test
    }

    override fun initVariableId(): Int? {
        return 2
    }

    override fun initData() {
        super.initData()
    }


    override fun initClickEvent() {
        super.initClickEvent()
        // Asks for camera permission with a tip, then starts the host's barcode scan; the cast
        // requires the host to be a BaseActivity.
        binding.ivScan.setThrottleListener {
            (activity as BaseActivity<*, *>).requestPermission({
                (activity as BaseActivity<*, *>).scanBarcode()
            }, arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }

        binding.ivList.setThrottleListener {
            activity?.startActivity<SearchActivity>()
        }

        // Checks run in order and the first failure shows its toast and stops: missing ID, missing
        // count, missing password, then a count outside 1..100.
        binding.btnTest.setThrottleListener {
            val password = binding.etPassword.text.toString().trim()
            val chargingNumber = binding.etUnlock.text.toString().trim()
            val jTxID = viewModel.textField.get() as String?

            when {
                jTxID.isNullOrEmpty() -> {
                    toastShow(getString(R.string.Scan_Input))
                    return@setThrottleListener
                }
                chargingNumber.isNullOrEmpty() || TextUtils.isEmpty(chargingNumber.trim()) -> {
                    toastShow(getString(R.string.Input_Msg_Num))
                    return@setThrottleListener
                }
                password.isNullOrEmpty() -> {
                    toastShow(getString(R.string.Input_Msg_Password))
                    return@setThrottleListener
                }
                // The count must parse as an Int in 1..100: "abc" and "0" fail, "100" passes.
                chargingNumber.toIntOrNull() == null || chargingNumber.toInt() < 1
                        || chargingNumber.toInt() > 100 -> {
                    toastShow(getString(R.string.Unlock_Test_Page_Hit_Num))
                    return@setThrottleListener
                }
            }

            // Only a valid asset goes on; its ID is turned into a MAC address, and an empty result
            // is reported as a missing ID.
            viewModel.validateAsset(jTxID) { valid ->
                if (valid) {
                    try {
                        val str = BleCommonUtils.getAssetIdToMac(jTxID)
                        if (str.isNullOrEmpty()) {
                            toastShow(getString(R.string.Scan_Input))
                            return@validateAsset
                        }

                        // type_stress_test is fixed at 0, unlock_number carries the parsed count
                        // and deviceAddress the MAC.
                        activity?.startActivity<StressTestActivity>(
                            "type_stress_test" to 0,
                            "deviceName" to jTxID,
                            "unlock_number" to chargingNumber.toInt(),
                            "password" to password,
                            "deviceAddress" to str,
                            "IT_Bool" to isTRA
                        )

                    } catch (e: Exception) {
                        // Any exception from the lookup or the launch is shown as a toast with its
                        // message.
                        toastShow(e.message)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores isTRA under "IT_Bool", where the isTRA property reads it.
         */
        fun newInstance(isTRA: Boolean): StressTestFragment {
            val stressTestFragment = StressTestFragment()
            stressTestFragment.arguments = bundleOf("IT_Bool" to isTRA)
            return stressTestFragment
        }
    }

}

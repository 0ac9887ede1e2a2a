/*
 * Runs one Bluetooth unlock of an asset whose ID comes from the view model's text field. initData
 * builds the helper and initViewObservable attaches its listener. The test button then validates
 * the asset, asks for a password in a dialog, resolves connection details, searches for the device
 * and connects with an unlock command. Replies and errors come back through the listener and leave
 * plvLoad in a success or failure state with a tip.
 */
package com.zaltetix.jointota_android.ui.fragments

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.jalnolio.library_common.base.AppManager
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.base.BaseFragment
import com.jalnolio.library_common.ex.setThrottleListener
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.FragmentSingleUnlockBinding
import com.zaltetix.jointota_android.ui.activities.SearchActivity
import com.zaltetix.jointota_android.ui.activities.StressTestActivity
import com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.ResponseType
import com.zaltetix.jointota_android.utils.UnlockCommend
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils

import kotlin.collections.getValue

import org.jetbrains.anko.startActivity

class SingleUnlockFragment :
    BaseFragment<FragmentSingleUnlockBinding, SingleUnlockViewModel>() {


    /**
     * Set only through newInstance, in the arguments, so a restored fragment keeps it. initData
     * passes it to the Bluetooth helper, and it also selects how replies are filtered and parsed.
     */
    private val isTRA get() = requireArguments().getBoolean("IT_Bool")

    private var password: String? = null

    /**
     * Asset ID read at the last test-button press, stored even when empty; searchCheck later finds
     * the device by it.
     */
    private var fAssetID: String? = null

    /**
     * Taken from getConnectMac's result; when it equals "JT701D", sendUnlock is told so.
     */
    private var fAssetType: String? = null

    /**
     * Every use goes through a safe call, so nothing happens while it is null.
     */
    private var ble: BluetoothClientHelper? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_single_unlock
    }

    override fun initVariableId(): Int? {
        return 2
    }

    /**
     * Binds the helper to this fragment's lifecycle and the host activity, then copies isTRA into
     * it before any command is sent.
     */
    override fun initData() {
        super.initData()
        ble = BluetoothClientHelper()
            .setLifecycleRegistry(lifecycle)
            .initBle(requireActivity())
        ble?.isTRA = isTRA
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.scanEvent.observe(this, Observer {
            // Leave the current view alone while an unlock is in progress
            if (binding.plvLoad.getCurrentStatus() == 1) {
                return@Observer
            }
            binding.btnTest.visibility = View.VISIBLE
            binding.llLoading.visibility = View.GONE
        })

        // Needs ble from initData; if ble is still null, the safe call attaches no listener and no
        // reply reaches the screen.
        ble?.setIBluetoothListener(object : IBluetoothListener {
            // Swaps the test button for the loading view, whose progress later ends in showResult
            // or the finish listener.
            override fun onRequestPermissionSuccess() {
                binding.btnTest.visibility = View.GONE
                binding.llLoading.visibility = View.VISIBLE
                binding.plvLoad.startLoading()
            }

            override fun onReceiveMessage(msg: String) {
                // && binds tighter than ||, so a message is handled when it holds both "(" and
                // ")", or always when isTRA is set; other messages change nothing.
                if (msg.contains("(") && msg.contains(")") || isTRA) {
                    dismissDialog()
                    // Code 1 is success and 2 a wrong password; any other code becomes text
                    // through ResponseType.responseMap.
                    val resultCode = UnlockCommend.unlockCheck(msg, isTRA)
                    when (resultCode) {
                        1 -> {
                            binding.plvLoad.showResult(true)
                            binding.tvTip.text = getString(R.string.Unlock_Page_Success)
                        }
                        2 -> {
                            val msg = getString(R.string.Ble_PassWordError)
                            errShow(msg)
                        }
                        else -> {
                            errShow(ResponseType.responseMap.getValue(resultCode))
                        }
                    }
                }
            }

            // Type 6 only closes the dialog; every other type shows the reason as a toast and as
            // the failure tip.
            override fun onBleErrorStatus(type: Int, reason: String) {
                dismissDialog()
                if (type != 6) {
                    toastShow(reason)
                }

                if (type == 6) {
                    return
                }
                errShow(reason)
            }

        })
    }

    fun errShow(msg: String) {
        binding.plvLoad.showResult(false)
        binding.tvTip.text = getString(R.string.Unlock_Page_Fail_Reason, msg)
    }


    override fun initClickEvent() {
        super.initClickEvent()
        // Ignored while an unlock is in progress; the cast requires the host to be a BaseActivity.
        binding.ivScan.setThrottleListener {
            if (binding.plvLoad.getCurrentStatus() == 1) {
                return@setThrottleListener
            }
            (activity as BaseActivity<*, *>).requestPermission({
                (activity as BaseActivity<*, *>).scanBarcode()
            }, arrayOf(Manifest.permission.CAMERA), tips = getString(R.string.QrScan_Page_tips))
        }



        // Runs when the loading view finishes without a result: shows the timeout text and clears
        // the helper's key.
        binding.plvLoad.setOnFinishListener {
            val msg = getString(R.string.Ble_OverTime)
            errShow(msg)
            ble?.clearKey()
        }

        binding.btnTest.setThrottleListener {

            val assetID: String? = viewModel.textField.get() as String?
            binding.tvTip.text = ""

            fAssetID = assetID

            if (TextUtils.isEmpty(assetID)) {
                toastShow(getString(R.string.Scan_Input))
                return@setThrottleListener
            }

            // The answer arrives in a callback, by which time the fragment may be detached; the
            // guard then stops it touching views.
            viewModel.validateAsset(assetID) { valid ->
                if (!isAdded || activity == null) {
                    return@validateAsset
                }
                if (valid) {
                    if (assetID != null) {
                        activity?.let { currentActivity ->
                            DialogAppUtils.instance.showUnlockDialog(currentActivity, assetID) {

                                // Code -1 means no connection target and its msg is shown;
                                // otherwise the device is searched by ID and connected at the
                                // found MAC with the dialog value as password.
                                val connectMac = BleWorkUtils.getConnectMac(viewModel.scan, assetID)
                                if (connectMac.code == -1) {
                                    toastShow(connectMac.msg)
                                } else {
                                    fAssetType = connectMac.fAssetType
                                    password = it
                                    ble?.searchCheck(fAssetID) { mac ->
                                        ble?.connect(mac,
                                            UnlockCommend.sendUnlock(it!!, fAssetType == "JT701D", isTRA))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        binding.ivList.setThrottleListener {
            activity?.startActivity<SearchActivity>()
        }
    }

    /**
     * Disconnects only when StressTestActivity is the current activity; stopping for any other
     * screen leaves ble untouched.
     */
    override fun onStop() {
        super.onStop()
        if (AppManager.instance.currentActivity().javaClass == StressTestActivity::class.java) {
            ble?.disconnect()
        }
    }

    companion object {
        /**
         * Stores isTRA under "IT_Bool", the key the isTRA property reads back.
         */
        fun newInstance(isTRA: Boolean): SingleUnlockFragment {
            val fragment = SingleUnlockFragment()
            fragment.arguments = bundleOf("IT_Bool" to isTRA)
            return fragment
        }
    }
}

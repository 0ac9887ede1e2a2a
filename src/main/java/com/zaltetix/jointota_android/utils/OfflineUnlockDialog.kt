/*
 * Drives one bottom-anchored dialog through loading, success or failure during an unlock.
 * showLoading hides the close button and starts the loader. The outcome comes from showResult or
 * from the loader's finish callback, and either one shows the close button again. Closing
 * dismisses the dialog and reports 0 through onCancel. The binding and dialog are built once per
 * instance and reused by every show.
 */
package com.zaltetix.jointota_android.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.ScreenUtil
import com.jalnolio.library_common.utils.dialog.DialogUtil
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.DialogOfflineLoadingBinding
import com.zaltetix.jointota_android.ex.getAppString

class OfflineUnlockDialog(val context: Activity, var onCancel:(Int)->Unit):DialogUtil() {

    private val binding: DialogOfflineLoadingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_offline_loading, null, false)

    /**
     * This must be declared after binding, because property initializers run in declaration order
     * and it needs binding.root. If helper is null, the dialog stays null and nothing is ever
     * shown.
     */
    private var unlockDialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, binding.root)

    /**
     * This is a nullable Boolean, and it is null when no dialog was created.
     */
    val isShow
        get() = unlockDialog?.isShowing

    init {

        // When the loader reports that it has finished, the close button comes back and the
        // Ble_OverTime text is shown as an error.
        binding.plvLoad.setOnFinishListener {
            binding.ivClose.visibility = View.VISIBLE
            errShow(getAppString(R.string.Ble_OverTime))

        }

        binding.ivClose.setThrottleListener {
            closeDialog()
        }

        helper?.adjustSizeGravity(unlockDialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)

    }

    /**
     * Both the finish callback and a failed showResult use this. It also puts the loader into its
     * failed state.
     */
    private fun errShow(value: String) {
        binding.plvLoad.showResult(false)
        binding.tvTip.text = value
        binding.tvTip.setTextColor(Color.parseColor("#FF6A51"))
        binding.tvErrorHint.visibility = View.VISIBLE
    }

    fun showLoading() {
        binding.ivClose.visibility = View.INVISIBLE
        binding.plvLoad.startLoading()
        binding.tvTip.setTextColor(Color.parseColor("#799DC4"))
        binding.tvTip.text = context.getString(R.string.Unlock_Page_Loading)
        binding.tvErrorHint.visibility = View.GONE
        // The dialog is shown only if it is hidden, so repeated calls update the same dialog in
        // place.
        unlockDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    fun showResult(isSuccess: Boolean, reason: String? = null) {
        binding.ivClose.visibility = View.VISIBLE
        binding.plvLoad.showResult(isSuccess)

        if (!isSuccess) {
            // A null reason leaves the tip text empty.
            errShow(reason?:"")
        } else {
            binding.tvTip.setTextColor(Color.parseColor("#799DC4"))
            binding.tvTip.text = getAppString(R.string.Unlock_Page_Success)
            binding.tvErrorHint.visibility = View.GONE
        }
        unlockDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    fun closeDialog() {
        unlockDialog?.dismiss()
        // onCancel always receives 0 from this path, including when the close button is pressed.
        onCancel(0)
    }
}

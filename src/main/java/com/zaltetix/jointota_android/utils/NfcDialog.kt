/*
 * Shows a bottom-anchored NFC dialog and later switches it to a success state. The single shared
 * instance keeps the last dialog and its status views in fields, so showResult, called separately,
 * can update them. showNfcDialog must run first, and clearOnDestroy drops those references when
 * the owning activity is destroyed.
 */
package com.zaltetix.jointota_android.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.ScreenUtil
import com.jalnolio.library_common.utils.dialog.DialogUtil
import com.zaltetix.jointota_android.R

class NfcDialog:DialogUtil() {

    var nfcDialog: Dialog?=null
    var ivStatus:ImageView?=null
    var tvShow:TextView?=null
    fun showNfcDialog(context: Activity,action: () -> Unit):Dialog?{
        val inflate = LayoutInflater.from(context)
        val binding = inflate.inflate(R.layout.layout_dialog_nfc, null)
        // Each call replaces nfcDialog with a new dialog. After that, an earlier dialog is
        // referenced only by its own activity's observer.
        nfcDialog = helper?.createBaseDialog(context, R.style.AlertDialogStyle,false, binding)

        val ivClose:ImageView = binding.findViewById(R.id.iv_close)
        ivStatus = binding.findViewById(R.id.iv_status)
        tvShow = binding.findViewById(R.id.tv_show)
        // The dialog is dismissed before the caller's action runs, so the action already sees it
        // gone.
        ivClose.setThrottleListener { nfcDialog?.dismiss()
            action() }
        helper?.adjustSizeGravity(nfcDialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        nfcDialog?.show()
        clearOnDestroy(context, nfcDialog)
        return nfcDialog
    }

    private fun clearOnDestroy(owner: Activity, dialog: Dialog?) {
        (owner as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && nfcDialog === dialog) {
                nfcDialog = null
                ivStatus = null
                tvShow = null
            }
        })
    }

    fun showResult(str:String?,context: Context){
        // Nothing happens unless a dialog is currently on screen, so results that arrive after
        // dismissal are dropped.
        if (nfcDialog != null && nfcDialog!!.isShowing){
            tvShow?.text = context.getString(R.string.NFC_Dialog_Success,str)
            ivStatus?.setImageResource(R.mipmap.ic_dialog_success)
        }
    }

    companion object{
        val instance: NfcDialog by lazy(mode= LazyThreadSafetyMode.SYNCHRONIZED){
            NfcDialog()
        }
        /**
         * JvmName keeps this from clashing with the instance property's getter, which Java would
         * also see as getInstance.
         */
        @JvmName("getInstanceFun") fun getInstance() = instance
    }


}

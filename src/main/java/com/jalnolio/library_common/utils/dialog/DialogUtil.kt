/*
 * Builds and shows the app's dialogs from one shared instance: a loading spinner, a confirm
 * prompt, an app-update prompt, a network-settings prompt, and two single-choice list pickers.
 * Each kind of dialog is kept in its own field, and showing a new one first dismisses whatever
 * that field held. DialogHelper creates and sizes every dialog, and it holds this class as its
 * cancel listener, which clears only the general slot. The loading dialog can close itself after a
 * timeout through an RxJava timer observed on the main thread. Centered dialogs are 80% of the
 * screen width, and the bottom sheet uses the full width.
 */
package com.jalnolio.library_common.utils.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnolio.library_common.R
import com.jalnolio.library_common.adapter.BottomSheetAdapter
import com.jalnolio.library_common.base.AppManager
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.helper.CheckHelper
import com.jalnolio.library_common.helper.SheetData
import com.jalnolio.library_common.helper.SingleCheckHelper
import com.jalnolio.library_common.utils.AppUtil
import com.jalnolio.library_common.utils.ScreenUtil
import com.jalnolio.library_common.utils.StrUtil
import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Keeps mutable dialog state in plain fields, so calls are expected on the Android main thread,
 * like any Dialog work.
 */
open class DialogUtil : DialogHelper.OnDialogCancelListener {

    /**
     * Replaced on each showLoading and set to null by dismissLoading.
     */
    var loadingDialog: Dialog? = null

    /**
     * Shared by showConfirmDialog, showSheetDialog and showSheetCenterDialog, so opening any of
     * them first closes the one already in this slot through cleanDialog.
     */
    var dialog: Dialog? = null

    /**
     * The buttons only dismiss this dialog and keep the reference; dismissNetWorkDialog or the
     * next showNetWorkDialog replaces it.
     */
    var netDialog: Dialog? = null

    /**
     * Dismissed but not set to null by its buttons; the next showUpdateDialog clears it.
     */
    var updateDialog: Dialog? = null

    var helper: DialogHelper? = null

    /**
     * The pending timeout from showLoading; disposing it stops a stale timer from running its
     * action or closing a later loading dialog.
     */
    var loadingDisposable: Disposable? = null

    companion object {
        /**
         * Created on first access; because the class is open and its constructor is public, other
         * instances can exist, each with separate dialog state.
         */
        val instance: DialogUtil by lazy {
            DialogUtil()
        }
    }


    init {
        // Passes this object as the listener, so a cancel reported through onCancelListener
        // reaches cleanDialog.
        helper = DialogHelper(this)
    }

    /**
     * Clears only the general dialog slot; the loading, network and update dialogs are untouched.
     */
    override fun onCancelListener(dialog: DialogInterface?) {
        cleanDialog()
    }


    fun showLoading(
        context: Context,
        isOverTime: Boolean = false,
        action: () -> Unit = {},
        overTime: Long = 30
    ) {
        // Closes any earlier loading dialog and disposes its timer before a new one is created.
        dismissLoading()
        loadingDialog = helper?.getLoadingDialog(context, context.getString(R.string.loading), true)
        loadingDialog?.setCanceledOnTouchOutside(false)
        // If show throws, the error is logged and the timeout below is still scheduled when
        // requested.
        try {
            loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With overTime = 30, after 30 seconds on the main thread the action runs first and then
        // the dialog is dismissed, unless dismissLoading disposed the timer earlier.
        if (isOverTime) {
            loadingDisposable =
                Observable.timer(overTime, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                    action()
                    dismissLoading()
                }
        }

    }

    /**
     * Can be called repeatedly and with nothing showing; the timer callback also ends here.
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDisposable?.dispose()
        loadingDialog = null
    }

    fun cleanDialog() {
        dialog?.dismiss()
        dialog = null
    }

    fun showDialog() {
        dialog?.show()
    }

    /**
     * Inflates the shared layout, wires both buttons, applies the optional avatar and texts, sizes
     * the dialog to 80% of the screen width, shows it and returns the shared dialog.
     */
    fun showConfirmDialog(
        context: Activity,
        title: String,
        msg: String,
        confirmAction: () -> Unit = {}, cancelAction: () -> Unit = {},
        left: String? = null, isShowLeft: Boolean = true,
        right: String? = null, isShowRight: Boolean = true,
        isShowAvatar: Boolean = false, name: String? = null, icon: String? = null
    ): Dialog {
        cleanDialog()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_dialog_ios, null)
        dialog = helper?.createBaseDialog(
            context, R.style.AlertDialogStyle, false, view
        )
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val tvOk = view.findViewById<TextView>(R.id.tv_ok)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvLine = view.findViewById<TextView>(R.id.tv_vertical)

        val llAvatar = view.findViewById<LinearLayout>(R.id.ll_avatar)
        val ivAvatar = view.findViewById<ImageView>(R.id.iv_avatar)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        llAvatar.visibility = if (isShowAvatar) View.VISIBLE else View.GONE
        // The remote icon is loaded only when non-empty; ic_avatar shows while loading and if
        // loading fails.
        if (!StrUtil.isEmpty(icon)) {
            Glide.with(context)
                .load(icon)
                .error(R.mipmap.ic_avatar)
                .placeholder(R.mipmap.ic_avatar)
                .into(ivAvatar)
        }
        if (name != null) {
            tvName.text = name
        }

        // The slot is cleared before the action runs, so an action that opens another dialog in
        // the shared slot is not closed afterwards.
        tvOk.setOnClickListener {
            cleanDialog()
            try {
                confirmAction()
            } catch (e: Exception) {
            }
        }
        tvCancel.setOnClickListener {
            cleanDialog()
            cancelAction()
        }
        // An empty title leaves the title view at its layout default.
        if (!StrUtil.isEmpty(title)) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        }
        tvMsg.text = msg
        // The divider between the buttons appears only when both buttons are visible.
        tvLine.visibility = if (isShowLeft && isShowRight) View.VISIBLE else View.GONE

        tvCancel.visibility = if (isShowLeft) View.VISIBLE else View.GONE
        tvOk.visibility = if (isShowRight) View.VISIBLE else View.GONE

        // A null label keeps the layout's default button text.
        if (left != null) {
            tvCancel.text = left
        }
        if (right != null) {
            tvOk.text = right
        }
        // On a 1080-pixel-wide screen the width becomes (1080 * 0.8).toInt() = 864.
        helper?.adjustSizeGravity(
            dialog,
            (ScreenUtil.getScreenSize(context).x * 0.8).toInt(),
            0,
            Gravity.CENTER
        )
        showDialog()
        return dialog!!
    }

    /**
     * Hides the soft keyboard for the field's window and removes focus from it.
     */
    private fun hideInputKeyboard(context: Activity, v: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        v.clearFocus()
    }


    /**
     * Uses the activity reported by AppManager, not a caller-supplied context, and fixed string
     * resources; only button visibility and the callbacks vary.
     */
    fun showUpdateDialog(
        confirmAction: () -> Unit = {},
        cancelAction: () -> Unit = {},
        isShowLeft: Boolean = true,
        isShowRight: Boolean = true
    ) {
        val context = AppManager.instance.currentActivity()
        // Closes any earlier update dialog so that only one is held at a time.
        updateDialog?.dismiss()
        updateDialog = null
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_ios_update, null)
        updateDialog = helper?.createBaseDialog(
            context, R.style.AlertDialogStyle, false, view
        )
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val tvOk = view.findViewById<TextView>(R.id.tv_ok)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvLine = view.findViewById<TextView>(R.id.tv_vertical)

        tvOk.setOnClickListener {
            updateDialog?.dismiss()
            // If the store launch throws, the failure is logged and confirmAction still runs.
            try {
                AppUtil.startStoreNow(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            confirmAction()
        }
        tvCancel.setOnClickListener {
            updateDialog?.dismiss()
            cancelAction()
        }
        // The title is always made visible here, unlike showConfirmDialog.
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = context.getString(R.string.Version_Title)
        tvMsg.text = context.getString(R.string.Version_Content)
        tvLine.visibility = if (isShowLeft && isShowRight) View.VISIBLE else View.GONE

        tvCancel.visibility = if (isShowLeft) View.VISIBLE else View.GONE
        tvOk.visibility = if (isShowRight) View.VISIBLE else View.GONE
        tvCancel.text = context.getString(R.string.Version_Btn_Later)
        tvOk.text = context.getString(R.string.Version_Btn_Update)
        helper?.adjustSizeGravity(
            updateDialog,
            (ScreenUtil.getScreenSize(context).x * 0.8).toInt(),
            0,
            Gravity.CENTER
        )
        updateDialog?.show()
    }

    fun dismissNetWorkDialog() {
        netDialog?.dismiss()
        netDialog = null
    }

    /**
     * Inflates the layout before dismissing any earlier network dialog; the old one is dismissed
     * only if it is showing, and errors from that are ignored.
     */
    fun showNetWorkDialog(context: Context, confirmAction: () -> Unit = {}, cancelAction: () -> Unit = {}) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_dialog_ios, null)
        if (netDialog != null && netDialog!!.isShowing()) {
            try {
                netDialog!!.dismiss()
            } catch (e: Exception) {
            }
        }
        netDialog = helper?.createBaseDialog(
            context, R.style.AlertDialogStyle, false, view
        )
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val tvOk = view.findViewById<TextView>(R.id.tv_ok)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvLine = view.findViewById<TextView>(R.id.tv_vertical)

        // Opens the system wireless settings from AppManager's current activity, not from the
        // context argument, and then runs confirmAction.
        tvOk.setOnClickListener {
            netDialog?.dismiss()
            val wifiSettingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            AppManager.instance.currentActivity().startActivity(wifiSettingsIntent)
            confirmAction()
        }
        tvCancel.setOnClickListener {
            netDialog?.dismiss()
            cancelAction()
        }

        tvTitle.text = context.getString(R.string.Dialog_Title_Notice)
        tvMsg.text = context.getString(R.string.Dialog_NetWork_Tip)
        // The divider is always shown, and the cancel label stays the layout default.
        tvLine.visibility = View.VISIBLE
        tvOk.text = context.getString(R.string.Dialog_Right_Setting)
        helper?.adjustSizeGravity(
            netDialog,
            (ScreenUtil.getScreenWidth(context) * 0.8).toInt(),
            0,
            Gravity.CENTER
        )
        netDialog?.show()
    }


    /**
     * A bottom sheet that can be cancelled; tapping a row dismisses it and reports that position
     * at once, and check is the initially selected index.
     */
    fun showSheetDialog(
        context: Activity,
        data: List<String>,
        check: Int,
        title: String? = null,
        clickListener: (position: Int) -> Unit,
    ) {
        cleanDialog()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_dialog_support, null, false)
        dialog =
            helper?.createBaseDialog(
                context, R.style.AlertDialogStyle, true, view
            )
        val list = view.findViewById<RecyclerView>(R.id.dialog_list)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        if (!StrUtil.isEmpty(title)) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        }
        list.layoutManager = LinearLayoutManager(context)
        val testDatas =
            data.map { SheetData(it) }
        val adapter = BottomSheetAdapter(
            SingleCheckHelper(
                object : CheckHelper.HandleStateChange {
                    // Selection is shown by toggling the selected state of the row's
                    // sheet_item_box image.
                    override fun stateChange(holder: RecyclerView.ViewHolder, select: Boolean) {
                        holder.itemView.findViewById<ImageView>(R.id.sheet_item_box).isSelected =
                            select
                    }

                    override fun clickWhich(position: Int) {
                        // Dismisses directly, not through cleanDialog, so the field keeps the
                        // reference until the next cleanDialog.
                        dialog?.dismiss()
                        clickListener(position)
                    }
                },
                list,
                check
            ), testDatas, context, R.layout.layout_sheet_item_check
        )
        list.adapter = adapter
        // Full screen width, anchored to the bottom.
        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        showDialog()
    }

    /**
     * A centered picker where taps only move the selection; the chosen index is reported when the
     * save button is pressed, and isCancel controls whether the dialog can be cancelled.
     */
    fun showSheetCenterDialog(
        context: Activity,
        title: String,
        data: List<String>,
        check: Int,
        isHide: Boolean = false,
        isCancel: Boolean = true,
        isAuto: Boolean = true,
        subData: List<String>? = null,
        dismissListener: () -> Unit = {},
        clickListener: (position: Int) -> Unit,
    ): Dialog? {
        cleanDialog()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_dialog_sheet_center, null, false)
        dialog =
            helper?.createBaseDialog(
                context, R.style.AlertDialogStyle, isCancel, view
            )
        val list = view.findViewById<RecyclerView>(R.id.dialog_list)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvSave = view.findViewById<TextView>(R.id.tv_save)

        tvTitle.text = title

        list.layoutManager = LinearLayoutManager(context)
        // Preselected or last clicked item, reported when the save button is pressed
        var selectedIndex: Int = check

        val testDatas = mutableListOf<SheetData>()
        for ((index, item) in data.withIndex()) {
            // Secondary text is matched by index, so with three data items and two subData items
            // the third row gets null.
            val showText = if (subData == null || index >= subData.size) null else subData[index]
            testDatas.add(SheetData(item, showText))
        }

        val adapter = BottomSheetAdapter(
            SingleCheckHelper(
                object : CheckHelper.HandleStateChange {
                    override fun stateChange(holder: RecyclerView.ViewHolder, select: Boolean) {
                        holder.itemView.findViewById<ImageView>(R.id.sheet_item_box).isSelected =
                            select
                    }

                    override fun clickWhich(position: Int) {
                        // Records the tap only; nothing is reported until save.
                        selectedIndex = position
                    }
                },
                list,
                check,
                isHide
            ), testDatas, context, R.layout.layout_sheet_item_check
        )
        list.adapter = adapter
        // If nothing was tapped, check is reported. When isAuto is false, the dialog stays open
        // after saving.
        tvSave.setThrottleListener {
            if (isAuto) {
                dialog?.dismiss()
            }
            clickListener(selectedIndex)
        }
        helper?.adjustSizeGravity(
            dialog,
            (ScreenUtil.getScreenWidth(context) * 0.8).toInt(),
            0,
            Gravity.CENTER
        )
        // Runs on every dismissal of this dialog, including save with isAuto, a cancel, or
        // cleanDialog called when another shared-slot dialog opens.
        dialog?.setOnDismissListener {
            dismissListener()
        }
        showDialog()
        // Nullable because DialogHelper is called through a nullable reference.
        return dialog
    }
}

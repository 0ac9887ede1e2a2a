/*
 * Builds Android dialogs of several kinds and can resize and place a dialog's window. The kinds
 * are a themed base dialog, alert dialogs with an optional title, message and ok/cancel buttons,
 * dialogs wrapping a custom view, and a loading dialog with a frame animation. The confirm
 * builders and the custom-view-with-buttons builder all go through the private createAlertDialog,
 * which adds each part only when its text is non-empty. The helper itself implements
 * DialogInterface.OnCancelListener and forwards cancels to the OnDialogCancelListener given at
 * construction. Of the builders, only the themed createViewAlertDialog registers that forwarding,
 * and getLoadingDialog gets it by calling that overload. Every builder returns a dialog that has
 * been created but not shown, so the caller must show it.
 */
package com.jalnolio.library_common.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalnolio.library_common.R
import com.jalnolio.library_common.utils.StrUtil

/**
 * Holds the cancel callback for the dialogs it builds; the optional style is copied into mStyle
 * only when it is non-null.
 */
class DialogHelper(onCancelListener: OnDialogCancelListener, mStyle: Int? = null) :
    DialogInterface.OnCancelListener {

    private var cancelListener: OnDialogCancelListener
    private var mStyle: Int? = null

    init {
        cancelListener = onCancelListener
        mStyle?.let {
            this.mStyle = mStyle
        }
    }

    /**
     * Receives the dialog that was cancelled, as passed on by onCancel; the dialog may be null, as
     * the platform signature allows.
     */
    interface OnDialogCancelListener {
        fun onCancelListener(dialog: DialogInterface?)
    }

    /**
     * 点击空白/系统back键取消时，触发OnDialogCancelListener回调
     *
     * @param dialog
     */
    override fun onCancel(dialog: DialogInterface?) {
        cancelListener.onCancelListener(dialog)
    }

    /**
     * 调整生成窗口大小
     *
     * @param dialog  需要调整大小的dialog
     * @param x       希望达到的width，为0时不修改
     * @param y       希望达到的height，为0时使用wrap_content
     * @param gravity 窗口需要放置的gravity，为0时不修改
     */
    fun adjustSizeGravity(dialog: Dialog?, x: Int, y: Int, gravity: Int) {
        // Nothing happens when the dialog or its window is null.
        dialog?.window?.apply {
            // This assigns rather than adds the flag, so any other flags already set on these
            // attributes are replaced by this single value.
            attributes?.flags = 2 // FLAG_DIM_BEHIND
            attributes?.apply {
                // Height is reset to wrap_content first so that y = 0 leaves it wrapping, while
                // width keeps its current value when x = 0; for example x = 600, y = 0 gives width
                // 600 and a wrapping height.
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT

                if (x != 0) {
                    this.width = x
                }

                if (y != 0) {
                    this.height = y
                }

                if (gravity != 0) {
                    // This resolves to the Window's setGravity, because the layout params have no
                    // method of that name.
                    setGravity(gravity)
                }

                // Applies the final width and height through the window so they take effect,
                // including the wrap_content marker when height kept its default.
                setLayout(this.width, this.height)
            }
        }
    }

    /**
     * 创建基础dialog，点击外部能否取消与cancelable一致
     *
     * @param context
     * @param mStyle         theme
     * @param cancelable
     * @param mContentView
     */
    fun createBaseDialog(
        context: Context,
        mStyle: Int,
        cancelable: Boolean,
        mContentView: View
    ): Dialog {
        // Uses the theme passed here, not the one held from the constructor, and registers no
        // cancel listener.
        val dialog = InputKeyDialog(context, mStyle)
        dialog.setCancelable(cancelable)
        // Touch-outside cancelling follows the same flag, so a non-cancelable dialog also ignores
        // taps outside it.
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setContentView(mContentView)
        return dialog
    }

    /**
     * 显示自定义布局（带有ok和cancel按钮，内容为自定义布局）dialog
     *
     * @param context                  context
     * @param title                    标题
     * @param mContentView             自定义内容layout
     * @param onOkClickListener        ok监听
     * @param onCancelClickListener    cancel监听
     * @return
     */
    fun createViewAlertDialog(
        context: Context, title: String, mContentView: View,
        onOkClickListener: DialogInterface.OnClickListener, onCancelClickListener: DialogInterface.OnClickListener
    ): AlertDialog? {
        val ok = context.getString(R.string.tx_ok)
        val cancel = context.getString(R.string.tx_cancel)
        // An empty message makes createAlertDialog leave the message out, so the custom view is
        // the only body.
        val message = ""
        val alertDialog: AlertDialog? = createAlertDialog(
            context,
            title,
            message,
            ok,
            cancel,
            onOkClickListener,
            onCancelClickListener
        )

        // The view is set on the already created dialog, before the caller shows it.
        alertDialog?.setView(mContentView)

        return alertDialog
    }

    /**
     * 显示自定义布局dialog
     *
     * @param context
     * @param mStyle                   theme
     * @param cancelable               是否可取消
     * @param mContentView             自定义内容layout
     */
    fun createViewAlertDialog(
        context: Context,
        mStyle: Int,
        cancelable: Boolean,
        mContentView: View?
    ): AlertDialog {
        // Registering this helper as the cancel listener routes back-key and outside-touch cancels
        // to the OnDialogCancelListener given at construction.
        return AlertDialog.Builder(context, mStyle).setView(mContentView)
            .setCancelable(cancelable).setOnCancelListener(this).create() //this是DialogInterface.OnCancelListener
    }

    /**
     * 显示标题内容带有ok和cancel的dialog，ok和cancel按钮文字取自tx_ok和tx_cancel
     *
     * @param context                  基础context
     * @param title                    标题
     * @param message                  内容
     * @param onOkClickListener        确认监听
     * @param onCancelClickListener    取消监听
     * @return
     */
    fun getConfirmDialog(context: Context, title: String?, message: String?
        , onOkClickListener: DialogInterface.OnClickListener, onCancelClickListener: DialogInterface.OnClickListener
    ): AlertDialog {
        // A null title or message becomes an empty string, which createAlertDialog then leaves out
        // of the dialog.
        val titles = title ?: ""
        val messages = message ?: ""
        val ok = context.getString(R.string.tx_ok)
        val cancel = context.getString(R.string.tx_cancel)

        return createAlertDialog(context, titles, messages, ok, cancel, onOkClickListener, onCancelClickListener)
    }

    /**
     * 显示标题内容带有ok和cancel的dialog
     *
     * @param context                  基础context
     * @param title                    标题
     * @param message                  内容
     * @param okString                 确定按钮文字内容
     * @param cancelString             取消按钮文字内容
     * @param onOkClickListener        确认监听
     * @param onCancelClickListener    取消监听
     *
     * @return
     */
    fun getConfirmDialog(
        context: Context, title: String?, message: String?,
        okString: String?, cancelString: String?, onOkClickListener: DialogInterface.OnClickListener, onCancelClickListener: DialogInterface.OnClickListener
    ): AlertDialog {
        val titles = title ?: ""
        val messages = message ?: ""
        // A null or empty button text leaves that button out entirely, so passing null for
        // cancelString gives a dialog with only the ok button.
        val s = okString ?: ""
        val s1 = cancelString ?: ""

        return createAlertDialog(context, titles, messages, s, s1, onOkClickListener, onCancelClickListener)
    }

    private fun createAlertDialog(
        baseCtx: Context, title: String, message: String,
        okText: String, cancelText: String, onOkClickListener: DialogInterface.OnClickListener,
        onCancelClickListener: DialogInterface.OnClickListener
    ): AlertDialog {
        // The dialog is always cancelable, but no cancel listener is set, so a back-key cancel
        // runs neither click listener nor the helper's OnDialogCancelListener.
        val builder = AlertDialog.Builder(baseCtx).setCancelable(true)
        // Each part is added only when StrUtil.isEmpty reports its text as non-empty.
        if (!StrUtil.isEmpty(title)) {
            builder.setTitle(title)
        }
        if (!StrUtil.isEmpty(message)) {
            builder.setMessage(message)
        }

        if (!StrUtil.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, onCancelClickListener)
        }

        if (!StrUtil.isEmpty(okText)) {
            builder.setPositiveButton(okText, onOkClickListener)
        }
        return builder.create()
    }

    /**
     * 获取一个使用AlertLoadingDialogStyle样式、带loading动画的dialog
     *
     * @param context     需要context进行实例化布局
     * @param loadingTip  loading提示文字
     * @param cancelable  能否取消loading
     *
     * @return
     */
    fun getLoadingDialog(context: Context, loadingTip: String, cancelable: Boolean):AlertDialog? {
        // Inflated without a parent because the dialog becomes its host through setView.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_dialog_progress, null)
        val title = root.findViewById<TextView>(R.id.tv_dialog_loading)
        title.text = loadingTip

        val iv_anim = root.findViewById<ImageView>(R.id.iv_loading)
        // The cast requires the loading image's background to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        val drawable = iv_anim.background as AnimationDrawable
        // The animation starts before the dialog is shown, so it is already running when the view
        // appears.
        drawable.start()

        // Going through the themed overload makes a cancelled loading dialog report to the
        // OnDialogCancelListener.
        return createViewAlertDialog(context, R.style.AlertLoadingDialogStyle, cancelable, root)

    }
}

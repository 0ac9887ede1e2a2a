/*
 * Builds and shows the app's modal dialogs. Each method inflates its own layout, wraps it in a
 * dialog from the inherited helper, wires click handlers, then sizes and shows the dialog. Results
 * leave only through the caller's callbacks (action, cancel, selectAction), and most handlers call
 * them after dismissing the dialog. The single shared instance also keeps downCount, which
 * showAuthDialog resets and intervalCount rewrites on each tick of the email-code resend timer.
 * Private helpers copy text to the clipboard, decode a Base64 QR image into an ImageView and save
 * that image to the shared picture collection.
 */
package com.zaltetix.jointota_android.utils

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalnolio.library_common.PHOTO_ALBUM
import com.jalnolio.library_common.PHOTO_CAMERA
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.ScreenUtil
import com.jalnolio.library_common.utils.ToastUtils
import com.jalnolio.library_common.utils.dialog.DialogUtil
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.interval.Interval
import com.itxca.spannablex.spannable
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.DialogCertificateBinding
import com.zaltetix.jointota_android.databinding.DialogTotpAuthBinding
import com.zaltetix.jointota_android.databinding.LayoutDialogPhotoBinding
import com.zaltetix.jointota_android.databinding.LayoutDialogVerfyBinding
import com.zaltetix.jointota_android.entities.CertificateInfo
import com.zaltetix.jointota_android.entities.CommendItem
import com.zaltetix.jointota_android.entities.UserInfo
import com.zaltetix.jointota_android.entities.WifiEvent
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.ex.toJson
import com.zaltetix.jointota_android.network.http.BaseReqObserver
import com.zaltetix.jointota_android.network.http.NetworkManager
import com.zaltetix.jointota_android.ui.activities.AuthRecordActivity
import com.zaltetix.jointota_android.ui.activities.TraAuthRecordActivity
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * Extends DialogUtil for its helper and its loading methods. Every dialog is created and shown
 * through helper?., so when helper is null nothing appears, although listeners are still attached
 * to the inflated views.
 */
class DialogAppUtils : DialogUtil() {

    /**
     * Seconds value of the email resend countdown, written on every timer tick. showAuthDialog
     * zeroes it on each open and sets 60 when loginType is "204". It lives on the shared instance,
     * so all auth dialogs share it.
     */
    var downCount = 0

    companion object {
        /**
         * Created lazily on first access; every caller gets this one object, and with it the same
         * downCount.
         */
        val instance by lazy { DialogAppUtils() }
        /**
         * The JvmName is needed because the getter generated for instance is also named
         * getInstance on the JVM, and the two signatures would clash.
         */
        @JvmName("getInstanceFun") fun getInstance() = instance
    }

    // 解锁弹窗
    fun showUnlockDialog(context: Activity,deviceID: String, action: (psd: String?) -> Unit) {
        // Asks for a password for the device named by deviceID. action receives the trimmed text
        // only when it is non-empty; otherwise a toast appears and the dialog stays open. Closing
        // with the X never calls action.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_unlock, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, dialogView)

        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)
        val et_password = dialogView.findViewById<EditText>(R.id.et_password)
        val btn_sure = dialogView.findViewById<TextView>(R.id.btn_sure)
        // Unlock_Dialog_Device is a format string, and deviceID fills its placeholder.
        dialogView.findViewById<TextView>(R.id.tv_device).text = context.getString(R.string.Unlock_Dialog_Device,deviceID)

        iv_close.setThrottleListener {
            dialog?.dismiss()
        }

        btn_sure.setThrottleListener {
            // Trimmed before the emptiness check, so input of only spaces counts as empty.
            val onText = et_password.text.toString().trim()
            if (TextUtils.isEmpty(onText)){
                ToastUtils.show(context.getString(R.string.Login_Page_password))
                return@setThrottleListener
            }
            // Dismissed before action runs, so the callback sees this dialog already closed.
            dialog?.dismiss()
            action(onText)
        }

        // Width is the full screen width in pixels and gravity is bottom; most dialogs here end
        // with the same call.
        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
    }

    // 签名校验
    fun showVerifyDialog(context: Activity,type:Int = 0,action: (text:String?) -> Unit) {
        // type selects the mode. 0 shows only the signature switch, saves its state to DataManager
        // and never calls action. Any other value shows the text field and passes its text to
        // action. Types 2 and 3 switch the hint to the password prompt; 3 also shows a tip,
        // prefills the field with the stored AESKey and accepts empty text.
        val binding: LayoutDialogVerfyBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_dialog_verfy, null, false)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, binding.root)

        binding.rlCheck.visibility = if (type == 0 ) VISIBLE else GONE
        binding.etSignature.visibility = if (type == 0 ) GONE else VISIBLE
        binding.tvTip.visibility = if (type == 3 ) VISIBLE else GONE

        if (type==2 || type==3) binding.etSignature.hint = context.getString(R.string.Verify_Page_Hint_Password)
        if (type==3) binding.etSignature.setText(DataManager.instance.AESKey)
        // The listener is attached before isChecked is assigned below, so loading the stored state
        // already relabels the switch. If the stored value matches the view's current state, no
        // change fires and the label keeps its layout text.
        binding.cbSwitch.setOnCheckedChangeListener { view, onCheck ->
            view.text = getAppString(if (onCheck) R.string.Add_Server_Open else R.string.Add_Server_Close)
        }
        binding.cbSwitch.isChecked = DataManager.instance.isSignature

        binding.ivClose.setThrottleListener {
            dialog?.dismiss()
        }
        binding.btnSure.setThrottleListener {
            // Mode 0 persists the switch state directly and skips action.
            if (type == 0){
                DataManager.instance.isSignature = binding.cbSwitch.isChecked
            }else{
                // Not trimmed, unlike the unlock dialog, so spaces count as input.
                var onText = binding.etSignature.text.toString()
                // Type 3 may pass an empty string to action, for example when the prefilled AESKey
                // was cleared.
                if (TextUtils.isEmpty(onText) && type != 3){
                    // The hint doubles as the error toast, so for types 2 and 3 the message is the
                    // password hint.
                    ToastUtils.show(binding.etSignature.hint)
                    return@setThrottleListener
                }
                action(onText)
            }

            // Reached on both branches once the input check has passed.
            dialog?.dismiss()
        }

        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
    }

    // nfc弹窗
    fun showNfcDialog(context: Activity, action: () -> Unit): Dialog? {
        // Shows an NFC prompt with only a close button, which dismisses and then runs action. The
        // returned dialog (null if none was created) lets the caller dismiss it directly, and that
        // path does not run action.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_nfc, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, dialogView)

        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        iv_close.setThrottleListener {
            dialog?.dismiss()
            action()
        }

        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
        return dialog
    }

    // 隐私政策弹窗
    fun showPrivacyDialog(context: Activity, action: () -> Unit, cancel: () -> Unit): Dialog? {
        // Shows the privacy prompt with two in-text links. The substrings that match the
        // privacy-policy and user-agreement titles get a click span and a blue colour. Agree runs
        // action, decline runs cancel, and the X only dismisses.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_privacy, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, dialogView)

        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)
        val tv_content = dialogView.findViewById<TextView>(R.id.tv_content)
        val btn_sure = dialogView.findViewById<TextView>(R.id.btn_sure)
        val tv_no = dialogView.findViewById<TextView>(R.id.tv_no)

        val allContent = context.getString(R.string.Login_Page_Privacy_Content)
        val spannableText = SpannableString(allContent)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#1D87FA")) // 蓝色
        // Quote characters are removed from both titles before searching the full content. A title
        // that is not found gives indexOf -1, and its link is skipped.
        val privatePoint = context.getString(R.string.User_Page_Privacy).replace("\"", "")
        val userPoint = context.getString(R.string.User_Page_User_Agreement).replace("\"", "")
        // Any failure while setting spans is logged, and the content is still shown, possibly
        // without links.
        try {
            // Example: for allContent "Read Privacy Policy." and privatePoint "Privacy Policy",
            // the index is 5 and the spans cover 5 until 5 + 14 = 19.
            val privatePerIndex = allContent.indexOf(privatePoint)
            if (privatePerIndex != -1) {
                spannableText.setSpan(
                    PrivacyClickableSpan(context),
                    privatePerIndex,
                    privatePerIndex + privatePoint.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableText.setSpan(
                    colorSpan,
                    privatePerIndex,
                    privatePerIndex + privatePoint.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            val userAgranIndex = allContent.indexOf(userPoint)
            if (userAgranIndex != -1) {
                spannableText.setSpan(
                    PrivacyJointMoClickableSpan(context),
                    userAgranIndex,
                    userAgranIndex + userPoint.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // A new colour span is created here because setting the same span object again on
                // a Spannable moves it instead of adding a second range.
                spannableText.setSpan(
                    ForegroundColorSpan(Color.parseColor("#1D87FA")),
                    userAgranIndex,
                    userAgranIndex + userPoint.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }

        // LinkMovementMethod lets the clickable spans receive taps; without it the links would
        // only be styled text.
        tv_content.movementMethod = LinkMovementMethod.getInstance()
        tv_content.text = spannableText

        iv_close.setThrottleListener {
            dialog?.dismiss()
        }
        btn_sure.setThrottleListener {
            dialog?.dismiss()
            action()
        }
        tv_no.setThrottleListener {
            dialog?.dismiss()
            cancel()
        }

        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
        return dialog
    }

    // 退出应用
    fun showExitDialog(context: Activity, action: () -> Unit) {
        // Two-button confirmation: cancel only dismisses, while exit dismisses and then runs
        // action.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_exit, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, dialogView)

        val iv_close = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val btn_sure = dialogView.findViewById<TextView>(R.id.tv_exit)

        iv_close.setThrottleListener {
            dialog?.dismiss()
        }
        btn_sure.setThrottleListener {
            dialog?.dismiss()
            action()
        }

        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
    }

    // 解绑TOTP弹窗
    fun showBindDialog(context: Activity, action: () -> Unit) {
        // Reuses the exit layout and relabels only the confirm button, so every other text comes
        // from layout_dialog_exit.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_exit, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, dialogView)

        val iv_close = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val btn_sure = dialogView.findViewById<TextView>(R.id.tv_exit)
        btn_sure.text = getAppString(R.string.UserCenter_Page_UnBind_Totp)

        iv_close.setThrottleListener {
            dialog?.dismiss()
        }
        btn_sure.setThrottleListener {
            dialog?.dismiss()
            action()
        }

        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
    }

    // 操作指令
    fun showCommendDialog(context: Activity, isSuccess:Boolean, send:String, receive:String?, list:List<CommendItem>? = null, action: () -> Unit) {
        // Shows the outcome of a sent command. Success shows the received reply and the close
        // icon. Failure shows an error hint and a retry button, which dismisses and runs action. A
        // non-empty list hides the raw send and receive rows and shows a record link instead.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_commend, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, dialogView)

        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)
        val tv_status = dialogView.findViewById<TextView>(R.id.tv_status)
        val tv_send_tx = dialogView.findViewById<TextView>(R.id.tv_send_tx)
        val tv_send = dialogView.findViewById<TextView>(R.id.tv_send)
        val tv_receive_tx = dialogView.findViewById<TextView>(R.id.tv_receive_tx)
        val tv_receive = dialogView.findViewById<TextView>(R.id.tv_receive)
        val btn_back = dialogView.findViewById<TextView>(R.id.btn_back)
        val btn_again = dialogView.findViewById<TextView>(R.id.btn_again)
        val tv_record = dialogView.findViewById<TextView>(R.id.tv_record)
        val tv_error_hint = dialogView.findViewById<TextView>(R.id.tv_error_hint)

        // Null and empty lists both hide the record link, because null?.isNotEmpty() == true
        // evaluates to false.
        tv_record.visibility = if (list?.isNotEmpty() == true) VISIBLE else GONE
        tv_error_hint.visibility = if (!isSuccess) VISIBLE else GONE

        tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, if (isSuccess) R.mipmap.ic_dialog_success else R.mipmap.ic_dialog_faild, 0, 0
        )
        tv_status.text = context.getString(if (isSuccess) R.string.Commend_page_Run_Success else R.string.Commend_page_Run_Failed)
        tv_receive_tx.visibility = if (isSuccess) VISIBLE else GONE
        tv_receive.visibility = if (isSuccess) VISIBLE else GONE
        btn_again.visibility = if (isSuccess) GONE else VISIBLE
        iv_close.visibility = if (isSuccess) VISIBLE else GONE

        tv_send.text = send
        tv_receive.text = receive ?: ""

        // Runs after the success-based visibility above, so a non-empty list hides the send and
        // receive rows even on success.
        if (list?.isNotEmpty() == true){
            listOf(tv_send_tx,tv_send,tv_receive_tx,tv_receive).forEach {
                it.visibility = GONE
            }
        }

        iv_close.setThrottleListener {
            dialog?.dismiss()
        }
        btn_back.setThrottleListener {
            dialog?.dismiss()
        }
        btn_again.setThrottleListener {
            dialog?.dismiss()
            action()
        }
        tv_record.setThrottleListener {
            // The list goes to AuthRecordActivity as a JSON string extra under "it_json". The link
            // is visible only when the list is non-empty.
            context.startActivity<AuthRecordActivity>("it_json" to list?.toJson())
        }
        // Long-pressing the sent text copies it; returning true consumes the press, so no click
        // follows.
        tv_send.setOnLongClickListener {
            copyTextToClipboard(context, tv_send.text.toString())
            return@setOnLongClickListener true
        }

        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
    }

    // 写入证书结果
    fun showCertificateDialog(context: Activity,list:List<CertificateInfo>? = null, action: () -> Unit) {
        // Lists certificate write results. The retry button appears only when list is null or
        // empty.
        val binding: DialogCertificateBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_certificate, null, false)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, binding.root)

        // Uses the BRV helpers: a linear layout manager and one item type bound through
        // item_dialog_certificate. setModels receives list unchanged, including null.
        binding.rvList.linear().setup {
            addType<CertificateInfo>(R.layout.item_dialog_certificate)
        }.setModels(list)

        binding.btnAgain.visibility = if (list.isNullOrEmpty()) VISIBLE else GONE

        binding.ivClose.setThrottleListener {
            dialog?.dismiss()
        }
        binding.btnBack.setThrottleListener {
            dialog?.dismiss()
        }
        binding.btnAgain.setThrottleListener {
            dialog?.dismiss()
            action()
        }

        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
    }

    // 操作指令
    fun showTraCommendDialog(context: Activity, isSuccess:Boolean, send:String, receive:String?, list:List<CommendItem>? = null, action: () -> Unit) {
        // Same flow as showCommendDialog on the expanded layout, opening TraAuthRecordActivity
        // instead. It adds two things: a reply that parses into auth entries repurposes the record
        // link, and the reply text can also be copied.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_commend_expand, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, dialogView)

        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)
        val tv_status = dialogView.findViewById<TextView>(R.id.tv_status)
        val tv_send_tx = dialogView.findViewById<TextView>(R.id.tv_send_tx)
        val tv_send = dialogView.findViewById<TextView>(R.id.tv_send)
        val tv_receive_tx = dialogView.findViewById<TextView>(R.id.tv_receive_tx)
        val tv_receive = dialogView.findViewById<TextView>(R.id.tv_receive)
        val btn_back = dialogView.findViewById<TextView>(R.id.btn_back)
        val btn_again = dialogView.findViewById<TextView>(R.id.btn_again)
        val tv_record = dialogView.findViewById<TextView>(R.id.tv_record)
        val tv_error_hint = dialogView.findViewById<TextView>(R.id.tv_error_hint)

        tv_record.visibility = if (list?.isNotEmpty() == true) VISIBLE else GONE
        tv_error_hint.visibility = if (!isSuccess) VISIBLE else GONE

        tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, if (isSuccess) R.mipmap.ic_dialog_success else R.mipmap.ic_dialog_faild, 0, 0
        )
        tv_status.text = context.getString(if (isSuccess) R.string.Commend_page_Run_Success else R.string.Commend_page_Run_Failed)
        tv_receive_tx.visibility = if (isSuccess) VISIBLE else GONE
        tv_receive.visibility = if (isSuccess) VISIBLE else GONE
        btn_again.visibility = if (isSuccess) GONE else VISIBLE
        iv_close.visibility = if (isSuccess) VISIBLE else GONE

        tv_send.text = send
        tv_receive.text = receive ?: ""

        if (list?.isNotEmpty() == true){
            listOf(tv_send_tx,tv_send,tv_receive_tx,tv_receive).forEach {
                it.visibility = GONE
            }
        }

        iv_close.setThrottleListener {
            dialog?.dismiss()
        }
        btn_back.setThrottleListener {
            dialog?.dismiss()
        }
        btn_again.setThrottleListener {
            dialog?.dismiss()
            action()
        }
        tv_record.setThrottleListener {
            context.startActivity<TraAuthRecordActivity>("it_json" to list?.toJson())
        }

        // If TraApp.responseParseAuthCommend returns a non-empty result for the reply, the record
        // link is shown regardless of isSuccess or list. It is relabelled and given a new click
        // handler that opens TraAuthRecordActivity with "type" set to 1.
        receive?.let {
            TraApp.responseParseAuthCommend(it).apply {
                if (isNotEmpty()){
                    tv_record.visibility = View.VISIBLE
                    tv_record.text = getAppString(R.string.Auth_Code_Check)
                    tv_record.setThrottleListener {
                        context.startActivity<TraAuthRecordActivity>("it_json" to this.toJson(), "type" to 1)
                    }
                }
            }
        }

        tv_send.setOnLongClickListener {
            copyTextToClipboard(context, tv_send.text.toString())
            return@setOnLongClickListener true
        }
        // Copies only a non-empty reply, so an empty one produces no clip and no toast; the press
        // is consumed either way.
        tv_receive.setOnLongClickListener {
            if (tv_receive.text?.isNotEmpty() == true){
                copyTextToClipboard(context, tv_receive.text.toString())
            }
            return@setOnLongClickListener true
        }

        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
    }

    /**
     * Puts text on the system clipboard as a plain-text clip labelled "copied_text", replacing the
     * current clip, then confirms with a toast.
     */
    private fun copyTextToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("copied_text", text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.show(context.getString(R.string.copy_success))
    }

    // 提示弹窗
    fun showTipDialog(context: Activity,type:Int = 0,msg:String? = null, action: () -> Unit = {}) {
        // Shows a centred tip. type 0 uses the success text and icon, 1 the failure ones, and any
        // other value the warning ones. A non-null msg replaces only the text and keeps the icon
        // chosen by type. No button here dismisses it; delayedDismiss receives both the dialog and
        // action.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_tip, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, dialogView)

        val iv_tip = dialogView.findViewById<TextView>(R.id.tv_tip)
        iv_tip.text = context.getString(when(type){0->R.string.Password_Modify_Success;1->R.string.Password_Modify_Failed;else->R.string.Password_Modify_Tip})
        iv_tip.setCompoundDrawablesRelativeWithIntrinsicBounds(0,when(type){0->R.mipmap.ic_tip_success;1->R.mipmap.ic_tip_fail;else->R.mipmap.ic_tip_warn},0,0)
        if (msg!=null){
            iv_tip.text = msg
        }

        // GlobalScope ties the coroutine to no activity or lifecycle, so it keeps running if
        // context finishes.
        GlobalScope.launch {
            delayedDismiss(dialog,action)
        }

        // Width 0 here, whereas the bottom dialogs pass the screen width.
        helper?.adjustSizeGravity(dialog, 0, 0, Gravity.CENTER)
        dialog?.show()
    }

    /**
     * Shows release notes and a "V"-prefixed version. With isShowLeft false, the close and skip
     * controls are removed and only upgrade remains. Upgrade runs action before dismissing, so
     * action runs while the dialog is still showing; close and skip both run cancel.
     */
    fun showVersionUpgradeDialog(context: Activity, content: String,version:String, isShowLeft: Boolean = true, action: () -> Unit, cancel: () -> Unit) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_upgrade, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, dialogView)

        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)
        val btn_upgrade = dialogView.findViewById<TextView>(R.id.btn_upgrade)
        val tv_no_upgrade = dialogView.findViewById<TextView>(R.id.tv_no_upgrade)
        val tv_content = dialogView.findViewById<TextView>(R.id.tv_content)
        val tv_version_code = dialogView.findViewById<TextView>(R.id.tv_version_code)

        tv_content.text = content
        // For version "2.1.0" the label reads "V2.1.0".
        tv_version_code.text = "V${version}"

        iv_close.visibility = if (isShowLeft) VISIBLE else GONE
        tv_no_upgrade.visibility = if (isShowLeft) VISIBLE else GONE

        iv_close.setThrottleListener {
            dialog?.dismiss()
            cancel()
        }
        btn_upgrade.setThrottleListener {
            action()
            dialog?.dismiss()
        }
        tv_no_upgrade.setThrottleListener {
            dialog?.dismiss()
            cancel()
        }

        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
    }

    // 预览
    fun showPreviewDialog(context: Activity, list: List<WifiEvent>,isMul:Boolean = true, action: (list:List<String>) -> Unit = {}, selectAction:(item:WifiEvent) -> Unit = {}) {
        // Shows WifiEvent items in a two-column grid with checkboxes. Multi-select mode collects
        // the checked ids on confirm and passes them to action. Single mode hides confirm and
        // select-all, clears every check, and reports the first tapped item through selectAction.
        // This dialog passes true to createBaseDialog where the others pass false.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_preview, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, true, dialogView)

        val cb_all = dialogView.findViewById<CheckBox>(R.id.cb_all)
        val tv_sure = dialogView.findViewById<TextView>(R.id.tv_sure)
        val tv_cancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val rv_list = dialogView.findViewById<RecyclerView>(R.id.rv_list)

        tv_sure.visibility = if (isMul) VISIBLE else GONE
        cb_all.visibility = if (isMul) VISIBLE else INVISIBLE
        // map is used only for its side effect: the items are changed in place, so the caller's
        // objects lose their checked state too.
        if (!isMul) list.map { it.checked = false }

        rv_list.grid(2).setup {
            addType<WifiEvent>(R.layout.item_preview_checkbox)
            // Only single mode reacts here: it reports the tapped model and closes the dialog.
            onClick(R.id.cb_box) {
                if (!isMul){
                    selectAction(getModel<WifiEvent>())
                    dialog?.dismiss()
                }
            }
        }.setModels(list)

        // Sets the checked flag on every item and calls notifyChange on each so the bound rows
        // refresh. Unchecking select-all clears all items.
        cb_all.setOnCheckedChangeListener { buttonView, onCheck ->
            list.map {
                it.checked = onCheck
                it.notifyChange()
            }
        }
        tv_sure.setOnClickListener {
            val newList = arrayListOf<String>()
            // Reads the adapter's models instead of list and skips anything that is not a
            // WifiEvent. Ids keep grid order: items A (checked), B and C (checked) give [A.id,
            // C.id].
            rv_list.models?.forEach {
                (it as? WifiEvent)?.let {item ->
                    if (item.checked) newList.add(item.id)
                }
            }
            action(newList)
            dialog?.dismiss()
        }
        tv_cancel.setOnClickListener {
            dialog?.dismiss()
        }

        // Three quarters of the screen width with integer division; a 1080-pixel screen gives 1080
        // * 3 / 4 = 810.
        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x*3/4, 0, Gravity.CENTER)
        dialog?.show()
    }

    /**
     * Generic two-button prompt. Each non-null argument overrides the layout's text, and null
     * keeps it. The right button runs action and then dismisses; the left button only dismisses.
     */
    fun showCommonDialog(context: Activity,title:String? = null,value:String? = null,left:String? = null,right:String? = null,action: () -> Unit) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, dialogView)

        val tv_title = dialogView.findViewById<TextView>(R.id.tv_title)
        val tv_value = dialogView.findViewById<TextView>(R.id.tv_value)
        val tv_left = dialogView.findViewById<TextView>(R.id.tv_left)
        val tv_right = dialogView.findViewById<TextView>(R.id.tv_right)

        title?.let { tv_title.text = it }
        value?.let { tv_value.text = it }
        left?.let { tv_left.text = it }
        right?.let { tv_right.text = it }

        tv_right.setThrottleListener {
            action()
            dialog?.dismiss()
        }
        tv_left.setThrottleListener {
            dialog?.dismiss()
        }

        helper?.adjustSizeGravity(dialog, 0, 0, Gravity.CENTER)
        dialog?.show()
    }

    // 相机相册弹窗
    fun showSelectDialog(context: Activity,action: (Int) -> Unit) {
        // Source picker: the first item reports PHOTO_CAMERA, the middle PHOTO_ALBUM and the last
        // 0. Each dismisses before calling action.
        val binding: LayoutDialogPhotoBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_dialog_photo, null, false)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, binding.root)

        binding.lastItem.setThrottleListener {
            dialog?.dismiss()
            action(0)
        }

        binding.firstItem.setThrottleListener {
            dialog?.dismiss()
            action(PHOTO_CAMERA)
        }

        binding.middleItem.setThrottleListener {
            dialog?.dismiss()
            action(PHOTO_ALBUM)
        }

        helper?.adjustSizeGravity(dialog, ScreenUtil.getScreenSize(context).x, 0, Gravity.BOTTOM)
        dialog?.show()
    }

    // 二次校验
    fun showAuthDialog(context: BaseActivity<*, *>, info:UserInfo) {
        // Second-step login check with two tabs, TOTP at position 0 and email code at 1. For
        // loginType "207", an llAuth panel is shown first and the first confirm only switches to
        // the TOTP entry. Otherwise confirm reads the selected tab's code and calls
        // LoginHelper.login. loginType "204" selects the email tab and starts the resend countdown
        // at once.
        val binding: DialogTotpAuthBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_totp_auth, null, false)
        val dialog: Dialog? = helper?.createBaseDialog(context, R.style.AlertDialogStyle, false, binding.root)

        val titles = arrayOf(getAppString(R.string.Totp_auth),getAppString(R.string.Email_auth))
        // A Ref.BooleanRef, so the tab listener and the confirm handler share and change one flag.
        // It starts true only for loginType "207".
        val isAuthType = Ref.BooleanRef().apply { element = info.loginType == "207" }
        // Reset on every open because downCount lives on the shared instance.
        downCount = 0

        binding.tvEmail.text = spannable {
            getAppString(R.string.Login_Email_Send).text()
            info.email.toString().span {
                color("#1D87FA")
            }
            getAppString(R.string.Login_Email_Send_Desc).text()
        }
        // For "204" the countdown starts right away without calling sendCode.
        if (info.loginType == "204"){
            downCount = 60
            intervalCount(binding.tvEmailRefresh,context)
        }

        binding.llAuth.visibility = if (isAuthType.element) VISIBLE else GONE
        binding.llTotp.visibility = if (isAuthType.element) GONE else VISIBLE
        binding.tvConfirm.text = getAppString(if (isAuthType.element) R.string.Login_Confirm_Auth else R.string.Password_Modify_Sure)

        // info.code is decoded as a Base64 image. When it is null or empty the ImageView keeps its
        // layout state.
        if (!TextUtils.isEmpty(info.code)){
            setBase64ImageToImageView(Base64str = info.code!!, imageView = binding.ivQrcode)
        }

        binding.tvEmailRefresh.text = spannable {
            getAppString(R.string.Login_Email_Refresh).span { color("#1D87FA") }
        }

        // Tabs are added in titles order, so position 0 is TOTP and 1 is email; the confirm
        // handler relies on these positions.
        titles.forEachIndexed { index, s ->
            binding.tablayout.addTab(binding.tablayout.newTab().setText(s))
        }

        // The toast depends only on whether a drawable is present.
        binding.ivQrcode.setOnLongClickListener {
            if (binding.ivQrcode.drawable != null){
                saveImageToGallery(context, binding.ivQrcode)
                ToastUtils.show(context.getString(R.string.save_success))
            }else{
                ToastUtils.show(context.getString(R.string.save_failed))
            }
            return@setOnLongClickListener true
        }

        // The first tab added to a TabLayout is already selected. Selecting tab 0 below therefore
        // reports a reselection, while tab 1 reaches this listener as a new selection.
        binding.tablayout.addOnTabSelectedListener(AuthDialogTabListener(isFirstTOTP = isAuthType, binding = binding, utils = this, context = context, info = info))
        binding.tablayout.getTabAt(if (info.loginType == "204") 1 else 0)?.select()
        binding.tvUnbind.setThrottleListener {
            // Confirmation goes through showCommonDialog. The auth dialog closes only inside
            // LoginHelper.unBindTotp's callback.
            showCommonDialog(context, getAppString(R.string.prompt), getAppString(R.string.Unbind_totp_tip)){
                LoginHelper.unBindTotp(context,info.userId){
                    dialog?.dismiss()
                }
            }
        }
        binding.tvCancel.setThrottleListener {
            dialog?.dismiss()
        }
        binding.tvConfirm.setThrottleListener {
            // In the "207" flow the first confirm on the TOTP tab only swaps the panels and clears
            // the flag, so the next press submits. On the email tab it submits directly.
            if (isAuthType.element && binding.tablayout.selectedTabPosition == 0){
                binding.tvConfirm.text = getAppString(R.string.Password_Modify_Sure)
                binding.llAuth.visibility = GONE
                binding.llTotp.visibility = VISIBLE
                isAuthType.element = false
            }else{
                val tablayout = binding.tablayout.selectedTabPosition
                var code = if (tablayout == 0) binding.splitEditTotp.text.toString() else binding.splitEditEmail.text.toString()
                if (TextUtils.isEmpty(code)){
                    ToastUtils.show(getAppString(if (tablayout == 0) R.string.Login_TOTP_Input_Code else R.string.PsdRetrieve_Page_Code_Input))
                    return@setThrottleListener
                }
                // The TOTP tab passes 4 and 1 with its code, the email tab 2 and 0 with its code,
                // along with the stored user name and password.
                LoginHelper.login(context, info.userName, info.password, if (tablayout == 0) 4 else 2, code, if (tablayout == 0) 1 else 0)
                // Dismissed right after login is started, without waiting for its result.
                dialog?.dismiss()
            }
        }
        // Each tap requests a new code; intervalCount keeps the button disabled while it runs.
        binding.tvEmailRefresh.setThrottleListener {
            sendCode(context,info.userId,binding.tvEmailRefresh)
        }

        // Screen width minus 30dp; a 1080-pixel screen at density 3 gives 1080 - 90 = 990.
        helper?.adjustSizeGravity(dialog,ScreenUtil.getScreenSize(context).x - ScreenUtil.dp2px(context, 30f).toInt(), 0, Gravity.CENTER)
        dialog?.show()
    }

    /**
     * Accepts plain Base64 or a data URL: everything up to the first comma is dropped, so
     * "data:image/png;base64,AAAA" becomes "AAAA". Decode exceptions are printed and logged,
     * leaving the view untouched. For bytes that are not an image, decodeByteArray returns null,
     * and that null is passed to the view.
     */
    private fun setBase64ImageToImageView(Base64str: String, imageView: ImageView) {
        try {
            var pureBase64 = Base64str
            if (pureBase64.contains(",")) {
                pureBase64 = pureBase64.substring(pureBase64.indexOf(",") + 1)
            }

            val decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT)

            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            imageView.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("setBase64ImageToImageView: ${e.message}")
        }
    }

    fun sendCode(context: Activity,userId:String,tvRefresh: TextView) {
        // Requests a new email code for userId with appLoginType 2, and the loading dialog shows
        // for the whole request. Only the success callback toasts and starts the countdown.
        NetworkManager.instance.sendVCode(mutableMapOf("userId" to userId, "appLoginType" to 2))
            .doOnSubscribe {
                showLoading(context)
            }.doAfterTerminate {
                dismissLoading()
            }.subscribe(BaseReqObserver<Any>({ _: Any? ->
                ToastUtils.show(context.getString(R.string.Login_Email_Send_Success))
                intervalCount(tvRefresh,context)
            }))
    }

    private fun intervalCount(tvRefresh: TextView, context: Activity){
        // Ticks once a second from 60 toward 1. Each tick stores its value in downCount, disables
        // the button and appends the value as a seconds label. finish re-enables the button and
        // restores the plain refresh label.
        Interval(1, 1, TimeUnit.SECONDS, 60).subscribe{
            // Stored on the shared instance, so the latest tick value survives there after the
            // dialog closes.
            downCount = it.toInt()
            tvRefresh.isEnabled = false
            tvRefresh.text = spannable {
                getAppString(R.string.Login_Email_Refresh).span { color("#1D87FA") }
                " /${context.getString(R.string.Login_Refresh_Seconds,it.toInt())}".text()
            }
        }.finish {
            tvRefresh.isEnabled = true
            tvRefresh.text = spannable {
                getAppString(R.string.Login_Email_Refresh).span { color("#1D87FA") }
            }
        }.start()
    }

    /**
     * Writes the QR bitmap as a quality-100 JPEG named qrcode_ plus the current milliseconds into
     * the external images collection. From Android 10 (API level Q) it is placed under Pictures
     * through RELATIVE_PATH; earlier versions use the default location. A drawable that is not a
     * BitmapDrawable, or a failed insert, ends the method without any output.
     */
    private fun saveImageToGallery(context: Context, imageView: ImageView){
        val drawable = imageView.drawable as? BitmapDrawable ?: return
        val bitmap = drawable.bitmap ?: return

        val contentResolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "qrcode_${System.currentTimeMillis()}")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        uri?.let {
            // use closes the stream even if compress throws. A null stream skips the write, but
            // the scan broadcast below is still sent.
            contentResolver.openOutputStream(it)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            // 刷新媒体库
            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scanIntent.data = it
            context.sendBroadcast(scanIntent)
        }
    }
}

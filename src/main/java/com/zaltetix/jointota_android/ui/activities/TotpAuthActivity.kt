/*
 * Runs a two-step TOTP binding screen whose progress is held in the single `type` field. The first
 * confirm tap swaps the auth panel for the code-entry panel. The second tap sends the typed code
 * to the view model's `bindTotp`. Once the view observers are set up, the view model supplies a
 * Base64 image, which is decoded into the QR code view. A long press on that view writes its
 * bitmap to the shared image collection as a JPEG.
 */
package com.zaltetix.jointota_android.ui.activities

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityTotpAuthBinding
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.ui.viewmodel.UserCenterViewModel

class TotpAuthActivity : BaseActivity<ActivityTotpAuthBinding, UserCenterViewModel>() {

    /**
     * Step marker: 0 shows llAuth, 1 shows llTotp and makes confirm submit the code. Nothing here
     * sets it back from 1 to 0.
     */
    private var type = 0

    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_totp_auth
    }

    override fun initClickEvent() {
        super.initClickEvent()

        binding.ivBack.setThrottleListener {
            finish()
        }

        // On the first tap this only switches panels and relabels the button. It does not call the
        // view model until `type` is already 1.
        binding.tvConfirm.setThrottleListener {
            if (type == 0) {
                type = 1
                binding.llAuth.visibility = View.GONE
                binding.llTotp.visibility = View.VISIBLE
                binding.tvConfirm.text = getAppString(R.string.Password_Modify_Sure)
            } else {
                val sb = binding.splitEditTotp.text.toString()

                // An empty code shows a prompt and returns early, so `bindTotp` is never called
                // with an empty string.
                if (TextUtils.isEmpty(sb)) {
                    ToastUtils.show(getAppString(R.string.Login_TOTP_Input_Code))
                    return@setThrottleListener
                }

                viewModel.bindTotp(sb)
            }
        }

        // Only a drawable already present can be saved. Returning true consumes the long press, so
        // no normal click follows it.
        binding.ivQrcode.setOnLongClickListener { view ->
            if (binding.ivQrcode.drawable != null) {
                // Check if the ImageView has a drawable
                saveImageToGallery(this, binding.ivQrcode) // Save bitmap from drawable and show the result
            } else {
                ToastUtils.show(getString(R.string.save_failed)) // Show failure message
            }
            true // Consume the event
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // `TextUtils.isEmpty` is true for null as well as for "", so the `!!` below only runs on a
        // non-empty value. An empty result leaves the QR view unchanged.
        viewModel.checkFirstBindTotp {
            if (!TextUtils.isEmpty(it)) {
                setBase64ImageToImageView(it!!, binding.ivQrcode)
            }
        }
    }

    private fun setBase64ImageToImageView(base64String: String, imageView: ImageView) {
        try {
            // Remove data URI scheme if present
            val actualBase64String = if (base64String.contains(",")) {
                base64String.substring(base64String.indexOf(",") + 1)
            } else {
                base64String
            }
            // Decode the Base64 string into a byte array
            val decodedBytes = Base64.decode(actualBase64String, Base64.DEFAULT)
            // Convert the byte array into a Bitmap
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            // Set the Bitmap to the ImageView
            imageView.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("setBase64ImageToImageView: ${e.message}")
        }
    }

    private fun saveImageToGallery(context: Context, imageView: ImageView) {
        // Only a `BitmapDrawable` can be saved; any other drawable type shows the failure toast
        // and returns.
        val bitmap = (imageView.drawable as? BitmapDrawable)?.bitmap
            ?: return ToastUtils.show(context.getString(R.string.save_failed))

        val contentValues = ContentValues().apply {
            // The millisecond timestamp gives each saved file a different display name unless two
            // saves land in the same millisecond.
            put(MediaStore.Images.Media.DISPLAY_NAME, "qrcode_${System.currentTimeMillis()}")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // `RELATIVE_PATH` exists only from API 29 (Q). Older devices store the image in the
            // collection's default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }

        // `insert` may return null. In that case `saved` stays false and only the failure toast
        // appears.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        var saved = false
        uri?.let {
            // `saved` becomes true only when the stream opened and `compress` reported success. A
            // null stream makes the expression `null == true`, which is false.
            saved = context.contentResolver.openOutputStream(it)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            } == true
            // The scan broadcast is sent for any non-null uri, even when writing the bitmap
            // failed.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply { data = it })
        }
        ToastUtils.show(context.getString(if (saved) R.string.save_success else R.string.save_failed))
    }
}

package com.jalnolio.library_common.utils.dialog

import android.app.Dialog
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Dialog that closes the soft keyboard its inputs opened when it is dismissed.
 */
class InputKeyDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    override fun dismiss() {
        currentFocus?.let {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        super.dismiss()
    }
}

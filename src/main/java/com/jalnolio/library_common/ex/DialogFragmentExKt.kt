/*
 * Takes this dialog fragment out of the shared FragmentDialogManager instance's stack.
 */
package com.jalnolio.library_common.ex

import androidx.fragment.app.DialogFragment

import com.jalnolio.library_common.base.FragmentDialogManager

/**
 *@功能:从弹框栈移除
 */
fun DialogFragment.dismissStack() {
    FragmentDialogManager.instance.remove(this)
}

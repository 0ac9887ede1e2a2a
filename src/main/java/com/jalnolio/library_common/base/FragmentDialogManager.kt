/*
 * Tracks shown DialogFragments in one process-wide stack so callers can ask which dialog type is
 * on top and dismiss them all at once. show displays a dialog and pushes it, while remove and
 * clear dismiss dialogs and pop them.
 */
package com.jalnolio.library_common.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Stack

class FragmentDialogManager {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { FragmentDialogManager() }
    }

    val fragmentStack = Stack<DialogFragment>()

    fun isTopFragment(dialog: DialogFragment): Boolean {
        // Compares class names rather than instances, so another dialog of the same class counts
        // as on top, and an empty stack also returns true.
        return if(fragmentStack.size == 0) true else fragmentStack.lastElement().javaClass.name.equals(dialog.javaClass.name)
    }

    fun show(dialog: DialogFragment, manager: FragmentManager, tag: String = dialog.javaClass.name) {
        dialog.show(manager, tag)
        add(dialog)
    }

    fun add(fragment: DialogFragment): Boolean {
        return fragmentStack.add(fragment)
    }

    fun remove(fragment: DialogFragment, isCancle: Boolean = true) {
        // Dismisses only when isCancle is true and the dialog is showing, but the stack entry is
        // removed either way.
        if(isCancle && fragment.dialog?.isShowing == true) fragment.dismiss()
        if(fragmentStack.contains(fragment)) fragmentStack.remove(fragment)
    }

    fun clear() {
        // 遍历副本，remove 会修改栈
        for (fragment in fragmentStack.toList()) {
            remove(fragment)
        }
    }
 }

/*
 * Adds an untyped tag to ItemViewModel: itemType reads null until multiItemType sets it.
 */
package com.jalnolio.library_common.base

open class MultiItemViewModel<VM : BaseViewModel>(viewModel: VM) : ItemViewModel<VM>(viewModel) {
    private var multiType: Any? = null
    val itemType: Any?
        get() = multiType

    fun multiItemType(multiType: Any) {
        this.multiType = multiType
    }


}

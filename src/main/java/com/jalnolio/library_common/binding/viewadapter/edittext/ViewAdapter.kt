package com.jalnolio.library_common.binding.viewadapter.edittext

import androidx.databinding.BindingAdapter
import com.jalnolio.library_common.utils.SearchEditText

object ViewAdapter {
    /**
     * app:delShow — whether the SearchEditText may show its clear icon.
     */
    @JvmStatic
    @BindingAdapter("delShow")
    fun setDelShow(editText: SearchEditText, isShow: Boolean) {
        editText.delShow = isShow
    }
}

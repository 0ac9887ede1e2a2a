package com.jalnolio.library_common.base

    /**
     * 功能:ItemViewModel 列表项ViewModel基类
     */
open class ItemViewModel<VM : BaseViewModel>(protected var viewModel: VM)

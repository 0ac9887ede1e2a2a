package com.jalnolio.library_common.base

import android.os.Bundle

    /**
     * 功能: Activity的基类接口
     */
interface IBaseActivity {

    // 初始化Activity传递的参数
    fun initParam()

    // 初始化Activity的Bundle
    fun initViewBundle(savedInstanceState: Bundle?)

    // 初始化网络数据
    fun initData()

    // 初始化控件绑定事件
    fun initViewObservable()

    // 初始化字体显示大小
    fun initFontScale() = 0.93f

    // 初始化隐藏键盘
    fun initHideSoftInput() = true

    /**
     * Unlike initFontScale and initHideSoftInput, this has no default body, so every implementer
     * must supply one.
     */
    fun initNetWorkListener()

    // 注册订阅者(异步消息总线)
    fun registerRxBus()

    // 移除订阅者(异步消息总线)
    fun removeRxBus()

    // 全局的点击事件
    fun initClickEvent()
}

/*
 * Holds the screen-state and navigation requests a view model raises, and publishes each one as a
 * lazily created MutableLiveData event for an observing Activity or Fragment to act on. Payloads
 * that need several values travel as maps keyed by the companion-object constants, so the code
 * that builds them and the code that reads them must use the same keys. The loading helpers share
 * the isLoading flag, which lets only the first loading request show a dialog. The dismiss helpers
 * push a page index into a caller-supplied ObservableInt. RxLifecycle providers must be injected
 * before their getters are read, and the lifecycle and RxBus hooks are empty overridable defaults.
 */
package com.jalnolio.library_common.base

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.jalnolio.library_common.ex.call
import com.jalnolio.library_common.http.ResponseThrowable
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.disposables.CompositeDisposable

    /**
     * 功能:ViewModel基类
     */
open class BaseViewModel(application: Application) : AndroidViewModel(application), IBaseViewModel {

        /**
         * Starts as the Application passed to the constructor, and showSelectDialog reads its
         * string resources for the default title and button texts.
         */
        var context: Context = application

        /**
         * Starts true and is cleared by the first showLoadingPage or showListLoading call, so
         * later showLoadingPage calls emit nothing unless something sets it back to true.
         */
        var isLoading = true//是否显示加载状态层

        //注入RxLifecycle生命周期
        private lateinit var lifecycle: LifecycleProvider<ActivityEvent>
        /**
         * Reading this before injectLifecycleProvider has run throws
         * UninitializedPropertyAccessException, because the backing field is lateinit, and
         * fLifecycleProvider has the same precondition with injectFLifecycleProvider.
         */
        val lifecycleProvider: LifecycleProvider<ActivityEvent> get() = lifecycle
        //注入RxLifecycle生命周期
        private lateinit var fLifecycle: LifecycleProvider<FragmentEvent>
        val fLifecycleProvider: LifecycleProvider<FragmentEvent> get() = fLifecycle

        /**
         * Each holder is built on first access, and assigning value must happen on the main thread
         * because LiveData.setValue requires it.
         */
        val showDialogEvent by lazy { MutableLiveData<String>() }
        val dismissDialogEvent by lazy { MutableLiveData<Void>() }
        val toastEvent by lazy { MutableLiveData<String>() }
        /**
         * Filled by startActivity: CLASS maps to the target Activity class, BUNDLE to the vararg
         * pairs array and TOKONCHECK to the isToken flag.
         */
        val startActivityEvent by lazy { MutableLiveData<Map<String, Any>>() }
        val finishEvent by lazy { MutableLiveData<Void>() }
        val onBackPressedEvent by lazy { MutableLiveData<Void>() }
        val showContentPageEvent by lazy { MutableLiveData<Void>() }
        val showEmptyPageEvent by lazy { MutableLiveData<Map<String, Any>>() }
        val showLoadingPageEvent by lazy { MutableLiveData<Void>() }
        val showErrorPageEvent by lazy { MutableLiveData<Map<String, Any>>() }
        val showNetWorkErrorPageEvent by lazy { MutableLiveData<Map<String, Any>>() }
        val showServerErrorPageEvent by lazy { MutableLiveData<Map<String, Any>>() }
        val showNetWorkEmptyPageEvent by lazy { MutableLiveData<Void>() }
        val refreshEvent by lazy { MutableLiveData<Map<String, Any>>() }
        val showSelectDialogEvent by lazy { MutableLiveData<Map<String, Any>>() }

        /**
         * 注入RxLifecycle生命周期
         */
        fun injectLifecycleProvider(lifecycle: LifecycleProvider<ActivityEvent>) {
            this.lifecycle = lifecycle
        }
        fun injectFLifecycleProvider(lifecycle: LifecycleProvider<FragmentEvent>) {
            fLifecycle = lifecycle
        }
        //关闭界面
        fun finish() {
            finishEvent.call()
        }
        //关闭上一层
        fun onBackPressed() {
            onBackPressedEvent.call()
        }
        //显示加载
        fun showDialog(isShow: Boolean = true) {
            // When isShow is false the call does nothing, which lets callers suppress the dialog
            // through one argument.
            if(isShow)  showDialogEvent.value = "显示"
        }
        //隐藏加载
        fun dimissDialog(isShow: Boolean = true) {
            if(isShow) dismissDialogEvent.call()
        }
        //弹框
        fun toast(title: String){
            toastEvent.value = title
        }
        //跳转页面
        inline fun <reified T : Activity> startActivity(vararg params: Pair<String, Any>, isToken: Boolean = false){
            // Reified T lets T::class.java be read at the call site, and params is stored as the
            // vararg array without being converted to a map.
            val map = mapOf<String, Any>(CLASS to T::class.java, BUNDLE to params, TOKONCHECK to isToken)
            startActivityEvent.value = map
        }
        //显示内容页面
        fun showContentPage() {
            // 网络数据请求完毕，显示内容
            showContentPageEvent.call()
        }
        //显示空页面
        fun showEmptyPage(@DrawableRes img: Int, tips: String) {
            // 无数据
            val map = mapOf<String, Any>(RESID to img, TIPS to tips)
            showEmptyPageEvent.value = map
        }
        //显示加载页面
        fun showLoadingPage() {
            // Example: the first call sees isLoading true, emits showDialogEvent and sets the flag
            // false, and a second call finds it false and returns without emitting.
            if (isLoading) {
                showDialog()
                this.isLoading = false
            }
        }
        //隐藏加载页面
        fun dismissLoadingPage(page: Int, stateField: ObservableInt) {
            //网络数据请求完毕，显示内容
            dimissDialog()
            // ObservableInt.set notifies only when the value differs, so the notifyChange that
            // follows makes observers rerun even when page equals the current state.
            stateField.set(page)
            stateField.notifyChange()
        }
        //显示加载列表
        fun showListLoading(isShow: Boolean = true) {
            // Unlike showLoadingPage, this emits on every call with isShow true, whatever
            // isLoading holds, and then clears the flag so a later showLoadingPage stays silent.
            if(isShow) showDialogEvent.value = "显示"
            // 第一次触发，其余不进入
            if (isLoading) {
                this.isLoading = false
            }
        }
        //隐藏加载列表
        fun dismissListLoading(isShow: Boolean = true, page: Int, stateField: ObservableInt) {
            //网络数据请求完毕，显示内容
            if(isShow) dismissDialogEvent.call()
            stateField.set(page)
            stateField.notifyChange()
        }
        //提示框
        fun showSelectDialog(
                title: String = context.getString(com.jalnolio.library_common.R.string.Dialog_Title_Notice),
                msg: String,
                action: () -> Unit,
                left: String = context.getString(com.jalnolio.library_common.R.string.tx_cancel),
                right: String = context.getString(com.jalnolio.library_common.R.string.tx_confirm),
                isShowLeft: Boolean = true,
                isShowAvatar: Boolean = false,
                name: String = "",
                icon: String = ""
                             ) {
            // The action is stored as a function value under ACTION, and the observer that unpacks
            // the map is the one that invokes it.
            val map = mapOf<String, Any>(TITLE to title, MSG to msg, ACTION to action, LEFTTEXT to left, RIGHTTEXT to right, ISSHOWLEFT to isShowLeft, ISSHOWAVATAR to isShowAvatar, NICKNAME to name, ICON to icon)
            showSelectDialogEvent.value = map
        }
        //显示错误页面
        fun showErrorPage(@DrawableRes img: Int, tips: String, action: () -> Unit) {
            val map = mapOf<String, Any>(RESID to img, TIPS to tips, ACTION to action)
            showErrorPageEvent.value = map
        }


        //显示刷新网络页面
        fun networkPageSelect(e: ResponseThrowable, action: () -> Unit) {
            showNetworkErrorPage(e.code, action, e)
        }
        //显示错误网络页面
        fun showNetworkErrorPage(code: String, action: () -> Unit, e: ResponseThrowable) {
            val map = mutableMapOf<String, Any>(ACTION to action)
            // Code "1007" sends only ACTION to the network-error event, and "1003" and every other
            // code go to the server-error event.
            if (code == "1007") {
                showNetWorkErrorPageEvent.value = map
                return
            }
            if (code == "1003") {
                val msg = e.httpErrorMsg
                // A null message is left out, so observers must cope with a map that has no
                // HTTPERRORMSG key.
                if(msg != null){
                        map[HTTPERRORMSG] = msg
                }
                showServerErrorPageEvent.value = map
                return
            }
            showServerErrorPageEvent.value = map
        }
        //刷新
        fun refreshAction(action: () -> Unit){
            val map = mapOf<String, Any>(ACTION to action)
            refreshEvent.value = map
        }

        /**
         * These lifecycle and RxBus hooks are empty defaults that subclasses override as needed.
         */
        override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {

        }
        override fun onCreate() {

        }
        override fun onDestroy() {

        }
        override fun onStart() {

        }
        override fun onStop() {

        }
        override fun onResume() {

        }
        override fun onPause() {

        }
        override fun registerRxBus(mSubscriptions: CompositeDisposable) {
        }
        override fun removeRxBus() {
        }
        /**
         * Keys shared with the observers that unpack the event payloads, so changing a value here
         * breaks any consumer that still reads the old key.
         */
        companion object {
            val CLASS = "CLASS"
            val CANONICAL_NAME = "CANONICAL_NAME"
            val BUNDLE = "BUNDLE"
            val TOKONCHECK = "TOKONCHECK"
            val RESID = "RESID"
            val TIPS = "TIPS"
            val ACTION = "Action"
            val TITLE = "TITLE"
            val MSG = "MSG"
            val LEFTTEXT = "LEFTTEXT"
            val RIGHTTEXT = "RIGHTTEXT"
            val ISSHOWLEFT = "isShowLeft"
            val HTTPERRORMSG = "httpErrorMsg"
            val ISSHOWAVATAR = "isShowAvatar"
            val NICKNAME = "nickname"
            val ICON = "icon"
        }
}

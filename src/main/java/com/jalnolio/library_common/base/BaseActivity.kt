/*
 * Generic base screen that inflates a data-binding layout, creates a ViewModel whose class comes
 * from the subclass's second type argument, and turns that ViewModel's LiveData events into
 * dialogs, toasts, navigation and state pages. onCreate runs a fixed order: binding and ViewModel
 * first, then the UI-event observers, AppManager registration, the subclass hooks, the RxBus
 * subscription, and last the ViewModel's own RxBus registration. Subclasses can therefore use
 * binding and viewModel from initViewBundle onward. Network changes arrive as sticky BaseEvents on
 * RxBus, and isStatePage and pageState decide whether a state page is swapped or a network dialog
 * shown. All subscriptions share one CompositeDisposable, which onDestroy clears along with the
 * binding and the loading dialog.
 */
package com.jalnolio.library_common.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.jalnolio.library_common.PHOTO_ALBUM
import com.jalnolio.library_common.R
import com.jalnolio.library_common.base.BaseViewModel.Companion.ACTION
import com.jalnolio.library_common.base.BaseViewModel.Companion.BUNDLE
import com.jalnolio.library_common.base.BaseViewModel.Companion.CLASS
import com.jalnolio.library_common.base.BaseViewModel.Companion.HTTPERRORMSG
import com.jalnolio.library_common.base.BaseViewModel.Companion.ICON
import com.jalnolio.library_common.base.BaseViewModel.Companion.ISSHOWAVATAR
import com.jalnolio.library_common.base.BaseViewModel.Companion.ISSHOWLEFT
import com.jalnolio.library_common.base.BaseViewModel.Companion.LEFTTEXT
import com.jalnolio.library_common.base.BaseViewModel.Companion.MSG
import com.jalnolio.library_common.base.BaseViewModel.Companion.NICKNAME
import com.jalnolio.library_common.base.BaseViewModel.Companion.RESID
import com.jalnolio.library_common.base.BaseViewModel.Companion.RIGHTTEXT
import com.jalnolio.library_common.base.BaseViewModel.Companion.TIPS
import com.jalnolio.library_common.base.BaseViewModel.Companion.TITLE
import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.dto.ScanBean
import com.jalnolio.library_common.http.NetworkUtil
import com.jalnolio.library_common.utils.CommUtil
import com.jalnolio.library_common.utils.ConfigManager
import com.jalnolio.library_common.utils.FileUtils
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.PermissionPageUtils
import com.jalnolio.library_common.utils.StrUtil
import com.jalnolio.library_common.utils.ToastUtils
import com.jalnolio.library_common.utils.dialog.DialogUtil
import com.jalnolio.library_common.widget.status_view.scorpio.Scorpio
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.util.Locale

import org.jetbrains.anko.internals.AnkoInternals

/**
 * V is the generated binding class and VM the ViewModel class. Only the direct superclass's type
 * arguments are read, so when that superclass is not parameterized, a plain BaseViewModel is
 * created instead.
 */
abstract class BaseActivity<V : ViewDataBinding, VM : BaseViewModel> : RxAppCompatActivity(),
    IBaseActivity {
    //各界面不一样的状态界面容器，也可以不设置
    private var containerView: View? = null
    /**
     * The permission dialogs dismiss this only after checking isInitialized, so it may stay unset
     * without causing a crash.
     */
    private lateinit var dialog: MaterialDialog
    /**
     * Set to true only by initStateContainerView. When true, network events swap the state page in
     * containerView instead of showing the global network dialog.
     */
    var isStatePage = false
    /**
     * 0 is set by showContentPage, 1 by showEmptyPage, 2 by showNetWorkErrorPage and 3 by
     * showServerErrorPage. showLoadingPage and a plain showErrorPage leave it unchanged. Only the
     * value 2 lets a "network back" event restore content and rerun refreshAction.
     */
    var pageState = 0 //空data:1 netWorking：2 服务器错误：3
    /**
     * Filled from the ViewModel's refreshEvent, and invoked only when the network returns while
     * the no-network page is showing.
     */
    var refreshAction: (() -> Unit)? = null

    //操作ContentView
    lateinit var binding: V
        protected set
    /**
     * The BR id returned by initVariableId. When it is null, the ViewModel is never set as a
     * layout variable.
     */
    private var viewModelId: Int? = null

    /**
     * Replaced with a new RxPermissions on every requestPermission2 call.
     */
    private var rxPermissions: RxPermissions? = null

    //base中通用的ViewModel
    protected lateinit var viewModel: VM

    /**
     * Holds the RxBus subscription and everything passed to addDisposable. onDestroy calls
     * clear(), which disposes every entry but leaves the container usable.
     */
    private val mSubscriptions = CompositeDisposable()
    protected val tagSimple = javaClass.simpleName
    /**
     * When false, the EVENT_NETWORK branch of registerRxBus returns early. onCreate resets it to
     * true through initNetWorkListener before subscribing.
     */
    var isNetWorkListener = true
    /**
     * Used as the title of every error page. initStateContainerView overwrites it.
     */
    var errorTitle: String? = ""
    fun getNetWorkListener(): Boolean {
        return isNetWorkListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the unspecified and plain-sensor orientations become portrait. Any other
        // orientation declared for the activity is kept.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The default night mode applies to the whole app, so each activity that is created forces
        // light mode again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        if (enableImmersionBar()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).keyboardEnable(false).init()
        }
        // binding and viewModel must exist before the observers below are attached and before any
        // subclass hook touches them.
        this.initViewDataBinding(savedInstanceState)
        this.registorUIChangeLiveDataCallBack()
        //将所有的activity进行集体管理
        AppManager.instance.addActivity(this)
        // Runs before registerRxBus, so the flag it sets decides whether a sticky network event
        // replayed at subscription time is handled.
        initNetWorkListener()
        this.initViewBundle(savedInstanceState)
        // initParam, registerRxBus, initData, initClickEvent and initViewObservable follow in this
        // order. The ViewModel's registerRxBus runs last and receives mSubscriptions, so its
        // subscriptions are cleared together with the activity's own.
        this.initParam()
        //注册RxBus
        this.registerRxBus()
        //初始化页面数据
        this.initData()
        //初始化点击事件
        this.initClickEvent()
        //初始化通用观察者
        this.initViewObservable()
        //注入消息通道
        viewModel.registerRxBus(mSubscriptions)
    }

    /**
     * Override to set isNetWorkListener to false for screens that should ignore connectivity
     * events. Because this runs before the subscription, the replayed sticky event is ignored too.
     */
    override fun initNetWorkListener() {
        isNetWorkListener = true
    }


    /**
     * When initHideSoftInput() is true, every ACTION_DOWN that lands outside the focused EditText
     * hides the keyboard. The event is always passed on to super, so the tap still reaches the
     * view it hit.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (initHideSoftInput()) {
            if (ev != null) {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
                    val v: View? = currentFocus
                    if (v != null && isShouldHideKeyBord(v, ev)) {
                        hideSoftInput(v.windowToken)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Undoes the onCreate setup. The ViewModel stops observing the lifecycle and drops its RxBus
     * hooks, then the binding is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewModel != null) {
            lifecycle.removeObserver(viewModel)
            viewModel.removeRxBus()
        }
        if (binding != null) {
            binding.unbind()
        }
        // Disposing the RxBus subscription here stops sticky network or language events from
        // reaching a destroyed activity.
        mSubscriptions.clear()
        dismissDialog()
        // Removing the activity from AppManager mirrors the addActivity call in onCreate.
        AppManager.instance.removeActivity(this)
    }

    /**
     * DialogUtil... setContentView both inflates the layout and installs it as the content view.
     * The ViewModel is then resolved by type: for a subclass declared as
     * BaseActivity<ActivityLoginBinding, LoginViewModel>, actualTypeArguments[1] is
     * LoginViewModel.
     */
    private fun initViewDataBinding(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState))

        viewModelId = initVariableId()
        // Creation is skipped when a subclass has already assigned viewModel before this runs.
        if (!::viewModel.isInitialized) {
            val modelClass: Class<VM>
            val type = javaClass.genericSuperclass

            modelClass = if (type is ParameterizedType) {
                type.actualTypeArguments[1] as Class<VM>
            } else {
                BaseViewModel::class.java as Class<VM>
            }
            // ViewModelProviders scopes the instance to this activity, so the same ViewModel
            // survives configuration changes.
            viewModel = createViewModel(this, modelClass) as VM
        }
        //关联ViewModel
        if (viewModelId != null) {
            binding.setVariable(viewModelId!!, viewModel)
        }
        //让ViewModel拥有View的生命周期感应
        lifecycle.addObserver(viewModel)
        //注入RxLifecycle生命周期
        viewModel.injectLifecycleProvider(this)
    }

    /**
     * Handed to ViewModels that need RxLifecycle binding. Subclasses may override it to supply
     * another provider.
     */
    open fun getLifecycleProvider(): LifecycleProvider<ActivityEvent> {
        return this
    }

    //刷新布局
    fun refreshLayout() {
        // This needs initVariableId to have returned a non-null id, otherwise the !! assertion
        // throws. It re-sets the variable so bound expressions are evaluated again.
        if (viewModel != null) binding.setVariable(viewModelId!!, viewModel)
    }

    fun <T : ViewModel> createViewModel(activity: FragmentActivity, cls: Class<T>): T {
        return ViewModelProviders.of(activity).get(cls)
    }

    //监听语言切换与网络状态变化
    override fun registerRxBus() {
        // toObservableSticky replays the last BaseEvent posted with postSticky, so a screen opened
        // while offline immediately gets the most recent network state. Language events only
        // persist the new code through ConfigManager.
        addDisposable(
            RxBus.getDefault().toObservableSticky(BaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event.eventCode) {
                        EventCode.EVENT_LANGUAGE -> ConfigManager.instance.saveLanguageCode(event.data as String)
                        EventCode.EVENT_NETWORK -> {
                            if (!getNetWorkListener()) return@subscribe
                            if (event.data as Boolean) {
                                // Reconnection on a state page restores content only from the
                                // no-network page (pageState 2). Empty and server-error pages stay
                                // as they are.
                                if (isStatePage) {
                                    if (pageState == 2) {
                                        showContentPage(null)
                                        refreshAction?.invoke()
                                    }
                                } else {
                                    // Screens without a state container just close the shared
                                    // network dialog.
                                    DialogUtil.instance.dismissNetWorkDialog()
                                }
                            } else {
                                // A "disconnected" event is checked again against
                                // NetworkUtil.isConnected(), so a stale sticky false is dropped
                                // when connectivity has already come back.
                                if (NetworkUtil.isConnected()) return@subscribe
                                if (isStatePage) {
                                    // On a state page, the retry button of the no-network page
                                    // opens the wireless settings.
                                    showNetWorkErrorPage { jumpToNetWorkSetting() }
                                } else {
                                    DialogUtil.instance.showNetWorkDialog(this)
                                }
                            }
                        }
                    }
                }
        )
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    abstract fun initVariableId(): Int?

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    fun initViewModel(): VM? {
        return null
    }


    /**
     * Reads a barcode result only when data is present and the result is RESULT_OK. The HmsScan
     * parcelable is tried first, then a plain string extra under the same key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null != data && resultCode == RESULT_OK) {
            var obj: String? = null
            // Any RuntimeException while unparcelling is swallowed, so the string-extra fallback
            // below still runs.
            try {
                //使用SDK中的工具类解析码流(适配安卓10)
                val hmsScan = data.getParcelableExtra<HmsScan>(ScanUtil.RESULT)
                if (null != hmsScan) {
                    obj = hmsScan.originalValue
                }
            } catch (e: RuntimeException) {
            }
            if (obj == null) {
                obj = data.getStringExtra(ScanUtil.RESULT)
            }
            if (obj != null) {
                // REQUEST_CODE_SCAN_ALL results are split into device id and MAC. Example:
                // "MAC=AA:BB&ID=12" gives macAddr "AA:BB" and deviceId "12". "AA:BB&12" splits on
                // & into the same pair. A plain "AA:BB" becomes macAddr with a null deviceId.
                if (requestCode == REQUEST_CODE_SCAN_ALL) {
                    var deviceId: String? = null
                    var macAddr: String? = obj
                    if (obj.contains("MAC") || obj.contains("ID")) {
                        deviceId = obj.substringAfter("ID=").substringBefore("&")
                        macAddr = obj.substringAfter("MAC=").substringBefore("&")
                    } else if (obj.contains("&")) {
                        obj.split("&").apply {
                            if (size >= 2) {
                                macAddr = get(0)
                                deviceId = get(1)
                            }
                        }
                    }
                    RxBus.getDefault().post(BaseEvent(EventCode.EVENT_SCAN_CODE, ScanBean(deviceId, macAddr)))
                    LogUtils.e("AddPr>>>>", "$obj")
                } else if (requestCode == REQUEST_CODE_SCAN) {
                    RxBus.getDefault().post(BaseEvent(EventCode.EVENT_SCAN_AUTH, "${obj}"))
                    LogUtils.e("AddAuth>>>>", "$obj")
                }

            }
        }
    }

    /**
     * Starts the HMS scanner with the given request code. The result comes back through
     * onActivityResult, which dispatches on that code.
     */
    fun scanBarcode(type: Int = REQUEST_CODE_SCAN_ALL) {
        val builder = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).create()
        ScanUtil.startScan(this, type, builder)
    }

    /**
     * These request codes must stay distinct from other request codes this activity uses, because
     * onActivityResult branches on them.
     */
    val REQUEST_CODE_SCAN_ALL = 108
    val REQUEST_CODE_SCAN = 110

    /**
     * 初始化根布局
     *
     * @param savedInstanceState
     * @return 布局layout的id
     */
    abstract fun initContentView(savedInstanceState: Bundle?): Int

    /**
     * 初始化根布局数据
     *
     * @param savedInstanceState
     */
    override fun initViewBundle(savedInstanceState: Bundle?) {}

    /**
     * 初始化Bundle
     */
    override fun initParam() {}

    /**
     * 初始化页面数据
     */
    override fun initData() {}

    /**
     * 初始化通用观察者
     */
    override fun initViewObservable() {}

    /**
     * 初始化通用点击事件
     */
    override fun initClickEvent() {}

    //切换语言
    private fun changeAppLanguage(languageSet: String? = null) {
        //本地语言设置
        val languageCode = ConfigManager.instance.getLanguageCode()
        // An explicit languageSet takes priority over the stored code. Font scale is pinned to 1.0
        // for "en"; for every other language it comes from initFontScale().
        val localeLanguage = languageSet ?: languageCode
        val myLocale = Locale(localeLanguage)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        //app字体不跟随系统字体大小改变，若为英文，则强制不改变字体大小
        conf.fontScale = if (localeLanguage == "en") 1.0f else initFontScale()
        res.updateConfiguration(conf, dm)
    }


    /**
     * Type 1 prefixes "AT-". A null text is concatenated as the string "null".
     */
    fun toastShow(text: String?, type: Int = 0) {
        ToastUtils.show((if (type == 1) "AT-" else "") + text)
    }

    fun toastShow(resid: Int, type: Int = 0) {
        toastShow(getString(resid), type)
    }

    /**
     * Every loading dialog goes through DialogUtil's shared instance, which receives isOverTime
     * and action unchanged.
     */
    fun showDialog(title: String, isOverTime: Boolean = false, action: () -> Unit = {}) {
        DialogUtil.instance.showLoading(this, isOverTime, action)
    }

    fun dismissDialog() {
        DialogUtil.instance.dismissLoading()
    }


    /**
     * Switches this screen into state-page mode. v is the view Scorpio swaps, and title becomes
     * errorTitle.
     */
    fun initStateContainerView(v: View? = null, title: String? = null) {
        containerView = v
        errorTitle = title
        isStatePage = true
    }

    /**
     * Lazy, so registerReceiver always registers the same receiver instance. It posts a sticky
     * EVENT_NETWORK of false when neither mobile nor wifi reports connected, and true otherwise.
     */
    private val netReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                val wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!
                if (gprs?.isConnected != true && !wifi.isConnected) {
                    Log.e("dddd", "网络不可以用")
                    RxBus.getDefault().postSticky(
                            BaseEvent(
                                    EventCode.EVENT_NETWORK,
                                    false
                            )
                    )
                } else {
                    Log.e("dddd", "网络可以用")
                    RxBus.getDefault().postSticky(
                            BaseEvent(
                                    EventCode.EVENT_NETWORK,
                                    true
                            )
                    )
                }
            }
        }
    }

    /**
     * Listens for the connectivity-change broadcast. On TIRAMISU and above, the overload that
     * takes a flags argument is used.
     */
    fun registerReceiver() {
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        registerReceiver(netReceiver, intentFilter, 2)
        else registerReceiver(netReceiver, intentFilter)
    }

    /**
     * Sets pageState to 1, so network-restored events leave this page in place.
     */
    fun showEmptyPage(img: Int, tips: String) {
        pageState = 1
        Scorpio.with(this, containerView).empty().setImg(img).setTips(tips).show()
    }

    /**
     * Sets pageState to 0. Callers may pass another container to swap a different view.
     */
    fun showContentPage(container: View? = containerView) {
        pageState = 0
        Scorpio.with(this, container).content().show()
    }

    /**
     * pageState is not changed, so a pending no-network state still reacts when the network comes
     * back.
     */
    fun showLoadingPage() {
        Scorpio.with(this, containerView).loading().show()
    }

    /**
     * 内部错误页
     */
    fun showErrorPage(img: Int, tips: String, retryText: String, action: () -> Unit = {}, container: View? = containerView) {
        // Retry first restores the content page, then runs action. pageState is left to the
        // caller: showNetWorkErrorPage sets 2 and showServerErrorPage sets 3.
        Scorpio.with(this, container).error().setImg(img) //自定义图片资源
            .setTips(tips) //自定义提示语
            .setContext(this).setTitle(errorTitle).setRetryText(retryText).setOnRetryListener { showContentPage();action.invoke() }.show()
    }

    /**
     * 无网络错误
     */
    fun showNetWorkErrorPage(action: () -> Unit = {}) {
        // pageState is set before rendering so the RxBus handler recognizes this page once the
        // network is back.
        pageState = 2
        showErrorPage(R.mipmap.ic_error_not_network, getString(R.string.Error_Not_Internet_Content), getString(R.string.Error_Not_Internet_Setting), action)
    }

    /**
     * 服务器错误
     */
    fun showServerErrorPage(action: () -> Unit, msg: String? = null) {
        pageState = 3
        // A non-null msg replaces the default server-error text entirely.
        showErrorPage(R.mipmap.ic_error_server, msg ?: getString(R.string.Error_Server_Content), getString(R.string.Error_Server_Refresh), action)
    }

    /**
     * 无网络错误界面
     */
    fun showNetWorkEmptyPage() {
        showEmptyPage(R.mipmap.ic_empty_netword, getString(R.string.Empty_Not_Internet))
    }

    /**
     * Clearing focus after hiding keeps the EditText from reopening the keyboard through focus.
     */
    protected open fun hideInputKeyboard(v: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        v.clearFocus()
    }

    /**
     * 判断用户点击的是否为edittext外部
     *
     * @param v
     * @param ev
     * @return
     */
    protected open fun isShouldHideKeyBord(v: View, ev: MotionEvent): Boolean {
        // The bounds come from getLocationInWindow, in window coordinates like the event. Example:
        // an EditText at (100,200) of size 300x80 counts as hit only for 100<x<400 and 200<y<280.
        // The comparisons are strict, so its exact edges count as outside. A focused view that is
        // not an EditText never triggers hiding.
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return false
    }

    /**
     * Does nothing when no view in the given activity has focus.
     */
    open fun hideSoftKeyboard(activity: Activity) {
        val view: View? = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    //软键盘点处理
    open fun hideSoftInput(token: IBinder) {
        // Exceptions from the input method service are printed and swallowed, so a touch dispatch
        // never fails here.
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //显示键盘
    fun showKeyBoard(view: View) {
        // The view must take focus before showSoftInput, otherwise the keyboard is not shown.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //获取焦点,不然显示不了键盘
        view.requestFocus()
        //显示
        imm.showSoftInput(view, 0)
    }

    //软键盘弹出的处理
    fun softKeyBordDeal(editText: View) {
        editText.isFocusable = true
        //获取焦点
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val window = window
        if (window != null) {
            // The soft input mode persists on the window, so the keyboard stays visible on later
            // focus changes until the mode is reset.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * 权限申请
     */
    open fun requestPermission2(callback: (Permission) -> Unit, permissions: Array<String>, isReCallback: Boolean = false) {
        // requestEach emits one Permission per requested name. Granted ones always reach callback;
        // denied ones reach it only when isReCallback is true.
        rxPermissions = RxPermissions(this)
        rxPermissions?.requestEach(*permissions)?.subscribe { permission ->
            if (permission.granted) {
                //权限授予通过
                callback.invoke(permission)
            } else {
                //权限被拒绝
                if (isReCallback)
                    callback.invoke(permission)
            }
        }
        rxPermissions?.request()
    }


    open fun requestPermission(callback: () -> Unit, permissions: Array<String>, failAction: () -> Unit = {}, tips: String? = null) {
        // callback runs only when every permission is granted. Otherwise failAction runs first,
        // then a notice dialog lists the denied permissions, unless tips is non-empty and replaces
        // that text. Its right button opens the app permission page.
        XXPermissions.with(this).permission(*permissions)
            .interceptor(PermissionInterceptor()).request { permissions2: List<String?>, all: Boolean ->
                if (all) {
                    callback.invoke()
                } else {
                    failAction.invoke()
                    var message = getString(R.string.Permission_tip, PermissionNameConvert.getPermissionString(this, permissions2))
                    if (!StrUtil.isEmpty(tips)) message = tips!!
                    DialogUtil.instance.showConfirmDialog(
                        this,
                        getString(
                            R.string.Dialog_Title_Notice
                        ),
                        message,
                        { //用户去设置把权限打开
                            PermissionPageUtils(this).OpenPermissionPage()
                            if (::dialog.isInitialized) dialog.dismiss()
                        },
                        {},
                        right = getString(R.string.Dialog_Right_Setting)
                    )
                }
            }
    }

    open fun requestPermission3(callback: () -> Unit, permissions: Array<String>, failAction: () -> Unit = {}, tips: String? = null) {
        // Same flow as requestPermission, except the fallback message is a fixed text instead of
        // the names of the denied permissions.
        XXPermissions.with(this).permission(*permissions)
            .interceptor(PermissionInterceptor()).request { _, all ->
                if (all) {
                    callback.invoke()
                } else {
                    failAction.invoke()
                    val message = if (!StrUtil.isEmpty(tips)) tips!! else "权限申请失败"
                    DialogUtil.instance.showConfirmDialog(
                        this,
                        getString(
                            R.string.Dialog_Title_Notice
                        ),
                        message,
                        { //用户去设置把权限打开
                            PermissionPageUtils(this).OpenPermissionPage()
                            if (::dialog.isInitialized) dialog.dismiss()
                        },
                        {},
                        right = getString(R.string.Dialog_Right_Setting)
                    )
                }
            }
    }

    fun openGps(failAction: () -> Unit = {}) {
        // failAction always runs first, before the dialog appears and regardless of what the user
        // chooses.
        failAction.invoke()
        DialogUtil.instance.showConfirmDialog(
            this,
            getString(
                R.string.Dialog_Title_Notice
            ),
            getString(R.string.open_Gps),
            { //用户去设置打开定位
                // Opens the system location-source settings screen.
                this@BaseActivity.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            },
            {},
            right = getString(R.string.Dialog_Right_Setting)
        )
    }

    /**
     * 是否启用沉浸式状态栏
     *
     * @return 默认true
     */
    protected open fun enableImmersionBar(): Boolean {
        // Override to return false and skip the ImmersionBar setup in onCreate.
        return true
    }

    /**
     * Anything added here is disposed when onDestroy clears mSubscriptions.
     */
    open fun addDisposable(s: Disposable) {
        mSubscriptions.add(s)
    }

    open fun removeDisposable(s: Disposable) {
        // CompositeDisposable.remove also disposes the removed item.
        mSubscriptions.remove(s)
    }

    open fun initTakePhotoManager(context: Context?, type: Int, name: String? = null, callback: (path: String, uri: Uri) -> Unit) {
        // Opens the album when type equals PHOTO_ALBUM and the camera otherwise. The compression
        // config is set before build, which starts the request.
        val takePhotoManager = UTakePhoto.with(this)
        if (type == PHOTO_ALBUM) takePhotoManager.openAlbum() else takePhotoManager.openCamera()
        takePhotoManager.setCompressConfig(CompressConfig.Builder().setLeastCompressSize(65).create())
        takePhotoManager.build(object : ITakePhotoResult {
            override fun takeSuccess(uriList: List<Uri>) {
                // Only the first returned Uri is used. It is copied into a file named name, or a
                // random string, plus ".jpg", and the callback receives that path and the original
                // Uri.
                if (uriList.isNotEmpty()) {
                    try {
                        val fileInputStream: InputStream? = contentResolver.openInputStream(uriList[0])
                        val savePath: String = FileUtils.InputStream2File(
                            context,
                            fileInputStream,
                            (name ?: CommUtil.getRandomString()) + ".jpg",
                            uriList[0]
                        )
                        callback.invoke(savePath, uriList[0])
                    } catch (e: Exception) {
                        // A failed copy is reported as a toast of the exception message, and the
                        // callback is not called.
                        e.printStackTrace()
                        toastShow(e.message)
                    }
                }
            }

            override fun takeFailure(ex: TakeException) {
                toastShow(ex.message)

            }

            override fun takeCancel() {
            }

        })
    }

    /*
     * 注册UI事件
     */
    private fun registorUIChangeLiveDataCallBack() {
        //加载对话框显示
        viewModel.showDialogEvent.observe(this, Observer { title: String -> showDialog(title) })

        //加载对话框消失
        viewModel.dismissDialogEvent.observe(this, Observer { dismissDialog() })
        //显示Toast
        viewModel.toastEvent.observe(this, Observer { message: String? -> toastShow(message) })

        //跳入新页面
        viewModel.startActivityEvent.observe(this, Observer { params: Map<*, *> ->
            val clz = params[CLASS] as Class<out Activity>
            // CLASS must hold an Activity class and BUNDLE an array of key/value pairs.
            // AnkoInternals puts each pair into the Intent as an extra.
            @Suppress("UNCHECKED_CAST")
            startActivity(
                AnkoInternals.createIntent(
                    this,
                    clz, params[BUNDLE] as Array<Pair<String, Any?>>
                )
            )
        })
        //关闭界面
        viewModel.finishEvent.observe(this, Observer { finish() })
        //返回上一页
        viewModel.onBackPressedEvent.observe(this, Observer { onBackPressedDispatcher.onBackPressed() })
        // Showing content also resets pageState to 0.
        viewModel.showContentPageEvent.observe(this, Observer { showContentPage() })

        // RESID must be an Int and TIPS a String, or the casts throw.
        viewModel.showEmptyPageEvent.observe(this, Observer { params: Map<*, *> -> showEmptyPage(params[RESID] as Int, params[TIPS] as String) })
        // Error pages opened from the ViewModel get an empty retry text, and ACTION runs after
        // content is restored on retry.
        viewModel.showErrorPageEvent.observe(this, Observer { params: Map<*, *> ->
            showErrorPage(
                (params[RESID] as Int),
                (params[TIPS] as String),
                "",
                (params[ACTION] as () -> Unit)
            )
        })
        viewModel.showNetWorkEmptyPageEvent.observe(this, Observer { showNetWorkEmptyPage() })
        // A String under HTTPERRORMSG is appended on a new line after the default text. For
        // "Timeout" the page shows the default server-error text, a line break, then "Timeout". A
        // missing or non-String value leaves only the default text.
        viewModel.showServerErrorPageEvent.observe(this, Observer { params: Map<*, *> ->
            val action = params[ACTION] as () -> Unit
            val msg = params[HTTPERRORMSG]
            showServerErrorPage(
                action, if (msg is String) getString(R.string.Error_Server_Content) + "\n" + msg
                else null
            )
        })
        // The retry button of this page always leads to jumpToNetWorkSetting.
        viewModel.showNetWorkErrorPageEvent.observe(this, Observer { params: Map<*, *> ->
            val action = params[ACTION] as () -> Unit
            showNetWorkErrorPage { jumpToNetWorkSetting() }
        })
        viewModel.showLoadingPageEvent.observe(this, Observer { showLoadingPage() })

        // Only stores the action. It runs later, when the network returns while pageState is 2.
        viewModel.refreshEvent.observe(this, Observer { params: Map<*, *> ->
            refreshAction = params[ACTION] as () -> Unit
        })


        // All nine keys must be present with these types, because a missing or null entry fails
        // the non-null cast before the dialog is built.
        viewModel.showSelectDialogEvent.observe(this, Observer { params: Map<*, *> ->
            val action = params[ACTION] as () -> Unit
            val title = params[TITLE] as String
            val msg = params[MSG] as String
            val leftText = params[LEFTTEXT] as String
            val rightText = params[RIGHTTEXT] as String
            val isShowLeft = params[ISSHOWLEFT] as Boolean
            val isShowAvatar = params[ISSHOWAVATAR] as Boolean
            val nickName = params[NICKNAME] as String
            val icon = params[ICON] as String
            DialogUtil.instance.showConfirmDialog(
                this,
                title,
                msg,
                {
                    // Only the confirm button runs the ViewModel's action.
                    action.invoke()
                },
                left = leftText,
                isShowLeft = isShowLeft,
                right = rightText,
                isShowAvatar = isShowAvatar,
                name = nickName,
                icon = icon

            )
        })

    }

    /**
     * Content is restored right after leaving for settings, which sets pageState to 0. A later
     * reconnection therefore no longer reruns refreshAction.
     */
    fun jumpToNetWorkSetting(){
        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        showContentPage()
    }

    /**
     * No work here. The activity's subscriptions are released by clearing mSubscriptions in
     * onDestroy.
     */
    override fun removeRxBus() {}

}

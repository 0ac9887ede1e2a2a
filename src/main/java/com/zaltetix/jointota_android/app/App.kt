/*
 * Application subclass that sets up app-wide state once per process: MultiDex in
 * attachBaseContext, then in onCreate the global application reference, shared helpers, locale,
 * screen adaptation, list binding, the empty-state layout and the HTTP client. Both callbacks
 * return early in the ProcessPhoenix restart process, so none of this setup runs there.
 */
package com.zaltetix.jointota_android.app

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.jalnolio.library_common.HTTP_TIME_OUT
import com.jalnolio.library_common.app.CommonApp
import com.drake.brv.utils.BRV
import com.drake.net.NetConfig
import com.drake.net.interceptor.LogRecordInterceptor
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setDebug
import com.drake.statelayout.StateConfig
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.network.convert.GsonConvert
import com.mallotec.reb.localeplugin.LocalePlugin
import me.jessyan.autosize.AutoSizeConfig
import java.util.concurrent.TimeUnit

class App: Application() {


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return
        }
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return
        }
        // Set this first, because AppContext wraps mApplication on first access and reading the
        // lateinit before it is assigned throws.
        mApplication = this
        CommonApp.setApplication(this, true)

        LocalePlugin.init(this, 0)

        // Stops AutoSize from rescaling the ScanKit scanner activity.
        AutoSizeConfig.getInstance().externalAdaptManager.addCancelAdaptOfActivity(ScanKitActivity::class.java)

        BRV.modelId = 1

        StateConfig.emptyLayout = R.layout.layout_empty_view

        //网络请求配置
        initNetConfig()

    }

    //网络请求配置
    private fun initNetConfig() {
        // Connect, read and write timeouts all use HTTP_TIME_OUT seconds, and every response goes
        // through GsonConvert.
        NetConfig.initialize("http://192.168.100.1/", this) {
            connectTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
            readTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
            writeTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
            addInterceptor(LogRecordInterceptor(true))
            setDebug(true)
            setConverter(GsonConvert())

        }
    }

}

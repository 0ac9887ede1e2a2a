/*
 * Bridges page scripts to native code: when the page calls initSuccess, it logs and then runs the
 * action given at construction.
 */
package com.jalnolio.library_common.base.web

import android.content.Context
import android.webkit.JavascriptInterface

import com.jalnolio.library_common.utils.LogUtils
import com.just.agentweb.AgentWeb

class AndroidInterface constructor(val agent: AgentWeb,
                                   val context: Context,
                                   val action: () -> Unit){


        /**
         * This annotation makes the method callable from page JavaScript, which invokes it off the
         * main thread.
         */
        @JavascriptInterface
        fun initSuccess() {
            LogUtils.d("页面初始化成功!")
            action()
        }


}

/*
 * View and input helpers built mostly on RxBinding click streams. Throttled clicks pass the first
 * tap and drop the rest for one second. Double clicks are gathered until 200 ms pass without a
 * tap, so the action fires after that quiet gap, not at the second tap.
 */
package com.jalnolio.library_common.ex

import android.view.View
import android.widget.EditText
import android.view.inputmethod.EditorInfo

import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.SearchEditText
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * View 扩展功能
 */

/**
 *@功能:防止连续点击，两次点击间隔1s
 */
fun View.setThrottleListener(action: () -> Unit) {
    RxView.clicks(this)
        .throttleFirst(1, TimeUnit.SECONDS) //1秒钟内只允许点击1次
        .subscribe {
            action()
        }
}

/**
 *@功能:双击事件
 */
fun View.setDoubleClickListener(action: () -> Unit) {
    RxView.clicks(this)
        .share()
        ?.let { clicks ->
            // 以200ms内无新点击为界收集点击，满两次视为双击
            clicks.buffer(clicks.debounce(200, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Three or more quick taps still count as a single double click.
                    if (it.size >= 2) {
                        action()
                    }
                }, {
                    LogUtils.d(it.message)
                })
        }
}

/**
 *@功能:切换显示隐藏
 */
fun View.switchVisible():Boolean {
   // Only GONE becomes VISIBLE; both VISIBLE and INVISIBLE become GONE.
   visibility = if (visibility == View.GONE) View.VISIBLE else View.GONE
   return View.VISIBLE == visibility
}

/**
 * 搜索输入框编辑扩展
 */
fun SearchEditText.setSearchListener(action: (String) -> Unit) {
    setOnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            action(text.toString())
            hideSoft(v)//搜索请求隐藏软键盘
        }
        // Returning false keeps the default editor action handling as well.
        false
    }
    // Clearing the box reports an empty query.
    setCleanListener { action("") }
}

/**
 * 输入框软键盘动作（完成/搜索/回车）时执行
 */
fun EditText.initEditorActionListener(action: () -> Unit) {
    setOnEditorActionListener { _, _, _ ->
        action()
        false
    }
}

/*
 * Shows toasts with the application context. The Toast calls run at once when already on the main
 * thread and are posted to a main-looper handler from any other thread.
 */
package com.jalnolio.library_common.utils

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.jalnolio.library_common.app.CommonApp

/**
 * Toasts on the main thread from any thread; null or empty text shows nothing.
 */
object ToastUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    @JvmStatic
    fun show(msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        runOnMain { Toast.makeText(CommonApp.getAppContext(), msg, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        // An empty string resource shows nothing, since it goes through show.
        show(CommonApp.getAppContext().getString(resId))
    }

    /**
     * A long toast kept on screen for about the given number of seconds.
     */
    @JvmStatic
    fun showLongToast(msg: CharSequence?, seconds: Int) {
        if (msg.isNullOrEmpty()) return
        runOnMain {
            val toast = Toast.makeText(CommonApp.getAppContext(), msg, Toast.LENGTH_LONG)
            // Example: seconds = 7 gives a 7000 ms timer ticking about every 3000 ms, so the same
            // toast is shown again near 0, 3 and 6 s and cancelled at 7 s.
            object : CountDownTimer(seconds * 1000L, 3000L) {
                override fun onTick(millisUntilFinished: Long) {
                    toast.show()
                }

                override fun onFinish() {
                    toast.cancel()
                }
            }.start()
        }
    }
}

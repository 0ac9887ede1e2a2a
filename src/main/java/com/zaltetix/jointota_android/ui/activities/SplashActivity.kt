/*
 * Shows no layout and, after one second on the main looper, opens LoginActivity with no transition
 * animation, then finishes itself so Back does not return here.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.startActivity

class SplashActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity<LoginActivity>()
            overridePendingTransition(0, 0)
            finish()
        }, 1000)

    }
}

/*
 * Starts the app from SplashActivity under Robolectric, follows each activity it opens by building
 * the next started intent, and saves the last screen reached as target/screens/<activity>.png.
 */
package com.zaltetix.jointota_android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.zaltetix.jointota_android.ui.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * README's start command: starts the app from its launcher (App, then SplashActivity) under
 * Robolectric with the server stand-ins (Servers), follows the activities it opens and saves the
 * screen it reaches as target/screens/<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        println("Account server stand-in at ${Servers.account.baseUrl}")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        while (true) {
            // The loop ends at the first activity that starts nothing further.
            val next = shadowOf(activity).nextStartedActivity ?: break
            // The class is loaded from the intent's component name, so any activity the app opens
            // can be followed.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            ShadowLooper.idleMainLooper()
        }
        val root = activity.window.decorView
        // The bitmap takes the decor view's measured size after setup.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screens/${activity.javaClass.simpleName}.png")
        // mkdirs creates target/screens if it is missing.
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${activity.javaClass.name}; screen saved to ${out.absolutePath}")
    }
}

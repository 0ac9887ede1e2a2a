/*
 * Loads a raw GIF resource into an ImageView through Glide so that it plays only once. The
 * listener sets the loop count on the decoded drawable when it is ready, before Glide hands it to
 * the view.
 */
package com.jalnolio.library_common.ex

import android.widget.ImageView

import androidx.annotation.RawRes

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide 扩展
 */

/**
 *@功能:加载Gif并让Gif只执行一次
 */
fun RequestManager.loadGif(@RawRes resourceId: Int, view: ImageView) {
    this.asGif()
        .load(resourceId)
        .listener(object : RequestListener<GifDrawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<GifDrawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide handle the failure as usual, for example by showing
                // an error placeholder.
                return false
            }

            override fun onResourceReady(
                resource: GifDrawable?,
                model: Any?,
                target: Target<GifDrawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                resource?.setLoopCount(1)
                // Returning false still lets Glide put the drawable into the target; returning
                // true would leave the view unset.
                return false
            }
        })
        .into(view)
}

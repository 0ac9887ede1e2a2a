/*
 * Glide bitmap transformation that blurs images with RenderScript's intrinsic blur. One
 * RenderScript context is created per instance and reused by every transform call. Each call
 * copies the input, blurs it through an input and output allocation, writes the result back into
 * the copy and frees the per-call objects.
 */
package com.jalnolio.library_common.binding.viewadapter.image

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class BlurTransformation(val context: Context, val radius: Int) : BitmapTransformation() {

    private var rs :RenderScript

    init {
        rs = RenderScript.create(context)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius is part of the cache key, so results for different radii are cached
        // separately.
        messageDigest.update(("blur transformation" + radius).toByteArray())
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
       // Blurring a mutable ARGB_8888 copy leaves the source bitmap untouched and gives the
       // four-byte pixels the U8_4 element expects.
       val bmp = toTransform.copy(Bitmap.Config.ARGB_8888,true)
        val allocation = Allocation.createFromBitmap(rs,bmp,Allocation.MipmapControl.MIPMAP_FULL,128)
        val outputAllocation = Allocation.createTyped(rs, allocation.type)
        val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        blurScript.setInput(allocation)
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values throw.
        blurScript.setRadius(radius.toFloat())
        blurScript.forEach(outputAllocation)
        outputAllocation.copyTo(bmp)
        allocation.destroy()
        outputAllocation.destroy()
        blurScript.destroy()
        return bmp
    }

}

package com.zaltetix.jointota_android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View

object BlurUtils {

    /**
     * 使用 RenderScript 对 Bitmap 进行模糊处理
     * @param context 上下文
     * @param bitmap 原始 Bitmap
     * @param radius 模糊半径，范围 1-25
     * @return 模糊处理后的 Bitmap
     */
    fun blur(context: Context, bitmap: Bitmap, radius: Float = 15f): Bitmap {
        val outputBitmap = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )

        // A RenderScript context is created and destroyed on every call, so each blur pays that
        // setup cost.
        val rs = RenderScript.create(context)
        val intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, bitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)

        // 设置模糊半径，范围必须在 1-25 之间
        val blurRadius = radius.coerceIn(1f, 25f)
        // For example, a radius of 30 becomes 25 and 0.5 becomes 1.
        intrinsicBlur.setRadius(blurRadius)
        intrinsicBlur.setInput(tmpIn)
        intrinsicBlur.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)

        // 清理资源
        tmpIn.destroy()
        tmpOut.destroy()
        intrinsicBlur.destroy()
        rs.destroy()

        return outputBitmap
    }

    /**
     * 应用模糊背景的快捷方法（添加透明度）
     * @param context 上下文
     * @param bitmap 原始 Bitmap
     * @param radius 模糊半径
     * @param alpha 透明度 0-255
     * @return 处理后的 Bitmap
     */
    fun blurWithAlpha(
        context: Context,
        bitmap: Bitmap,
        radius: Float = 15f,
        alpha: Int = 180
    ): Bitmap {
        val blurredBitmap = blur(context, bitmap, radius)
        val resultBitmap = Bitmap.createBitmap(
            blurredBitmap.width,
            blurredBitmap.height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(blurredBitmap, 0f, 0f, null)

        // 添加半透明白色遮罩
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.argb(alpha, 255, 255, 255)
        canvas.drawRect(0f, 0f, resultBitmap.width.toFloat(), resultBitmap.height.toFloat(), paint)

        // Only the intermediate is recycled. The caller's bitmap stays usable, and the result is a
        // new bitmap.
        blurredBitmap.recycle()
        return resultBitmap
    }

    /**
     * 截取指定 View 的 Bitmap
     * @param view 要截取的 View
     * @return 截取的 Bitmap
     */
    fun captureView(view: View): Bitmap {
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 为指定 View 应用模糊背景（自动从 parent 截取背景）
     * @param context 上下文
     * @param view 目标 View
     * @param radius 模糊半径
     * @param alpha 透明度
     */
    fun blurViewBackground(
        context: Context,
        view: View,
        radius: Float = 15f,
        alpha: Int = 180
    ) {
        val parentView = view.parent as? View ?: return

        // 获取 view 相对于 parent 的位置
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val parentLocationInWindow = IntArray(2)
        parentView.getLocationInWindow(parentLocationInWindow)
        // 截取 parent View
        val parentBitmap = captureView(parentView)

        // 计算裁剪区域（相对于 parent）
        val left = location[0] - parentLocationInWindow[0]
        // Subtracting the window offsets gives the view's position in the parent: a view at
        // (100,300) in a parent at (0,200) is cropped from (100,100).
        val top = location[1] - parentLocationInWindow[1]
        val rect = Rect(
            left,
            top,
            left + view.width,
            top + view.height,
        )

        // 确保矩形在有效范围内
        if (rect.width() > 0 && rect.height() > 0 &&
            rect.left >= 0 && rect.top >= 0 &&
            rect.right <= parentBitmap.width &&
            rect.bottom <= parentBitmap.height
        ) {

            // Reached only when the view lies fully inside its parent. Otherwise the view keeps
            // its current background. The parent capture also draws this view, so its existing
            // background is part of what gets blurred.
            val croppedBitmap = Bitmap.createBitmap(
                parentBitmap,
                rect.left,
                rect.top,
                rect.width(),
                rect.height()
            )

            // 应用模糊
            val blurredBitmap = blurWithAlpha(context, croppedBitmap, radius, alpha)

            // 设置为 view 的背景
            view.background = BitmapDrawable(view.resources, blurredBitmap)

            // Recycled only after blurWithAlpha has returned its own new bitmap, which the
            // background holds.
            parentBitmap.recycle()
            croppedBitmap.recycle()
        }
    }
}

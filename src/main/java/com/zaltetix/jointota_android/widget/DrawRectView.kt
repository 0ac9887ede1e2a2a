/*
 * Lets the user drag out rectangles over the view and delete one by tapping the close icon centred
 * on its top-left corner. Each rectangle is kept in rectInfoList in an axis space of 0..axisMaxX
 * by 0..axisMaxY (640 by 360 unless set), and its pixel rect and icon rect are derived from that
 * by scaling to the view's current size. Touch input runs down, move, then up: down either deletes
 * or starts a drag, move reshapes a preview rect, and up commits it through addRectangle, which
 * validates it and reports the result to the listener.
 */
package com.zaltetix.jointota_android.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.RectInfo
import kotlin.math.max
import kotlin.math.min

class DrawRectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // ========== 核心属性 ==========
    private var clipRect: RectF? = null
    /**
     * Upper bound checked only by addRectangle; setRectInfos can load more than this.
     */
    var maxRectCount = 10
    /**
     * Axis extents are used by both coordinate conversions and by the range check in addRectangle;
     * changing them does not rescale stored rectangles until updateViewRects runs, for example on
     * a size change.
     */
    private var axisMaxX = 640f
    private var axisMaxY = 360f
    /**
     * When false, onTouchEvent ignores all input, including taps on close icons, and addRectangle
     * refuses new rectangles.
     */
    private var isDrawEnabled = true
    var isShowCancelIcon = true

    // ========== 🎨 颜色配置 ==========
    // 预设的矩形颜色对列表，每对包含填充颜色(带透明度)和边框颜色,对应十六进制30% 透明度
    private val colorPairs: List<Pair<Int, Int>> = listOf(
        // 第一种：绿色(#00b578)
        Pair(
            Color.parseColor("#4d00b578"),
            Color.parseColor("#ff00b578")
        ),
        // 第二种：红色(#FA5151)
        Pair(
            Color.parseColor("#4dfa5151"),
            Color.parseColor("#fffa5151")
        ),
        // 第三种：紫色(#8A38F5)
        Pair(
            Color.parseColor("#4d8a38f5"),
            Color.parseColor("#ff8a38f5")
        )
    )

    // 公共默认颜色，取第一种
    var defaultFillColor: Int = colorPairs[0].first
    var defaultStrokeColor: Int = colorPairs[0].second

    // ========== 核心数据（单一数据源）==========
    private val rectInfoList = mutableListOf<RectInfo>()

    // ========== 绘制优化：复用对象 ==========
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 3f
        pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
    }
    private val tempStrokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.GREEN  // 默认绿色，会在onDraw中动态修改
        pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
    }
    private val tempFillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.argb(80, 0, 255, 0)
    }
    // ❌ 关闭图标
    private val iconPaint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * Decoded on first access, which is the first onDraw that shows an icon.
     */
    private val iconBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(this.resources, R.mipmap.ic_rect_close)
    }
    /**
     * Side length of the close icon in pixels; 20dp at density 2 gives 40px.
     */
    private var iconSize = dp2px(20f)

    /**
     * The rectangle being dragged, in axis units (committed on up) and in view pixels (drawn in
     * onDraw); both are null while no drag is active.
     */
    private var tempOriginRect: RectF? = null
    private var tempViewRect: RectF? = null


    // ========== 回调接口 ==========
    interface OnRectCoordinateChangeListener {
        /**
         * Corner lists passed to these callbacks are ordered top-left, top-right, bottom-left,
         * bottom-right and hold axis coordinates, not pixels.
         */
        fun onRectAdded(rectInfo: RectInfo, currentCount: Int, corners: List<PointF>)
        fun onRectRemoved(removedIndex: Int, removedCorners: List<PointF>)
        fun onRectCleared()
        fun onRectTruncated(reason: String)
        fun onAddFailed(reason: String)
    }
    private var coordinateChangeListener: OnRectCoordinateChangeListener? = null

    // ========== 基础方法 ==========
    fun setAxisMaxX(x: Float) { axisMaxX = x }
    fun setAxisMaxY(y: Float) { axisMaxY = y }
    fun setDrawEnabled(enabled: Boolean) { isDrawEnabled = enabled }

    /**
     * Given in view pixels, since onTouchEvent compares it with raw touch positions; null lets a
     * drag start anywhere.
     */
    fun setClipRect(rect: RectF?) {
        clipRect = rect
        invalidate()
    }

    /**
     * Pixel rects depend on width and height, so every stored rectangle is rescaled whenever the
     * view is resized.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateViewRects()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制所有已添加的矩形
        rectInfoList.forEach { rect ->
            fillPaint.color = rect.fillColor
            canvas.drawRect(rect.viewRect, fillPaint)
            strokePaint.color = rect.strokeColor
            // Stroke width comes from each RectInfo; rects from addRectangle always carry 3f,
            // while loaded ones may differ.
            strokePaint.strokeWidth = rect.strokeWidth
            canvas.drawRect(rect.viewRect, strokePaint)
            if (isShowCancelIcon) {
                drawCancelIcon(canvas, rect.iconRect)
            }
        }
        // 绘制正在创建的临时矩形（使用当前颜色）
        tempViewRect?.let { tempRect ->
            // 根据数量动态选择颜色
            val index = rectInfoList.size % colorPairs.size
            // 动态设置临时矩形颜色
            tempFillPaint.color = colorPairs[index].first
            // The preview takes the pair at size % 3, the same one addRectangle will pick, so its
            // color does not change on release; with four rects stored it uses the second (red)
            // pair.
            tempStrokePaint.color = colorPairs[index].second
            canvas.drawRect(tempRect, tempFillPaint)
            canvas.drawRect(tempRect, tempStrokePaint)
        }
    }

    // ❌ 绘制关闭图标
    private fun drawCancelIcon(canvas: Canvas, iconRect: RectF) {
        canvas.drawBitmap(iconBitmap, null, iconRect, iconPaint)
    }

    /**
     * Consuming the down event is what makes the later move and up events arrive here; returning
     * false on down hands the whole gesture elsewhere.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDrawEnabled) return false
        val x = event.x
        val y = event.y
        // Touch points are clamped into clipRect so a drag that leaves the area stops at its edge;
        // with a clip from 100 to 500 and x at 600, clippedX is 500.
        val clippedX = clipRect?.let { max(it.left, min(it.right, x)) } ?: x
        val clippedY = clipRect?.let { max(it.top, min(it.bottom, y)) } ?: y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 1. 优先检测是否点击了删除图标
                if (isShowCancelIcon) {
                    // Icon hits use the unclamped point, because an icon centred on a corner can
                    // lie partly outside clipRect.
                    val clickedIconIndex = getClickedIconIndex(x, y)
                    if (clickedIconIndex != -1) {
                        // The reported index is the position the rectangle held; later rectangles
                        // shift down by one.
                        val removedInfo = rectInfoList.removeAt(clickedIconIndex)
                        coordinateChangeListener?.onRectRemoved(
                            clickedIconIndex, listOf(
                                removedInfo.topLeft,
                                removedInfo.topRight,
                                removedInfo.bottomLeft,
                                removedInfo.bottomRight
                            )
                        )
                        invalidate()
                        return true
                    }
                }
                // 2. 检查是否在允许的绘制区域内
                clipRect?.let {
                    // A down outside the clip area starts nothing, and returning false means the
                    // rest of this gesture is not delivered here.
                    if (!it.contains(x, y)) {
                        return false
                    }
                }
                // 3. 记录起始点，并创建宽高为0的临时矩形
                isDrawing = true
                startX = clippedX
                startY = clippedY
                // Both previews start as a single point at the clamped touch, so a tap without
                // movement leaves a zero-size rect that up rejects.
                tempOriginRect = convertViewToOrigin(clippedX, clippedY, clippedX, clippedY)
                tempViewRect = RectF(startX, startY, startX, startY) // 临时矩形宽高为0
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDrawing) {
                    // 更新临时矩形
                    tempOriginRect = convertViewToOrigin(
                        min(startX, clippedX), min(startY, clippedY),
                        max(startX, clippedX), max(startY, clippedY)
                    )
                    // min and max normalise the rect, so dragging up or left still gives left ≤
                    // right and top ≤ bottom.
                    tempViewRect = RectF(
                        min(startX, clippedX), min(
                            startY, clippedY
                        ), max(startX, clippedX), max(startY, clippedY)
                    )
                    invalidate()
                }
                return true
            }

            // Cancel is handled like up, so an interrupted drag still commits if it is large
            // enough.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDrawing) {
                    isDrawing = false
                    tempOriginRect?.let {
                        // Drags of 5 axis units or less in either direction are dropped; with a
                        // 1280px-wide view and the default 640 axis that is 10px horizontally.
                        if (it.width() > 5f && it.height() > 5f) {
                            // The preview was already clamped to the axis range by
                            // convertViewToOrigin, so a rejection here comes from the count limit
                            // or from drawing being disabled mid-gesture.
                            addRectangle(it.left, it.top, it.right, it.bottom)
                        }
                    }
                    tempOriginRect = null
                    tempViewRect = null
                    invalidate()
                }
                return true
            }
        }
        // Any action not matched above falls back to the default View handling.
        return super.onTouchEvent(event)
    }

    /**
     * The icon is a square of iconSize centred on the rect's top-left pixel corner; at 40px and a
     * corner at (200,100) it spans 180..220 by 80..120.
     */
    private fun calculateIconRect(rect: RectF): RectF {
        return RectF(
            rect.left - iconSize / 2,
            rect.top - iconSize / 2,
            rect.left + iconSize / 2,
            rect.top + iconSize / 2
        )
    }

    /**
     * One corner list per rectangle in list order, in axis coordinates.
     */
    fun getAllRectsCorners(): List<List<PointF>> {
        return rectInfoList.map { rect ->
            listOf(rect.topLeft, rect.topRight, rect.bottomLeft, rect.bottomRight)
        }
    }

    // 公共API方法（供外部调用）
    fun addRectangle(left: Float, top: Float, right: Float, bottom: Float): Boolean {
        // 根据当前数量循环使用预设的颜色
        val index = rectInfoList.size % colorPairs.size
        // The color index follows the count: the first, fourth and seventh rectangles are green,
        // the second and fifth red, the third and sixth purple.
        return addRectangle(
            left, top, right, bottom, colorPairs[index].first, colorPairs[index].second
        )
    }

    fun addRectangle(
        left: Float, top: Float, right: Float, bottom: Float, fillColor: Int, strokeColor: Int
    ): Boolean {
        // Checks run in order: drawing enabled, count limit, then axis range; the first to fail is
        // reported to onAddFailed and nothing is stored.
        if (!isDrawEnabled) {
            coordinateChangeListener?.onAddFailed("绘制功能已关闭")
            return false
        }
        val currentSize = rectInfoList.size
        if (currentSize >= maxRectCount) {
            coordinateChangeListener?.onAddFailed("已达到最大矩形数量：$maxRectCount")
            return false
        }
        // Bounds are inclusive, so a rect reaching exactly 0 or axisMaxX passes.
        if (left < 0f || right > axisMaxX || top < 0f || bottom > axisMaxY) {
            coordinateChangeListener?.onAddFailed("坐标超出范围（X:0-$axisMaxX, Y:0-$axisMaxY）")
            return false
        }
        val originRect = RectF(left, top, right, bottom)
        val topLeftCoord = PointF(left, top)
        val topRightCoord = PointF(right, top)
        val bottomLeftCoord = PointF(left, bottom)
        val bottomRightCoord = PointF(right, bottom)
        // Before layout, width and height are 0, so both scale factors are 0 and viewRect starts
        // empty; onSizeChanged rescales it later.
        val viewRect = convertOriginToView(originRect)
        val iconRect = calculateIconRect(viewRect)
        val newRect = RectInfo(
            originRect = originRect,
            viewRect = viewRect,
            iconRect = iconRect,
            fillColor = fillColor,
            strokeColor = strokeColor,
            strokeWidth = 3f,
            topLeft = topLeftCoord,
            topRight = topRightCoord,
            bottomLeft = bottomLeftCoord,
            bottomRight = bottomRightCoord
        )
        // The list is updated and redrawn before onRectAdded fires, so the reported count already
        // includes the new rectangle.
        rectInfoList.add(newRect)
        invalidate()
        coordinateChangeListener?.onRectAdded(
            newRect, rectInfoList.size, listOf(
                topLeftCoord, topRightCoord, bottomLeftCoord, bottomRightCoord
            )
        )
        return true
    }

    private fun getClickedIconIndex(touchX: Float, touchY: Float): Int {
        if (!isShowCancelIcon) return -1
        // indexOfFirst returns the earliest-added match, so where icons overlap the older
        // rectangle is removed even though the newer one is drawn on top.
        return rectInfoList.indexOfFirst { it.iconRect.contains(touchX, touchY) }
    }

    fun getRectInfos(): List<RectInfo> {
        // Returns a new list, so callers cannot change the view's list, but the RectInfo entries
        // are the same objects.
        return rectInfoList.toList()
    }

    /**
     * Replaces the list without the count and range checks of addRectangle and without notifying
     * the listener; only view and icon rects are recomputed from originRect.
     */
    fun setRectInfos(list: List<RectInfo>) {
        rectInfoList.clear()
        rectInfoList.addAll(list)
        updateViewRects()
        invalidate()
    }

    /**
     * Rebuilds each entry with copy so viewRect and iconRect follow the current size, axis and
     * icon size, while originRect and colors stay as they are.
     */
    private fun updateViewRects() {
        for (i in rectInfoList.indices) {
            val item = rectInfoList[i]
            val newViewRect = convertOriginToView(item.originRect)
            val newIconRect = calculateIconRect(newViewRect)
            rectInfoList[i] = item.copy(
                viewRect = newViewRect, iconRect = newIconRect
            )
        }
    }

    /**
     * Scales axis units to pixels per axis: with a 1280x720 view and the default 640x360 axis both
     * factors are 2, so left 100 becomes 200.
     */
    private fun convertOriginToView(originRect: RectF): RectF {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val scaleX = viewWidth / axisMaxX
        val scaleY = viewHeight / axisMaxY
        return RectF(
            originRect.left * scaleX,
            originRect.top * scaleY,
            originRect.right * scaleX,
            originRect.bottom * scaleY
        )
    }

    /**
     * Inverse of convertOriginToView, then clamps the result to 0..axisMaxX and 0..axisMaxY so a
     * preview never leaves the axis range.
     */
    private fun convertViewToOrigin(
        viewLeft: Float,
        viewTop: Float,
        viewRight: Float,
        viewBottom: Float
    ): RectF {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val scaleX = axisMaxX / viewWidth
        val scaleY = axisMaxY / viewHeight
        val originLeft = max(0f, viewLeft * scaleX)
        val originTop = max(0f, viewTop * scaleY)
        val originRight = min(axisMaxX, viewRight * scaleX)
        val originBottom = min(axisMaxY, viewBottom * scaleY)
        return RectF(originLeft, originTop, originRight, originBottom)
    }


    private fun dp2px(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * Takes dp; stored rects are rebuilt so their icon rects take the new size at once.
     */
    fun setIconSize(dp: Float) {
        iconSize = dp2px(dp)
        updateViewRects()
        invalidate()
    }

    fun setShowCancel(show: Boolean) {
        isShowCancelIcon = show
        invalidate()
    }

    /**
     * Notifies onRectCleared once, not onRectRemoved for each rectangle.
     */
    fun clearAllRectangles() {
        rectInfoList.clear()
        invalidate()
        coordinateChangeListener?.onRectCleared()
    }

    fun getCurrentRectCount(): Int {
        return rectInfoList.size
    }

    fun setOnRectCoordinateChangeListener(listener: OnRectCoordinateChangeListener) {
        this.coordinateChangeListener = listener
    }

    // ========== 绘制状态标记 ==========
    private var isDrawing = false
    /**
     * Pixel position of the down event, clamped to clipRect; each move builds the preview from
     * this anchor and the current point.
     */
    private var startX = 0f
    private var startY = 0f
}

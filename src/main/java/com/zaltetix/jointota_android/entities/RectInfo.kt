/*
 * Bundles drawing data for one rectangle: source, view and icon bounds, fill and stroke colours, a
 * stroke width defaulting to 3, and four corner points.
 */
package com.zaltetix.jointota_android.entities

import android.graphics.PointF
import android.graphics.RectF

data class RectInfo(
    val originRect: RectF,
    val viewRect: RectF,
    val iconRect: RectF,
    val fillColor:Int,
    val strokeColor:Int,
    val strokeWidth: Float = 3f,
    val topLeft: PointF,
    val topRight: PointF,
    val bottomLeft: PointF,
    val bottomRight: PointF
    )

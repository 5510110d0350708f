/*
 * A Material toolbar that draws a straight divider along its bottom edge, with color and thickness
 * read from styled attributes (black and 1 dp by default).
 */
package com.base.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import app.navigation.directions.StyleableAttrs
import app.ui3.DimensionUtils
import com.google.android.material.appbar.MaterialToolbar

class CSToolbar : MaterialToolbar {

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, StyleableAttrs.CSToolbar, 0, 0)
            val color = ta.getColor(0, Color.BLACK)
            val dividerSize = ta.getDimensionPixelSize(1, DimensionUtils.dpToPx(1))
            dividerPaint.apply {
                this.color = color
                this.style = Paint.Style.STROKE
                strokeWidth = dividerSize.toFloat()
            }
        }
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The line runs along the bottom edge and the stroke is centered on it, so only the upper
        // half of its width stays inside the canvas.
        canvas.drawLine(0f, canvas.height.toFloat(), canvas.width.toFloat(), canvas.height.toFloat(), dividerPaint)
    }

}

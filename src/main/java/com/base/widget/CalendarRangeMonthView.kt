/*
 * A month view for the range calendar that draws each selected range as one continuous pill. A
 * lone selected day gets a circle, days inside a range get a full-width bar, and the two ends get
 * a half bar joined to a circle. Days with a scheme get an outlined circle. All date text uses a
 * regular typeface with fake bold turned off, and a text paint is picked by selection, scheme and
 * month.
 */
package com.base.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.Keep
import com.rallemex.rallemex.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.RangeMonthView
import dimens.dp
import fonts.FontLoader

@Keep
class CalendarRangeMonthView : RangeMonthView {
    /**
     * Set in `onPreviewHook`. It is used both as the circle radius and as the half-height of the
     * range bars, so bars and circles line up.
     */
    private var mRadius: Int = 0


    constructor(context: Context) : super(context) {
        mSelectedPaint.apply {
            // A blur mask filter is not drawn under hardware acceleration, so the view falls back
            // to a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, mSelectedPaint)
            maskFilter = BlurMaskFilter(4f, BlurMaskFilter.Blur.SOLID)
        }
        mSelectTextPaint.isFakeBoldText = false
        mOtherMonthTextPaint.isFakeBoldText = false
        mSchemeTextPaint.isFakeBoldText = false
        mSelectTextPaint.typeface = FontLoader.load(R.font.open_sans_regular, context)
        mOtherMonthTextPaint.typeface = FontLoader.load(R.font.open_sans_regular, context)
        mSchemeTextPaint.typeface = FontLoader.load(R.font.open_sans_regular, context)
        mCurMonthTextPaint.typeface = FontLoader.load(R.font.open_sans_regular, context)
    }

    override fun onPreviewHook() {
        mRadius = 15.dp
        // Scheme markers are drawn as outlines, not filled circles.
        mSchemePaint.style = Paint.Style.STROKE
    }

    override fun onLoopStart(x: Int, y: Int) {
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int, isSelected: Boolean) {
        canvas.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            (y + mItemHeight / 2).toFloat(),
            mRadius.toFloat(),
            mSchemePaint
        )
    }

    override fun onDrawSelected(
        canvas: Canvas, calendar: Calendar, x: Int, y: Int,
        hasScheme: Boolean, isSelectedPre: Boolean, isSelectedNext: Boolean
    ): Boolean {
        // Centre of the cell. For example, with `x = 100` and `mItemWidth = 60`, `cx` is 130.
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // Selected on both sides means the bar spans the full cell width. Selected only before
        // means the bar runs from the left edge to the centre and is capped with a circle, which
        // gives a rounded right end.
        if (isSelectedPre) {
            if (isSelectedNext) {
                canvas.drawRect(
                    x.toFloat(),
                    cy - mRadius.toFloat(),
                    x + mItemWidth.toFloat(),
                    cy + mRadius.toFloat(),
                    mSelectedPaint
                )
            } else { //最后一个，
                canvas.drawRect(
                    x.toFloat(),
                    cy - mRadius.toFloat(),
                    cx.toFloat(),
                    cy + mRadius.toFloat(),
                    mSelectedPaint
                )
                canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
            }
        } else if (isSelectedNext) {
            // Start of a range: the bar runs from the centre to the right edge, and the circle
            // rounds off the left end.
            canvas.drawRect(
                cx.toFloat(),
                cy - mRadius.toFloat(),
                x + mItemWidth.toFloat(),
                cy + mRadius.toFloat(),
                mSelectedPaint
            )
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
        } else {
            // A day with no selected neighbours is drawn as a single circle.
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
        }
       return false
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // Selected days always use the selected paint. Otherwise today's paint takes priority,
        // then the scheme or current-month paint, and days from other months use their own paint.
        val baselineY = mTextBaseLine + y
        val cx = x + mItemWidth / 2
        if (isSelected) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY, mSelectTextPaint)
        } else if (hasScheme) {
            canvas.drawText(
                calendar.day.toString(), cx.toFloat(), baselineY,
                if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
            )
        } else {
            canvas.drawText(
                calendar.day.toString(), cx.toFloat(), baselineY,
                if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
            )
        }
    }
}

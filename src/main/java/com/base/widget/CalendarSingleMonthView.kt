/*
 * Draws each day cell of a month grid for the haibin calendar library: a circle for days with a
 * scheme, a circle for the selected day, and the day number. The library calls each drawing hook
 * per cell with the cell's top-left x and y, and every hook centers on x + mItemWidth / 2 and y +
 * mItemHeight / 2. onPreviewHook sets the circle radius, and init gives the four text paints a
 * regular typeface.
 */
package com.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.annotation.Keep

import com.rallemex.rallemex.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

import fonts.FontUtils

import viewutils.DimensionUtils

@Keep
class CalendarSingleMonthView(context: Context?) : MonthView(context) {
    /**
     * Circle radius in pixels. It stays 0 until onPreviewHook sets it, so a circle drawn before
     * that has no size.
     */
    private var mRadius = 0

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        val cx: Int = x + mItemWidth / 2
        val cy: Int = y + mItemHeight / 2
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSchemePaint)
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        val cx: Int = x + mItemWidth / 2
        val cy: Int = y + mItemHeight / 2
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
        return false
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        // mTextBaseLine is relative to the cell top, so a cell at y = 120 with a baseline of 40
        // draws its text at 160.
        val baselineY: Float = mTextBaseLine.toFloat() + y
        val cx: Int = x + mItemWidth / 2
        if (isSelected) {
            canvas.drawText(calendar.day.toString(),
                    cx.toFloat(), baselineY, mSelectTextPaint)
        } else {
            // For unselected days, calendar.e picks the current-month paint. Otherwise calendar.d
            // picks it only when onCalendarIntercept returns false. Every other case uses the
            // other-month paint.
            val paint: Paint? = if (calendar.e) {
                mCurMonthTextPaint
            } else if (calendar.d) {
                if (!onCalendarIntercept(calendar)) mCurMonthTextPaint else mOtherMonthTextPaint
            } else {
                mOtherMonthTextPaint
            }

            // The !! throws if the chosen base-class paint is null.
            canvas.drawText(calendar.day.toString(),
                    cx.toFloat(), baselineY, paint!!)
        }
    }

    override fun onPreviewHook() {
        // 18 dp converted to pixels; at a density of 3 this gives a 54 px radius.
        mRadius = DimensionUtils.dpToPx(18)
        mSchemePaint.style = Paint.Style.STROKE // 设置圆环
    }

    override fun onLoopStart(x: Int, y: Int) {
    }

    init {
        // Fake bold is turned off on all four text paints. With a null context, the paints keep
        // their existing typeface.
        mSelectTextPaint.isFakeBoldText = false
        mOtherMonthTextPaint.isFakeBoldText = false
        mSchemeTextPaint.isFakeBoldText = false
        mCurMonthTextPaint.isFakeBoldText = false
        if (context != null) {
            mSelectTextPaint.typeface = FontUtils.getFont(R.font.open_sans_regular, context)
            mOtherMonthTextPaint.typeface = FontUtils.getFont(R.font.open_sans_regular, context)
            mSchemeTextPaint.typeface = FontUtils.getFont(R.font.open_sans_regular, context)
            mCurMonthTextPaint.typeface = FontUtils.getFont(R.font.open_sans_regular, context)
        }
        mCurDayTextPaint.strokeWidth = 0f
    }
}

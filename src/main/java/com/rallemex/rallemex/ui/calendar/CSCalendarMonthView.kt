/*
 * Custom month grid for the haibin CalendarView: init styles the text paints, onPreviewHook sets
 * the radius and makes the scheme paint a stroke, and the draw callbacks paint each day cell. A
 * selected cell gets a small rounded square at its centre and its text in the selection paint.
 * Other cells use the current-month or other-month paint, and onCalendarIntercept makes days the
 * intercept listener rejects look like other-month days.
 */
package com.rallemex.rallemex.ui.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.Keep
import com.rallemex.rallemex.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import fonts.loadFont
import ui.getDimensionSize

@Keep
class CSCalendarMonthView(context: Context) : MonthView(context) {

    /**
     * Corner and circle radius. It stays 0 until onPreviewHook sets it to grid_1, so until then
     * squares have sharp corners and scheme circles have no size.
     */
    private var mRadius = 0

    private val grid4: Int = context.getDimensionSize(R.dimen.grid_4)
    private val grid8 = context.getDimensionSize(R.dimen.grid_8)

    init {
        // Fake bold is turned off on these paints, so the semibold typeface set below gives the
        // text its weight.
        mSelectTextPaint.isFakeBoldText = false
        mOtherMonthTextPaint.isFakeBoldText = false
        mSchemeTextPaint.isFakeBoldText = false
        mCurMonthTextPaint.isFakeBoldText = false

        mSelectTextPaint.typeface = loadFont(R.font.open_sans_semibold, context)
        mOtherMonthTextPaint.typeface = loadFont(R.font.open_sans_semibold, context)
        mSchemeTextPaint.typeface = loadFont(R.font.open_sans_semibold, context)
        mCurMonthTextPaint.typeface = loadFont(R.font.open_sans_semibold, context)
        mCurDayTextPaint.strokeWidth = 0f
    }

    override fun onLoopStart(x: Int, y: Int) {}

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        canvas.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            (y + mItemHeight / 2).toFloat(),
            mRadius.toFloat(),
            mSchemePaint
        )
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        // Draws a square grid8 wide whose left and top edges sit grid4 before the cell centre.
        // With a 100-wide cell at x 0, grid4 4 and grid8 8, it spans 46 to 54.
        canvas.drawRoundRect(
            mItemWidth / 2f + x - grid4,
            mItemHeight / 2f + y - grid4,
            mItemWidth / 2f + x - grid4 + grid8,
            mItemHeight / 2f + y - grid4 + grid8,
            mRadius.toFloat(),
            mRadius.toFloat(),
            mSelectedPaint
        )
        return false
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2
        val top = y
        val baseLineY = mTextBaseLine + top
        if (isSelected) {
            canvas.drawText(calendar.c.toString(), cx.toFloat(), baseLineY, mSelectTextPaint)
        } else {
            // When calendar.e is false and calendar.d is true, the intercept listener decides the
            // paint: a rejected date is drawn like an other-month day.
            val textPaint =
                if (calendar.e) {
                    mCurMonthTextPaint
                } else {
                    if (calendar.d) {
                        if (onCalendarIntercept(calendar)) mOtherMonthTextPaint else mCurMonthTextPaint
                    } else {
                        mOtherMonthTextPaint
                    }
                }
            canvas.drawText(calendar.c.toString(), cx.toFloat(), baseLineY, textPaint)
        }
    }

    override fun onPreviewHook() {
        mRadius = context.getDimensionSize(R.dimen.grid_1)
        mSchemePaint.style = Paint.Style.STROKE
    }
}

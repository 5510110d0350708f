/*
 * Week-day header row that labels its inflated TextViews for the current week start and marks the
 * column of the selected date. onDateSelected unselects the previously marked child by its stored
 * index before selecting the new one.
 */
package com.rallemex.rallemex.ui.calendar

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.view.children
import com.rallemex.rallemex.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekBar
import app.checkout.AnalyticsConfig
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle

@Keep
class CSCalendarWeekBar(context: Context) : WeekBar(context) {

    /**
     * Starts at 0, so the first onDateSelected clears child 0 before it marks the real column.
     */
    private var oldSelectedIndex = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_cs_calendar_week_bar, this, true)
    }

    override fun onDateSelected(calendar: Calendar, weekStart: Int, isClick: Boolean) {
        getChildAt(oldSelectedIndex).isSelected = false
        val index = getViewIndexByCalendar(calendar, weekStart)
        getChildAt(index).isSelected = true
        oldSelectedIndex = index
    }

    override fun onWeekStartChange(weekStart: Int) {
        // Every child of the inflated layout must be a TextView, or the cast fails.
        for ((index, child) in this.children.withIndex()) {
            (child as TextView).text = getWeekString(index, weekStart)
        }
    }

    private fun getWeekString(index: Int, weekStart: Int): String {
        // Maps a view index to the value given to DayOfWeek.m. With weekStart 1, index 0 gives 7
        // (Sunday). With any value other than 1 or 2, index 0 gives 6 (Saturday) and index 1 gives 7.
        val dayInt = when(weekStart) {
            1 -> (index + 6) % 7 + 1
            // With weekStart 2 the index maps straight through, so index 0 gives 1.
            2 -> index + 1
            else -> (index + 5) % 7 + 1
        }

        return DayOfWeek.m(dayInt).getDisplayName(TextStyle.SHORT, AnalyticsConfig.locale).uppercase(AnalyticsConfig.locale)
    }
}

// A stand-in for the haibin CalendarView widget (com.haibin:calendarview, not served by Maven
// Central): it keeps the selectable range, the shown month (a ViewPager page per month of the
// range) and the listeners the app sets; it draws no day grid, so no day can be tapped, and the
// month arrows move the shown month and report it as the library does.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

open class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    interface OnCalendarInterceptListener {
        fun onCalendarIntercept(calendar: Calendar): Boolean
        fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean)
    }

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar)
        fun onCalendarSelect(calendar: Calendar, isClick: Boolean)
    }

    val minRangeCalendar = day(1971, 1, 1)
    val maxRangeCalendar = day(2055, 12, 31)

    /** One page a month, from the range's first month to its last. */
    val monthViewPager = ViewPager(context)

    private var monthChangeListener: OnMonthChangeListener? = null
    private var interceptListener: OnCalendarInterceptListener? = null
    private var selectListener: OnCalendarSelectListener? = null
    private var selected: Calendar? = null

    init {
        monthViewPager.adapter = MonthPages()
        monthViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val month = minRangeCalendar.month - 1 + position
                monthChangeListener?.onMonthChange(minRangeCalendar.year + month / 12, month % 12 + 1)
            }
        })
        addView(monthViewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setRange(minYear: Int, minYearMonth: Int, minYearDay: Int, maxYear: Int, maxYearMonth: Int, maxYearDay: Int) {
        set(minRangeCalendar, minYear, minYearMonth, minYearDay)
        set(maxRangeCalendar, maxYear, maxYearMonth, maxYearDay)
        monthViewPager.adapter?.notifyDataSetChanged()
        monthViewPager.setCurrentItem(0, false)
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) { monthChangeListener = listener }
    fun setOnCalendarInterceptListener(listener: OnCalendarInterceptListener?) { interceptListener = listener }
    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) { selectListener = listener }

    fun scrollToPre() { monthViewPager.setCurrentItem(monthViewPager.currentItem - 1, false) }
    fun scrollToNext() { monthViewPager.setCurrentItem(monthViewPager.currentItem + 1, false) }

    /** Clears the selected day. */
    fun clearSingleSelect() { selected = null }

    private inner class MonthPages : PagerAdapter() {
        override fun getCount(): Int =
            (maxRangeCalendar.year - minRangeCalendar.year) * 12 + maxRangeCalendar.month - minRangeCalendar.month + 1

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(container.context).also { container.addView(it) }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

        override fun getItemPosition(obj: Any) = POSITION_NONE
    }

    private companion object {
        fun day(year: Int, month: Int, day: Int) = Calendar().also { set(it, year, month, day) }

        fun set(calendar: Calendar, year: Int, month: Int, day: Int) {
            calendar.year = year
            calendar.month = month
            calendar.day = day
        }
    }
}

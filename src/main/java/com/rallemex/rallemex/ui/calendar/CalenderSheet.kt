/*
 * Bottom sheet that shows a one-month calendar starting at the order's delivery date, or today,
 * and passes the tapped day to a view model shared with the parent fragment. onViewCreated works
 * out the range and applies it to the CalendarView only when the bounds differ. Days outside the
 * range are rejected through the intercept listener, and the month header arrows follow the month
 * pager. checkEmptyState clears the visible selection whenever the view model reports no selected
 * date, unless the remote lock is on.
 */
package com.rallemex.rallemex.ui.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerViewModel2 as DatePickerViewModel
import app.binding.SheetCalenderBinding
import com.haibin.calendarview.CalendarView
import app.checkout.AnalyticsConfig
import app.text2.DateUtils
import java.time.Month
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDate
import app.datepicker.DateRange
import app.inject.BaseSheet
import app.ui3.setClickAndDisable
import by.kirich1409.viewbindingdelegate.viewBinding
import config.RemoteConfig

class CalenderSheet : BaseSheet(5) {

    private val binding by viewBinding(SheetCalenderBinding::bind)

    /** The remote switch that locks the calendar's selection; off (not locked) unless the config sets it. */
    private val isMultiSelectionFeatureLocked = lazy { RemoteConfig.isMultiSelectionFeatureLocked() }

    /**
     * Read once on first use; later calls reuse the cached value even if the remote config
     * changes.
     */
    private val isLocked by lazy { isMultiSelectionFeatureLocked.value }

    /**
     * Scoped to the parent fragment, so the sheet and its parent share one view model instance.
     */
    private val viewModel by viewModels<DatePickerViewModel>(ownerProducer = { requireParentFragment() })

    override fun getDefaultTitle(): String = requireContext().getString(R.string.date_picker_calendar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits up to 1000 ms; startPostponedEnterTransition runs once the
        // calendar is set up below.
        postponeEnterTransition(1000, TimeUnit.MILLISECONDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val orderInfo = viewModel.orderState.current.get()
        val startDate = orderInfo?.delivery?.date ?: Date()
        val startCalendar = Calendar.getInstance().also {
            it.time = startDate
        }
        // The end date is one month on, less one day: 15 March gives 14 April, and 31 January
        // moves to February's last day and then one day earlier.
        startCalendar.add(Calendar.MONTH, 1)
        startCalendar.add(Calendar.DATE, -1)
        val endDate = startCalendar.time

        // Date range
        val startLocalDate = DateUtils.dateToLocalDate(startDate)
        val startMonth = startLocalDate.monthValue
        val endLocalDate = DateUtils.dateToLocalDate(endDate)
        val endMonth = endLocalDate.monthValue
        val dateRange = DateRange(startLocalDate, endLocalDate)
        with(binding.calendarView) {
            val maxRange = maxRangeCalendar
            // setRange runs only when either bound differs from the calendar's current range.
            val isCorrectRange =
                endLocalDate.isEqual(LocalDate.of(maxRange.year, maxRange.month, maxRange.day)) &&
                    minRangeCalendar.let { startLocalDate.isEqual(LocalDate.of(it.year, it.month, it.day)) }

            if (!isCorrectRange) {
                val startYear = startLocalDate.year
                val startDay = startLocalDate.dayOfMonth
                val endYear = endLocalDate.year
                val endDay = endLocalDate.dayOfMonth
                // Apply the new bounds to the calendar, which refreshes its week, month and year
                // pagers.
                setRange(startYear, startMonth, startDay, endYear, endMonth, endDay)

                // A range inside one month has no other page, so the header is set here with both
                // arrows disabled.
                if (startMonth == endMonth) {
                    updateMonthHeader(startMonth, false, false)
                }

                checkEmptyState()
            }
        }

        binding.calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            // Days outside dateRange are reported as intercepted, and CSCalendarMonthView then
            // draws them in its other-month paint.
            override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean =
                !dateRange.contains(LocalDate.of(calendar.year, calendar.month, calendar.day))

            override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {}
        })

        val monthSelectButton = binding.calendarView.monthViewPager
        with(binding) {
            calendarView.setOnMonthChangeListener { _, month ->
                val position = monthSelectButton.currentItem
                // With no adapter this is -1, so the next arrow stays disabled. With two pages,
                // position 0 disables previous and enables next.
                val lastPosition = (monthSelectButton.adapter?.count ?: 0) - 1
                updateMonthHeader(month, position > 0, position < lastPosition)
            }
            previousMonth.setClickAndDisable {
                calendarView.scrollToPre()
            }
            nextMonth.setClickAndDisable {
                calendarView.scrollToNext()
            }
            // These clicks run after the month change listener is set, so any page change they
            // cause updates the header and arrows.
            nextMonth.performClick()
            previousMonth.performClick()
            calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {}

                override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                    viewModel.onDateSelected(LocalDate.of(calendar.year, calendar.month, calendar.day))
                }
            })

            startPostponedEnterTransition()
            viewModel.calendarState.observe(viewLifecycleOwner) {
                checkEmptyState()
            }

            viewModel.clearSelectionEvent.observe(viewLifecycleOwner) {
                calendarView.clearSingleSelect()
            }
        }
    }

    fun checkEmptyState() {
        // When locked, this method never clears the visible selection.
        if (isLocked) return

        if (viewModel.getUiState().selectedDateText.isNullOrEmpty()) {
            binding.calendarView.clearSingleSelect()
        }
    }

    private fun updateMonthHeader(month: Int, hasPreviousMonth: Boolean, hasNextMonth: Boolean) {
        // Month.of accepts only 1 to 12, the range of month numbers passed in by the listener and
        // by onViewCreated.
        binding.monthText.text = Month.of(month).getDisplayName(TextStyle.FULL, AnalyticsConfig.locale)
        binding.previousMonth.isEnabled = hasPreviousMonth
        binding.nextMonth.isEnabled = hasNextMonth
    }

    companion object

}

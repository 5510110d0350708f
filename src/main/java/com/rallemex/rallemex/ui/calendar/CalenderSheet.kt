package com.rallemex.rallemex.ui.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerViewModel
import app.binding.SheetCalenderBinding
import com.haibin.calendarview.AA
import com.haibin.calendarview.CalendarView
import app.checkout.AnalyticsConfig
import dates.dateToLocalDate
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

class CalenderSheet : BaseSheet(5) {

    private val binding by viewBinding(SheetCalenderBinding::bind)

    private val isLocked by lazy { isMultiSelectionFeatureLocked.value }

    /**
     * Scoped to the parent fragment so both share one view model. requireParentFragment throws if
     * this sheet is not nested.
     */
    private val viewModel by viewModels<DatePickerViewModel>(ownerProducer = { requireParentFragment() })

    override fun getDefaultTitle(): String = requireContext().getString(R.string.date_picker_calendar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry waits for startPostponedEnterTransition below, or at most one second if view setup
        // stalls.
        postponeEnterTransition(1000, TimeUnit.MILLISECONDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val orderInfo = viewModel.orderState.current.get()
        // With no delivery date the range starts today.
        val startDate = orderInfo?.delivery?.date ?: Date()
        val startCalendar = Calendar.getInstance().also {
            it.time = startDate
        }
        // The range ends one month minus one day after the start, so 10 Mar gives 9 Apr. Calendar
        // clamps month ends, so 31 Jan gives 28 Feb and then 27 Feb (non-leap year).
        startCalendar.add(Calendar.MONTH, 1)
        startCalendar.add(Calendar.DATE, -1)
        val endDate = startCalendar.time

        // Date range
        val startLocalDate = startDate.dateToLocalDate()
        val startMonth = startLocalDate.d.toInt()
        val endLocalDate = endDate.dateToLocalDate()
        val endMonth = endLocalDate.d.toInt()
        val dateRange = DateRange(startLocalDate, endLocalDate)
        with(binding.calendarView) {
            val maxRange = maxRangeCalendar
            // The view's bounds are rewritten only when these checks against its current max and
            // min fail.
            val isCorrectRange =
                endLocalDate.bd(LocalDate.of(maxRange.a, maxRange.b, maxRange.c)) &&
                    minRangeCalendar.let { startLocalDate.bd(LocalDate.of(it.a, it.b, it.c)) }

            if (!isCorrectRange) {
                val startYear = startLocalDate.c
                val startDay = startLocalDate.e.toInt()
                val endYear = endLocalDate.c
                val endDay = endLocalDate.e.toInt()
                val delegate = a
                val minCalendar = com.haibin.calendarview.Calendar()
                minCalendar.a = startYear
                minCalendar.b = startMonth
                minCalendar.c = startDay
                val maxCalendar = com.haibin.calendarview.Calendar()
                maxCalendar.a = endYear
                maxCalendar.b = endMonth
                maxCalendar.c = endDay
                // Apply the new bounds to the calendar and refresh its week, month and year pagers
                if (minCalendar.compareTo(maxCalendar) <= 0) {
                    delegate.ax = startYear
                    delegate.az = startMonth
                    delegate.bb = startDay
                    delegate.ay = endYear
                    delegate.ba = endMonth
                    delegate.bc = endDay
                    if (endDay == -1) {
                        delegate.bc = AA.j(endYear, endMonth)
                    }
                    val currentCalendar = delegate.bi
                    // Page offset counted in months from the minimum. For example a 2025, ax 2024,
                    // b 1 and az 11 give 2.
                    delegate.bm = (currentCalendar.a - delegate.ax) * 12 + currentCalendar.b - delegate.az
                    c.y()
                    val yearPagerBefore = e
                    val yearDelegateBefore = yearPagerBefore.dr
                    yearPagerBefore.dp = yearDelegateBefore.ay - yearDelegateBefore.ax + 1
                    if (yearPagerBefore.adapter != null) {
                        yearPagerBefore.adapter.f()
                    }
                    b.y()
                    if (!b(delegate.bs)) {
                        delegate.bs = delegate.d()
                        delegate.f()
                        // Keeps bt equal to the reset bs so both refer to the same value.
                        delegate.bt = delegate.bs
                    }
                    val weekPager = c
                    weekPager.dp = true
                    weekPager.y()
                    weekPager.dp = false
                    if (weekPager.visibility == View.VISIBLE) {
                        weekPager.ds = true
                        val selected = weekPager.dr.bs
                        weekPager.z(selected)
                        weekPager.dr.bq?.b(selected, false)
                        AA.p(selected, weekPager.dr.b)
                        throw NullPointerException()
                    }
                    val monthPager = b
                    if (monthPager.dr != null) {
                        monthPager.dp = true
                        monthPager.y()
                        monthPager.dp = false
                        if (monthPager.visibility == View.VISIBLE) {
                            monthPager.dx = false
                            val monthDelegate = monthPager.dr
                            val selected = monthDelegate.bs
                            // The same month offset, used as the pager page to show.
                            val position = (selected.a - monthDelegate.ax) * 12 + selected.b - monthDelegate.az
                            monthPager.v(position, false)
                            val monthView = monthPager.findViewWithTag<com.haibin.calendarview.A>(position)
                            if (monthView != null) {
                                monthView.setSelectedCalendar(monthPager.dr.bt)
                                monthView.invalidate()
                            }
                            monthPager.dr.bq?.a(selected, false)
                            monthPager.ab()
                        }
                    }
                    val yearPager = e
                    yearPager.dq = true
                    val yearDelegate = yearPager.dr
                    yearPager.dp = yearDelegate.ay - yearDelegate.ax + 1
                    if (yearPager.adapter != null) {
                        yearPager.adapter.f()
                    }
                    yearPager.dq = false
                }

                // This happens only when the start is the 1st, for example 1 Mar to 31 Mar. The
                // range is then a single page, so both arrows are disabled.
                if (startMonth == endMonth) {
                    updateMonthHeader(startMonth, false, false)
                }

                checkEmptyState()
            }
        }

        binding.calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            // Days outside the computed range are intercepted, and the month view draws them with
            // the other-month paint.
            override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean =
                !dateRange.contains(LocalDate.of(calendar.a, calendar.b, calendar.c))

            override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {}
        })

        val monthSelectButton = binding.calendarView.monthViewPager
        with(binding) {
            calendarView.setOnMonthChangeListener { _, month ->
                val position = monthSelectButton.currentItem
                // With no adapter this is -1, so the next arrow stays disabled.
                val lastPosition = (monthSelectButton.adapter?.count ?: 0) - 1
                updateMonthHeader(month, position > 0, position < lastPosition)
            }
            previousMonth.setClickAndDisable {
                calendarView.scrollToPre()
            }
            nextMonth.setClickAndDisable {
                calendarView.scrollToNext()
            }
            // Scrolling forward and back fires the month-change listener, so the header text and
            // arrow states are set before the user acts.
            nextMonth.performClick()
            previousMonth.performClick()
            calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {}

                override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                    viewModel.onDateSelected(LocalDate.of(calendar.a, calendar.b, calendar.c))
                }
            })

            startPostponedEnterTransition()
            viewModel.calendarState.observe(viewLifecycleOwner) {
                checkEmptyState()
            }

            viewModel.clearSelectionEvent.observe(viewLifecycleOwner) {
                calendarView.a()
            }
        }
    }

    fun checkEmptyState() {
        // isLocked is read once lazily, so later changes to the feature lock are not seen by this
        // sheet.
        if (isLocked) return

        if (viewModel.getUiState().selectedDateText.isNullOrEmpty()) {
            binding.calendarView.a()
        }
    }

    private fun updateMonthHeader(month: Int, hasPreviousMonth: Boolean, hasNextMonth: Boolean) {
        // Month.of throws for values outside 1 to 12.
        binding.monthText.text = Month.of(month).getDisplayName(TextStyle.FULL, AnalyticsConfig.locale)
        binding.previousMonth.isEnabled = hasPreviousMonth
        binding.nextMonth.isEnabled = hasNextMonth
    }

    companion object

}

/*
 * Bottom sheet for picking a reminder's day and month, where index 0 of each picker means unknown.
 * Navigation args set the starting values of both pickers. The day picker stays behind a
 * tap-blocking overlay until a month is known, and each month change rebuilds the day list to fit
 * that month. A picker's card gets an outline while it sits on the unknown entry. The result is
 * sent under a fixed request key as a parcelable ReminderDate or null, and setResultListener
 * unpacks it for the caller.
 */
package com.rallemex.rallemex.ui.reminder.detail

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.views.NumberPickerView
import com.rallemex.rallemex.R
import com.rallemex.databinding.SheetReminderMonthDayPickerBinding
import app.model6.ReminderDate
import app.sheet.BaseSheet
import sheet.ReminderMonthDayViewModel
import app.ui3.DimensionUtils

class ReminderMonthDaySheet : BaseSheet(0){

    /**
     * Navigation arguments; selectedDay and selectedMonth are picker indices, with 0 for unknown.
     */
    private val viewModel by navArgs<ReminderMonthDayViewModel>()
    val binding by viewBinding(SheetReminderMonthDayPickerBinding::bind)
    override fun isExpandable() = true
    override fun isAdjustResizeEnabled() = false
    override fun isAnimationDisabled() = false

    companion object{
        /**
         * Indexed by month id minus one. February allows 29 so that a leap-day date can be chosen.
         */
        private val daysInMonth: IntArray = intArrayOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

        /**
         * Calls [listener] with the picked date (null unless both day and month are known) while
         * [fragment]'s view lives.
         */
        fun setResultListener(fragment: Fragment, listener: (ReminderDate?) -> Unit) {
            fragment.parentFragmentManager.setFragmentResultListener(
                "ReminderMonthDaySheet_Request",
                fragment.viewLifecycleOwner
            ) { _, bundle ->
                bundle.classLoader = ReminderDate::class.java.classLoader
                listener(bundle.getParcelable("ReminderMonthDaySheet_Data"))
            }
        }
    }

    /**
     * Index 0 is the unknown entry, so a month's index equals its id, 1 to 12.
     */
    val monthNames by lazy {
        val list = listOf(
            "Bilinmiyor",
            "Ocak",
            "Şubat",
            "Mart",
            "Nisan",
            "Mayıs",
            "Haziran",
            "Temmuz",
            "Ağustos",
            "Eylül",
            "Ekim",
            "Kasım",
            "Aralık"
        )
        list.toTypedArray()
    }

    /**
     * Index equals the day number, so the picker value can be used directly as the day.
     */
    val dayNames:Array<String> by lazy {
        val list = listOf("Bilinmiyor",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23",
            "24",
            "25",
            "26",
            "27",
            "28",
            "29",
            "30",
            "31")
        list.toTypedArray()
    }

    /**
     * Lazy because requireContext only works once the sheet is attached; the !! throws if the font
     * fails to load.
     */
    private val contentTypeface:Typeface by lazy {
        app.fonts.FontLoader.load(R.font.open_sans_regular, requireContext())!!
    }

    /**
     * Rebuilds the day list as the unknown entry plus 1 to that month's length. selectedMonthId
     * must be 1 to 12, because 0 would index daysInMonth at -1.
     */
    fun updateDayPicker(selectedMonthId: Int){
        val days = mutableListOf(dayNames[0])

        val daysDuration = daysInMonth[selectedMonthId - 1]
        days.addAll((1..daysDuration).toList().map {
            it.toString()
        })

        val items = days.toTypedArray()

        // Example: month 4 has 30 days, so there are 31 items and the highest index is 30.
        val maxDisplayedValueId = items.size - 1

        // A current day beyond the new list, such as 31 when switching to April, falls back to 0
        // instead of pointing past the end.
        val currentDayId = if(binding.dayPicker.value <= maxDisplayedValueId) binding.dayPicker.value else 0

        binding.dayPicker.updateDisplayedValues(items, currentDayId, true)

    }

    /** Commits a value typed into [picker] by taking the focus off it. */
    fun applyPickerInput(picker: NumberPickerView) = picker.clearFocus()

    /**
     * Any picker other than dayPicker is treated as the month picker. The card gets a 1dp outline
     * only while its picker is on 0 (unknown).
     */
    fun updateCardStroke(picker: NumberPickerView){
        val card = if(picker.id == R.id.dayPicker) binding.dayPickerCard else binding.monthPickerCard
        card.strokeWidth = if(picker.value == 0) DimensionUtils.dpToPx(1) else 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty listener makes the overlay consume taps, so the day picker under it can't be
        // used until a month is chosen.
        binding.dayPickerDisabler.setOnClickListener { }

        binding.dayPicker.setContentTextTypeface(contentTypeface)
        binding.monthPicker.setContentTextTypeface(contentTypeface)

        binding.dayPicker.updateDisplayedValues(dayNames, viewModel.selectedDay, true)

        if(viewModel.selectedMonth != 0)
            binding.monthPicker.updateDisplayedValues(monthNames, viewModel.selectedMonth, false)

        // With a known day, the list is cut to the month's length. Then the max and value are set
        // again, so the incoming day stays selected after the rebuild.
        if(viewModel.selectedDay != 0){
            binding.dayPickerDisabler.visibility = View.GONE
            updateDayPicker(viewModel.selectedMonth)
            binding.dayPicker.setMaxValue(binding.dayPicker.displayedValues.size - 1)
            binding.dayPicker.setValue(viewModel.selectedDay)
        }

        binding.monthPicker.setOnValueChangedListener { picker, _, monthId ->
            // Index 0 is the "unknown" entry and has no day count
            if (monthId != 0) {
                binding.dayPickerDisabler.visibility = View.GONE
                updateDayPicker(monthId)
            }
            updateCardStroke(picker)
        }

        binding.dayPicker.setOnValueChangedListener { picker, _, _ ->
            updateCardStroke(picker)
        }

        // Hands the picked month and day back and closes (ViewClickHandler kind 0x11).
        binding.save.setOnClickListener(app.checkout2.ViewClickHandler(0x11, this))

        // Publishes the incoming selection as soon as the view is created. Example: day 5 and
        // month 2 give ReminderDate(5, "5", 2, monthNames[2]), and either one being 0 gives null.
        setFragmentResult("ReminderMonthDaySheet_Request", bundleOf("ReminderMonthDaySheet_Data" to if(viewModel.selectedDay != 0 && viewModel.selectedMonth != 0) ReminderDate(viewModel.selectedDay,dayNames[viewModel.selectedDay],viewModel.selectedMonth,monthNames[viewModel.selectedMonth]) else null))
    }
}

/*
 * Lets a user pick a new delivery day and time slot for an order product and submit the change.
 * onViewCreated reads the customer and order-product tokens, subscribes to the view model's
 * streams, then requests the editable delivery data. The returned start date bounds the calendar
 * to a window ending one month later, and each time slot becomes a chip whose tag carries its
 * TimeItemModel. Day taps, the apply button and popup confirmations all go back through the view
 * model, and a successful save shows a dialog that leaves the screen.
 */
package com.rallemex.rallemex.editdatepicker

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.extensions.isInRange
import com.base.extensions.toDate
import com.base.extensions.toLocalDate
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.model.TimeItemModel
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.extension.isTrue
import com.seltavel.codex.models.BoldTextModel
import com.seltavel.codex.models.DateInformation
import com.seltavel.codex.models.PopupInfo
import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.haibin.calendarview.CalendarView
import java.util.Calendar
import java.util.Date
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.format.TextStyle
import unnamed.BaseFragment
import unnamed.DateFormatUtil
import unnamed.DateParser
import com.rallemex.rallemex.editdatepicker.EditDatePickerViewModel
import unnamed.EditDatepickerFragmentBinding
import unnamed.HostActivity
import unnamed.HostActivityCheck
import unnamed.ch3
import unnamed.dialog
import unnamed.highlight
import com.haibin.calendarview.Calendar as CalendarDay

class EditDatePickerFragment : BaseFragment() {

    companion object {

        /**
         * Both tokens are stored under the same keys that onViewCreated reads back, so the two
         * places must stay in step.
         */
        fun newInstance(customerToken: String, orderProductToken: String) = EditDatePickerFragment().apply {
            arguments = Bundle().apply {
                putString("CUSTOMER_TOKEN", customerToken)
                putString("ORDER_PRODUCT_TOKEN", orderProductToken)
            }
        }
    }

    private val binding by viewBinding(EditDatepickerFragmentBinding::bind)
    private lateinit var viewModel: EditDatePickerViewModel
    private lateinit var customerToken: String
    private lateinit var productToken: String
    /**
     * min and max are lateinit and are set only in setupCalendar, so the listeners that read them
     * are attached there too.
     */
    private lateinit var min: LocalDate
    private lateinit var max: LocalDate
    /**
     * Written on every month change; only selectedMonth is compared when enabling the navigation
     * buttons.
     */
    private var selectedMonth = 0
    private var selectedYear = 0
    /**
     * Holds only the dialog from showInfoDialog; warning popups are not stored here, so they do
     * not block the apply button.
     */
    private var dialog: AlertDialog? = null

    override fun layout(): Int? {
        return R.layout.edit_datepicker_fragment
    }

    override fun onViewCreated() {
        HostActivityCheck.check(activity is HostActivity)
        val editDatePickerViewModel = viewModels<EditDatePickerViewModel>().value
        registerInteractor(editDatePickerViewModel.coreInteractor)
        viewModel = editDatePickerViewModel
        // A missing key falls back to the getString default rather than throwing.
        arguments?.let {
            customerToken = it.getString("CUSTOMER_TOKEN", "")
            productToken = it.getString("ORDER_PRODUCT_TOKEN", "")
        }
        binding.editDatepickerBtnApply.debounceClick {
            // While the success dialog is open, further apply taps are ignored so the same change
            // cannot be submitted twice.
            if (dialog?.isShowing.isTrue) return@debounceClick
            applyDate()
        }
        observe(viewModel.uploadPicture, ::observeIsUploadPictureText)
        // Resets every chip to clickable and unselected, then locks the checked chip, so tapping
        // it again cannot uncheck it and each tag's isSelected matches the checked state.
        binding.editDatepickerChipGroup.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                group.getChildAt(i).isClickable = true
                (group.getChildAt(i).tag as TimeItemModel).isSelected = false
            }

            // Chip ids are their positions in the group
            val chip = group.getChildAt(checkedId) as? Chip ?: return@setOnCheckedChangeListener
            chip.isClickable = false
            (chip.tag as TimeItemModel).isSelected = true

            // The message under the chips follows the checked slot; a slot without a message hides
            // it.
            if (chip.tag is TimeItemModel && (chip.tag as TimeItemModel).message != null) {
                binding.editDatepickerTimeMessage.isVisible = true
                binding.editDatepickerTimeMessage.text = (chip.tag as TimeItemModel).message
            } else {
                binding.editDatepickerTimeMessage.isGone = true
            }
        }
        // Each emission with a start date parsed as yyyy-MM-dd rebuilds the calendar for the
        // window from that date to the same day one month later.
        observe(viewModel.deliveryDate) {
            if (it != null) {
                it.startDate?.let { startDate ->
                    val date = DateParser.parse(startDate, "yyyy-MM-dd")!!
                    setupCalendar(date, addOneMonth(date))
                }
            }
            // A null result or a missing message leaves the legal text blank instead of keeping
            // the previous one.
            binding.editDatepickerDeliveryView.setLegalInformationMessage(it?.legalInformationMessage ?: "")
        }
        // A save result shows the closing dialog only when it carries dateInformation.
        observe(viewModel.saveDeliveryDate) {
            it?.dateInformation?.let { information ->
                showInfoDialog(information)
            }
        }
        // A successful check is shown through the same closing info dialog; anything else becomes
        // a warning that can offer another date.
        observe(viewModel.deliveryPopup) {
            if (it != null) {
                if (it.isSuccess) {
                    showInfoDialog(
                        DateInformation(
                            it.message,
                            "",
                            true
                        )
                    )
                } else {
                    showPopup(it)
                }
            }
        }
        // Chips are rebuilt from scratch on each emission, so stale slots from a previous day
        // never remain.
        observe(viewModel.timeItems) {
            binding.editDatepickerChipGroup.removeAllViews()
            if (!it.isNullOrEmpty()) {
                binding.editDatepickerDeliveryView.isVisible = true
                binding.editDatepickerChipGroup.isVisible = true
                val inflater = LayoutInflater.from(requireContext())
                it.forEachIndexed { index, timeItemModel ->
                    if (index == 0) {
                        // Before any chip is checked, the message shown is the first slot's.
                        if (timeItemModel.message.isNullOrEmpty().not()) {
                            binding.editDatepickerTimeMessage.isVisible = true
                            binding.editDatepickerTimeMessage.text = timeItemModel.message
                        } else {
                            binding.editDatepickerTimeMessage.isGone = true
                        }
                    }
                    val chip = inflater.inflate(
                        R.layout.list_item_date_picker_time,
                        binding.editDatepickerChipGroup,
                        false
                    ) as Chip
                    // The id equals the position in the group; the checked-change listener and
                    // applyDate both rely on this when they call getChildAt with a checked id.
                    chip.id = index
                    chip.text = timeItemModel.text
                    chip.tag = timeItemModel
                    binding.editDatepickerChipGroup.addView(chip)
                    if (timeItemModel.isSelected) {
                        chip.isChecked = true
                        // Checking here fires the checked-change listener, which locks the chip
                        // and updates the message for a preselected slot.
                        binding.editDatepickerChipGroup.check(index)
                    }
                }
            } else {
                binding.editDatepickerDeliveryView.isGone = true
            }
        }
        // The request is sent after every observer is attached, so no emission is missed.
        viewModel.deliveryEditList(
            customerToken,
            productToken
        )
    }

    private fun applyDate() {
        // The chosen day is sent with the checked chip's time ids; with no chip checked, or no
        // specialTime on it, those arguments are null.
        if (binding.editDatepickerCalendar.selectedCalendar.f() != 0 && binding.editDatepickerCalendar.selectedCalendar != null) {
            val timeItem = if (binding.editDatepickerChipGroup.checkedChipId != View.NO_ID) (binding.editDatepickerChipGroup.getChildAt(binding.editDatepickerChipGroup.checkedChipId).tag as TimeItemModel) else null
            viewModel.editDeliveryDate(
                customerToken,
                productToken,
                DateFormatUtil.dateToYearMonthDay(binding.editDatepickerCalendar.selectedCalendar.toLocalDate().toDate()),
                timeItem?.specialTime?.hourId,
                timeItem?.specialTime?.minId,
                timeItem?.timeId
            )
        } else {
            // Without a usable selected day, nothing is sent and a validation message is shown
            // instead.
            showError(getString(R.string.ordertrack_selection_date_validation))
        }
    }

    /**
     * The date is handed to the calendar's g only when the p check against its minimum range date
     * passes; otherwise the calendar is left as is and a non-fatal is recorded to Crashlytics.
     */
    private fun updateDeliverySelection(pDeliveryDate: Date) {
        val date = pDeliveryDate.toLocalDate()
        if (date.p(binding.editDatepickerCalendar.minRangeCalendar.toLocalDate())) {
            binding.editDatepickerCalendar.g(date.year, date.monthValue, date.dayOfMonth)
        } else {
            FirebaseCrashlytics.getInstance().recordException(Throwable(
                "Date picker wrong date between"
            ))
        }
    }

    private fun setupCalendar(pStartDate: Date?, pEndTime: Date?) {
        // Both bounds must be non-null; the caller passes the parsed start date and addOneMonth of
        // it.
        min = pStartDate!!.toLocalDate()
        max = pEndTime!!.toLocalDate()

        binding.editDatepickerPreviousMonth.setOnClickListener {
            binding.editDatepickerCalendar.j(true)
        }

        binding.editDatepickerNextMonth.setOnClickListener {
            binding.editDatepickerCalendar.i(true)
        }

        // Month changes refresh the title and the enabled state of both navigation buttons.
        binding.editDatepickerCalendar.setOnMonthChangeListener { year, month ->
            updateMonthNavigation(month, year)
        }

        // Set initial month-year title
        binding.editDatepickerMonthTitle.text = formatMonthTitle(min.monthValue, min.year)

        binding.editDatepickerCalendar.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: CalendarDay?) {
            }

            // Only user taps trigger the check; selections with isClick false do not, and
            // showPopup sends that request itself after moving the selection.
            override fun onCalendarSelect(calendar: CalendarDay, isClick: Boolean) {
                if (isClick) {
                    viewModel.deliveryDateThanEight(
                        customerToken,
                        productToken,
                        DateFormatUtil.dateToYearMonthDay(calendar.toLocalDate().toDate())
                    )
                }
            }
        })

        binding.editDatepickerCalendar.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarInterceptClick(calendar: CalendarDay?, isClick: Boolean) {
            }

            // Returning true blocks the day; a day whose f() is zero is never blocked, and any
            // other day outside min..max is.
            override fun onCalendarIntercept(calendar: CalendarDay): Boolean {
                if (calendar.f() != 0) {
                    val date = calendar.toLocalDate()
                    if (!date.isInRange(min, max)) {
                        return true
                    }
                }
                return false
            }

        })
        // Set calendar range
        binding.editDatepickerCalendar.k(
            min.year,
            min.monthValue,
            min.dayOfMonth,
            max.year,
            max.monthValue,
            max.dayOfMonth
        )

        binding.editDatepickerCalendar.a()
    }

    // Month name in the device locale followed by the year
    private fun formatMonthTitle(month: Int, year: Int): String {
        // Month.of takes 1 to 12, so month 3 in an English locale gives "March" followed by a
        // space and the year.
        val monthName = Month.of(month).getDisplayName(TextStyle.FULL, resources.configuration.locale)
        return "$monthName $year"
    }

    // Update visibility of previous/next month buttons
    private fun updateMonthNavigation(month: Int, year: Int) {
        // With a one-month window, say min month 5 and max month 6: on month 5 previous is
        // disabled and next enabled, on month 6 the reverse. Only the month number is compared,
        // not the year.
        binding.editDatepickerMonthTitle.text = formatMonthTitle(month, year)
        selectedMonth = month
        selectedYear = year


        // Check if the current month equals min month
        if (selectedMonth != min.monthValue) {
            binding.editDatepickerPreviousMonth.isEnabled = true
            binding.editDatepickerPreviousMonth.setImageResource(R.drawable.vc_rounded_left)
        } else {
            binding.editDatepickerPreviousMonth.isEnabled = false
            binding.editDatepickerPreviousMonth.setImageResource(R.drawable.vc_rounded_left_gray_light)

        }

        // Check if the current month equals max month
        if (selectedMonth != max.monthValue) {
            binding.editDatepickerNextMonth.isEnabled = true
            binding.editDatepickerNextMonth.setImageResource(R.drawable.vc_rounded_right)
        } else {
            binding.editDatepickerNextMonth.isEnabled = false
            binding.editDatepickerNextMonth.setImageResource(R.drawable.vc_rounded_right_gray)

        }
    }

    // Same date and time one month later
    private fun addOneMonth(pStartDate: Date): Date {
        // Calendar.add keeps the day when it can and otherwise clamps it, so the 31st of a month
        // followed by a 30-day month becomes the 30th.
        return Calendar.getInstance().run {
            time = pStartDate
            add(Calendar.MONTH, 1) // Add 1 month

            time
        }
    }

    override fun screenName() = "Delivery Date List"

    /**
     * OK moves the calendar to the popup's suggested date and checks it with the view model;
     * cancel does nothing, and the popup cannot be dismissed any other way.
     */
    private fun showPopup(popupInfo: PopupInfo) {
        dialog(setup = {
            setMessage(popupInfo.message)
            setTitle(R.string.warning_info)
            setPositiveButton(R.string.warning_okay) { _, _ ->
                popupInfo.date?.let {
                    updateDeliverySelection(it)
                    viewModel.deliveryDateThanEight(
                        customerToken,
                        productToken,
                        DateFormatUtil.dateToYearMonthDay(popupInfo.date)
                    )
                }
            }
            setNegativeButton(R.string.warning_cancel, null)
            setCancelable(false)
        })
    }

    private fun showInfoDialog(model: DateInformation) {
        // Stored so applyDate can see it is showing; OK passes the model to ch3.c().n, then leaves
        // the screen.
        dialog = dialog(setup = {
            setMessage(model.message)
            setPositiveButton(R.string.warning_okay) { _, _ ->
                ch3.c().n(model)
                pressBack()
            }
            setCancelable(false)
        })
    }

    private fun observeIsUploadPictureText(isUploadPictureTextModel: BoldTextModel?) {

        // The upload-picture section is hidden when there is no model; otherwise its text is shown
        // with the boldText part highlighted.
        binding.editDatepickerUploadPicture.root.isVisible = isUploadPictureTextModel != null
        if (isUploadPictureTextModel != null) {
            binding.editDatepickerUploadPicture.infoText.text = SpannableStringBuilder(isUploadPictureTextModel.text).highlight(model = isUploadPictureTextModel.boldText)
        }
    }
}

/*
 * A bottom-sheet form for adding or updating a reminder, with fields for a date, a name, a phone
 * number, an email/SMS toggle and a grid of special day names. Edits to the fields and the date
 * chosen in ReminderMonthDaySheet are copied into the view model's mutableState, and a state
 * observer fills the adapter and the still-empty fields. The send button runs the validator, which
 * holds save() as its action. Each view-model event sets a refresh result, shows its message and
 * pops this sheet, and a screen below it can read that result with setResultListener.
 */
package com.rallemex.rallemex.ui.reminder.detail

import app.sheet.ReminderDetailFragmentArgs
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import ui.actions.ClickHandler
import app.ui.sheet.BaseSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.databinding.FragmentReminderDetailBinding
import modal.modalConfirmDialog
import app.sheet.ReminderDetailViewModel
import app.sheet.ShowToastAndPopBack
import app.sheet.SpacingItemDecoration
import app.sheet.SpecialDayNameAdapter
import app.navigation.directions.ReminderMonthDaySheetAction
import ui.form.errors.ErrorSnackbars
import com.rallemex.corev2.extension.orZero
import com.rallemex.corev2.extension.clickWithDebounce as setDebouncedClick
import app.ui3.setupWithDecorator
import phone.addPhoneRule
import phone.setPhoneTitle
import app.util3.CommonUtils
import validation.FormValidator
import validation.LengthRule
import validation.RequiredRule
import user.KClassifier

class ReminderDetailFragment : BaseSheetFragment(R.layout.fragment_reminder_detail) {

    override fun getScreenName() = null

    private val binding: FragmentReminderDetailBinding by viewBinding(FragmentReminderDetailBinding::bind)

    private val args by navArgs<ReminderDetailFragmentArgs>()

    private val viewModel: ReminderDetailViewModel by viewModels()

    /** The injecting view model factory, as app.inject.BaseSheet gives its sheets. */
    override val defaultViewModelProviderFactory get() =
        KClassifier.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private val spacingDecoration by lazy { SpacingItemDecoration(this) }

    private val specialDayNameAdapter by lazy { SpecialDayNameAdapter() }

    private val layoutManager: GridLayoutManager by lazy { GridLayoutManager(requireContext(), 3) }

    /**
     * save() is handed to the validator as its action, so the send button reaches save() only
     * through validate() and the rules added in onViewCreated.
     */
    private val validator: FormValidator by validator({ viewModel.save() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the special day types together with the customer info
        viewModel.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The picked date is merged into a copy of the current state. If no state has loaded yet,
        // the copy is null and the state observer skips it.
        ReminderMonthDaySheet.setResultListener(this) { date ->
            viewModel.mutableState.value = viewModel.state.value?.copy(
                selectedDate = date
            )
        }

        val titleRes = if (args.isUpdate) R.string.toolbar_add_update else R.string.toolbar_add_reminder
        val buttonRes = if (args.isUpdate) R.string.update else R.string.save

        setHeaderTitle(getString(titleRes))

        binding.send.text = getString(buttonRes)
        // The box's choice goes to what save() sends.
        binding.emailSms.setOnCheckedChangeListener { _, checked -> viewModel.isSendSmsOrEmail = checked }
        // This is set after the listener is attached, so a change from the layout's default
        // reaches the view model. It falls back to true when no reminder was passed in.
        binding.emailSms.isChecked = args.reminder?.isSendEmailOrSms ?: true

        binding.delete.isVisible = args.isUpdate

        binding.date.setDebouncedClick { showDateDialog() }
        // What is typed goes into the state that save() sends.
        binding.nameSurname.doAfterTextChanged { text ->
            viewModel.state.value?.takeIf { it.nameAndSurname != text.toString() }?.let { viewModel.mutableState.value = it.copy(nameAndSurname = text.toString()) }
        }
        // As with the name field, the takeIf guard skips writing a state whose value already
        // matches the text. This keeps an identical copy from being pushed when the observer fills
        // the field.
        binding.countryWithPhone.first.doAfterTextChanged { text ->
            viewModel.state.value?.takeIf { it.phoneNumber != text.toString() }?.let { viewModel.mutableState.value = it.copy(phoneNumber = text.toString()) }
        }
        binding.send.setDebouncedClick { validator.validate() }
        binding.delete.setDebouncedClick {
            // The reminder is deleted only from the confirm handler. The button is shown only when
            // args.isUpdate is true.
            modalConfirmDialog(
                this,
                false,
                ClickHandler(1) { viewModel.delete(args.reminder) }
            )
        }

        // The layout manager spans three columns, so the special day names show three per row.
        binding.specialDayNames.setupWithDecorator(specialDayNameAdapter, layoutManager, spacingDecoration)

        binding.countryWithPhone.setPhoneTitle(R.string.reminder_telephone)

        val required = R.string.valid_require_field

        // The date must be filled in, the name is checked by a length rule of 5, and the phone
        // field gets its own rule from addPhoneRule.
        validator.apply {
            addRule(binding.date, RequiredRule(required))
            addRule(binding.nameSurname, LengthRule(5, required, R.string.valid_min_5_required))

            addPhoneRule(binding.countryWithPhone)
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            // Each state emission replaces the whole list and redraws the grid with
            // notifyDataSetChanged.
            specialDayNameAdapter
                .apply {
                    items.clear()
                    items.addAll(state.types)
                }
                .notifyDataSetChanged()

            state.selectedDate?.let { binding.date.setText("${it.dayName} ${it.monthName}") }

            // The name and phone fields are filled from state only while empty. This seeds them
            // with loaded data without overwriting the user's typing or resetting the cursor.
            if (binding.countryWithPhone.first.text.isNullOrEmpty()) {
                binding.countryWithPhone.first.setText(state.phoneNumber)
            }

            if (binding.nameSurname.text.isNullOrEmpty()) {
                binding.nameSurname.setText(state.nameAndSurname)
            }
        }

        // The refresh result is set before the pop, so the screen below sees it when it resumes.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            setFragmentResult(
                requestKey = REMINDER_DETAIL_FRAGMENT_RESULT,
                result = bundleOf(REMINDER_DETAIL_FRAGMENT_REFRESH to true)
            )
            ErrorSnackbars.show(this, (event as ShowToastAndPopBack).msg)
            findNavController().popBackStack()
        }
    }

    /**
     * The keyboard is hidden before the month-day sheet opens. With no selected date, month and
     * day are passed as 0 through orZero.
     */
    private fun showDateDialog() = with(viewModel) {
        val date = state.value?.selectedDate

        CommonUtils.hideKeyboard(this@ReminderDetailFragment)

        CommonUtils.showFragmentWithListener(
            this@ReminderDetailFragment,
            ReminderMonthDaySheetAction(
                date?.month.orZero,
                date?.day.orZero,
            )
        )
    }

    companion object {
        /**
         * Both keys are shared with setResultListener, so the result sent in the event observer
         * and the listener match.
         */
        const val REMINDER_DETAIL_FRAGMENT_RESULT = "ReminderDetailFragment_Request"
        const val REMINDER_DETAIL_FRAGMENT_REFRESH = "ReminderDetailFragment_Refresh"

        /** Calls [listener] with the refresh flag this screen hands back, while [fragment]'s view lives. */
        fun setResultListener(fragment: Fragment, listener: (Boolean) -> Unit) {
            // The listener is registered on parentFragmentManager and tied to the caller's view
            // lifecycle. The caller must share this sheet's fragment manager, and a bundle without
            // the flag reads as false.
            fragment.parentFragmentManager.setFragmentResultListener(
                REMINDER_DETAIL_FRAGMENT_RESULT,
                fragment.viewLifecycleOwner
            ) { _, bundle -> listener(bundle.getBoolean(REMINDER_DETAIL_FRAGMENT_REFRESH)) }
        }
    }
}

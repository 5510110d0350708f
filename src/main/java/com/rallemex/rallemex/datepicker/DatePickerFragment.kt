/*
 * Shows a delivery date-and-time picker: a seven-column grid of dates fed by the view model's
 * headerState and a horizontal list of times fed by footerContent, with groups of controls shown
 * or hidden by other view-model states. On creation it either loads delivery times for the update
 * parameters in the picker state or seeds the date selection from server time and posts the
 * card-message state. The continue button collects the selected time and toggle states and passes
 * them to pickerViewModel.check. Outcomes come back through productAvailableFlow into handleError,
 * or through selectionConfirmed to observer branch 3. The sameDayEnabled and quickDeliveryEnabled
 * flags keep the last submitted values, so retries from dialogs and the same-day button resubmit
 * with them.
 */
package com.rallemex.rallemex.datepicker

import ui.datepicker.DatePickerDateAdapter
import ui.datepicker.DatePickerTimeAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerViewModel2.ErrorUIState
import com.rallemex.rallemex.ui.calendar.CalenderSheet
import com.rallemex.databinding.DatepickerFragmentBinding
import dates.dateToLocalDate
import decoration.DefaultLoader
import dialogs.DialogHelper
import app.datepicker.ErrorResult
import app.datepicker.CargoPopupError
import app.datepicker.NextAvailableError
import app.datepicker.OtherError
import app.datepicker.ToastError
import api.error.ApiError
import dialogs.DialogExt
import app.ui3.orFalse
import app.ui3.reportError
import extensions.setAdapterAndLayoutManager
import extensions.setClickAndDisable
import app.ui3.setupWithDecorator
import app.helper.AppHelpers
import java.util.Date
import app.datepicker.CardMessageToggleState
import app.datepicker.DatePickerObserver
import app.datepicker.DatePickerFragmentArgs
import app.datepicker.HiltFragmentBase
import ui.form.errors.ErrorSnackbars
import ui.toolbarHelper
import api.request.GetDeliveryTimesUseCase
import viewbinding.viewBindingFragmentWithCallbacks
import beltania.CallbackRouter

class DatePickerFragment : HiltFragmentBase(0) {

    /**
     * Scoped to this fragment by viewModels, so the picker state lives as long as the fragment,
     * not the activity.
     */
    val pickerViewModel by viewModels<DatePickerViewModel2>()
    /**
     * Navigation arguments; their update field picks the title, the navigation icon and the
     * OrderWarning parameters, and null selects the plain picker title and back icon.
     */
    val formViewModel by navArgs<DatePickerFragmentArgs>()
    val binding by viewBindingFragmentWithCallbacks(DatepickerFragmentBinding::bind, CallbackRouter(29))
    /**
     * Time list adapter; submitSelection reads the chosen time back from its items through the
     * isSelected flag.
     */
    val adapter by lazy { DatePickerTimeAdapter(DatePickerObserver(this, 1)) }
    /** Dates go to observer branch 2; the calendar entry opens the calendar sheet over this screen. */
    val dateAdapter by lazy {
        DatePickerDateAdapter(DatePickerObserver(this, 2)) { CalenderSheet().show(childFragmentManager, "CalendarSheet") }
    }
    /**
     * Seven columns, filled row by row, so fourteen dates take two rows.
     */
    private val layoutManager by lazy { GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false) }
    /**
     * A single horizontal row for the delivery times.
     */
    private val linearLayoutManager by lazy {
        LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }
    /**
     * Lazy because resources need an attached context; it is first read in onViewCreated, after
     * attachment.
     */
    private val decoration by lazy { DefaultLoader(0, resources.getDimensionPixelSize(R.dimen._4sdp)) }

    /**
     * Both flags are overwritten at the start of each submitSelection and read again by every
     * retry lambda.
     */
    private var sameDayEnabled = false
    private var quickDeliveryEnabled = false

    override fun getScreenName(): String = "Delivery Date List"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once the lifecycle reaches CREATED; the work is done inside the view model's scope
        // through with.
        lifecycleScope.launchWhenCreated {
            with(pickerViewModel) {
                val updateParams = datePickerState.update
                // With update parameters present, delivery times are fetched for p1 and p2 and the
                // disposable is handed to the view model to manage.
                if (updateParams != null) {
                    addDisposable(
                        getDeliveryTimesUseCase.execute(
                            GetDeliveryTimesUseCase.Request(updateParams.p1, updateParams.p2, null)
                        ) { result -> onDeliveryTimesLoaded(result) }
                    )
                } else {
                    val settings = settings
                    // Server time wins; if settings, serverTime or its value is null, today's
                    // device date is used instead.
                    val startDate = settings?.serverTime?.value?.dateToLocalDate()
                    val deviceDate = startDate ?: Date().dateToLocalDate()
                    // Seeds the initial selected date before any user choice.
                    dateSelection.accept(startDate ?: Date().dateToLocalDate())
                    val deliveryTooltipData = settings?.salesDetail?.deliveryTooltip()
                    // Message is set only when shouldShow is exactly true, else null; the toggle
                    // flag is false when settings or cardMessageEnabled is null.
                    _cardMessageState.postValue(
                        CardMessageToggleState(
                            if (deliveryTooltipData?.shouldShow == true) {
                                deliveryTooltipData.message
                            } else {
                                null
                            },
                            settings?.cardMessageEnabled == true
                        )
                    )
                    // Reports only the fallback case, with the device date that was used.
                    if (startDate == null) {
                        "DatePickerViewModel StartDate is null using device date = $deviceDate".reportError()
                    }
                }
            }
        }
        // isActivate is tested first, so an activating update gets the activate title even though
        // update is also non-null.
        setTitleRes(
            when {
                formViewModel.update?.isActivate == true -> R.string.datepicker_order_activate_title
                formViewModel.update != null -> R.string.datepicker_order_update_title
                else -> R.string.datepicker_title
            }
        )
        // The toolbar may be absent, in which case no icon is set; updates get a close icon
        // instead of back.
        toolbarHelper().toolbar()?.setNavigationIcon(
            if (formViewModel.update != null) {
                R.drawable.vc_toolbar_close
            } else {
                R.drawable.vc_back_icon
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.datePickerHeader.setAdapterAndLayoutManager(dateAdapter, layoutManager)
        binding.times.setupWithDecorator(adapter, linearLayoutManager, decoration)
        // Each observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and added again when the view is recreated.
        pickerViewModel.visibilityState.observe(viewLifecycleOwner) {
            binding.bottomGroup.isVisible = it
        }
        pickerViewModel.headerState.observe(viewLifecycleOwner) {
            dateAdapter.submitList(it)
        }
        pickerViewModel.footerState.observe(viewLifecycleOwner) {
            binding.dateTimeGroup.isVisible = it
        }
        pickerViewModel.productAvailableFlow.observe(viewLifecycleOwner, ::handleError)
        pickerViewModel.footerContent.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // A selection that passed its check is handed back, as observer branch 3 does.
        pickerViewModel.selectionConfirmed.observe(viewLifecycleOwner, DatePickerObserver(this, 3))
        // A plain press resubmits with the stored flags, so a same-day or quick-delivery choice
        // made earlier in a dialog is kept.
        binding.goOn.setClickAndDisable { submitSelection(sameDayEnabled, quickDeliveryEnabled) }
        val updateParams = pickerViewModel.datePickerState.update

        // Same priority as the title: activate first, then the update's own button text, then the
        // default label.
        binding.goOn.text = when {
            updateParams?.isActivate == true -> getString(R.string.activate)
            updateParams != null -> updateParams.buttonText
            else -> getString(R.string.go_on)
        }
    }

    /**
     * Only delivery-time failures are handled here. They clear the selected time, hide the
     * special-time warning, let apiHandler show the next error and refresh the calendar sheet's
     * empty state if that sheet is showing. Other errors go to the base handler.
     */
    override fun showAlert(it: ApiError?) {
        // A null error has a null key and so goes to the base handler.
        when (it?.key) {
            "GetDeliveryTimesUseCase" -> {
                ErrorSnackbars.showError(this, it.message, it.title)
                // Clears the UI state string alongside the time selection below.
                pickerViewModel.uiState.setValue("")
                adapter.updateSelection(null)
                binding.specialTimeWarn.visibility = View.GONE
                apiHandler.resetErrorShown()
                (childFragmentManager.findFragmentByTag("CalendarSheet") as? CalenderSheet)?.checkEmptyState()
            }
            else -> super.showAlert(it)
        }
    }

    /**
     * The view model's date errors: a toast, a message dialog, the next available date (which is
     * then selected) or the cargo popup with its same-day offer.
     */
    fun handleEvent(error: ErrorResult) {
        when (error) {
            is ToastError -> ErrorSnackbars.showError(this, error.message)
            is OtherError -> DialogExt.showMessageModal(this, error.message, null)
            is NextAvailableError -> {
                ErrorSnackbars.showError(this, error.message)
                pickerViewModel.dateSelection.accept(error.nextDate)
            }
            is CargoPopupError -> addSameDayButton(error.message, error.sameDay, error.link) {
                submitSelection(sameDayEnabled, quickDeliveryEnabled)
            }
        }
    }

    /** The card-message toggle is offered only when the product allows a card message. */
    val defaultLazy = lazy { pickerViewModel.settings.salesDetail?.deliveryTooltip()?.shouldShow == true }

    /**
     * The flags are stored before checking so that any later retry reuses these exact values.
     */
    fun submitSelection(
        sameDayActive: Boolean,
        isQuickDelivery: Boolean,
    ) {
        sameDayEnabled = sameDayActive
        quickDeliveryEnabled = isQuickDelivery
        // Null when no time is selected; it is passed on as is.
        val selection = adapter.items.firstOrNull { item -> item.isSelected }

        // A checked but hidden quick-delivery button counts as not selected.
        val quickDeliverySelected = binding.quickDeliveryBtn.isVisible && binding.quickDeliveryBtn.isChecked

        val cardMessageChecked: Boolean = binding.cardMessageToggle.isChecked

        // Callbacks let the view model enable the button and show the visual confirmation without
        // holding view references.
        val onContinueStateChanged: (Boolean) -> Unit = { enabled ->
            binding.goOn.isEnabled = enabled
        }
        val onVisualConfirmationChanged: (Boolean) -> Unit = { visible ->
            binding.visualConfirmation.root.isVisible = visible
        }
        pickerViewModel.check(
            selection,
            quickDeliverySelected,
            sameDayActive,
            isQuickDelivery,
            cardMessageChecked,
            onContinueStateChanged,
            onVisualConfirmationChanged
        )
    }

    /**
     * One branch per error state; the result of the when is the function's value.
     */
    fun handleError(x: ErrorUIState) = when (x) {
        is ErrorUIState.Dialog -> {
            DialogHelper.showDialog(
                this,
                false,
                true,
                { dialog -> dialog.bind(x, this) },
            )
        }
        is ErrorUIState.Message -> {
            // An empty message opens a dialog bound to the state itself; otherwise the message and
            // title are shown in a modal.
            if (x.message.isEmpty()) {
                DialogHelper.showDialog(
                    this,
                    false,
                    true,
                    { dialog -> dialog.bind(x) },
                )
            } else {
                DialogExt.showMessageModal(
                    this,
                    x.message,
                    x.title,
                )
            }
        }
        is ErrorUIState.SameDayInfo -> {
            // The same-day button's action resubmits with the current stored flags.
            addSameDayButton(
                x.preselectedTime,
                x.showRealTime,
                x.visualConfirmationRequired
            ) { submitSelection(sameDayEnabled, quickDeliveryEnabled) }
        }
        is ErrorUIState.OrderWarning -> AppHelpers.handleResult(
            this,
            formViewModel.update?.typeId,
            formViewModel.update?.isUpdate.orFalse(),
        ) { submitSelection(sameDayEnabled, quickDeliveryEnabled) }
        // Validation messages use fixed string resources rather than server text.
        ErrorUIState.HourNotSelected -> {
            ErrorSnackbars.showError(
                this,
                R.string.datepicker_hour_select_validation
            )
        }
        ErrorUIState.DateNotSelected -> {
            ErrorSnackbars.showError(
                this,
                R.string.datepicker_date_select_validation
            )
        }
        is ErrorUIState.Warning -> {
            ErrorSnackbars.showError(
                this,
                x.message
            )
        }
        // None needs no reaction.
        ErrorUIState.None -> Unit
    }

    companion object
}

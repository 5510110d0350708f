/*
 * Routes events to a DatePickerFragment's views and view model: each instance is fixed to one
 * index, and invoke casts the incoming event to the type that index expects, then updates
 * bindings, adapters or navigation inside the fragment's scope. Time-slot events (index 6) rebuild
 * the date and time lists, the same-day switch with its delivery warning, and the quick-delivery
 * button, wiring MultiCheckedListener and QuickDeliveryCheckedListener back to the same fragment.
 * The confirm event (index 3) publishes a DatePickerResult through the parent fragment manager
 * before leaving the screen. The quick-delivery listener is the only state held across calls, so
 * an earlier listener can be removed only when the same instance handled the earlier event.
 */
package app.datepicker

import android.os.Bundle
import android.text.SpannableString
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import clicks.MultiClickListener
import com.rallemex.corev2.extension.toColorStateList
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.network.model.DatePickerDateItems
import com.rallemex.rallemex.productdetail.views.ProductDetailDeliveryView
import com.google.android.material.card.MaterialCardView
import org.threeten.bp.LocalDate
import productinfo.ProductInfoModels
import app.util3.CommonUtils
import app.size.LabeledSizeParcel
import tooltips.ToolTipCallbacks

/**
 * One instance handles the single index chosen at construction, and invoke casts event without
 * checking, so a payload of the wrong type throws ClassCastException; null is accepted only by
 * index 0, which ignores the event, and index 3.
 */
class DatePickerObserver (
    val fragment: DatePickerFragment,
    val index: Int
) : (Any?) -> Unit {

    /**
     * Holds the listener attached to quickDeliveryBtn by the last QuickOrderResult event, so the
     * next such event can detach it; it stays null until the first one arrives.
     */
    private var quickDeliveryListener: QuickDeliveryCheckedListener? = null

    override fun invoke(event: Any?) {
        with(fragment) {
            when (index) {
                0 -> {
                    // The payload is ignored, so any emission on this index just triggers
                    // submitSelection with both flags false.
                    submitSelection(false, false)
                }
                1 -> {
                    val time = (event as LabeledSizeParcel)
                    // Picking a time shows its special warning only when that warning is
                    // non-empty, and it unchecks the quick-delivery button, which fires any
                    // listener attached in index 6.
                    binding.specialTimeWarn.isVisible = !time.specialTimeWarning.isNullOrEmpty()
                    binding.specialTimeWarn.text = time.specialTimeWarning
                    binding.quickDeliveryBtn.isChecked = false
                }
                2 -> {
                    val item = event as DatePickerDateItems
                    with(pickerViewModel) {
                        // an unparsable date is ignored
                        runCatching {
                            // Only a date string that matches dateFormatter reaches dateSelection.
                            LocalDate.parse(
                                item.formattedDate,
                                dateFormatter
                            )
                        }.getOrNull()?.let { dateSelection.accept(it) }
                    }
                }
                3 -> {
                    // A null message becomes an empty string. delayGet is true only when an update
                    // exists and its buttonType is 1, so buttonType 2 or no update gives false.
                    val success = (event as String?) ?: ""
                    val result = DatePickerResult(
                        success,
                        formViewModel.update?.buttonType == 1
                    )
                    // hands the result to the parent fragment manager
                    val bundle = Bundle()
                    bundle.putParcelable("DatePickerFragment_update", result)
                    parentFragmentManager.setFragmentResult("DatePickerFragment", bundle)
                    // The result is set before navigating, so it is posted while this fragment is
                    // still attached. With no update the flow moves forward; otherwise the screen
                    // is popped back to its caller.
                    if (formViewModel.update == null) {
                        routeNextStep()
                    } else {
                        findNavController().popBackStack()
                    }
                }
                4 -> {
                    handleEvent(event as ErrorResult)
                }
                5 -> {
                    val flags = event as DatePickerFlags
                    binding.timeGroup.isVisible = flags.showTimeGroup
                    binding.dateTimeGroup.isVisible = flags.showDateTimeGroup
                    binding.quickDeliveryBtn.isVisible = flags.showQuickDeliveryBtn
                    binding.quickOrderWarn.isVisible = flags.showQuickOrderWarn
                    // secondLL is recomputed here and in the last branch because either event can
                    // change one of its two children. For example, flags that hide dateTimeGroup
                    // still leave secondLL visible if an earlier product-info event showed
                    // bottomGroup.
                    binding.secondLL.isVisible = listOf(binding.dateTimeGroup, binding.bottomGroup)
                        .any { it.isVisible }
                }
                6 -> {
                    event as TimeSlotUiModel
                    val legalInfo = event.legalInfoMessage
                    val times = event.times
                    val selectedTimes = event.selectedTimes

                    binding.deliveryInfo.legalInformationMessage = legalInfo
                    // The filter drops headers of any other type, so a header list with no date
                    // items gives an empty date list.
                    dateAdapter.submitList(event.headers.filterIsInstance<DatePickerDateItems>())
                    // An empty times list hides the container instead of showing an empty list,
                    // and the selection is applied after the new list is submitted.
                    binding.timesContainer.isVisible = times.isNotEmpty()
                    adapter.submitList(times.filterIsInstance<LabeledSizeParcel>())
                    adapter.updateSelection(selectedTimes)

                    val sameDay = event.sameDay
                    with(binding) {
                        // A null sameDay hides the whole group and leaves the switch and the
                        // warning untouched.
                        sameDayGroup.isVisible = sameDay != null
                        sameDay?.let {
                            val warn = it.deliveryDateWarn
                            sameDaySwitch.text = it.text
                            // The checked state is restored before the listener is set, so on the
                            // first event no listener exists yet and restoring the state does not
                            // run MultiCheckedListener index 0.
                            sameDaySwitch.isChecked = it.isChecked
                            sameDaySwitch.setOnCheckedChangeListener(
                                MultiCheckedListener(
                                    index = 0,
                                    target = fragment
                                )
                            )

                            // The elvis applies to the result of let, which is Unit whenever warn
                            // is present, so the warning is hidden only when warn is null.
                            warn?.let {
                                with(deliveryDateWarn) {
                                    (root as LinearLayout).isVisible = true
                                    // When before24HoursInCargo is true, the text, background tint
                                    // and icon all take the green palette; otherwise the text is
                                    // black on grey.
                                    val state = it.before24HoursInCargo
                                    val message = it.warningMessage

                                    (warnText as ProductDetailDeliveryView).setTextColor(
                                        requireContext().getColor(
                                            if (state) R.color.green_0 else R.color.black
                                        )
                                    )
                                    (root as LinearLayout).setBackgroundTintList(
                                        requireContext().getColor(
                                            if (state) R.color.green_pos_100 else R.color.grey_pos_100
                                        ).toColorStateList()
                                    )
                                    (warnIcon as ImageView).setImageTintList(
                                        requireContext().getColorStateList(
                                            if (state) R.color.green_0 else R.color.grey_neg_100
                                        )
                                    )

                                    (warnText as ProductDetailDeliveryView).text = it.text
                                    (warnText as ProductDetailDeliveryView)
                                        .legalInformationMessage = it.legalInformationMessage.orEmpty()
                                    (warnMessage as TextView).isVisible = !message.isNullOrEmpty()
                                    (warnMessage as TextView).text =
                                        SpannableString.valueOf(message.orEmpty()).also { spannable ->
                                            CommonUtils.applyStyleSpans(spannable, null, null, it.highlightText)
                                        }

                                    // Without a link the click listener is cleared, so a reused
                                    // warning view keeps no handler from an earlier event.
                                    if (!it.warningLink.isNullOrEmpty()) {
                                        (root as LinearLayout).setOnClickListener(
                                            MultiClickListener(22, it, fragment)
                                        )
                                    } else (root as LinearLayout).setOnClickListener(null)
                                }
                            } ?: run { (deliveryDateWarn.root as LinearLayout).isVisible = false }
                        }

                        val order = event.quickOrder
                        // Any other quickOrder value leaves the button's listener, state and text
                        // as they were.
                        if (order is QuickOrderResult) {
                            val quickListener = QuickDeliveryCheckedListener(this@DatePickerObserver.fragment)
                            // Listeners are added here rather than replaced, so the one from the
                            // previous event is removed first; without this step each event would
                            // stack another QuickDeliveryCheckedListener.
                            this@DatePickerObserver.quickDeliveryListener?.let {
                                quickDeliveryBtn.removeOnCheckedChangeListener(it)
                            }
                            this@DatePickerObserver.quickDeliveryListener = quickListener
                            quickDeliveryBtn.addOnCheckedChangeListener(
                                quickListener
                            )
                            // The state is set after the new listener is attached, so that
                            // listener receives this change whenever the value differs.
                            quickDeliveryBtn.isChecked = order.checked
                            quickDeliveryBtn.text = order.text
                        }
                    }
                }
                7 -> {
                    event as CardMessageToggleState
                    val state = event.checked
                    val toggle = event.cardMessageToggle
                    // The toggle is offered only when it is present and defaultLazy is true. The
                    // null check is repeated below because the boolean offer does not smart-cast
                    // toggle.
                    val offer = (toggle != null && defaultLazy.value)

                    binding.cardMessageToggle.isVisible = offer
                    if (offer && toggle != null) {
                        binding.cardMessageToggle.setTitle(toggle.switchText)
                        binding.cardMessageToggle.defaultTooltip = "-"
                        binding.cardMessageToggle.setToolTipCallback(
                            ToolTipCallbacks(16, fragment, toggle)
                        )
                        binding.cardMessageToggle.setChecked(state)
                    }
                }
                else -> {
                    // Every index other than 0 to 7 lands here and expects a ProductInfoState.
                    event as ProductInfoState
                    val isFlowersTiedWithABowDesc = event.isFlowersTiedWithABowDesc
                    val deliveryOptionText = event.deliveryOptionText
                    val importantDescription = event.importantDescription
                    val complementaryMessage = event.complementaryMessage

                    binding.bottomGroup.isVisible = isFlowersTiedWithABowDesc
                    binding.secondLL.isVisible = listOf(binding.dateTimeGroup, binding.bottomGroup)
                        .any { it.isVisible }
                    with(binding.complementaryCard) {
                        (root as MaterialCardView).isVisible = complementaryMessage.isPresent
                        // The card is shown only when the message is present; when it is absent,
                        // its texts are left as they were.
                        if (complementaryMessage.isPresent) {
                            val data = (complementaryMessage.get() as ProductInfoModels.ComplementaryMessage)
                            (titleText as TextView).text = data.title
                            (descriptionText as TextView).text = data.message
                        }
                    }
                    binding.flexWarn.isVisible = !importantDescription.isNullOrEmpty()
                    binding.flexWarn.text = importantDescription
                    with(binding.visualConfirmation) {
                        // The container and the text follow the same non-empty test, so a null or
                        // empty deliveryOptionText hides the whole block.
                        root.isVisible = !deliveryOptionText.isNullOrEmpty()
                        visualConfirmationText.isVisible = !deliveryOptionText.isNullOrEmpty()
                        visualConfirmationText.text = deliveryOptionText
                    }
                }
            }
        }
    }
}

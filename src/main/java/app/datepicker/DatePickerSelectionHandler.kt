/*
 * Consumes an availability response for the chosen date and time slot. When available, it copies
 * the selection into the picker's settings, logs a card-message toggle event only when the flag
 * changed, then calls onSelectionConfirmed. Otherwise it calls onDateClicked, either with the next
 * available date or with an error model carrying a redirect link.
 */
package app.datepicker

import android.util.Log
import app.helper.BundleFactory
import app.model6.ProductAddToCartModel
import app.model6.ProductSalesDetail
import app.text2.DateUtils
import app.size.LabeledSizeParcel
import com.rallemex.rallemex.datepicker.DatePickerViewModel2 as DatePickerViewModel
import io.reactivex.functions.Consumer
import java.util.Calendar

class DatePickerSelectionHandler(
        private val datePicker: DatePickerViewModel,
        private val isChecked: Boolean,
        private val onSelectionConfirmed: DatePickerObserver,
        private val onDateClicked: DatePickerObserver,
        private val timeSlotState: ProductSalesDetail,
        private val selectedTimes: LabeledSizeParcel?,
        private val isAvailable: Boolean
) : Consumer<Any> {

    override fun accept(response: Any) {
        val settings = datePicker.settings
        // Any response that is not a ProductAddToCartModel throws ClassCastException here.
        val productAddToCartModel = response as ProductAddToCartModel

        if (productAddToCartModel.isAvailableAlias) {
            settings.salesDetail?.let {
                it.productAvailable = productAddToCartModel
                it.date = timeSlotState.date
                it.regionModel = timeSlotState.regionModel
                it.timestamp = System.currentTimeMillis()
            }

            settings.dateRange?.let {
                // The force unwrap requires that a date was already selected when a date range
                // exists.
                val localDate = datePicker.selectedDateLiveData.value!!
                val calendar = Calendar.getInstance()
                // Calendar months are zero-based, so a LocalDate in March (monthValue 3) is stored
                // as month 2.
                calendar.set(localDate.year, localDate.monthValue - 1, localDate.dayOfMonth)
                it.date = calendar.time
                // -1 marks no selected slot or index, for example when selectedTimes is null.
                it.startIndex = selectedTimes?.size?.startIndex ?: -1
                it.endIndex = selectedTimes?.size?.endIndex ?: -1
                it.isAvailable = isAvailable
                it.label = selectedTimes?.label
                it.selectedId = selectedTimes?.id ?: -1
            }

            // Only a change from the stored flag is logged and saved, so confirming again with the
            // same value sends no event.
            if (isChecked != settings.cardMessageChecked) {
                Log.d("DatePickerViewModel", "sendCardMessageToggle event: $isChecked")
                datePicker.firebaseEventTracker.logEvent(
                    "date_picker_card_message_toggle",
                    BundleFactory.bundleOf("isChecked" to isChecked)
                )
                settings.cardMessageChecked = isChecked
            }
            onSelectionConfirmed(productAddToCartModel.messageAlias)
        } else {
            val nextAvailableDate = productAddToCartModel.nextAvailableDateAlias
            // With no next available date, the minimum time-slot error model is shown instead of a
            // date suggestion.
            if (nextAvailableDate != null) {
                val dateModel = DateSelectionModel(
                    productAddToCartModel.messageAlias,
                    DateUtils.dateToLocalDate(nextAvailableDate)
                )
                onDateClicked(dateModel)
            }
            else {
                onDateClicked(
                    TimeSlotMinErrorModel(
                        productAddToCartModel.messageAlias,
                        productAddToCartModel.redirectLinkAlias
                    )
                )
            }
        }
    }
}

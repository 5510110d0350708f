/*
 * Dispatches on a fixed case index to one of twelve numbered stream steps or a default step for
 * the date picker view model. The steps build the time-slot UI model from a product sales detail,
 * report selection state, fetch delivery dates or times, copy fields into the settings' stored
 * detail, push details into the content request subject, and derive availability warnings and
 * button flags. Each case casts the untyped input to the type it expects, so the caller must pair
 * each index with matching input, or a ClassCastException is thrown. Cases read and write shared
 * view-model state (uiState, settings, datePickerState.updateParams, subjects), so results depend
 * on what earlier steps wrote. The TimeSlotUiModel returned by case 0 is the input that the
 * default case turns into flags.
 */
package app.datepicker

import android.text.Spannable
import android.text.SpannableString
import app.adapter.DeliveryDateWarnItem
import app.checkout.AnalyticsConfig
import app.filter.VariantProgressLoader
import app.model6.ProductSalesDetail
import app.spans.applyStyleSpans
import app.text2.AnnotationBuilder
import app.text2.dateToLocalDate
import app.text2.formatRawPrice
import app.size.LabeledSizeParcel
import app.timeslot.SizeParcel
import app.ui3.BoolUtils
import app.ui3.toOptional
import api.request.GetDeliveryTimesUseCase
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerViewModel2 as DatePickerViewModel
import com.rallemex.rallemex.network.model.DatePickerDateItems
import h00.aw
import h00.bi
import h00.ce
import io.reactivex.Notification
import io.reactivex.Observable
import java.util.Optional
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoField

/**
 * Stream steps of the date picker view model, selected by [caseIndex].
 */
class DatePickerFunction(
    private val viewModel: DatePickerViewModel,
    private val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * The return type varies by case: a UI model, a Boolean, a String, an Observable, an Optional,
     * flags or Unit.
     */
    override fun invoke(value: Any?): Any? {
        when(caseIndex) {
            0 -> {
                val param = value as ProductSalesDetail
                val uiState = viewModel.uiState
                val settings = viewModel.settings
                val selectedDateRange = settings?.dateRange
                val resources = viewModel.resources
                val formatter = viewModel.dateFormatter

                // The date comes from uiState.deliveryDateValue parsed with the shared formatter,
                // and a non-matching string makes LocalDate.parse throw. A blank value falls back
                // to today only when no updateParams are stored, and otherwise leaves the date
                // null.
                val selectedDate = uiState.deliveryDateValue
                    .takeIf { !it.isNullOrEmpty() }?.let {
                        LocalDate.parse(it, formatter)
                    } ?: run {
                    val storedParams = viewModel.datePickerState.updateParams
                    if (storedParams == null) {
                        // Today's date in the system default zone
                        val zone = ZoneId.systemDefault()
                        val instant = Instant.ofEpochMilli(System.currentTimeMillis())
                        val offset = zone.rules.getOffset(instant)
                        // floorDiv rounds toward the earlier day for negative seconds. For
                        // example, epochSecond 86399 with a +3600 offset gives 89999 / 86400 = 1,
                        // which is epoch day 1.
                        LocalDate.ofEpochDay((instant.epochSecond + offset.totalSeconds).floorDiv(86400L))
                    } else null
                }

                val dateItems = param.datePickerDateItems ?: emptyList()
                // With no date this is the empty string, so no item is marked selected unless its
                // formattedDate is also empty.
                val selectedDateString = selectedDate?.format(formatter) ?: ""

                // Selection is plain string equality, so it only works because the items and
                // selectedDateString use the same format. The uid is derived from the formatted
                // date text.
                val updatedItems = dateItems.map { item ->
                    item.copy(
                        uid = item.formattedDate.hashCode(),
                        selected = item.formattedDate == selectedDateString,
                        viewType = DatePickerDateItems.ViewType.DATE
                    )
                }

                val hasSelected = updatedItems.any { it.selected }
                // A plain calendar label is used when a listed date is already selected or no date
                // exists. Otherwise the selected date is missing from the list, so the calendar
                // entry displays it instead (year, full month name and weekday in
                // AnalyticsConfig.locale) and carries the selection.
                val calendarItem =
                    if (hasSelected || selectedDate == null) {
                        DatePickerDateItems(
                            uid = 4,
                            formattedDate = resources.getString(R.string.date_picker_calendar),
                            viewType = DatePickerDateItems.ViewType.CALENDAR
                        )
                    } else {

                        val year = selectedDate.year
                        val monthEnum = Month.of(selectedDate.monthValue)
                        val locale = AnalyticsConfig.locale
                        val monthOption = DateTimeFormatterBuilder().run {
                            appendText(ChronoField.MONTH_OF_YEAR, TextStyle.FULL)
                            toFormatter(locale)
                        }
                        DatePickerDateItems(
                            uid = 4,
                            formattedDate = "$year ${monthOption.format(monthEnum)}",
                            dayOfWeek = selectedDate.dayOfWeek.getDisplayName(TextStyle.FULL, locale),
                            formattedTime = selectedDateString,
                            viewType = DatePickerDateItems.ViewType.CALENDAR,
                            selected = true
                        )
                    }

                // The calendar entry is always appended after the date entries.
                val dateList = (updatedItems + calendarItem).ce()

                val legalMessage = param.commonModel?.legalInformationMessageValue ?: ""
                val isAvailable = param.productAvailable?.isAvailableAlias == true

                val dateInfo = param.date

                val timeItems = if (dateInfo != null) {
                    // Time slots are only marked selected when this check yields true; a null
                    // anywhere in the chain counts as not selected.
                    val isSelectedDate = selectedDateRange?.date?.dateToLocalDate()?.bd(selectedDate)
                    val isDateSelected = isSelectedDate == true

                    val specialHours = dateInfo.specialHours2 ?: emptyList()
                    val specialMinutes = dateInfo.specialMinutes2 ?: emptyList()
                    val minSpecialMinute = dateInfo.minSpecialMinute2
                    val specialTimeMessage = dateInfo.specialTimeMessage2

                    // Special slots need both hours and minutes. For the first hour only, minutes
                    // whose key is below minSpecialMinute are dropped: with minSpecialMinute 30
                    // and keys 0, 15, 30, 45, the first hour offers 30 and 45, and later hours
                    // offer all four.
                    val specialTimeSlots = if (specialHours.isNotEmpty() && specialMinutes.isNotEmpty()) {
                        // -1 is used when no range is stored, so no real key matches.
                        val selectedHour = selectedDateRange?.specialHour ?: -1
                        val selectedMinute = selectedDateRange?.specialMinute ?: -1
                        // specialHours is non-empty here, so reduce always has at least one
                        // element and does not throw.
                        specialHours
                            .mapIndexed { index, hour ->
                                specialMinutes
                                    .filter { minute ->
                                        index != 0 || minute.key >= minSpecialMinute
                                    }
                                    .map { minute ->
                                        LabeledSizeParcel(
                                            text = "${hour.value}:${minute.value}",
                                            actionText = specialTimeMessage,
                                            sizeOptionUiModel = SizeParcel(
                                                sizeId = hour.key,
                                                quantity = minute.key
                                            ),
                                            isSelected = isDateSelected &&
                                                (hour.key == selectedHour && selectedMinute == minute.key)
                                        )
                                    }
                                    .ce()
                            }
                            .reduce { acc, list -> list.bi(acc) }
                    } else emptyList()

                    // Regular slots are identified by valueValue and compared against the stored
                    // timeId, with -1 when none is stored.
                    val regularTimeSlots = (dateInfo.times2 ?: emptyList()).run {
                        val selectedTimeId = selectedDateRange?.timeId ?: -1
                        map {
                            LabeledSizeParcel(
                                text = it.textValue,
                                id = it.valueValue,
                                isSelected = isDateSelected && selectedTimeId == it.valueValue
                            )
                        }
                    }

                    // Special slots take precedence; regular slots are used only when no special
                    // slot was produced.
                    specialTimeSlots.takeIf(Collection<*>::isNotEmpty)
                        ?: regularTimeSlots.takeIf(Collection<*>::isNotEmpty)
                        ?: emptyList()
                } else emptyList()

                val regionModel = param.regionModel

                // The same-day section exists only when the region flag is true; otherwise it is
                // null and the flags step treats it as submittable.
                val sameDayInfo = if (regionModel?.isShowSameDayValue == true) {
                    val title = regionModel.sameDayTextValue ?: ""
                    val isChecked = uiState.sameDayValue

                    // The warning exists only when estimation info is present; missing
                    // warning-message fields become empty strings.
                    val warning = regionModel.deliveryEstimationInfoValue?.let {
                        DeliveryDateWarnItem(
                            title = SpannableString.valueOf(it.textValue).apply {
                                applyStyleSpans(
                                    bold = it.textBoldValue,
                                )
                            },
                            message = regionModel.warningMessageValue?.message ?: "",
                            buttonText = regionModel.warningMessageValue?.link ?: "",
                            show24Hours = it.before24HoursFlag,
                            highlightText = regionModel.warningMessageValue?.highlightText ?: "",
                            legalInfoMessage = legalMessage
                        )
                    }

                    SameDayInfo(
                        deliveryDateTitle = title,
                        isChecked = isChecked,
                        deliveryDateWarnItem = warning
                    )
                } else null

                val quickOrderData = param.date?.quickOrder2

                // There are three outcomes. No quick-order data gives NoSelectionOption.
                // Quick-order data with no times, special hours or special minutes gives an
                // ErrorMessage. Anything else gives a styled price description.
                val quickOrderInfo = if (quickOrderData != null) {
                    if (dateInfo?.times2.isNullOrEmpty() &&
                        dateInfo?.specialHours2.isNullOrEmpty() &&
                        dateInfo?.specialMinutes2.isNullOrEmpty()) {
                        // The same mainTextValue is passed as both format arguments.
                        ErrorMessage(
                            resources.getString(
                                R.string.datepicker_quickorder_warning,
                                quickOrderData.mainTextValue,
                                quickOrderData.mainTextValue
                            )
                        )
                    } else {

                        val isFree = quickOrderData.isFreeValue
                        val priceText = quickOrderData.freeTextValue
                        // When priceValue is null this yields just "+".
                        val priceValue = "+${quickOrderData.priceValue?.formatRawPrice() ?: ""}"
                        val displayText = BoolUtils.select(isFree, priceText, priceValue)
                        // The colour follows the same free/paid choice as the text.
                        val color = BoolUtils.select(isFree, "#3CA735", "#555555")

                        QuickOrderResult(
                            description = SpannableString("${quickOrderData.mainTextValue} $displayText").apply {
                                // The colour span covers the first occurrence of displayText in
                                // the combined string, and is skipped when the text is not found.
                                val start = indexOf(displayText.toString())
                                val end = start + displayText.length
                                if (start != -1 && end <= toString().length) {
                                    setSpan(AnnotationBuilder(color = color).toAnnotation(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            },
                            quickOrderSetDelivery = (selectedDateRange?.selected == true)
                        )
                    }
                } else NoSelectionOption

                // The first preselected slot wins; otherwise aw chooses from timeItems. Marking
                // the chosen slot mutates the item itself, so the lookup in the returned model
                // finds it.
                val selectedTime = timeItems.firstOrNull { it.isSelected }
                    ?: timeItems.aw()

                selectedTime?.let { it.isSelected = true }

                return TimeSlotUiModel(
                    sameDay = sameDayInfo,
                    date = dateList,
                    time = timeItems,
                    selectedTimeSlot = timeItems.firstOrNull { it.isSelected }
                        ?: timeItems.aw(),
                    quickOrder = quickOrderInfo,
                    dateRequired = dateInfo?.isTimeRequired2 == true,
                    isAvailable = isAvailable,
                    legalInfoMessage = legalMessage
                )
            }
            1 -> {
                val subject = viewModel.dateSelectSubject
                // Case 1 is true when the date-select subject currently holds a value.
                return subject.a.get() != null
            }
            2 -> {
                val productSalesDetail = value as ProductSalesDetail
                val requestState = viewModel.settings
                val dateList = productSalesDetail.datePickerDateItems
                // Only the first date item with a non-null date is checked against the subject's
                // value, and a null result counts as unverified.
                val selectedDate = dateList?.firstOrNull { item ->
                    item.isDateItem && item.date != null
                }?.date?.dateToLocalDate()
                    ?.bd(viewModel.dateSelectSubject.a())

                val dateVerified = selectedDate == true

                val availability = productSalesDetail.productAvailable
                val isAvailable = availability?.isAvailableAlias == true
                val hasParams = viewModel.datePickerState.updateParams != null


                // Progress is fetched only for an available product with a verified date and no
                // stored updateParams; otherwise a single empty Optional is emitted. Either way
                // each emission is mapped back to the incoming detail. settings must be non-null
                // in the fetch branch or !! throws.
                return (if (isAvailable && dateVerified && !hasParams) {
                    viewModel.productRepository.fetchProgress(
                        VariantProgressLoader.Request(
                            requestState!!.sortOrder,
                            requestState.categoryId
                        )
                    )
                } else Observable.just(Optional.ofNullable<Any>(null))).map {
                    productSalesDetail
                }

            }
            3 -> {
                // Case 3 uses the same formatter that case 0 parses with, so the strings
                // round-trip.
                val localDate = value as LocalDate

                    val dateFormatter = viewModel.dateFormatter
                    return localDate.format(dateFormatter)

            }
            4 -> {
                val viewModel = viewModel
                // Case 4 is true when no update parameters are stored, the same condition that
                // enables the today fallback in case 0.
                return viewModel.datePickerState.updateParams == null
            }
            5 -> {
                // Case 5 ignores its input and fetches delivery dates for the current uiState.
                return viewModel.dateRepository.fetchDeliveryDates(viewModel.uiState)
            }
            6 -> {

                val variantData = value as ProductSalesDetail
                val requestModel = viewModel.settings
                // Case 6 does nothing when settings or its detail is null. The commonModel fields
                // are written only when the stored detail has a commonModel, and the timestamp is
                // reset to the current time.
                requestModel?.productSalesDetail?.apply {
                    date = variantData.date
                    regionModel = variantData.regionModel
                    timestamp = System.currentTimeMillis()
                    commonModel?.showDatePicker = (variantData.commonModel?.showDatePickerValue == true)
                    commonModel?.legalInformationMessage = variantData.commonModel?.legalInformationMessageValue ?: ""
                    variantSalesInfo = variantData.variantSalesInfo
                }

                return Unit
            }
            7 -> {
                val subject = viewModel.contentRequestSubject
                // Case 7 forwards the detail unchanged to the content request subject.
                subject.accept((value as ProductSalesDetail))
                return Unit
            }
            8 -> {
                val param = value as String
                // Case 8 stores the incoming string as the delivery date in the UI state.
                viewModel.uiState.deliveryDate = param
             return Unit
            }
            9 -> {
                val param = value as String
                val spt = viewModel.datePickerState.updateParams
                // With stored update parameters, delivery times are requested for primaryText and
                // secondaryText and the incoming product id. Otherwise delivery dates are fetched
                // from the current uiState.
                val repositoryCall = if (spt != null) {
                    viewModel.cityRepository.fetchDeliveryTimes(
                        GetDeliveryTimesUseCase.Request(
                            cityId = spt.primaryText,
                            districtId = spt.secondaryText,
                            productId = param
                        )
                    )
                } else {
                    viewModel.dateRepository.fetchDeliveryDates(viewModel.uiState)
                }

                // materialize turns items, errors and completion into Notification values, so an
                // error reaches downstream as data instead of ending the stream.
                return repositoryCall.materialize()
            }
            10 -> {
                val productAvailable = (value as ProductSalesDetail).productAvailable
                var warning: AvailabilityWarning = NoAvailabilityWarning
                // A warning is produced only for a known, unavailable product. A date warning is
                // used when an availability date exists, and a text warning otherwise.
                if (productAvailable != null && !productAvailable.isAvailableAlias) {
                    warning = if (productAvailable.availabilityDate != null) {
                        DateAvailabilityWarning(
                            productAvailable.availabilityMessage,
                            productAvailable.availabilityDate!!.dateToLocalDate()
                        )
                    } else {
                        TextAvailabilityWarning(
                            productAvailable.availabilityMessage,
                            productAvailable.availabilityText
                        )
                    }
                }
                return warning.toOptional()
            }
            11 -> {
                val notification = value as Notification<ProductSalesDetail>
                val subject = viewModel.contentRequestSubject
                // value is null for error and completion notifications, so this case expects only
                // onNext notifications.
                subject.accept(notification.value!!)
                return Unit
            }
            else -> {
                val param = value as TimeSlotUiModel
                // isProductAvailable needs availability, no quick-order error and a selected date.
                // canSubmitDate is false only when a same-day section exists and is unchecked: a
                // null sameDay gives false then true, checked gives true. enableAddToCart is true
                // only for the quick-order error, and the caption only for a priced quick order.
                return DatePickerFlags(
                    isProductAvailable = param.isAvailable &&
                            param.quickOrder !is ErrorMessage &&
                            viewModel.dateSelectSubject.a.get() != null,
                    canSubmitDate = !(param.sameDay?.isChecked?.not() ?: false),
                    showQuickOrderCaption = param.quickOrder is QuickOrderResult,
                    enableAddToCart = param.quickOrder is ErrorMessage
                )
            }
        }
    }
}

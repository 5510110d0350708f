package com.rallemex.rallemex.datepicker

import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import app.analytics5.FirebaseEventTracker
import api.request.ApiRequestExecutor
import api.request.GetDeliveryTimesUseCase
import app.base2.DisposableViewModel
import app.component.FilterState
import app.datepicker.CardMessageToggleState
import app.datepicker.DatePickerFragmentArgs
import app.filter.DataFetchUseCase
import app.filter.LoadingRequestFetcher
import app.filter.VariantProgressLoader
import app.formatting.DateFormatterBuilder
import app.helper.DateHolder
import app.size.LabeledSizeParcel
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import app.model6.DeliveryDateRequest
import app.model6.ProductSalesDetail
import app.rx.EventRelay
import app.session.SessionHolder
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.rallemex.datepicker.params.DatePickerUpdateParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import org.threeten.bp.LocalDate

class DatePickerViewModel2(
    val context: Context,
    val resources: Resources,
    val loadingRequestFetcher: LoadingRequestFetcher,
    val variantProgressLoader: VariantProgressLoader,
    val dataFetchUseCase: DataFetchUseCase,
    val eventTracker: FirebaseEventTracker,
    val getDeliveryTimesUseCase: GetDeliveryTimesUseCase,
    val apiRequestExecutor: ApiRequestExecutor,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {
    /**
     * Built from the saved "update" entry, and update stays null when that key is absent. The null
     * case decides how the date pipeline starts and what visibilityState emits.
     */
    val datePickerState = DatePickerFragmentArgs(
        if (savedStateHandle.contains("update")) {
            // Navigation arguments can only carry Parcelable or Serializable values
            if (!Parcelable::class.java.isAssignableFrom(DatePickerUpdateParams::class.java) &&
                !Serializable::class.java.isAssignableFrom(DatePickerUpdateParams::class.java)
            ) {
                throw UnsupportedOperationException(
                    DatePickerUpdateParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            savedStateHandle.get<DatePickerUpdateParams>("update")
        } else {
            null
        }
    )
    val settings: FilterState = run {
        // Creates the shared session holder on first use, so the !! below has a non-null instance
        // to read.
        if (SessionHolder.instance == null) {
            SessionHolder.instance = SessionHolder(1)
        }
        SessionHolder.instance!!.filterState()!!
    }
    val dateFormatter = DateFormatterBuilder().run {
        applyDefaults()
        toFormatter()
    }

    val headerRequestSubject = EventRelay<Pair<String, String?>>()
    val dateSelectSubject = EventRelay<Pair<String, String?>>()
    val contentRequestSubject = EventRelay<List<BasketProductRequest>>()
    /** Dates picked on the screen; each goes on to dateSelectSubject as (ISO date, no time). */
    val dateSelection = EventRelay<LocalDate>()
    val _cardMessageState = MutableLiveData<CardMessageToggleState>()

    /** The selected time slot's text; cleared when the delivery times cannot be loaded. */
    val uiState = MutableLiveData<String>()

    /** The order draft the calendar sheet starts from: current holds it, its delivery the day picked so far. */
    val orderState = OrderState()

    /** The calendar sheet's view of the selection: the selected date, as the date row shows it. */
    val calendarState: LiveData<Pair<String, String?>> get() = selectedDateState

    /** Fires when a date is picked other than on the calendar sheet, whose own pick then no longer stands. */
    val clearSelectionEvent = MutableLiveData<Unit>()
    private var calendarPick: LocalDate? = null

    val headerLiveData = MutableLiveData<HeaderUiState>()
    val headerState: MutableLiveData<HeaderUiState> = headerLiveData

    val footerLiveData = MutableLiveData<FooterUiState>()
    val footerState: MutableLiveData<FooterUiState> = footerLiveData

    /** The time slots of the selected date. */
    val footerContent = MutableLiveData<List<LabeledSizeParcel>>()

    val productAvailableLiveData = MutableLiveData<Boolean>()

    /** The outcome of each selection check, shown by the screen; None means it passed. */
    val checkResultLiveData = MutableLiveData<ErrorUIState>()
    val productAvailableFlow: LiveData<ErrorUIState> = checkResultLiveData

    /** The selection passed its check: the message to hand back (null when there is none). */
    val selectionConfirmed = MutableLiveData<String?>()

    val selectedDateLiveData = MutableLiveData<Pair<String, String?>>()
    val selectedDateState: MutableLiveData<Pair<String, String?>> = selectedDateLiveData

    /** The quick-delivery choice of the shown times, when they offer one. */
    var quickDelivery: QuickDeliveryChoice? = null
    private val quickOrderSelected = AtomicBoolean(false)
    /** Wall-clock time of the last change that needs the times of the selected date again. */
    val updateTimeFirstSelectDate = EventRelay<Long>()

    /**
     * Emits once per activation: true only when the screen opened with update params.
     */
    val visibilityState = liveData {
        emit(datePickerState.update != null)
    }

    init {
        addDisposable(dateSelection.subscribe { date ->
            // The picked day is kept in the order's draft, where the next steps read it.
            val holder = settings.dateRange ?: DateHolder().also { settings.dateRange = it }
            holder.date = DateTimeUtils.toDate(date.atStartOfDay(ZoneId.systemDefault()).toInstant())
            dateSelectSubject.accept(dateFormatter.format(date) to null)
            if (date != calendarPick) clearSelectionEvent.postValue(Unit)
        })

        // Each selected date loads its delivery dates and times: for the product in the draft, or
        // for the order item being updated.
        addDisposable(
            (if (datePickerState.update == null) Observable.merge(dateSelectSubject.distinctUntilChanged(), updateTimeFirstSelectDate.flatMap { selectedDateState.value?.let { Observable.just(it) } ?: Observable.empty() }) else dateSelectSubject)
                .map { selection -> selection.first }
                .doOnNext { productAvailableLiveData.postValue(false) }
                .switchMap { date ->
                    loadDeliveryTimes(date)
                        .doOnError { uiState.postValue("") }
                        .onErrorResumeNext(Observable.empty<ProductSalesDetail>())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onSalesDetail, { })
        )

        // Requests with a blank date are dropped before any delivery-times call.
        addDisposable(
            headerRequestSubject.distinctUntilChanged()
                .filter { request -> request.first.isNotBlank() }
                .switchMap { request -> loadDeliveryTimes(request.first) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onSalesDetail, { })
        )

        // Every selection is mirrored to selectedDateState on the main thread, with or without
        // update params.
        addDisposable(
            dateSelectSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectedDateState::setThreadingValue)
        )

        // Each date list clears the header loading flag and replaces the shown list.
        addDisposable(
            contentRequestSubject
                .map { dates -> HeaderUiState(isLoading = false, productList = dates) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(headerState::setThreadingValue, { }, { })
        )

        // A quick-delivery change asks for the selected date's times again.
        addDisposable(
            updateTimeFirstSelectDate
                .subscribe { selectedDateState.value?.let { dateSelectSubject.accept(it) } }
        )
    }

    private fun loadDeliveryTimes(date: String): Observable<ProductSalesDetail> {
        val update = datePickerState.update
        return if (update == null) {
            val request = settings.toRequest()
            request.quickOrder = quickOrderSelected.get()
            loadingRequestFetcher.fetch(request)
        } else {
            getDeliveryTimesUseCase.fetchDeliveryTimes(GetDeliveryTimesUseCase.Request(update.p1, update.p2, date))
        }
    }

    /** Shows the dates, the selected date's times and the product's availability of one answer. */
    private fun onSalesDetail(detail: ProductSalesDetail) {
        settings.salesDetail = detail
        val selectedDate = selectedDateState.value?.first
        contentRequestSubject.accept(
            detail.datePickerDateItems.orEmpty().map { item -> item.copy(selected = item.formattedDate == selectedDate) }
        )
        val times = detail.date?.times.orEmpty().filterNot { it.disabled }.map { time ->
            LabeledSizeParcel(text = time.text, id = time.value, isSelected = time.selected)
        }
        footerContent.value = times
        footerLiveData.value = times.isNotEmpty() || detail.date?.timeRequired == true
        quickDelivery = detail.date?.quickOrder?.let { QuickDeliveryChoice(quickOrderSelected.get()) }
        productAvailableLiveData.value = detail.productAvailable?.isAvailable == true
    }

    /** A day picked on the calendar sheet: selected like a day of the date row. */
    fun onDateSelected(date: LocalDate) {
        calendarPick = date
        dateSelection.accept(date)
    }

    /** What the calendar sheet reads of the selection: the selected time's text (empty once cleared). */
    @JvmName("calendarUiState")
    fun getUiState() = CalendarUiState(uiState.value)

    /** Whether quick delivery is chosen; the next times request and the check read it. */
    fun quickOrderInfo(): AtomicBoolean = quickOrderSelected

    /**
     * Checks the selection before going on: a date must be chosen, and a time too when the date
     * needs one (quick delivery stands in for a time). The product's availability for the
     * selection then decides: None and selectionConfirmed when it can be delivered, else a message.
     */
    fun check(
        selection: LabeledSizeParcel?,
        quickDeliverySelected: Boolean,
        sameDayActive: Boolean,
        isQuickDelivery: Boolean,
        cardMessageChecked: Boolean,
        onContinueStateChanged: (Boolean) -> Unit,
        onVisualConfirmationChanged: (Boolean) -> Unit
    ) {
        val holder = settings.dateRange
        if (holder?.date == null) {
            checkResultLiveData.value = ErrorUIState.DateNotSelected
            return
        }
        val timeRequired = settings.salesDetail?.date?.timeRequired == true
        if (timeRequired && selection == null && !quickDeliverySelected) {
            checkResultLiveData.value = ErrorUIState.HourNotSelected
            return
        }
        holder.quickOrder = quickDeliverySelected || isQuickDelivery
        holder.deliveryTimeId = selection?.id ?: -1
        holder.label = selection?.text
        settings.sameDay = sameDayActive
        settings.cardMessageEnabled = cardMessageChecked
        uiState.value = selection?.text.orEmpty()
        onContinueStateChanged(false)
        // An order being updated sends its new date and time; the answer's message is handed back.
        val update = datePickerState.update
        if (update != null) {
            addDisposable(apiRequestExecutor.execute(DeliveryDateRequest(update.p1, update.p2, selectedDateState.value?.first.orEmpty(), selection?.id), Consumer { response ->
                onContinueStateChanged(true)
                checkResultLiveData.value = ErrorUIState.None
                selectionConfirmed.value = response.dateInformation?.message ?: response.popUpInfo?.message
            }))
            return
        }
        addDisposable(
            dataFetchUseCase.execute(settings.toRequest(), Consumer { result ->
                onContinueStateChanged(true)
                onVisualConfirmationChanged(false)
                if (result.isAvailable) {
                    checkResultLiveData.value = ErrorUIState.None
                    selectionConfirmed.value = result.title
                } else {
                    checkResultLiveData.value = ErrorUIState.Message(result.title, result.message)
                }
            })
        )
    }

    /** Delivery times loaded for the order being updated: shown like a product's dates, and the product counts as available. */
    fun onDeliveryTimesLoaded(result: ProductSalesDetail) {
        onSalesDetail(result)
        productAvailableLiveData.postValue(true)
    }

    inner class OrderState {
        val current = AtomicReference(OrderInfo())
    }

    /** The delivery of the order draft: the picked day's holder in the settings (null before a pick). */
    inner class OrderInfo {
        val delivery: DateHolder? get() = settings.dateRange
    }

    class CalendarUiState(val selectedDateText: String?)

    /** The quick-delivery choice of the times on screen; the switch writes selected. */
    class QuickDeliveryChoice(var selected: Boolean)

    /**
     * What the date picker shows after a selection check; None means the check passed.
     */
    sealed class ErrorUIState {
        object Dialog : ErrorUIState()
        data class Message(val title: String?, val message: String) : ErrorUIState()
        data class SameDayInfo(
            val preselectedTime: SpannableStringBuilder,
            val showRealTime: CharSequence?,
            val visualConfirmationRequired: String?
        ) : ErrorUIState()
        object OrderWarning : ErrorUIState()
        object HourNotSelected : ErrorUIState()
        object DateNotSelected : ErrorUIState()
        data class Warning(val message: String) : ErrorUIState()
        object None : ErrorUIState()
    }
}

package com.rallemex.rallemex.datepicker

import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import app.analytics5.FirebaseEventTracker
import api.request.ApiRequestExecutor
import api.request.GetDeliveryTimesUseCase
import app.base2.DisposableViewModel
import app.cartoperations.FooterUiState
import app.component.FilterState
import app.datepicker.CardMessageToggleState
import app.datepicker.DatePickerFragmentArgs
import app.filter.DataFetchUseCase
import app.filter.LoadingRequestFetcher
import app.filter.VariantProgressLoader
import app.formatting.DateFormatterBuilder
import app.model6.ProductDetailSelectionRequest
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
        SessionHolder.instance!!.filterState()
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

    /**
     * Built on first read, and update may be null here.
     */
    val uiState: ProductDetailSelectionRequest by lazy {
        ProductDetailSelectionRequest(datePickerState.update)
    }

    val headerLiveData = MutableLiveData<HeaderUiState>()
    val headerState: MutableLiveData<HeaderUiState> = headerLiveData

    val footerLiveData = MutableLiveData<FooterUiState>()
    val footerState: MutableLiveData<FooterUiState> = footerLiveData

    val footerContent = MutableLiveData<Pair<String, String?>>()

    val productAvailableLiveData = MutableLiveData<Boolean>()
    /**
     * Three separate chains write availability, so observers see only actual changes, not repeated
     * equal values.
     */
    val productAvailableFlow = productAvailableLiveData.distinctUntilChanged()

    val selectedDateLiveData = MutableLiveData<Pair<String, String?>>()
    val selectedDateState: MutableLiveData<Pair<String, String?>> = selectedDateLiveData

    /**
     * Emits once per activation: true only when the screen opened with update params.
     */
    val visibilityState = liveData {
        emit(datePickerState.update != null)
    }

    init {
        addDisposable(dateSelection.subscribe { date -> dateSelectSubject.accept(dateFormatter.format(date) to null) })

        // Date selection fetches products for the selected date's first element. Empty results are
        // dropped, so this chain never pushes an empty list into contentRequestSubject.
        addDisposable(
            (if (datePickerState.update == null) dateSelectSubject.distinctUntilChanged() else dateSelectSubject)
                .doOnNext { }
                .doOnError { }
                .doOnComplete { }
                .doFinally { }
                .doOnTerminate { }
                .doOnDispose { }
                .map { selection -> selection.first }
                .doOnNext { productAvailableLiveData.postValue(false) }
                .subscribeOn(Schedulers.io())
                .flatMap { date -> dataFetchUseCase.execute(date, settings) }
                .observeOn(Schedulers.io())
                .filter { products -> products.isNotEmpty() }
                .subscribe { products -> contentRequestSubject.accept(products) }
        )

        // Requests with a blank date are dropped before any delivery-times call. postValue lets
        // the footer arrive from a background thread.
        addDisposable(
            headerRequestSubject.distinctUntilChanged()
                .doOnNext { }
                .doOnError { }
                .doOnComplete { }
                .doFinally { }
                .doOnTerminate { }
                .doOnDispose { }
                .subscribeOn(Schedulers.io())
                .filter { request -> request.first.isNotBlank() }
                .flatMap { request -> getDeliveryTimesUseCase.execute(settings, request.first, request.second) }
                .doOnNext { productAvailableLiveData.postValue(true) }
                .observeOn(Schedulers.io())
                .subscribe { footer -> footerLiveData.postValue(footer) }
        )

        // Every selection is mirrored to selectedDateState on the main thread, with or without
        // update params.
        addDisposable(
            dateSelectSubject
                .doOnNext { }
                .doOnError { }
                .doOnComplete { }
                .doFinally { }
                .doOnTerminate { }
                .doOnDispose { }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectedDateState::setThreadingValue)
        )

        // Each product list clears the header loading flag and replaces the shown list.
        addDisposable(
            contentRequestSubject
                .doOnNext { }
                .doOnError { }
                .doOnComplete { }
                .doFinally { }
                .doOnTerminate { }
                .doOnDispose { }
                .subscribeOn(Schedulers.io())
                .map { products -> HeaderUiState(isLoading = false, productList = products) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(headerState::setThreadingValue, { }, { })
        )

        // Availability follows the first count only, so [0, 3] gives false and [2] gives true. An
        // empty count list emits nothing, which keeps the previous availability.
        addDisposable(
            contentRequestSubject
                .doOnNext { }
                .doOnError { }
                .doOnComplete { }
                .doFinally { }
                .doOnTerminate { }
                .doOnDispose { }
                .subscribeOn(Schedulers.io())
                .map { products -> loadingRequestFetcher.fetch(settings, products) }
                .filter { counts -> counts.isNotEmpty() }
                .map { counts -> counts.first() > 0 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productAvailableLiveData::setValue)
        )

        // Missing slots are filled in, so [] gives ("", null) and ["A"] gives ("A", null). Only
        // slots 0 and 1 are used.
        addDisposable(
            contentRequestSubject
                .doOnNext { }
                .doOnError { }
                .doOnComplete { }
                .doFinally { }
                .doOnTerminate { }
                .doOnDispose { }
                .subscribeOn(Schedulers.io())
                .filter { products -> products.isNotEmpty() }
                .flatMap { products -> variantProgressLoader.load(settings, products) }
                .map { slots -> slots.firstOrNull().orEmpty() to slots.getOrNull(1) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(footerContent::setThreadingValue)
        )
    }

    /** Delivery times loaded for the order being updated: kept in the settings, and the product counts as available. */
    fun onDeliveryTimesLoaded(result: ProductSalesDetail) {
        settings.salesDetail = result
        productAvailableLiveData.postValue(true)
    }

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

/*
 * Holds the city search state. It merges login state, saved addresses and debounced address
 * suggestions into list rows, verifies a picked address or suggestion, and reports filter
 * analytics. Each Source LiveData is the writable side, and its public partner is a
 * distinctUntilChanged view, so an equal consecutive value does not notify again. Writes use
 * setThreadingValue because they arrive on background threads. Every Rx subscription is registered
 * through addDisposable. Queries pushed to searchSubject before init are kept, because the subject
 * replays its latest value when init subscribes.
 */
package com.rallemex.rallemex.ui.checkout.city

import androidx.lifecycle.MutableLiveData
import app.checkout3.AddressModel
import app.checkout3.AddressSuggestionCombiner
import app.checkout3.ListItemModel
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.network.usecases.address.AddressGetUseCase
import com.rallemex.rallemex.network.usecases.address.AddressSuggestUseCase
import com.rallemex.rallemex.network.usecases.address.AddressVerifyUseCase
import com.rallemex.rallemex.network.usecases.checkout.ChangeRegionUseCase
import com.rallemex.corev2.managers.ApiHandler
import app.ui3.distinctUntilChanged
import app.ui3.intOrZero
import com.rallemex.corev2.extension.setThreadingValue
import app.ui3.unwrapOrNull
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model6.AddressSuggestItem
import com.seltavel.codex.models.AddressVerifyRequest
import app.base2.DisposableViewModel
import io.reactivex.subjects.BehaviorSubject

class CitySearchViewModel(
    val apiHandler: ApiHandler,
    val addressGetUseCase: AddressGetUseCase,
    val addressSuggestUseCase: AddressSuggestUseCase,
    val addressVerifyUseCase: AddressVerifyUseCase,
    val changeRegionUseCase: ChangeRegionUseCase,
    val appBehaviour: AppBehaviour,
    val segmentManager: SegmentManager
) : DisposableViewModel() {
    val citiesSource = MutableLiveData<List<ListItemModel>>()
    val cities = citiesSource.distinctUntilChanged()

    val verifyResultSource = MutableLiveData<Any>()
    val verifyResult = verifyResultSource.distinctUntilChanged()

    val cityFilterState = MutableLiveData<String?>().distinctUntilChanged()
    val suggestionsSource = MutableLiveData<List<ListItemModel>>()
    val suggestions = suggestionsSource.distinctUntilChanged()

    val suggestSource = MutableLiveData<Boolean>()
    val suggestState = suggestSource.distinctUntilChanged()

    /** The product in the draft arrives in the chosen city. */
    val arrivalAvailableData = MutableLiveData<Boolean>()
    /** It does not: the answer's message and redirect link. */
    val arrivalErrorData = MutableLiveData<Pair<String?, String?>>()

    val debounceMillis by lazy { 0.0 }
    /**
     * Starts with "", so right after init an empty query goes through debounce and the suggest use
     * case once.
     */
    val searchSubject =
        BehaviorSubject.createDefault("")
    var isSearchPending = false
    var filterEnabled = true
    var initialLoad = true

    /** Set when the list is to come back with no saved address selected. */
    var addressSelectionPending = false

    /**
     * False when there is no city value, when it unwraps to null or when its addressName is empty.
     */
    fun hasCity(): Boolean {
        val city = appBehaviour.city.value?.unwrapOrNull()
        return !city?.addressName.isNullOrEmpty()
    }

    /**
     * The request carries the address line, its coordinates and its id. Whatever state comes back
     * goes to verifyResultSource, and an equal consecutive state is not delivered again.
     */
    fun verifyAddress(address: Address) {
        val item =
            AddressVerifyRequest(address.addressLine, null, address.latitude, address.longitude, address.id)
        val disposable = addressVerifyUseCase
            .execute(AddressVerifyUseCase.Request(item, true), { state ->
                verifyResultSource.setThreadingValue(state)
            })
        addDisposable(disposable)
    }

    fun verifySuggest(suggest: AddressSuggestItem) {
        // Sends only the suggestion's two lines, with no coordinates or city id.
        val item = AddressVerifyRequest(suggest.primary, suggest.secondary)
        val disposable = addressVerifyUseCase
            .execute(AddressVerifyUseCase.Request(item, true), { state ->
                verifyResultSource.setThreadingValue(state)
            })
        addDisposable(disposable)
    }

    /**
     * Walks the current rows, skips anything that is not an AddressModel and clears only the first
     * selected address. For example, [suggest, A selected, B selected] leaves B selected. The flag
     * is changed in place, so citiesSource does not emit; the fragment redraws on its own.
     */
    fun clearSelection() {
        val currentList = citiesSource.value.orEmpty()
        for (item in currentList) {
            if (item !is AddressModel) {
                continue
            }
            val address = item.item
            if (address.isSelected) {
                address.isSelected = false
                break
            }
        }
    }

    /**
     * isCityReady requires the city id, read through intOrZero, to be above 0, so a missing city
     * reports false.
     */
    fun notifyFilterSelected(dist: Boolean, nearest: Boolean) {
        val isCityReady =
            appBehaviour.city.value?.unwrapOrNull()?.cityId.intOrZero() > 0
        segmentManager.addressFilterSelected(dist, isCityReady, nearest)
    }

    fun init(addressVerify: Boolean) {
        val loginState = appBehaviour.loginState
        // concatMap fetches once for each login emission, in order. A failed fetch becomes an
        // empty list, so the stream does not end and combineLatest keeps working.
        val addresses = appBehaviour.loginState
            .observeOn(Schedulers.io())
            // a guest has no saved addresses to ask for (CityLookupFunction kind 0)
            .concatMap { if (it) addressGetUseCase.execute(AddressGetUseCase.Request()).onErrorReturnItem(emptyList()) else Observable.just(emptyList<Address>()) }
        // Equal consecutive queries are dropped. The pending flag is raised before the debounce,
        // so it goes up on each distinct keystroke, not only on the query that gets sent.
        val queries = searchSubject
            .distinctUntilChanged { previous, current -> previous == current }
            .doOnNext {
                isSearchPending = true
                suggestSource.setThreadingValue(true)
            }
        // The configured delay is in seconds; zero falls back to 800 ms
        val delay = (if (debounceMillis == 0.0) 800.0 else debounceMillis * 1000).toLong()
        // Only a query followed by a quiet period of the delay gets through. concatMap then runs
        // the suggest requests one at a time and pairs each result with its query; a failed
        // request yields an empty list.
        val suggestionItems = queries
            .publish { searchObservable ->
                searchObservable.debounce(delay, TimeUnit.MILLISECONDS, Schedulers.io())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .concatMap { query ->
                addressSuggestUseCase.execute(AddressSuggestUseCase.Request(query)).onErrorReturnItem(emptyList()).map { query to it }
            }
            .doOnNext {
                isSearchPending = false
                suggestSource.setThreadingValue(false)
            }
        // Emits only after login state, saved addresses and suggestions have each emitted once, so
        // the list stays unset until the first suggestion result. AddressSuggestionCombiner builds
        // the rows: suggestions while text is typed, else the saved addresses, else (with
        // addressVerify) the sign-in row.
        val combiner = AddressSuggestionCombiner(this, addressVerify)
        // After the first round, any new emission from one source re-runs the combiner together
        // with the latest values of the other two. The rows are posted on the main thread.
        val disposable = Observable.combineLatest(
            loginState,
            addresses,
            suggestionItems,
            Function3<Boolean, List<Address>, Pair<String, List<AddressSuggestItem>>, List<ListItemModel>> { isLoggedIn, savedAddresses, suggestions ->
                combiner(isLoggedIn, savedAddresses, suggestions)
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(citiesSource::setThreadingValue)
        addDisposable(disposable)
    }
}

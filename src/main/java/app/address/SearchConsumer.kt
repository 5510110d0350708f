/*
 * Handles two results, chosen by code. Code 0 receives a district list for an
 * AddressFormViewModel, posts it as drop-down state to districtStateLiveData and, for a positive
 * city id, goes on to load towns. Code 1 receives a SearchSuggestGetUseCase.Result for a
 * SearchViewModel; it publishes a RedirectTarget, stores the query in search history and sends a
 * SegmentProductSearched event. Both modes share the fields, so query holds an Int? id in mode 0
 * and the search text in mode 1.
 */
package app.address

import app.base2.DisposableViewModel
import app.model6.SearchHistoryItem
import app.search.RedirectTarget
import segment.SegmentProductSearched
import app.ui.states.toDropDownUIState
import com.rallemex.data.models.KeyValue
import app.ui3.orTrue
import app.ui3.setOrPostValue
import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase
import com.rallemex.rallemex.ui.search.SearchViewModel
import io.reactivex.functions.Consumer

internal class SearchConsumer : Consumer<Any> {
    private val target: DisposableViewModel
    private val query: Any?
    private val selectedCityValue: Int?
    private val keepKeys2: Boolean
    private val code: Int
    private val isFormLocked: Boolean

    constructor(
        target: AddressFormViewModel,
        selectedCityValue: Int?,
        keepKeys2: Boolean,
        isFormLocked: Boolean,
        id: Int?
    ) {
        code = 0
        this.target = target as DisposableViewModel
        this.selectedCityValue = selectedCityValue
        this.keepKeys2 = keepKeys2
        this.isFormLocked = isFormLocked
        query = id
    }

    constructor(
        target: SearchViewModel,
        keepKeys2: Boolean,
        query: String,
        selectedCityValue: Int?,
        isFormLocked: Boolean
    ) {
        code = 1
        this.target = target as DisposableViewModel
        this.keepKeys2 = keepKeys2
        this.query = query
        this.selectedCityValue = selectedCityValue
        this.isFormLocked = isFormLocked
    }

    override fun accept(t: Any?) {
        when (code) {
            0 -> {
                val vm = target as AddressFormViewModel

                val id = query as Int?
                val addressList = t as List<KeyValue>
                // A district that pendingCallback marks as not updateable is shown disabled; with
                // no callback it stays editable.
                val isUpdateable = vm.pendingCallback?.district?.isUpdateable.orTrue()
                val selected = addressList.toDropDownUIState(selectedCityValue, keepKeys2, isFormLocked, isUpdateable)
                vm.districtStateLiveData.setOrPostValue(selected)
                // Towns load only when the city id is above zero; null counts as -1 and stops
                // here.
                if ((selectedCityValue ?: -1) > 0) {
                    AddressFormViewModel.loadTowns(vm, selectedCityValue!!, id, keepKeys2, 0)
                }
            }

            else -> {
                val vm = target as SearchViewModel

                val query = query as String
                val searchResult = t as SearchSuggestGetUseCase.Result
                // vertical is "Keyword" only when keepKeys2 is false, otherwise null.
                val navigationTarget = RedirectTarget(
                    redirectLink = searchResult.link,
                    source = searchResult.keyword,
                    vertical = if (!keepKeys2) "Keyword" else null
                )
                vm.searchHistoryLiveData.value = navigationTarget


                // A leading "0/" is removed from the stored link, so "0/shoes" is saved as
                // "shoes".
                vm.addToSearchHistory(
                    SearchHistoryItem(
                        key = query,
                        link = searchResult.link.removePrefix("0/"),
                        isBrandOrCategory = false
                    )
                )
                val analyticsManager = vm.analyticsManager
                // When keepKeys2 is true no suggestions are sent; otherwise at most the first
                // current result is mapped, and null items are dropped by filterNotNull below.
                val currentList = vm.mutableResults.value
                    ?.takeUnless { keepKeys2 }
                    ?.take(1)
                    ?.mapIndexed { index, item -> SearchViewModel.createSuggestionItem(index, item) }
                // Here keepKeys2 is sent as isPrevious and selectedCityValue as the position.
                val segmentString = SegmentProductSearched(
                    query = query,
                    listType = "Keyword",
                    isPrevious = keepKeys2,
                    position = selectedCityValue,
                    suggestions = currentList?.filterNotNull(),
                    isSuggested = isFormLocked
                )
                analyticsManager.trackSegmentEvent(segmentString.toString())
            }
        }
    }
}

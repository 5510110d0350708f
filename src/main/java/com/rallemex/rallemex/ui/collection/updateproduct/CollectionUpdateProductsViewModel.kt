/*
 * Loads the user's own collections for one product page by page and publishes them as ViewState,
 * together with collection updates and a favorite flag. The init block and the pagination manager
 * both call fetchCollections, which merges each page into the current list. updateCollection and
 * addProductToWishlistCollection run their use cases and publish through LiveData once they report
 * back. Every subscription is handed to trackDisposable.
 */
package com.rallemex.rallemex.ui.collection.updateproduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.collection2.CollectionUpdateProductSheetArgs
import app.collection2.ViewState
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.model.CollectionListRequestType
import app.model6.CollectionState
import com.rallemex.rallemex.network.usecases.collection.CollectionGetUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionListUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionProductUpdateUseCase
import app.ui3.distinctUntilChanged
import app.ui.newPaginationManager
import app.base2.DisposableViewModel
import api.retry.AvailabilityCheck

class CollectionUpdateProductsViewModel(
    private val segmentManager: SegmentManager,
    private val collectionListUseCase: CollectionListUseCase,
    private val collectionProductUpdateUseCase: CollectionProductUpdateUseCase,
    private val wishlistCollectionUseCase: AvailabilityCheck,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    private val arguments = CollectionUpdateProductSheetArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Page requests from the sheet's scroll listener and empty view end up here with their page
     * number.
     */
    val paginationState = newPaginationManager { page ->
        fetchCollections(page)
    }

    /**
     * Starts with an empty list and isEmptyState false, so the empty view stays hidden until the
     * first page arrives; isFavoriteAdded starts from the navigation argument.
     */
    private val _viewState =
        MutableLiveData(ViewState(emptyList(), false, arguments.isFromFavorite))
    val viewState: LiveData<ViewState> = _viewState

    private val _collectionState = MutableLiveData<CollectionState>()

    /**
     * Equal states in a row are dropped, so the sheet redraws a row only when the emitted state
     * differs.
     */
    internal val collectionStateFlow = _collectionState.distinctUntilChanged()

    init {
        fetchCollections(paginationState.state.getCurrentPageNumber())
    }

    fun fetchCollections(page: Int) {
        val request = CollectionGetUseCase.Request(
            pageIndex = page,
            collectionListRequestType = CollectionListRequestType.OnlyOwnCollections,
            productId = arguments.productId
        )

        trackDisposable(
            collectionListUseCase.execute(request) { result ->
                // Each later page adds its collections to the list; the first page starts it anew.
                // An empty list shows the empty view.
                val earlier = if (page == paginationState.state.getStarterPageNumber()) emptyList<CollectionState>()
                else _viewState.value?.collections ?: emptyList()
                // Example: the starter page returns three collections, giving three; the next page
                // returns two, giving five; loading the starter page again leaves only its own
                // items.
                val collections = earlier + result.collections
                // isFavoriteAdded is carried over from the current state, so loading a page never
                // clears it.
                _viewState.value = ViewState(collections, collections.isEmpty(), _viewState.value?.isFavoriteAdded ?: arguments.isFromFavorite)
            }
        )
    }

    fun updateCollection(state: CollectionState) {
        val productId = arguments.productId
        trackDisposable(
            collectionProductUpdateUseCase.execute(
                CollectionProductUpdateUseCase.Request(state, productId)
            ) {
                // The emitted value is the state that was sent, published only after the use case
                // calls back.
                _collectionState.value = state
            }
        )
    }

    fun addProductToWishlistCollection(newCollectionGuid: String) {
        trackDisposable(
            wishlistCollectionUseCase.execute(AvailabilityCheck.Request(listOf(arguments.productId))) {
                // Keeps the list and empty flag and sets only isFavoriteAdded to true; with no
                // current state nothing is published.
                _viewState.value?.let { current ->
                    _viewState.value = ViewState(current.collections, current.isEmptyState, true)
                }
            }
        )
    }
}

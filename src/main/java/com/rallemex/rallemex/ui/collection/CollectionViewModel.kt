/*
 * Loads one tab's list of collections page by page and posts each use-case response to
 * collections. Fetches start at init, after a debounced search query, when the pagination manager
 * asks for a page, and after delete, unfollow or a collection-state event. Those last three reload
 * from page 1. Login changes after the first are forwarded as Unit on threadedState, and every
 * subscription is registered through trackDisposable.
 */
package com.rallemex.rallemex.ui.collection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.CollectionListRequestType
import com.rallemex.rallemex.network.usecases.collection.CollectionDeleteUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionGetUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionSharePostUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionUnfollowPostUseCase
import com.rallemex.corev2.extension.setThreadingValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.local.LocalStorage
import app.ui.newPaginationManager
import com.jakewharton.rxrelay2.BehaviorRelay
import api.CollectionStateEvents
import app.base2.DisposableViewModel

class CollectionViewModel(
    private val useCaseGetCollection: CollectionGetUseCase,
    private val useCaseDeleteCollection: CollectionDeleteUseCase,
    private val useCaseSharePost: CollectionSharePostUseCase,
    private val useCaseUnfollowPost: CollectionUnfollowPostUseCase,
    private val appBehaviour: AppBehaviour,
    private val segmentManager: SegmentManager,
    val localRepo: LocalStorage,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {
    /**
     * Read by the collection-event filter. While it equals RESUMED, those events cause no reload;
     * null or any other state lets them through.
     */
    var state: Lifecycle.State? = null
    private val collectionLiveData = MutableLiveData<Any?>()
    val collections: LiveData<Any?> = collectionLiveData
    private val threadingLiveData = MutableLiveData<Any>()
    val threadedState: LiveData<Any> = threadingLiveData
    val searchQuery: BehaviorRelay<String> = BehaviorRelay.createDefault("")
    /**
     * Fixed at construction from the saved TAB_ID argument.
     */
    val listType: CollectionListRequestType

    /**
     * The manager passes the page number it wants as the first argument of
     * fetchAndSearchCollection.
     */
    val paginationState = newPaginationManager { fetchAndSearchCollection(it) }

    init {
        // TAB_ID is shifted by one. TAB_ID 0 selects entries[1], and a missing TAB_ID gives index
        // 0 and entries[0]. Any index beyond the enum falls back to OnlyOwnCollections.
        val tabIndex = (savedStateHandle.get<Int>("TAB_ID") ?: -1) + 1
        listType = when (tabIndex) {
            in CollectionListRequestType.entries.indices -> CollectionListRequestType.entries[tabIndex]

            else -> CollectionListRequestType.OnlyOwnCollections
        }

        trackDisposable(
            searchQuery.distinctUntilChanged()
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter { keyword ->
                    return@filter keyword.length >= (appBehaviour.collectionSettings.value?.collectionSearchMinRequiredCharactersCount
                        ?: 2) || keyword.isEmpty()
                }
                .subscribe {
                    // Posting null first empties the shown list before the new results arrive.
                    collectionLiveData.postValue(null)
                    fetchAndSearchCollection()
                }
        )

        trackDisposable(
            appBehaviour.collectionAndFavoriteState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { state != Lifecycle.State.RESUMED }
                .subscribe(this::onCollectionAndFavoriteState)
        )

        trackDisposable(
            appBehaviour.loginState
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { Unit }
                .subscribe(threadingLiveData::setThreadingValue)
        )

        fetchAndSearchCollection()
    }

    fun fetchAndSearchCollection(pageIndex: Int = 1, itemCount: Int? = null) {
        // Page 1 means a fresh list, so pagination state is reset before the request.
        if (pageIndex == 1) paginationState.resetState()
        trackDisposable(
            useCaseGetCollection.subscribeTo(
                CollectionGetUseCase.Request(
                    searchQuery.value?.takeIf { it.length >= (appBehaviour.collectionSettings.value?.collectionSearchMinRequiredCharactersCount ?: 2) },
                    pageIndex,
                    listType,
                    pageSize = itemCount
                )
            ) { response ->
                collectionLiveData.postValue(response)
            }
        )
    }

    /** The short link of the collection last shared (the card's share button), for the share sheet. */
    val shareLink = MutableLiveData<String>()

    fun share(collectionGuid: String) {
        trackDisposable(useCaseSharePost.subscribeTo(CollectionSharePostUseCase.Request(collectionGuid)) { shareLink.postValue(it.shortLink) })
    }

    /** Deletes the customer's own collection (the more menu), then loads the list again. */
    fun delete(collectionGuid: String) {
        // Calling with the defaults reloads page 1, which also resets pagination.
        trackDisposable(useCaseDeleteCollection.subscribeTo(CollectionDeleteUseCase.Request(collectionGuid)) { fetchAndSearchCollection() })
    }

    /** Stops following someone else's collection (the more menu), then loads the list again. */
    fun unfollow(collectionGuid: String) {
        trackDisposable(useCaseUnfollowPost.subscribeTo(CollectionUnfollowPostUseCase.Request(collectionGuid)) { fetchAndSearchCollection() })
    }

    /** A collection or favourite changed elsewhere: the list is loaded again from the first page. */
    private fun onCollectionAndFavoriteState(event: CollectionStateEvents) {
        fetchAndSearchCollection()
    }
}

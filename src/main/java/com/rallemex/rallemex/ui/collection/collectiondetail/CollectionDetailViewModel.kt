/*
 * Drives the collection detail screen from arguments in the saved state. It loads either the
 * collection's detail or, for a new collection, its products straight away. Products are loaded
 * page by page through the paginator, using the search text, the filter and the extra query
 * parameters. Each request's results go to a CollectionDetailConsumer built with a different
 * integer code. Search changes trigger a collection refresh, collection or favorite changes mark
 * the data stale, and later login changes feed the loading state.
 */
package com.rallemex.rallemex.ui.collection.collectiondetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.collection.CollectionDeleteUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionDetailGetUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionFollowToggleUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionOrFavoriteProductGetUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionProductDeleteUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionSharePostUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import app.ui.newPaginationManager
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import app.util3.CommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model6.CollectionDetail
import app.collection.detail.CollectionDetailArgs
import app.collection.detail.CollectionDetailConsumer
import app.collection.detail.CollectionDetailViewState
import app.local.LocalStorage

class CollectionDetailViewModel(
    val segmentManager: SegmentManager,
    val detailGetUseCase: CollectionDetailGetUseCase,
    val deleteUseCase: CollectionDeleteUseCase,
    val productDeleteUseCase: CollectionProductDeleteUseCase,
    val collectionListUseCase: CollectionFollowToggleUseCase,
    val sharePostUseCase: CollectionSharePostUseCase,
    val collectionOrFavoriteUseCase: CollectionOrFavoriteProductGetUseCase,
    val appBehavior: AppBehaviour,
    val localStore: LocalStorage,
    savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {

    /**
     * A missing deep-link flag becomes false; a null or empty guid marks a new collection.
     */
    val args = CollectionDetailArgs(
        savedStateHandle.get<String>("queries"),
        savedStateHandle.get<String>("collectionGUID"),
        savedStateHandle.get<Boolean>("isFromDeepLink") ?: false
    )

    /**
     * If the parsed map holds guid and sort, only sort remains, so the guid travels only as
     * collectionGuid while the rest go as extraQueries on every page request.
     */
    val queryParams = CommonUtils.parseQueryParams(args.queries).toMutableMap().apply {
        remove("guid")
    }

    /**
     * Starting at "" keeps searchQuery.value non-null when a page request reads it.
     */
    val searchQuery: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    /**
     * The paginator asks for a page by number and this loads exactly that page.
     */
    val paginator = newPaginationManager { page ->
        loadCollectionProducts(page)
    }

    /**
     * Requests for a new collection carry "" rather than null.
     */
    val collectionGuid: String
        get() = args.collectionGuid ?: ""

    private val loadingMutableLiveData = MutableLiveData<Boolean>()
    /**
     * Consecutive equal loading values are not re-emitted.
     */
    val loadingState = loadingMutableLiveData.distinctUntilChanged()

    val isNewCollection get() = args.collectionGuid.isNullOrEmpty()

    private val _detailState = MutableLiveData<Any>()

    /** Where results such as a saved collection's message are posted; read through state. */
    val detailState: MutableLiveData<Any> get() = _detailState

    /**
     * Both state and detailState expose the same _detailState object; this one is typed read-only.
     */
    val state: LiveData<Any> = _detailState

    /** The collection's products as loaded so far (CollectionDetailConsumer appends each page). */
    val mutableState = MutableLiveData<CollectionDetailViewState>()
    var lifecycleState: Lifecycle.State? = null
    /**
     * Set by a forced refresh or by a collection or favorite change; nothing in this class clears
     * it.
     */
    private var shouldRefreshData = false

    /** Whether the data was marked stale (a forced refresh or a collection change) when a page arrives. */
    val forceRefresh: Boolean get() = shouldRefreshData

    /**
     * Its value, null until set, is sent as collectionDetail with every page request.
     */
    val filterLiveData = MutableLiveData<CollectionDetail>()

    init {
        // The relay's "" default passes through, so refreshCollection(false) runs about 300 ms
        // after construction. Later text triggers it only after 300 ms without change, and only if
        // the text differs from the last one.
        addDisposable(
            searchQuery
                .distinctUntilChanged()
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter { it.isNotEmpty() || it.isEmpty() }
                .subscribe { refreshCollection(false) }
        )
        // Any change sets shouldRefreshData; this stream never clears it.
        addDisposable(
            appBehavior.collectionAndFavoriteState
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    shouldRefreshData = true
                }
        )
        // skip(1) drops the first emission, so only later login changes reach the loading state.
        addDisposable(
            appBehavior.loginState
                .skip(1)
                .map { isLogin ->
                    return@map isLogin
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadingMutableLiveData::setThreadingValue)
        )
    }

    /**
     * The detail fetch uses consumer code 3; a new collection has no detail and loads the
     * paginator's current page instead.
     */
    fun loadDetail() {
        if (isNewCollection) {
            loadCollectionProducts()
            return
        }
        addDisposable(
            detailGetUseCase.execute(collectionGuid, CollectionDetailConsumer(this, 3))
        )
    }

    /** The toolbar's share: the short link goes to the screen as OnShareLink. */
    fun share() {
        addDisposable(sharePostUseCase.subscribeTo(CollectionSharePostUseCase.Request(collectionGuid), CollectionDetailConsumer(this, 0)))
    }

    /** The toolbar's delete: OnDeleteFinished closes the screen. */
    fun delete() {
        addDisposable(deleteUseCase.subscribeTo(CollectionDeleteUseCase.Request(collectionGuid), CollectionDetailConsumer(this, 2)))
    }

    fun refreshCollection(forceRefresh: Boolean) {
        // The flag is raised before the request starts, so it is already true when results arrive;
        // a non-forced call leaves it unchanged.
        if (forceRefresh) shouldRefreshData = true
        addDisposable(
            collectionListUseCase.execute(
                request = CollectionFollowToggleUseCase.Request(forceRefresh, collectionGuid),
                data = { }
            )
        )
    }

    /**
     * The page defaults to the paginator's current page at call time, and a null perPage is passed
     * on as a null pageSize.
     */
    fun loadCollectionProducts(
        page: Int = paginator.state.getCurrentPageNumber(),
        perPage: Int? = null,
    ) {
        // The page is recorded before the request, so the paginator holds it even if the request
        // fails.
        paginator.updateState(currentPage = page)
        addDisposable(
            collectionOrFavoriteUseCase.execute(
                request = CollectionOrFavoriteProductGetUseCase.Request(
                    searchText = searchQuery.value,
                    pageIndex = page,
                    pageSize = perPage,
                    collectionGuid = collectionGuid,
                    collectionDetail = filterLiveData.value,
                    isFromDeepLink = args.isFromDeepLink,
                    extraQueries = queryParams
                ),
                data = CollectionDetailConsumer(this, 1)
            )
        )
    }
}

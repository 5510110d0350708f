/*
 * Adds and removes products as favorites, keeping FavoriteCache updated right away and reverting
 * it when the server call fails. Each call returns a fresh holder that reports success or failure
 * for that one request. On success, the favorite-changed state is pushed through appBehaviour, and
 * loadSegmentProducts looks up the product to track the wishlist change. Those lookups are kept in
 * one CompositeDisposable that onCleared releases.
 */
package com.rallemex.rallemex.favorite

import androidx.lifecycle.p
import com.base.favorite.FavoriteCache
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CollectionAndFavoriteState
import com.rallemex.rallemex.network.usecases.segment.SegmentCollectionProductGetUseCase
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.InsertCustomerFavoriteModel
import com.seltavel.codex.models.WishlistCollectionEventPage
import io.reactivex.disposables.CompositeDisposable
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.BaseViewModel
import unnamed.LiveDataHolder
import com.base.helper.analytics.SegmentManager

class FavoriteViewModel(
    private var api: Api,
    private val analyticsManager: AnalyticsManager,
    private val appBehaviour: AppBehaviour,
    private val segmentManager: SegmentManager,
    private val segmentCollectionProductGetUseCase: SegmentCollectionProductGetUseCase,
) : BaseViewModel() {

    val favoriteLiveData = LiveDataHolder<List<FavoriteModel>>()
    val favoriteChangeLiveData = LiveDataHolder<Boolean>()

    private val disposables = CompositeDisposable()


    fun deleteFavorite2(
        cacheKey: String?,
        productId: Int,
        eventPage: WishlistCollectionEventPage,
    ): p<Boolean> {
        val out = LiveDataHolder<Boolean>()
        // The key leaves the local cache before the request, so the UI can show the removal at
        // once.
        cacheKey?.let { FavoriteCache.getInstance().remove(it) }
        // A product id of 0 sends no request: the key goes back into the cache and false is
        // reported.
        if (productId != 0) {
            api.deleteFavorite(productId).callWithError(false, false) {

                if (it.error == null) {
                    appBehaviour.collectionAndFavoriteState.accept(CollectionAndFavoriteState.FavoriteChanged)
                    out.n(true)
                    // favoriteChangeLiveData fires only when a cache key was given, whereas
                    // insertFavorite always fires it on success.
                    cacheKey?.let {
                        FavoriteCache.getInstance().remove(it)
                        favoriteChangeLiveData.n(true)
                    }
                    loadSegmentProducts(productId, false, eventPage)

                } else {
                    out.n(false)
                    // On failure the key is restored, undoing the early removal.
                    cacheKey?.let { FavoriteCache.getInstance().add(it) }
                }
            }
        } else {
            cacheKey?.let { FavoriteCache.getInstance().add(it) }
            out.q(false)
        }

        return out
    }


    fun insertFavorite(
        cacheKey: String?,
        categoryName: String?,
        brandName: String?,
        price: Double?,
        imgLink: String?,
        productId: Int,

        eventPage: WishlistCollectionEventPage,

        ): p<Boolean> {
        val out = LiveDataHolder<Boolean>()

        // Without a cache key, nothing is cached or sent and the result is false.
        if (cacheKey == null) {
            out.q(false)
        } else {
            // Marked as favorite locally before the request, reverted if it fails
            FavoriteCache.getInstance().add(cacheKey)
            val insertCustomerFavoriteModel = InsertCustomerFavoriteModel()
            insertCustomerFavoriteModel.productIds.add(productId)

            api.insertFavoriteProducts(insertCustomerFavoriteModel).callWithError(false, false) {
                if (it.error == null) {
                    favoriteChangeLiveData.n(true)
                    out.n(true)
                    appBehaviour.collectionAndFavoriteState.accept(CollectionAndFavoriteState.FavoriteChanged)
                    // The cache key is passed as the first tracking argument together with the
                    // product details.
                    analyticsManager.trackAddToFavorites(

                        cacheKey,
                        categoryName,
                        brandName,
                        imgLink,
                        price
                    )
                    loadSegmentProducts(productId, true, eventPage)

                } else {
                    out.n(false)
                    // Undoes the early cache add when the insert fails.
                    FavoriteCache.getInstance().remove(cacheKey)
                }
            }
        }

        return out
    }

    /**
     * Looks up the segment product for the id, then tracks an add or a remove. Only the add passes
     * the event page along.
     */
    private fun loadSegmentProducts(
        productId: Int,
        isFavorite: Boolean,
        wishlistCollectionEventPage: WishlistCollectionEventPage,
    ) {
        segmentCollectionProductGetUseCase.execute(SegmentCollectionProductGetUseCase.Request(productId)) {
            if (isFavorite) {
                segmentManager.trackAddedToWishlist(it, wishlistCollectionEventPage)
            } else {
                segmentManager.trackRemovedFromWishlist(it)
            }
        }.also {
            // The subscription is kept so onCleared can release it along with the others.
            disposables.b(
                it
            )
        }
    }

    override fun onCleared() {
        // Pending segment lookups are released before the base class cleanup runs.
        disposables.d()
        super.onCleared()
    }
}

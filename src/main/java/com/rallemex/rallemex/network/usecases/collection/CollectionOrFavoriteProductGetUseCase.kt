/*
 * Fetches one page of products, either from the customer's favorites or from a given collection,
 * and turns it into a Result of display flags. execute picks the page size and one of three
 * endpoints, keeps the response's result and zips it with the current customer info. buildResult
 * then derives the flags from that pair. Work runs on the io scheduler and is delivered on the
 * main thread, while apiHandler gets errors and tracks the list loading state.
 */
package com.rallemex.rallemex.network.usecases.collection

import api.ApiService
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import app.ui3.intOrZero
import app.ui3.unwrapOrNull
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import app.model6.AccountInfoModel
import app.model6.CollectionDetail
import app.model6.CollectionProducts

class CollectionOrFavoriteProductGetUseCase(
    csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : AbstractSubscriber<CollectionOrFavoriteProductGetUseCase.Request, CollectionOrFavoriteProductGetUseCase.Result>() {

    private val collectionApi: ApiService = csApi

    data class Request(
        val searchText: String? = null,
        val pageIndex: Int = 1,
        val pageSize: Int? = null,
        val collectionGuid: String? = null,
        val collectionDetail: CollectionDetail? = null,
        val isFromDeepLink: Boolean = false,
        val extraQueries: Map<String, String>? = null
    )

    data class Result(
        val collectionProducts: CollectionProducts,
        val isFavoriteProductsCollection: Boolean,
        val isOwnCollection: Boolean,
        val isHaveFavorite: Boolean,
        val isFollowedCollection: Boolean,
        val isSearchResult: Boolean = false,
        val noFoundCollection: String? = null
    )

    override fun execute(request: Request): Observable<Result> = with(request) {
        val queryPageIndex = pageIndex
        val querySearchText = searchText

        val collectionId = collectionGuid

        // Use the configured page size unless a larger one was requested
        val qryPageSize = if (pageSize.intOrZero() <= appBehaviour.collectionSettings.value?.collectionProductListPageSize.intOrZero()) {
            appBehaviour.collectionSettings.value?.collectionProductListPageSize.intOrZero()
        } else {
            pageSize.intOrZero()
        }


        val collectionRequest = collectionApi.run {
            // A null or empty guid means the favorites list, which is the same test buildResult
            // uses for isFavoriteProductsCollection.
            if (collectionId.isNullOrEmpty())
                getFavoriteProducts(
                    querySearchText,
                    pageIndex = queryPageIndex,
                    pageSize = qryPageSize,
                    qryGuid = collectionId
                ).toObservable()
            else if(!isFromDeepLink)
                // A null search text is sent as an empty string here and on the deep-link path.
                // Only the deep-link path also forwards extraQueries, using an empty map when they
                // are null.
                getCollectionProducts(collectionId, querySearchText ?: "", queryPageIndex, qryPageSize).toObservable()
            else
                getCollectionOrFavoriteProducts(collectionGuid = collectionGuid, pageIndex = queryPageIndex, pageSize = qryPageSize, search = querySearchText ?: "", extraQueries = extraQueries.orEmpty()).toObservable()
        }

        collectionRequest
            .map { it.result }
            .zipWith(appBehaviour.customerInfo) { result: CollectionProducts, customerInfo: Optional<AccountInfoModel> ->
                result to customerInfo
            }
            .map { buildResult(request, it) }

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .compose(
                apiHandler.loadingObservableTransform(
                    loadingStateType = LoadingState.Type.LIST
                )
            )
    }

    companion object {
        /** The result of one page: the products with the flags read from the request and the customer. */
        @JvmStatic
        fun buildResult(request: Request, pair: Pair<*, *>): Result = with(request) {
            // The pair is untyped, so these casts throw if execute's zip ever supplies other
            // types.
            val result = pair.first as CollectionProducts
            @Suppress("UNCHECKED_CAST")
            val customerInfo = pair.second as Optional<AccountInfoModel>
            val isFavoriteProductsCollection = collectionGuid.isNullOrEmpty()

            // isOwnCollection compares ownerId as text with the customer id. With no customer the
            // id becomes an empty string, so an ownerId of 0 gives "0" against "" and is false.
            // noFoundCollection carries the server message only for a failed collection request
            // whose ownerId is 0.
            Result(
                collectionProducts = result,
                isFavoriteProductsCollection = isFavoriteProductsCollection,
                isOwnCollection =
                result.ownerId.toString() == customerInfo.unwrapOrNull()?.id.orEmpty(),
                isHaveFavorite = collectionDetail?.favoriteProduct ?: false,
                isFollowedCollection = collectionDetail?.followedCollection ?: false,
                isSearchResult = searchText.isNullOrEmpty().not(),
                noFoundCollection = if (result.success.not() && result.ownerId == 0 && isFavoriteProductsCollection.not()) result.message else null
            )
        }
    }
}

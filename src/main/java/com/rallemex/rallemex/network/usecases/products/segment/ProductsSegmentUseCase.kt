/*
 * Turns product listing requests (viewed, clicked, filtered) into segment analytics event models.
 * A caller passes a Request subtype to execute, which wraps it in an Observable and maps it
 * through mapToSegmentModel on the computation scheduler, emitting one Result of the matching
 * kind. The Viewed branch also reads the stored switch status from the local repository to fill
 * main_selection. Product codes and queries are lowercased along the way, and list ids fall back
 * to "arama".
 */
package com.rallemex.rallemex.network.usecases.products.segment

import com.rallemex.rallemex.network.constants.Constants
import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.model.SwitchStatus
import com.seltavel.codex.models.ProductSegmentListingEvent
import com.seltavel.codex.models.ProductViewModel
import com.seltavel.codex.models.SegmentProductClicked
import com.seltavel.codex.models.SegmentProductV
import com.seltavel.codex.models.SegmentProductsFiltered
import com.seltavel.codex.models.SegmentProductsFilters
import com.seltavel.codex.models.SegmentProductsViewed
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase
import unnamed.LocalRepository as LocalRepo
import com.rallemex.data.local.LocalKeys as PreferenceKey

/**
 * Holds no state of its own; localRepo is only read, through its preferences, when a Viewed
 * request needs the main selection.
 */
class ProductsSegmentUseCase(private val localRepo: LocalRepo) : UseCase<ProductsSegmentUseCase.Request, ProductsSegmentUseCase.Result>() {
    companion object {
        /**
         * Clicked events use this list type whenever the product carries a non-empty conditional
         * discount message, ahead of any list type given in the request.
         */
        const val LIST_TYPE_CONDITIONAL = "Conditional Discount"
    }

    /**
     * Each subtype maps one-to-one onto a Result: Viewed to OnViewed, Clicked to OnClicked and
     * Filtered to OnFiltered.
     */
    sealed class Request {
        data class Viewed(
            val listId: String?,
            val listType: String?,
            val category: String?,
            val products: List<ProductViewModel>?,
            val pagination: Int,
            val isSearchedByEnter: Boolean = false,
            val path: String?,
            val url: String?,
            val query: String?,
            val isRegionRequired: Boolean
        ) : Request()

        data class Clicked(
            val product: ProductViewModel,
            val query: String?,
            val segmentListingEvent: ProductSegmentListingEvent?,
            val listType: String? = null,
            val favWidgetPosition: Int? = null,
            val path: String?,
            val url: String?,
            val pathQuery: String? = null,
            val isPersonalize: Boolean = false
        ) : Request()

        data class Filtered(
            val listId: String?,
            val listType: String?,
            val category: String?,
            val products: List<ProductViewModel>?,
            val pagination: Int,
            val filters: List<RootFilter>
        ) : Request()
    }

    /**
     * Reads the CS_SWITCH_STATUS int, defaulting to 0 when unset. Extra maps to MARKETPLACE and
     * Flower to GIFT. Any other status throws NoWhenBranchMatchedException, so a Viewed request
     * only maps while one of these two statuses is stored.
     */
    private fun getMainSelection() =
        when (SwitchStatus.getByStatus(localRepo.preferences.getInt(PreferenceKey.CS_SWITCH_STATUS.key, 0))) {
            SwitchStatus.Extra -> SegmentPromotionMainSelectionType.MARKETPLACE
            SwitchStatus.Flower -> SegmentPromotionMainSelectionType.GIFT
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Each result wraps exactly one event model built by mapToSegmentModel.
     */
    sealed class Result {
        data class OnViewed(val viewedData: SegmentProductsViewed) : Result()
        data class OnClicked(val clickedData: SegmentProductClicked) : Result()
        data class OnFiltered(val viewedData: SegmentProductsFiltered) : Result()
    }

    /**
     * The when is exhaustive over the sealed Request, so adding a subtype needs a branch here.
     */
    private fun mapToSegmentModel(request: Request) = when (request) {
        is Request.Viewed -> {
            // The position comes from the listing event, 0 when absent. Advertisement products
            // take their URL from the listing event, and currency comes from the first
            // product's price, null on an empty list.
            Result.OnViewed(
                SegmentProductsViewed(
                    // Falls back to "arama" when searched by enter or no list id is given
                    listId = if (request.isSearchedByEnter.not() && !request.listId.isNullOrEmpty()) request.listId else "arama",
                    pagination = request.pagination,
                    category = request.category,
                    listType = request.listType,
                    products = request.products?.map { product ->
                        SegmentProductV(
                            category0 = product.segmentListingEventViewModel?.category0,
                            category1 = product.segmentListingEventViewModel?.category1,
                            productId = product.code.lowercase(),
                            position = product.segmentListingEventViewModel?.position ?: 0,
                            url = if (product.adsModel == null) product.webLink else product.segmentListingEventViewModel?.url
                        )
                    } ?: listOf(),
                    currency = request.products?.firstOrNull()?.price?.currency,
                    main_selection = getMainSelection().desc.lowercase(),
                    path = request.path,
                    url = request.url,
                    query = request.query?.lowercase(),
                    isRegionRequired = request.isRegionRequired
                )
            )
        }

        is Request.Clicked -> {
            val event = request.product.segmentListingEventViewModel
            val segmentListingEvent = request.segmentListingEvent
            val conditionalDiscount = request.product.conditionalDiscountMessage
            // Priority order: conditional discount, then request.listType, then the listing
            // event's list type, then CUSTOM. For example, message "x" with request.listType
            // "Best" gives "Conditional Discount". An empty message falls through, and an empty
            // request.listType is still used because only null is checked.
            val listType = when {
                conditionalDiscount.isNullOrEmpty().not() -> LIST_TYPE_CONDITIONAL
                request.listType != null -> request.listType
                segmentListingEvent?.listType.isNullOrEmpty().not() -> segmentListingEvent?.listType
                else -> SegmentProductListType.CUSTOM.desc
            }
            // The favourite widget position wins over the listing event's position. For example,
            // fav 3 with event 7 gives 3, and both null gives 0 below.
            val position = request.favWidgetPosition ?: event?.position
            // isPersonalized is true if either the request or the product sets the flag. Currency
            // is read straight from the product's price here, unlike the Viewed branch, which
            // takes it from the first product.
            Result.OnClicked(
                SegmentProductClicked(
                    category0 = event?.category0,
                    category1 = event?.category1,
                    productId = request.product.code.lowercase(),
                    position = position ?: 0,
                    query = request.query?.lowercase(),
                    listType = listType ?: SegmentProductListType.CUSTOM.desc,
                    currency = request.product.price.currency,
                    path = request.path,
                    url = request.url,
                    isPersonalized = request.isPersonalize || request.product.isPersonalize
                )
            )
        }

        is Request.Filtered -> {
            // Lowercases codes with Constants.LANGUAGE_TAG_TR, while Viewed and Clicked use the
            // no-argument lowercase(). No url is set for these products, and a null product list
            // becomes an empty list in the result.
            val products = request.products?.map { product ->
                SegmentProductV(
                    category0 = product.segmentListingEventViewModel?.category0,
                    category1 = product.segmentListingEventViewModel?.category1,
                    productId = product.code.lowercase(Constants.LANGUAGE_TAG_TR),
                    position = product.segmentListingEventViewModel?.position ?: 0
                )
            }
            val filters = request.filters
            val nonSortingFilters = mutableListOf<RootFilter>()
            val sortingFilters = mutableListOf<RootFilter>()

            // Sorting filters are kept apart because they are sent as sort, not as applied
            // filters.
            filters.forEach {
                // Only a ChooseFilter whose type is SORTING_FILTER counts as sorting. Every other
                // filter class goes to nonSortingFilters, because the safe cast yields null for
                // it.
                if ((it as? RootFilter.ChooseFilter)?.type != FilterTypes.SORTING_FILTER) {
                    nonSortingFilters.add(it)
                } else {
                    sortingFilters.add(it)
                }
            }

            // A filter counts as applied if its selectedValue is non-empty or it is a selected
            // CheckBoxFilter. For a price filter, min 100 and max 300 gives "100-300", and min 500
            // with max 0 gives "500-999999". Min and max both 0 yields null, which filterNotNull
            // drops below.
            val appliedFilters = nonSortingFilters.filter { rootFilter ->
                rootFilter.selectedValue.isNotEmpty() ||
                    (rootFilter is RootFilter.CheckBoxFilter && rootFilter.isSelected)
            }.map { rootFilter ->
                when (rootFilter) {
                    is RootFilter.ChooseFilter -> SegmentProductsFilters(
                        type = rootFilter.title.orEmpty(),
                        value = rootFilter.values.filter { it.selected }
                            .map { it.name.orEmpty() })
                    is RootFilter.CategoryFilter -> SegmentProductsFilters(
                        type = rootFilter.title.orEmpty(),
                        value = rootFilter.possibleCategories?.filter { it.selected }
                            ?.map { it.name.orEmpty() } ?: listOf())
                    is RootFilter.CheckBoxFilter -> SegmentProductsFilters(
                        type = rootFilter.title.orEmpty(), value = listOf(rootFilter.isSelected.toString()))
                    is RootFilter.PriceFilter ->
                        if (rootFilter.min == 0L && rootFilter.max == 0L) null
                        else SegmentProductsFilters(
                            type = "price",
                            value = listOf("${rootFilter.min}-${if (rootFilter.max == 0L) 999999 else rootFilter.max}")
                        )
                }
            }.toList()

            // sort takes the selected value of the first sorting filter only, so
            // request.filters must hold at least one SORTING_FILTER entry or this branch throws.
            Result.OnFiltered(
                SegmentProductsFiltered(
                    listId = request.listId.ifEmptyGetNull() ?: "arama",
                    listType = request.listType,
                    category = request.category,
                    products = products ?: listOf(),
                    pagination = request.pagination,
                    filters = appliedFilters.filterNotNull(),
                    sort = sortingFilters.firstOrNull()!!.selectedValue
                )
            )
        }
    }

    /**
     * Emits exactly one Result and then completes. An exception thrown while mapping, such as from
     * getMainSelection or the sort lookup, reaches subscribers as onError. Both subscription and
     * delivery run on the computation scheduler, so subscribers receive results on that thread.
     */
    override fun execute(request: Request): Observable<Result> {
        return Observable.just(request).map(::mapToSegmentModel).subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
    }
}

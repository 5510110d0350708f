/*
 * Turns product-list analytics requests into Segment payloads, computing them on the RxJava io
 * scheduler. A request enters through execute (or buildUseCaseObservable, which forwards to it),
 * and buildResult picks a branch by its subtype: Clicked yields OnClicked, Viewed yields OnViewed
 * and Filtered yields OnFiltered. In every branch product codes are lowercased and a product with
 * no listing-event position gets 0. The only outside state is local storage, which the Viewed
 * branch reads on each call to pick the promotion type.
 */
package app.segment

import app.core.AbstractSubscriber
import app.local.LocalStorage
import com.rallemex.data.local.LocalKeys
import session.LocaleProvider
import app.model6.ProductSegmentListingEvent
import app.model6.ProductViewModel
import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.model.SwitchStatus
import com.rallemex.rallemex.network.usecases.products.segment.SegmentProductListType
import com.rallemex.rallemex.network.usecases.products.segment.SegmentPromotionMainSelectionType
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import segment.SegmentProductClicked
import segment.SegmentProductV
import segment.SegmentProductsFiltered
import segment.SegmentProductsFilters
import segment.SegmentProductsViewed

/**
 * Builds the Segment analytics payloads for product list clicks, list views
 * and filter changes.
 */
class SearchRequestUseCase(
    private val localRepo: LocalStorage
) : AbstractSubscriber<SearchRequestUseCase.SearchRequest, SearchRequestUseCase.SearchResult>() {

    // ── Nested input sealed classes ──────────────────────────────────────────

    sealed class SearchRequest {
        /**
         * A click on a product of a list.
         */
        data class Clicked(
            val product: ProductViewModel,
            val query:   String?,
            val segmentListingEvent: ProductSegmentListingEvent?,
            val listType: String? = null,
            val favWidgetPosition: Int? = null,
            val path:    String?,
            val url:     String?,

            val pathQuery: String? = null,
            val isPersonalize: Boolean = false
        ) : SearchRequest()

        /**
         * The "viewed" path: user opened a category/search result list.
         */
        data class Viewed(
            val listId:   String?,
            val listType: String?,
            val category: String?,
            val products: List<ProductViewModel>?,
            val pagination: Int,
            val isSearchedByEnter: Boolean = false,
            val path:     String?,
            val url:      String?,
            val query:    String?,
            val isRegionRequired: Boolean,
            val from:     String? = null
        ) : SearchRequest()

        /**
         * The "filtered" path: user applied new filters on an existing product list.
         */
        data class Filtered(
            val listId:   String?,
            val listType: String?,
            val category: String?,
            val products: List<ProductViewModel>?,
            val pagination: Int,
            val filters:  List<RootFilter>
        ) : SearchRequest()
    }

    // ── Nested output sealed classes ─────────────────────────────────────────

    sealed class SearchResult {
        /**
         * Segment "viewed" payload.
         */
        data class OnViewed(
            val viewedData: SegmentProductsViewed
        ) : SearchResult()

        /**
         * Segment "filtered" payload.
         */
        data class OnFiltered(
            val viewedData: SegmentProductsFiltered
        ) : SearchResult()

        /**
         * Segment "clicked" payload.
         */
        data class OnClicked(
            val clickedData: SegmentProductClicked
        ) : SearchResult()
    }

    /**
     * The mapping runs lazily on subscription, so any exception thrown inside buildResult is
     * delivered to the subscriber as onError rather than thrown at the call site.
     */
    override fun execute(request: SearchRequest): Observable<SearchResult> =
        Observable.just(request)
            .map { r -> buildResult(r) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

    /**
     * Gives the same stream as execute, so both entry points produce identical results for the
     * same request.
     */
    override fun buildUseCaseObservable(param: SearchRequest): Observable<SearchResult> = execute(param)

    /**
     * Pure apart from the storage read in the Viewed branch, so it can be called directly without
     * a scheduler.
     */
    internal fun buildResult(request: SearchRequest): SearchResult {
        return when (request) {

            // ── Path A: segment-click event ──────────────────────────────────
            is SearchRequest.Clicked -> {
                val product   = request.product
                // The product's own listing event supplies categories and the fallback position,
                // while the request's listing event is consulted only for the list type.
                val segIfRaw  = product.segmentListingEventViewModel
                val segIfArg  = request.segmentListingEvent

                // Conditional discounts win; otherwise the explicit list type, then the
                // listing event's list type, then the custom list type.
                val listType: String? = if (!product.conditionalDiscountMessage.isNullOrEmpty()) {
                    "Conditional Discount"
                } else {
                    request.listType
                        ?: if (!segIfArg?.listType.isNullOrEmpty()) segIfArg?.listType
                        else SegmentProductListType.CUSTOM.desc
                }

                // An explicit favourite-widget position wins over the listing event's position,
                // with 0 as the last fallback. For example, favWidgetPosition 3 with an event
                // position of 7 reports 3.
                val position: Int = request.favWidgetPosition
                    ?: segIfRaw?.position ?: 0

                // A missing currency code is sent as an empty string here, whereas the Viewed
                // branch passes it on as null.
                val currencyCode: String = product.price.currencyCode.orEmpty()

                // The query is lowercased with the invariant locale, and the personalize flag is
                // true if either the request or the product sets it.
                SearchResult.OnClicked(
                    SegmentProductClicked(
                        segIfRaw?.category0,
                        segIfRaw?.category1,
                        product.code.lowercase(),
                        position,
                        request.query?.lowercase(),
                        listType ?: SegmentProductListType.CUSTOM.desc,
                        currencyCode,
                        request.path,
                        request.url,
                        request.isPersonalize || product.isPersonalize
                    )
                )
            }

            // ── Path B: viewed payload ───────────────────────────────────────
            is SearchRequest.Viewed -> {
                // Lists searched by pressing enter are always reported as the search list.
                var listId = "arama"
                // Example: with isSearchedByEnter false and listId "", the literal "arama" is
                // kept; with listId "x12" and isSearchedByEnter false, "x12" is sent.
                if (!request.isSearchedByEnter && !request.listId.isNullOrEmpty()) {
                    listId = request.listId
                }

                val productCodes: List<SegmentProductV>? =
                    request.products
                        ?.let { products ->
                            products.map { product: ProductViewModel ->
                                val segView = product.segmentListingEventViewModel
                                // Products without an ads model take their URL from webLink, and
                                // the rest take it from the listing event.
                                SegmentProductV(
                                    category0  = segView?.category0,
                                    category1  = segView?.category1,
                                    productId  = product.code.lowercase(),
                                    position   = segView?.position ?: 0,
                                    url        = if (product.adsModel == null) product.webLink
                                    else segView?.url
                                )
                            }
                        }

                // A null product list is reported as an empty item list, not as a missing field.
                val itemList: List<SegmentProductV> = productCodes ?: emptyList()

                // The currency is taken from the first product alone and is null when the list is
                // null or empty.
                val currencyCode = request.products?.firstOrNull()?.price?.currencyCode

                // Reads the stored switch status on every call, so changes in storage show up in
                // the next Viewed payload.
                val promotionType = resolvePromotionType().desc.lowercase()

                val asLower = request.query?.lowercase()

                SearchResult.OnViewed(
                    SegmentProductsViewed(
                        listId,
                        request.pagination,
                        request.category,
                        request.listType,
                        itemList.toMutableList(),
                        currencyCode,
                        promotionType,
                        request.path,
                        request.url,
                        asLower,
                        request.isRegionRequired,
                        from = request.from
                    )
                )
            }

            // ── Path C: filter event ─────────────────────────────────────────
            is SearchRequest.Filtered -> {
                // Unlike the Viewed branch, these items carry no URL, and codes are lowercased
                // with LocaleProvider's locale instead of the invariant one.
                val resultSeg: List<SegmentProductV>? = request.products?.map { product ->
                    val pse: ProductSegmentListingEvent? = product.segmentListingEventViewModel
                    SegmentProductV(
                        category0  = pse?.category0,
                        category1  = pse?.category1,
                        productId  = product.code.lowercase(LocaleProvider.locale),
                        position   = pse?.position ?: 0
                    )
                }

                // The predicate is false only for a ChooseFilter whose type is SORTING_FILTER, so
                // sortingFilters holds exactly those filters and every other filter kind lands in
                // selectableFilters.
                val (selectableFilters, sortingFilters) =
                    request.filters.partition { (it as? RootFilter.ChooseFilter)?.filterType != FilterTypes.SORTING_FILTER }

                // Only filters that have a selection are reported.
                val enrichedFilters: List<SegmentProductsFilters> = selectableFilters
                    .filter { it.selectedValue.isNotEmpty() || (it is RootFilter.CheckBoxFilter && it.isChecked) }
                    .map { filter: RootFilter ->
                        when (filter) {
                            is RootFilter.CheckBoxFilter -> {
                                // The value is the checked flag as text, "true" or "false", since
                                // a checkbox also passes the filter above when its selectedValue
                                // is non-empty; a null title becomes "".
                                SegmentProductsFilters(filter.title ?: "", listOf(filter.isChecked.toString()))
                            }
                            is RootFilter.PriceFilter -> {
                                // A zero range returns null, which the filterNotNull step below
                                // drops, so an unset price filter never reaches the payload even
                                // when its selectedValue is non-empty.
                                if (filter.min == 0L && filter.max == 0L) {
                                    null
                                } else {
                                    // An open upper bound is reported as 999999.
                                    val max = if (filter.max == 0L) 999999L else filter.max
                                    // Example: min 100 with max 0 gives "100-999999", and min 0
                                    // with max 500 gives "0-500".
                                    SegmentProductsFilters("price", listOf("${filter.min}-$max"))
                                }
                            }
                            is RootFilter.CategoryFilter -> {
                                // A null category list yields an empty value list, and a checked
                                // category with no display name is reported as "".
                                val selected = filter.possibleCategoriesList
                                    ?.filter { it.isChecked }
                                    ?.map { it.displayName ?: "" }
                                SegmentProductsFilters(filter.title ?: "", selected ?: emptyList())
                            }
                            is RootFilter.ChooseFilter -> {
                                // Only checked values are sent, in their list order.
                                val selectedNames = filter.valuesList
                                    .filter { it.isChecked }
                                    .map { it.displayName ?: "" }
                                SegmentProductsFilters(filter.title ?: "", selectedNames)
                            }
                        }
                    }
                    .filterNotNull()

                // An empty or null list id is reported as the search list.
                val resultListId: String = request.listId?.ifEmpty { null } ?: "arama"

                // Requires at least one sorting filter among request.filters; with none, first()
                // throws and the stream ends in onError. When there are several, only the first
                // one's selection is reported.
                val sortingFilterValue: String = sortingFilters.first().selectedValue

                SearchResult.OnFiltered(
                    SegmentProductsFiltered(
                        resultListId,
                        request.listType,
                        request.category,
                        resultSeg ?: emptyList(),
                        request.pagination,
                        enrichedFilters,
                        sortingFilterValue
                    )
                )
            }
        }
    }

    /**
     * Maps the stored "SwitchStatus" value to the promotion main selection.
     */
    private fun resolvePromotionType(): SegmentPromotionMainSelectionType {
        // The stored value must be a Number, because the cast fails on anything else; it is then
        // narrowed to Int before the status lookup.
        val switchValue = (localRepo.get(Int::class, LocalKeys.SWITCH_STATUS) as Number).toInt()
        // The choice rests on the enum position of the looked-up status, so reordering
        // SwitchStatus constants changes which selection is reported.
        return when (SwitchStatus.getByStatus(switchValue).ordinal) {
            // Position 0 maps to GIFT and position 1 to MARKETPLACE; any later position throws,
            // which the Viewed stream reports as an error.
            0 -> SegmentPromotionMainSelectionType.GIFT
            1 -> SegmentPromotionMainSelectionType.MARKETPLACE
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

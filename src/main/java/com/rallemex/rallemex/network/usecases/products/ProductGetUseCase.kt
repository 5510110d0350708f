/*
 * Loads one page of a product listing and turns it into a result holding the listing model and its
 * display sections. The current general settings supply the category query parameters. The request
 * is then turned into a query map and fetched, adverts are merged into the product list,
 * favourites are flagged and sections are built. That stream is zipped with a recommended-search
 * lookup, and the combined result is delivered on the main thread. Loading start and finish are
 * reported to the ApiHandler around the whole chain.
 */
package com.rallemex.rallemex.network.usecases.products

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import api.ApiService
import app.core.AbstractSubscriber
import app.filter.FilterParamsBuilder
import mapper.ResponseMapper
import app.model6.Content
import app.model6.HomeSection3
import app.model6.ProductListCategoryViewModel
import com.seltavel.codex.models.ProductListSection
import com.seltavel.codex.models.ProductSectionElementModel
import app.model6.ProductSectionElementViewModel
import app.model6.ProductViewModel
import com.seltavel.codex.models.RecommendedSearchSuggestModel
import app.ui3.BoolUtils
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class ProductGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val productAdvertUseCase: ProductListUseCase,
    private val recommendedSuggestGetUseCase: ProductsRecommendedSuggestGetUseCase,
    private val appBehaviour: AppBehaviour
) : AbstractSubscriber<ProductGetUseCase.Request, ProductGetUseCase.Result>() {

    override fun execute(request: Request): Observable<Result> {
        return executeWithSettings(request)
    }

    /**
     * Each emission of generalSettings starts a new fetch. concatMap waits for the previous fetch
     * to complete before starting the next one, so overlapping settings updates run one at a time
     * in order.
     */
    fun executeWithSettings(request: Request): Observable<Result> {
        return appBehaviour.generalSettings
            .subscribeOn(Schedulers.computation())
            .concatMap {
                // This mutates the caller's Request, so any later use of the same instance sees
                // the settings' categoryQueryParams. It must happen before the query map is built.
                request.categoryQueryParams = it.settings.categoryQueryParams
                val sectionsObservable = createSectionsObservable(request)
                // zip pairs the single sections result with the single recommendation emission. If
                // either source fails or completes empty, no Result is emitted.
                Observable.zip(
                    sectionsObservable,
                    fetchRecommendedSuggest(request)
                ) { result, recommend -> attachRecommendations(result, recommend) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { apiHandler.handleError(it) }
                    .compose(
                        LoadingTransformer(
                            apiHandler,
                            BoolUtils.ifElse(request.isShowLoading, LoadingState.Type.LIST, LoadingState.Type.NONE)
                        )
                    )
            }
    }

    private fun createSectionsObservable(args: Request): Observable<Result> {
        // The query map is built lazily inside create, at subscription time. This is why the
        // categoryQueryParams assigned just before are included.
        return Observable.create<Map<String, String?>> { emitRequestResult(args, it) }
            .flatMap({ fetchByMapSingle(it) }, Int.MAX_VALUE)
            .flatMap({ fetchProductAdverts(args, it) }, Int.MAX_VALUE)
            .map { applyFavorites(args, it) }
            .map { buildSections(it) }
    }

    private fun emitRequestResult(
        request: Request,
        emitter: ObservableEmitter<Map<String, String?>>
    ) {
        // Nothing is emitted once the subscriber has disposed. Otherwise exactly one map is
        // emitted, followed by completion.
        if (emitter.isDisposed) {
            return
        }
        emitter.onNext(request.toQueryMap())
        emitter.onComplete()
    }

    private fun fetchByMapSingle(map: Map<String, String?>): ObservableSource<ProductListCategoryViewModel?> {
        return csApi.getListingProducts(map)
            .map(ResponseMapper(4))
            .toObservable()
    }

    private fun Request.toQueryMap(): Map<String, String?> {
        return FilterParamsBuilder.buildQueryParams(
            this.isSearchResult,
            this.lastPath,
            this.queryParams,
            this.selectedFilter,
            this.pageCount,
            this.categoryQueryParams,
            orderBy = this.sortType,
            cmpId = this.campaignId,
            keyword = this.storeSearchKeyword
        )
    }

    private fun fetchProductAdverts(
        args: Request,
        productListCategoryViewModel: ProductListCategoryViewModel
    ): Observable<ProductListCategoryViewModel> {
        // A copy of the request carrying the dv of the fetched listing is passed to the advert use
        // case. The original request is left unchanged.
        val request = args.copy(dv = productListCategoryViewModel.dv)
        return productAdvertUseCase
            .fetchAdvertProducts(request)
            .map { insertAds(it, productListCategoryViewModel) }
    }

    /**
     * Ads are inserted one after another, so an earlier insertion shifts the positions seen by
     * later ones. Every ad must carry an adsModel, because a null one throws.
     */
    fun insertAds(
        ads: List<ProductViewModel>,
        listCategoryViewModel: ProductListCategoryViewModel
    ): ProductListCategoryViewModel {
        val newProducts = listCategoryViewModel.products.orEmpty().toMutableList()
        ads.forEach { ad ->
            ad.adsModel!!.apply {
                // sequence is treated as 1-based. With 10 products, sequence 3 inserts at index 2.
                // Sequence 0 gives -1, and sequence 15 gives 14; both fail the range check and the
                // ad is appended at the end.
                val sequence = this.sequence - 1
                when (sequence < newProducts.size && sequence >= 0) {
                    true -> newProducts.add(sequence, ad)
                    false -> newProducts.add(ad)
                }
            }
        }
        // productCount is the number of products before any ads were added. With 10 products and 2
        // ads, the list holds 12 items and productCount is 10.
        return listCategoryViewModel.copy(
            products = newProducts,
            productCount = listCategoryViewModel.products.orEmpty().size
        )
    }

    /**
     * Returns the same instance it receives, with the favourite flags already changed.
     */
    private fun applyFavorites(
        args: Request,
        model: ProductListCategoryViewModel
    ): ProductListCategoryViewModel {
        markFavorites(args, model)
        return model
    }

    private fun markFavorites(
        args: Request,
        viewModel: ProductListCategoryViewModel
    ): ProductListCategoryViewModel {
        // Changes the products in place: isFavorite is true only for products whose variantCode is in
        // favorites.
        viewModel.products?.forEach { product -> product.isFavorite = product.variantCode in args.favorites }
        return viewModel
    }

    /**
     * Sections with no elements or an unknown type produce null and are dropped. Every section
     * receives the listing's productCount as its visible count.
     */
    private fun buildSections(model: ProductListCategoryViewModel): Result {
        val sections = ArrayList<HomeSection3>()
        val modelSections = model.sections.orEmpty()
        modelSections.forEach { section: ProductListSection ->
            val homeSection = buildSection(section, model.productCount)
            if (homeSection != null) {
                sections.add(homeSection)
            }
        }
        return Result(model, sections)
    }

    private fun fetchRecommendedSuggest(args: Request): Observable<RecommendedSearchSuggestModel> {
        // Only search results query for real suggestions. Other pages get a placeholder with an
        // empty suggestion list, which keeps zip supplied with one emission and which
        // attachRecommendations then ignores.
        return if (args.isSearchResult) {
            val recommend = ProductsRecommendedSuggestGetUseCase.Request(
                args.lastPath,
                ProductsRecommendedSuggestGetUseCase.RecommendType.SEARCH
            )
            recommendedSuggestGetUseCase.execute(recommend)
        } else {
            val recommendations = RecommendedSearchSuggestModel("", -1, mutableListOf())
            Observable.just(recommendations)
        }
    }

    private fun toProductList(section: ProductListSection, withAd: Boolean = false): List<ProductSectionElementViewModel> {
        return mutableListOf<ProductSectionElementViewModel>().apply {
            section.elements?.forEach { item: ProductSectionElementModel ->
                val name = item.name
                val link = item.link
                // A null or empty newImage falls back to image.
                var imageUrl = item.newImage.orEmpty()
                if (imageUrl.isEmpty()) {
                    imageUrl = item.image
                }
                val ratio = item.ratio
                val llImageUrl = item.searchImageUrl
                val promotionId = item.promotionId
                val position = item.position
                // Only category sections pass withAd, and they mark each element's content as
                // Content.EmptyContent. Banner and carousel elements get null content instead.
                val fill = if (withAd) Content.EmptyContent else null
                val element = ProductSectionElementViewModel(
                    name,
                    link,
                    imageUrl,
                    ratio,
                    llImageUrl,
                    promotionId,
                    position,
                    fill
                )
                this.add(element)
            }
        }.toList()
    }

    private fun buildSection(section: ProductListSection, visibleCount: Int): HomeSection3? {
        if (section.elements.orEmpty().isEmpty()) {
            return null
        }
        // Section type: 1 banner, 2 carousel, 3 category
        when (section.type) {
            // A banner also carries the section's position, and its ratio is converted to a Float.
            1 -> return HomeSection3.Banner(toProductList(section), section.position, section.ratio.toFloat())
            2 -> return HomeSection3.Carousel(section.title, toProductList(section))
            3 -> {
                // Takes the first visibleCount elements for display and keeps the full list
                // alongside them. With 5 elements and visibleCount 3, the short list holds 3
                // elements plus EMPTY_MODEL, 4 items in all. With 3 or fewer elements, no
                // EMPTY_MODEL is added.
                val products = toProductList(section, true)
                val firstProducts = products.take(visibleCount).toMutableList()
                if (products.size > visibleCount) {
                    firstProducts.add(EMPTY_MODEL)
                }
                return HomeSection3.Category(section.title, visibleCount, firstProducts.toList(), products.toList(), false)
            }
        }
        return null
    }

    /**
     * dv, categoryQueryParams, sortType and campaignId are var fields. The use case itself writes
     * dv through copy and categoryQueryParams directly. toQueryMap passes sortType, campaignId and
     * storeSearchKeyword as orderBy, cmpId and keyword.
     */
    data class Request(
        val isSearchResult: Boolean,
        val lastPath: String,
        val queryParams: String,
        val selectedFilter: List<RootFilter>,
        val pageCount: Int,
        val favorites: HashSet<String> = HashSet(),
        val advertTimeOutMillis: Long,
        val isShowLoading: Boolean = true,
        var dv: Int? = null,
        var categoryQueryParams: List<String> = listOf(),
        var sortType: Int? = null,
        var campaignId: Int? = null,
        val storeSearchKeyword: String? = null
    )

    data class Result(
        val productListCategoryViewModel: ProductListCategoryViewModel,
        var sections: List<HomeSection3>? = null
    )

    class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) :
        ObservableTransformer<Result, Result> {
        /**
         * Loading start is signalled on subscribe. Finish is signalled on the first item, on error
         * and again in doFinally, so emitLoadingFinished can be called more than once for one
         * subscription.
         */
        override fun apply(observable: Observable<Result>): ObservableSource<Result> {
            return observable
                .doOnSubscribe { handler.emitLoadingStarted(type) }
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doFinally { handler.emitLoadingFinished(type) }
        }

    }

    companion object {

        /**
         * Mutates the listing model inside result rather than copying it. The recommendation is
         * attached only when the listing has products, the recommendation has suggestions and the
         * model's showSuggestion is true.
         */
        fun attachRecommendations(
            result: Result,
            recommend: RecommendedSearchSuggestModel
        ): Result {
            val model: ProductListCategoryViewModel =
                result.productListCategoryViewModel
            val productList = model.products
            if (productList?.isNotEmpty() == true &&
                recommend.suggestions.isNotEmpty() &&
                model.showSuggestion
            ) {
                model.recommendedSearchSuggestModel = recommend
            }
            return result
        }

        /**
         * This is the trailing element added to a truncated category section. Its position is -1
         * and its content is a colored text label instead of an image.
         */
        val EMPTY_MODEL: ProductSectionElementViewModel =
            ProductSectionElementViewModel(
                "",
                "",
                "",
                0.0,
                null,
                "",
                -1, Content.TextContent(
                    SpannableString.valueOf("Tümünü Görüntüle").apply {
                        // The label is searched for in its own text, so start is 0 and the span
                        // covers the whole string. The check still keeps setSpan within bounds if
                        // the text and the searched value ever differ.
                        val start = toString().indexOf("Tümünü Görüntüle")
                        val end = start + "Tümünü Görüntüle".length
                        if (start != -1 && end <= toString().length) {
                            setSpan(createColorSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                ))

        /**
         * A new span is created on each call. EMPTY_MODEL calls it only once, when the companion
         * object is initialised.
         */
        private fun createColorSpan(): ForegroundColorSpan {
            return ForegroundColorSpan(Color.parseColor("#3597EC"))
        }
    }
}

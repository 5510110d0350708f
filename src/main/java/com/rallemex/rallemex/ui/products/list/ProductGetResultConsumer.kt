/*
 * Turns one page of product-list results into the next ProductListViewState and sends the
 * analytics that go with it. accept works inside the ProductListViewModel's scope. It appends the
 * page's products to those already shown and keeps sections, sub-categories and the search
 * recommendation from earlier pages. It then writes the merged state into viewModelMutableLiveData
 * under a lock and may insert a recommended-search entry once. After that it sends listing and
 * segment events that read back the state it just wrote, and finally clears skipTrackEvent so that
 * a skip request covers only one result.
 */
package com.rallemex.rallemex.ui.products.list

import androidx.lifecycle.viewModelScope
import com.rallemex.rallemex.network.usecases.products.ProductGetUseCase
import com.rallemex.rallemex.network.usecases.products.segment.SegmentProductListCategoryType
import events.ListingEvent
import events.SegmentEvent
import extensions.orNull
import extensions.setSafeValue
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import model.HomeSection
import app.model6.ProductBannerViewModel
import app.model6.ProductViewModel
import app.productlist.ProductListViewModel
import app.productlist.ProductListViewState
import tracking.ListingTrackingModel

/**
 * Has no field besides the wrapped view model, so every value it reads or writes lives on
 * ProductListViewModel and its viewModelState.
 */
class ProductGetResultConsumer(private val viewModel: ProductListViewModel) : Consumer<ProductGetUseCase.ProductResult> {
    override fun accept(result: ProductGetUseCase.ProductResult) {
        val productListCategoryViewModel = result.productListCategoryViewModel
        with(viewModel) {
            // Positions count from 0 within the incoming page only: a second page of three
            // products gets 0, 1, 2, not 20, 21, 22 after twenty shown products. The models are
            // changed in place through apply.
            fun productsMapper(products: List<ProductViewModel>?): List<ProductViewModel> =
                products.orEmpty().mapIndexed { index, model ->
                    model.apply { position = index }
                }
            isRefreshing = true
            // Without a stored state, a blank ProductListViewState is used for merging, but the
            // merged state below is only published when the LiveData already holds a value.
            val currentState = viewModelMutableLiveData.value ?: ProductListViewState()
            // The new page goes after the products already shown. For example, new [a, b] and
            // current [c] give [c, a, b].
            val products = currentState.products.plus(
                productsMapper(productListCategoryViewModel.products)
            )

            // Sections come from the response only while none are shown yet; once a page has
            // filled them, later pages keep the current list and ignore their own sections.
            val sections = currentState.sections.ifEmpty {
                result.sections.orEmpty().plus(currentState.sections)
            }

            // While paging through search results the previously shown recommendation is kept
            val recommendedSearch = if (currentState.isSearch && currentState.products.isNotEmpty()) {
                currentState.recommendedSearch
            } else null

            // Outside search, or on a search page with no products shown yet, the recommendation
            // from the response is used.
            val responseRecommendedSearch = recommendedSearch ?: productListCategoryViewModel.recommendedSearch

            // Sub-categories already in the state win over the response. Otherwise labels are
            // normalised by displayType: with displayType 1, a null or empty label becomes "" and
            // a non-empty one is kept; with any other displayType, a non-empty label becomes null
            // and a null or empty one is left as is.
            val subCategories = currentState.subCategories ?: productListCategoryViewModel.subCategories?.run {
                items?.forEach {
                    it.label =
                        if (it.label.isNullOrEmpty() && displayType == 1) ""
                        else if (!it.label.isNullOrEmpty()) {
                            if (displayType != 1) null else it.label
                        } else it.label
                }

                // A sub-category model whose item list is null or empty becomes null, so the state
                // treats it as absent.
                if (items.isNullOrEmpty()) null
                else this
            }

            val hasAnyProduct = products.isNotEmpty() || sections.isNotEmpty()
            // Only the first page stores categoryInfo on viewModelState, builds a tracking model
            // and may send the track event; later pages get a null trackingModel.
            val trackingModel = if (viewModelState.page == 1) {
                viewModelState = viewModelState.copy(
                    categoryInfo = productListCategoryViewModel.categoryInfo
                )
                val model = ListingTrackingModel(
                    productListCategoryViewModel.categoryInfo?.titleId,
                    productListCategoryViewModel.categoryInfo?.secondCategoryId,
                    productListCategoryViewModel.categoryInfo?.isBrandListing == true,
                    productListCategoryViewModel.categoryInfo?.brandId,
                    viewModelState.searchId.takeIf { viewModelState.isSearch },
                )
                // skipTrackEvent is reset to false at the end of accept, so it suppresses the
                // event for one first-page result only.
                if (!viewModelState.skipTrackEvent) {
                    analyticsManager.sendTrackEventFromArgument(savedStateHandle)
                }
                model
            } else null

            val cityName = appBehaviour.city.reference.get()?.orNull()?.name
            // City selection is needed only when all three hold: no city name is stored, the
            // response requires a city, and there is no conditional discount.
            val isCitySelectionRequired = cityName.isNullOrEmpty() &&
                    productListCategoryViewModel.isCityRequired &&
                    productListCategoryViewModel.conditionalDiscount == null

            // Stays empty unless the title flag is set, the general setting is enabled and there
            // is at least one product or section.
            val garvaDexUrl = if (viewModelState.isGarvaDexTitle &&
                appBehaviour.generalSettings.reference.get()?.garvaDex?.isEnabled == true &&
                hasAnyProduct
            ) {
                appBehaviour.generalSettings.reference.get()?.garvaDex?.url.orEmpty()
            } else ""

            // Locking on the LiveData object serialises this write with the recommended-search
            // write below, so each read-then-set pair is done as one step.
            synchronized(viewModelMutableLiveData) {
                if (viewModelMutableLiveData.value != null) {
                    viewModelMutableLiveData.setSafeValue(
                        ProductListViewState(
                            products = products,
                            sections = sections,
                            subCategories = subCategories,
                            selectedCategory = productListCategoryViewModel.selectedCategory,
                            brand = productListCategoryViewModel.brand,
                            hasProduct = hasAnyProduct,
                            hasOnBoarding = productListCategoryViewModel.hasOnBoarding,
                            isSearch = viewModelState.isSearch,
                            isFilterApplied = viewModelState.isFilterApplied,
                            trackingModel = trackingModel,
                            totalCount = productListCategoryViewModel.totalCount,
                            recommendedSearch = responseRecommendedSearch,
                            categoryInfo = productListCategoryViewModel.categoryInfo,
                            filterModel = productListCategoryViewModel.filter,
                            contentId = productListCategoryViewModel.contentId,
                            atTheGift = productListCategoryViewModel.atTheGift,
                            isSearchUrl = productListCategoryViewModel.isSearchUrl &&
                                    productListCategoryViewModel.conditionalDiscount == null,
                            isGiftSearch = productListCategoryViewModel.isGiftSearch,
                            hasGiftIC = productListCategoryViewModel.hasGiftIC,
                            isMeteora = productListCategoryViewModel.isMeteora,
                            conditionalDiscount = productListCategoryViewModel.conditionalDiscount,
                            secondCategoryName = productListCategoryViewModel.categoryInfo?.secondCategoryName,
                            marketAttributeModel = productListCategoryViewModel.marketAttributeModel,
                            listType = productListCategoryViewModel.filter?.listType,
                            merchantListModel = productListCategoryViewModel.merchantListModel,
                            listUrl = listUrl,
                            isCitySelectionRequired = isCitySelectionRequired,
                            isCityRequired = productListCategoryViewModel.isCityRequired,
                            pageUrl = viewModelState.pageUrl,
                            enabledMeteoraPage = productListCategoryViewModel.enabledMeteoraPage,
                            garvaDexUrl = garvaDexUrl,
                        )
                    )
                }
            }

            // Running total across pages: pages of 20 and then 15 products leave 35.
            viewModelState.loadedProductCount =
                productListCategoryViewModel.productCount + viewModelState.loadedProductCount

            // postValue lets updates arrive from any thread; the subscription is handed to
            // addDisposable so it can be released along with the view model's other subscriptions.
            viewModelScope.launch {
                productListCategoryViewModel.liveUpdates?.subscribe { model ->
                    modelMutableLiveData.postValue(model)
                }?.let { addDisposable(it) }
            }

            // The recommended search is inserted into the product list only once
            val modelSuggestion = productListCategoryViewModel.recommendedSearch
            // responseRecommendedSearch is set to true below whatever happens, so this block runs
            // only for the first result after the flag is false.
            if (viewModelState.responseRecommendedSearch.not()) {
                // Reads the products just published above, not the local products list.
                val orderedProducts = viewModelMutableLiveData.value?.products.orEmpty().toMutableList()
                var recommended: List<ProductViewModel> = orderedProducts

                if (!modelSuggestion?.items.isNullOrEmpty()) {
                    // In search, the suggestion is not inserted, and the state is written back
                    // with its products unchanged.
                    if (modelSuggestion != null && !viewModelState.isSearch) {
                        // An out-of-range position is clamped to the end: position 10 with 4
                        // products inserts at index 4. The clamp is stored on the suggestion
                        // itself.
                        if (modelSuggestion.position >= orderedProducts.size) {
                            modelSuggestion.position = orderedProducts.size
                        }
                        orderedProducts.add(modelSuggestion.position, modelSuggestion)
                        recommended = orderedProducts.toList()
                    }
                    synchronized(viewModelMutableLiveData) {
                        val state = viewModelMutableLiveData.value
                        if (state != null) {
                            viewModelMutableLiveData.setSafeValue(state.copy(products = recommended))
                        }
                    }
                }
                viewModelState.responseRecommendedSearch = true
            }

            // A filtered list sends a FilteredRequest for the page. Otherwise a ViewedRequest is
            // sent only when no city must be picked and the page has products.
            if (viewModelState.isFilterApplied) {
                addDisposable(
                    listingEventUseCase.subscribeTo(
                        ListingEvent.Request.FilteredRequest(
                            viewModelMutableLiveData.value?.filterModel?.id,
                            viewModelMutableLiveData.value?.filterModel?.title,
                            viewModelState.categoryInfo?.titleId,
                            productListCategoryViewModel.products,
                            viewModelState.page,
                            viewModelState.selectedFilters,
                        )
                    ) { }
                )
            } else if (isCitySelectionRequired.not()) {
                if (!productListCategoryViewModel.products.isNullOrEmpty()) {
                    val path = requestPath
                    addDisposable(
                        listingEventUseCase.subscribeTo(
                            ListingEvent.Request.ViewedRequest(
                                viewModelMutableLiveData.value?.filterModel?.id,
                                if (viewModelMutableLiveData.value?.conditionalDiscount != null) "Conditional Discount"
                                else viewModelMutableLiveData.value?.filterModel?.title,
                                viewModelState.categoryInfo?.titleId,
                                productListCategoryViewModel.products,
                                viewModelState.page,
                                viewModelState.isSorted,
                                path,
                                productListCategoryViewModel.filter?.listType,
                                viewModelState.pageUrl,
                                productListCategoryViewModel.hasOnBoarding,
                                savedStateHandle.get<String>("ProductListFromSource"),
                            )
                        ) { }
                    )
                }
            }

            // Segment events are skipped entirely while the user still has to pick a city.
            if (isCitySelectionRequired.not()) {
                // The values read from liveData here reflect the state written earlier in accept.
                val liveData = viewModelMutableLiveData
                if (subCategories != null) {
                    val items = subCategories.items
                    if (items != null) {
                        // segmentRequests is only added to here, never cleared, so requests build
                        // up across pages and the whole list is sent each time.
                        viewModelState.segmentRequests.add(
                            SegmentEvent.Request.CategoryRequest.SubCategory(
                                viewModelState.searchId,
                                items,
                                liveData.value?.secondCategoryName,
                                liveData.value?.listType,
                                liveData.value?.filterModel?.id,
                            )
                        )
                    }
                }
                // Banners and carousels send all their items; category sections send only the
                // visible ones.
                for (model in sections) {
                    when (model) {
                        is HomeSection.Banner -> {
                            viewModelState.segmentRequests.add(
                                SegmentEvent.Request.CategoryRequest.Category(
                                    viewModelState.searchId,
                                    model.items.map {
                                        ProductBannerViewModel(
                                            it.name,
                                            it.image,
                                            it.link,
                                            it.ratio.toString(),
                                            it.type.toString(),
                                            it.promotionId
                                        )
                                    },
                                    SegmentProductListCategoryType.BANNER,
                                    liveData.value?.listType,
                                    liveData.value?.secondCategoryName,
                                    liveData.value?.filterModel?.id,
                                )
                            )
                        }
                        is HomeSection.Carousel -> {
                            viewModelState.segmentRequests.add(
                                SegmentEvent.Request.CategoryRequest.Category(
                                    viewModelState.searchId,
                                    model.items.map {
                                        ProductBannerViewModel(
                                            it.name,
                                            it.image,
                                            it.link,
                                            it.ratio.toString(),
                                            it.type.toString(),
                                            it.promotionId
                                        )
                                    },
                                    SegmentProductListCategoryType.CAROUSEL,
                                    liveData.value?.listType,
                                    liveData.value?.secondCategoryName,
                                    liveData.value?.filterModel?.id,
                                )
                            )
                        }
                        is HomeSection.Category -> {
                            // subList(0, categoryVisibleThreshold) requires the threshold to be
                            // between 0 and openedItems.size.
                            viewModelState.segmentRequests.add(
                                SegmentEvent.Request.CategoryRequest.Category(
                                    viewModelState.searchId,
                                    model.openedItems.subList(0, model.categoryVisibleThreshold)
                                        .map {
                                            ProductBannerViewModel(
                                                it.name,
                                                it.image,
                                                it.link,
                                                it.ratio.toString(),
                                                it.type.toString(),
                                                it.promotionId
                                            )
                                        },
                                    SegmentProductListCategoryType.CATEGORY,
                                    liveData.value?.listType,
                                    liveData.value?.secondCategoryName,
                                    liveData.value?.filterModel?.id,
                                )
                            )
                        }
                    }
                }

                // Sends a copy of the accumulated requests together with the current
                // second-category name.
                addDisposable(
                    segmentPromotionUseCase.subscribeTo(
                        SegmentEvent.Request.RequestList(
                            viewModelState.segmentRequests.toList(),
                            liveData.value?.secondCategoryName,
                        )
                    ) { }
                )
            }

            // Runs last, after the track event decision on the first page has already used the
            // flag.
            viewModelState = viewModelState.copy(skipTrackEvent = false)
        }
    }
}

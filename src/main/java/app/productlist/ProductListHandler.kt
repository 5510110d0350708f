/*
 * Dispatches the product list screen's events through one function object, with the action code
 * fixed at construction choosing the branch and p1 cast to the type that event delivers. Most
 * branches navigate through the fragment's nav controller: up, to search, to a link, to the filter
 * screen, the sort sheet or the list itself. Promotion clicks from carousels, banners, category
 * branches and stories are first recorded with applyFilterSelection as a Clicked request carrying
 * the current page type, then their link is opened. The remaining branches reset filters, edit the
 * search query or open address selection.
 */
package app.productlist

import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import app.home.adapters.BannerEvent
import app.home.adapters.BaseFilterItem
import app.home.adapters.Branch
import navigation.NavigationHelper
import app.navigation.directions.ActionGlobalSearchFragment
import util.navigateSafely
import links.navigateToLink
import app.segment.SegmentPromotionUseCase
import app.ui.sheet.NavigationAction
import renvivo.AuthResult
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.products.segment.SegmentProductListCategoryType
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.corev2.widget.CSSearchView
import com.rallemex.data.local.LocalKeys
import home.adapter.ClickEvent
import home.adapter.Story

class ProductListHandler(
    val fragment: ProductListFragment,
    val action: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                val it = p1 as View
                NavigationHelper.findNavController(fragment).navigateUp()
            }

            1 -> {
                val it = p1 as View
                // Search opens with the current keyword prefilled, or an empty string when the
                // list has none; action 2 does the same from a menu item.
                NavigationHelper.findNavController(fragment).navigate(
                    ActionGlobalSearchFragment(fragment.navArgs.searchKeyword ?: "")
                )
            }

            2 -> {
                val it = p1 as MenuItem
                NavigationHelper.findNavController(fragment).navigate(
                    ActionGlobalSearchFragment(fragment.navArgs.searchKeyword ?: "")
                )
            }

            3 -> {
                val it = p1 as MenuItem
                // This branch returns early: Unit when the store has a web link and it was opened,
                // null when there is no state, store or link, so callers can tell whether
                // navigation happened.
                return fragment.viewModel.viewState.value?.store?.webLinkUrl?.let { link ->
                    NavigationHelper.findNavController(fragment).navigateToLink(link)
                    Unit
                }
            }

            4 -> {
                val it = p1 as Int
                // Navigation happens only when setIfAbsent returns true; the list is reopened with
                // the same arguments except querystring, which is null.
                if (fragment.localRepo.setIfAbsent(Int::class, LocalKeys.CS_SWITCH_STATUS, it)) {
                    val navController = NavigationHelper.findNavController(fragment)
                    val bundle = fragment.navArgs.copy(querystring = null).toBundle()
                    navigateSafely(navController, NavigationAction(R.id.productListFragment, bundle), -1, false, false, false)
                }
            }

            5 -> {
                val it = p1 as ClickEvent
                // The event's link is opened as is, with no tracking.
                NavigationHelper.findNavController(fragment).navigateToLink(it.link)
            }

            6 -> {
                val it = p1 as AuthResult
                // Address selection opens only for a logged-in result, without the address list
                // and without a refresh.
                if (it.isLogged) {
                    fragment.openAddressSelect(openAddressList = false, refresh = false)
                }
            }

            7 -> {
                val it = p1 as View
                (fragment.binding.searchBar.searchView as CSSearchView).clearFocus()
                fragment.setSearchQuery(null)
            }

            8 -> {
                val it = p1 as View
                (fragment.binding.searchBar.searchView as CSSearchView).run {
                    query.toString().let { query ->
                        if (query.isNotEmpty())
                            fragment.setSearchQuery(query)
                    }
                }
            }

            9 -> {
                val it = p1 as ClickEvent
                // For a brand promotion the brand name replaces the banner name and no analytics
                // event is logged; a non-brand promotion logs a carousel selection under the
                // banner name, or an empty string when it has none.
                var bannerName = it.bannerName
                if (it.isPromotion) {
                    if (it.isBrand) {
                        bannerName = it.brandName
                    } else {
                        fragment.viewModel.analytics.logSelectedContentEvent(
                            "Ürün Listeleme", "Carousel", bannerName ?: ""
                        )
                    }
                    // The keyword is preferred over the link; with keyword "shoes" the creative
                    // becomes "shoes/carousel".
                    val categoryId = fragment.navArgs.searchKeyword ?: fragment.navArgs.link
                    val categoryType = SegmentProductListCategoryType.CATEGORY
                    fragment.viewModel.applyFilterSelection(
                        SegmentPromotionUseCase.Request.Clicked(
                            promotionId = it.promotionId,
                            creative = "$categoryId/carousel",
                            name = bannerName,
                            position = it.promotionPosition,
                            link = it.link,
                            pageType = fragment.viewModel.viewState.value?.pageType
                        ),
                        false
                    )
                }
                // Navigation runs for every click event, whether or not it was a promotion.
                NavigationHelper.findNavController(fragment).navigateToLink(it.link)
            }

            10 -> {
                val it = p1 as BaseFilterItem
                when (it) {
                    is BannerEvent -> {
                        // A banner is logged and recorded with the keyword, or else the link, as
                        // its creative and its position turned into text.
                        fragment.viewModel.analytics.logSelectedContentEvent(
                            "Ürün Listeleme",
                            "Banner",
                            it.event?.name.orEmpty()
                        )

                        fragment.viewModel.applyFilterSelection(
                            SegmentPromotionUseCase.Request.Clicked(
                                promotionId = it.event?.promotionId,
                                creative = fragment.navArgs.searchKeyword ?: fragment.navArgs.link,
                                name = it.event?.name,
                                position = it.event?.position.toString(),
                                link = it.event?.link,
                                pageType = fragment.viewModel.viewState.value?.pageType
                            ),
                            false
                        )

                        NavigationHelper.findNavController(fragment).navigateToLink(it.event?.link)
                    }

                    is Branch -> {
                        // A branch is recorded with creative "<keyword or link>/category", for
                        // example "shoes/category", then its element link is opened; any other
                        // BaseFilterItem type does nothing.
                        val categoryId = fragment.navArgs.searchKeyword ?: fragment.navArgs.link
                        val categoryType = SegmentProductListCategoryType.CATEGORY
                        val pageId = "$categoryId/category"
                        fragment.viewModel.applyFilterSelection(
                            SegmentPromotionUseCase.Request.Clicked(
                                promotionId = it.element?.promotionId,
                                creative = pageId,
                                name = it.element?.name,
                                position = it.element?.position.toString(),
                                link = it.element?.link,
                                pageType = fragment.viewModel.viewState.value?.pageType
                            ),
                            false
                        )
                        NavigationHelper.findNavController(fragment).navigateToLink(it.element?.link)
                    }
                }
            }

            11 -> {
                val it = p1 as Story
                // Stories use the fixed creative "STORY" and pass true as the second argument,
                // where every other click passes false.
                fragment.viewModel.applyFilterSelection(
                    SegmentPromotionUseCase.Request.Clicked(
                        promotionId = it.promotionId,
                        creative = "STORY",
                        name = it.name,
                        position = it.position.toString(),
                        link = it.url,
                        pageType = fragment.viewModel.viewState.value?.pageType
                    ),
                    true
                )
                NavigationHelper.findNavController(fragment).navigateToLink(it.url)
            }

            12 -> {
                val it = p1 as View
                // Actions 12 and 14 both reset the filters through the filter view model.
                fragment.filterViewModel.resetFilters()
            }

            13 -> {
                val it = p1 as View
                // The filter screen receives the current query string under the key "querystring",
                // and the list's route and path, which its filters are asked for.
                val state = fragment.viewModel.requestState
                // The keys "routerType" and "path" carry the request state's route and path values
                // alongside the query string.
                val bundle = bundleOf("querystring" to state.queryParams, "routerType" to state.routerType, "path" to state.path)
                NavigationHelper.findNavController(fragment).navigate(NavigationAction(R.id.filterFragment, bundle))
            }

            14 -> {
                val it = p1 as View
                fragment.filterViewModel.resetFilters()
            }

            15 -> {
                val it = p1 as View
                // -1 if no sort order is selected
                val selectedId = fragment.viewModel.requestState.sortType?.id ?: -1
                val navController = NavigationHelper.findNavController(fragment)
                // The sort sheet gets the selected id so it can mark the current order.
                navController.navigate(
                    NavigationAction(
                        R.id.orderProductsSheet,
                        bundleOf(
                            "selectedId" to selectedId
                        )
                    )
                )
            }

            16 -> {
                val it = p1 as View
                // Opens address selection with both flags false, the same call as a logged-in auth
                // result.
                fragment.openAddressSelect(false, false)
            }

            else -> {
                val it = p1 as ProductListViewState
                // The view state's locationRequired decides whether the address list opens, and a
                // refresh is always requested here.
                fragment.openAddressSelect(it.locationRequired, true)
            }
        }
        // Every branch except action 3 returns Unit.
        return Unit
    }
}

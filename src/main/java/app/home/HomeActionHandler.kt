package app.home

import android.os.Bundle
import app.callback.ViewModelCallback
import reporting.ErrorReporter
import app.helper.BundleFactory
import app.model6.GiftExtraItem
import app.model6.GiftExtraItemModel
import app.model6.LimitedListBuffer
import app.model6.ProductViewModel
import app.model6.SwitchPopup
import app.model6.SwitchPopupItem
import app.navigation.NavigationHelper
import app.optional.Optionals
import app.segment.SearchRequestUseCase
import app.segment.SegmentPromotionUseCase
import app.text2.Futures
import app.ui.sheet.DeepLinkRouter
import app.util.ListUtils
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.products.segment.SegmentPromotionCategoryType
import com.rallemex.rallemex.network.usecases.products.segment.SegmentPromotionCreativeType
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.garvadex.GarvaDexSource
import com.rallemex.rallemex.ui.home.HomeFragment
import home.adapter.ClickEvent
import home.adapter.HomeAdapter.ClickType
import com.rallemex.data.local.LocalKeys
import java.util.Optional
import segment.SegmentProductClicked

/**
 * kind selects the behaviour. Each kind casts value to its own type, so a mismatched value throws
 * ClassCastException.
 */
class HomeActionHandler(val fragment: HomeFragment, val kind: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val giftExtraItemModel = value as GiftExtraItemModel
                // 8 and 0 are View.GONE and View.VISIBLE.
                fragment.binding.appSwitchTabLayout.visibility = if (!giftExtraItemModel.isShowValue) 8 else 0
                fragment.binding.appSwitchTabLayout.setTabItems(
                    giftExtraItemModel.itemsValue ?: emptyList(),
                    HomeActionHandler(fragment, 6)
                )
            }
            1 -> {
                val switchPopup = value as SwitchPopup
                if (switchPopup.showPop) {
                    // The early return skips the showPop reset below, so the request stays pending
                    // while the popup cannot show.
                    if (!fragment.appSwitchPopup.canShow) {
                        return Unit
                    }
                    BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(DelayedInAppMessageListener())
                    fragment.appSwitchPopup.show(switchPopup)
                } else {
                    fragment.appSwitchPopup.close(fragment)
                    (fragment.requireActivity() as ContainerActivity).requestPushPermission(false)
                }
                // Reset after handling, so the same SwitchPopup instance does not reopen or
                // re-close the popup.
                switchPopup.showPop = false
            }
            2 -> {
                NavigationHelper.getCurrentEntry(fragment).navigate(DeepLinkRouter.createFragmentDestination(R.id.searchFragment))
            }
            3 -> {
                val switchPopupItem = value as SwitchPopupItem
                // The status is stored whether or not the gift finder is opened.
                fragment.localRepo.put(Int::class.javaObjectType.kotlin, LocalKeys.CS_SWITCH_STATUS, switchPopupItem.statusValue)
                if (switchPopupItem.successValue) {
                    NavigationHelper.getCurrentEntry(fragment).navigate(
                        DeepLinkRouter.createGarvaDexDestination(
                            BundleFactory.bundleOf(Pair("from", GarvaDexSource.MainSelection))
                        )
                    )
                }
            }
            4 -> {
                val clickEvent = value as ClickEvent
                // Only NAVIGATION and SEE_ALL clicks are tracked and followed. OTHER_CATEGORY
                // opens categories, and any other type is ignored.
                if (clickEvent.type != ClickType.NAVIGATION && clickEvent.type != ClickType.SEE_ALL) {
                    if (clickEvent.type == ClickType.OTHER_CATEGORY) {
                        Futures.navigateToDestination(NavigationHelper.getCurrentEntry(fragment), R.id.categoriesFragment, R.id.bottomBarCategories, 12)
                    }
                } else {
                    if (clickEvent.widgetName != null) {
                        fragment.analyticsManager.sendWidgetClick(
                            clickEvent.productCode ?: "",
                            "",
                            clickEvent.widgetName ?: "",
                            clickEvent.widgetSequence,
                            null
                        )
                        fragment.analyticsManager.sendProductClicked(
                            SegmentProductClicked(
                                productCode = clickEvent.productCode ?: "",
                                position = clickEvent.position ?: 0,
                                listName = null,
                                pageName = "Home",
                                category = null,
                                routeName = "home",
                                url = "https://www.shop.example",
                                isPersonalized = clickEvent.isPersonalize
                            )
                        )
                        // A clicked request is sent only when the product is still in the cached
                        // favorites list. Otherwise nothing extra is reported.
                        if (clickEvent.widgetName == "Home-FavoriteProducts") {
                            val homeViewModel = fragment.viewModel
                            val productCode = clickEvent.productCode
                            val widgetSequence = clickEvent.widgetSequence
                            val favorites = homeViewModel.favoriteSubject.reference.get() as List<*>?
                            // Clicked product looked up among the cached favorites
                            val product = favorites?.firstOrNull {
                                (it as ProductViewModel).productCode == productCode
                            } as ProductViewModel?
                            if (product != null) {
                                homeViewModel.trackDisposable(
                                    homeViewModel.widgetRepository.execute(
                                        SearchRequestUseCase.SearchRequest.ClickedRequest(
                                            product = product,
                                            searchTerm = null,
                                            listName = null,
                                            pageName = "Home",
                                            position = widgetSequence,
                                            routeName = "home",
                                            url = "https://www.shop.example/home",
                                            isPersonalized = product.isPersonalizeEnabled
                                        ),
                                        ViewModelCallback(16, homeViewModel)
                                    )
                                )
                            }
                        }
                    }
                    if (clickEvent.isBrand) {
                        fragment.analyticsManager.sendEvent("Ana Sayfa Aksiyonlar", "Brand", clickEvent.brandName)
                    }
                    if (clickEvent.isPromotion) {
                        val promotionName: String?
                        if (clickEvent.isBrand) {
                            promotionName = clickEvent.brandName
                        } else {
                            val homeViewModel = fragment.viewModel
                            val bannerName = clickEvent.bannerName ?: ""
                            val creative = clickEvent.creative
                            val creativeType = SegmentPromotionCreativeType.HOME
                            // Only the "home/carousel" creative is labelled Carousel. Every other
                            // creative, including null, counts as Banner.
                            val label = if (creative != "home/carousel") "Banner" else "Carousel"
                            homeViewModel.analyticsManager.sendEvent("Ana Sayfa Aksiyonlar", label, bannerName)
                            promotionName = clickEvent.bannerName
                        }
                        val homeViewModel = fragment.viewModel
                        val promotionId = clickEvent.promotionId
                        val promotionPosition = clickEvent.promotionPosition
                        val creative = clickEvent.creative
                        val link = clickEvent.link
                        val request = SegmentPromotionUseCase.Request.ClickedRequest(
                            promotionId,
                            creative,
                            promotionName,
                            promotionPosition,
                            link,
                            fragment.viewModel.lastRouteName
                        )
                        homeViewModel.trackDisposable(homeViewModel.widgetCache.execute(request, PromotionCallback(homeViewModel, 0)))
                    }
                    // Shortcut clicks are reported with position 0 when none is set, and an empty
                    // link when the link is null.
                    if (clickEvent.isShortcut) {
                        val segmentManager = fragment.segmentManager
                        val position = clickEvent.position ?: 0
                        val link = clickEvent.link
                        segmentManager.sendShortcutClickedButton(position, link ?: "")
                    }
                    // This navigation runs for every NAVIGATION or SEE_ALL click, after all the
                    // analytics above.
                    val currentEntry = NavigationHelper.getCurrentEntry(fragment)
                    val link = clickEvent.link
                    val bundle = Bundle()
                    bundle.putString("navigatedByLinkFrom", "home")
                    // The source tells the gift finder whether the click came from a shortcut or
                    // from another home widget.
                    bundle.putParcelable("from", if (clickEvent.isShortcut) GarvaDexSource.Shortcut else GarvaDexSource.Home)
                    Futures.navigateToLink(currentEntry, link, null, false, false, false, bundle, 30)
                }
            }
            5 -> {
                val viewedPage = value as List<*>
                val homeViewModel = fragment.viewModel
                val seenKeys = homeViewModel.seenKeys
                // Each viewed page is reported once; failures go to the error reporter
                val result = runCatching {
                    for (number in viewedPage) {
                        var index = (number as Number).toInt()
                        // seenKeys makes each page index report at most once for the lifetime of
                        // the view model.
                        if (!seenKeys.contains(index)) {
                            // The key is marked before the page lookup. A missing page stays
                            // marked and is never reported later.
                            seenKeys.add(index)
                            val page = ListUtils.getOrNull(index, homeViewModel.pagingStates) as LimitedListBuffer?
                                ?: return Unit
                            val categoryType = SegmentPromotionCategoryType.HOME
                            val products = ListUtils.toList(page.items)
                            val routeName = homeViewModel.lastRouteName
                            index++
                            val position = index.toString()
                            val request = SegmentPromotionUseCase.Request.Seen.ProductListRequest("home", products, routeName, position)
                            homeViewModel.trackDisposable(homeViewModel.widgetCache.execute(request, PromotionCallback(homeViewModel, 0)))
                        }
                    }
                }
                val errorReporter = ErrorReporter.getInstance()
                val error = result.exceptionOrNull()
                if (error != null) {
                    errorReporter.record(error)
                }
            }
            6 -> {
                val giftExtraItem = value as GiftExtraItem
                val switchStatusKey = LocalKeys.CS_SWITCH_STATUS
                val intClass = Int::class.javaObjectType.kotlin
                // Analytics, the title reset and the store run only when the selected tab's status
                // differs from the stored one.
                if (fragment.localRepo.getOrDefault(intClass, "SwitchStatus", 1) != giftExtraItem.homepageSwitchStatusValue) {
                    fragment.segmentManager.sendAppSwitchHome(giftExtraItem.idValue)
                    fragment.binding.toolbar.setTitleRes(0)
                    fragment.localRepo.put(intClass, switchStatusKey, giftExtraItem.homepageSwitchStatusValue)
                }
            }
            7 -> {
                val list = value as List<Any>
                fragment.homeAdapter.setItems(list)
            }
            else -> {
                val optional = value as Optional<*>
                // True when active orders arrive while the adapter is still empty
                val firstResult = optional.isPresent && fragment.activeOrderAdapter.items.size == 0
                // An empty Optional passes null to the adapter.
                fragment.activeOrderAdapter.setItems(Optionals.orNull(optional))
                if (firstResult) {
                    fragment.binding.toolbar.setTitleRes(0)
                    fragment.binding.toolbar.dismissAlert()
                }
            }
        }
        return Unit
    }
}

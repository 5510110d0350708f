/*
 * Dispatches home screen callbacks to the fragment that owns them. One callable class serves every
 * callback: the kind passed at construction picks how the incoming value is cast and which
 * fragment, view model, analytics or navigation calls run. The tab branch builds a kind 6 handler
 * for each tab click, so one handler of this type feeds another. Tracked promotion requests report
 * their results through HomeEventConsumer, and each call that completes returns Unit.
 */
package app.home

import android.os.Bundle
import android.view.View
import io.reactivex.functions.Consumer
import reporting.ErrorReporter
import app.helper.BundleFactory
import com.rallemex.rallemex.network.model.GiftExtraItem
import app.model6.HomeSection
import com.base.widget.AppSwitchTabLayout
import com.rallemex.rallemex.network.model.GiftExtraItemModel
import app.model6.LimitedListBuffer
import app.model6.ProductViewModel
import app.model6.SwitchPopup
import app.model6.SwitchPopupItem
import navigation.NavigationHelper
import app.segment.SearchRequestUseCase
import app.segment.SegmentPromotionUseCase
import app.text2.Futures
import app.ui.sheet.DeepLinkRouter
import app.collections.ListUtils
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
 * Holds the fragment and the kind. Kinds 0 to 7 each have their own branch, and any other kind is
 * treated as an Optional of active orders. Values are cast with as, so a value of the wrong type
 * throws ClassCastException.
 */
class HomeActionHandler(val fragment: HomeFragment, val kind: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val giftExtraItemModel = value as GiftExtraItemModel
                // A hidden model hides the tab strip, but its tab items are still set; null items
                // become an empty list.
                fragment.binding.appSwitchTabs.visibility = if (!giftExtraItemModel.isShow) View.GONE else View.VISIBLE
                (fragment.binding.appSwitchTabs as AppSwitchTabLayout).setTabItems(
                    giftExtraItemModel.flowerGiftExtraSwitchButtonItems ?: emptyList()
                ) { HomeActionHandler(fragment, 6)(it) }
            }
            1 -> {
                val switchPopup = value as SwitchPopup
                // When the popup may not show yet, the method returns before isShowPop is reset,
                // so the same popup object still asks to be shown the next time it is delivered.
                if (switchPopup.isShowPop) {
                    if (!fragment.appSwitchPopup.canShow) {
                        return Unit
                    }
                    // A new DelayedInAppMessageListener is installed on the in-app message manager
                    // each time, before the popup opens.
                    BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(DelayedInAppMessageListener())
                    fragment.appSwitchPopup.show(switchPopup)
                } else {
                    // A hide request closes the popup and then asks the activity for push
                    // permission with false.
                    fragment.appSwitchPopup.close(fragment)
                    (fragment.requireActivity() as ContainerActivity).requestPushPermission(false)
                }
                // Resetting the flag marks this popup event as handled.
                switchPopup.isShowPop = false
            }
            2 -> {
                NavigationHelper.getCurrentEntry(fragment).navigate(DeepLinkRouter.createFragmentDestination(R.id.searchFragment))
            }
            3 -> {
                val switchPopupItem = value as SwitchPopupItem
                // The chosen homepage switch status is stored as a boxed Int under
                // CS_SWITCH_STATUS before any navigation happens.
                fragment.localRepo.set(Int::class.javaObjectType.kotlin, LocalKeys.CS_SWITCH_STATUS, switchPopupItem.homepageSwitchStatus)
                // Only items flagged to open after the main selection lead to the GarvaDex screen,
                // with MainSelection as its source.
                if (switchPopupItem.isOpenAfterMainSelection) {
                    NavigationHelper.getCurrentEntry(fragment).navigate(
                        DeepLinkRouter.createGarvaDexDestination(
                            BundleFactory.bundleOf(Pair("from", GarvaDexSource.MainSelection))
                        )
                    )
                }
            }
            4 -> {
                val clickEvent = value as ClickEvent
                // NAVIGATION and SEE_ALL clicks take the tracking and link path below. Among the
                // other types only OTHER_CATEGORY does anything, opening the categories tab, and
                // the rest are ignored.
                if (clickEvent.type != ClickType.NAVIGATION && clickEvent.type != ClickType.SEE_ALL) {
                    if (clickEvent.type == ClickType.OTHER_CATEGORY) {
                        Futures.navigateToDestination(NavigationHelper.getCurrentEntry(fragment), R.id.categoriesFragment, R.id.bottomBarCategories, 12)
                    }
                } else {
                    // Widget analytics run only for clicks that carry a widget name. A missing
                    // product code or name is sent as an empty string, and a missing position as
                    // 0.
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
                                productId = clickEvent.productCode ?: "",
                                position = clickEvent.position ?: 0,
                                query = null,
                                listType = "Home",
                                path = "home",
                                url = "https://www.shop.example",
                                isPersonalized = clickEvent.isPersonalize
                            )
                        )
                        // Favorite widget clicks also look up the full product in the view model's
                        // favorite list, so that a search click request can be sent for it.
                        if (clickEvent.widgetName == "Home-FavoriteProducts") {
                            val homeViewModel = fragment.viewModel
                            val productCode = clickEvent.productCode
                            val widgetSequence = clickEvent.widgetSequence
                            // A null subject value yields a null list, and no request is made.
                            val favorites = homeViewModel.favoriteSubject.value as List<*>?
                            // Clicked product looked up among the cached favorites
                            val product = favorites?.firstNotNullOfOrNull {
                                (it as? HomeSection.Product)?.item?.takeIf { item -> item.code == productCode }
                            }
                            // A product code not found among the favorites sends nothing further.
                            if (product != null) {
                                // The subscription is handed to trackDisposable; the consumer
                                // ignores any result other than OnClicked.
                                homeViewModel.trackDisposable(
                                    homeViewModel.widgetRepository.execute(
                                        SearchRequestUseCase.SearchRequest.Clicked(
                                            product = product,
                                            query = null,
                                            segmentListingEvent = null,
                                            listType = null,
                                            favWidgetPosition = widgetSequence,
                                            path = "home",
                                            url = "https://www.shop.example/home",
                                            isPersonalize = product.isPersonalize
                                        ),
                                        Consumer { result ->
                                            // The favourite product's click goes to segment too.
                                            (result as? SearchRequestUseCase.SearchResult.OnClicked)?.let {
                                                homeViewModel.segmentManager.sendProductClickedEvent(it.clickedData)
                                            }
                                        }
                                    )
                                )
                            }
                        }
                    }
                    // The brand, promotion and shortcut flags are checked independently, so one
                    // click can send several events.
                    if (clickEvent.isBrand) {
                        fragment.analyticsManager.sendEvent("Ana Sayfa Aksiyonlar", "Brand", clickEvent.brandName)
                    }
                    // A brand promotion is named after the brand. Any other promotion is named
                    // after the banner and also sends a Banner or Carousel event, with Carousel
                    // only when creative equals home/carousel exactly.
                    if (clickEvent.isPromotion) {
                        val promotionName: String?
                        if (clickEvent.isBrand) {
                            promotionName = clickEvent.brandName
                        } else {
                            val homeViewModel = fragment.viewModel
                            val bannerName = clickEvent.bannerName ?: ""
                            val creative = clickEvent.creative
                            val creativeType = SegmentPromotionCreativeType.HOME
                            val label = if (creative != "home/carousel") "Banner" else "Carousel"
                            homeViewModel.analytics.sendEvent("Ana Sayfa Aksiyonlar", label, bannerName)
                            promotionName = clickEvent.bannerName
                        }
                        val homeViewModel = fragment.viewModel
                        val promotionId = clickEvent.promotionId
                        val promotionPosition = clickEvent.promotionPosition
                        val creative = clickEvent.creative
                        val link = clickEvent.link
                        // The last route name is read at click time and sent along with the
                        // promotion click.
                        val request = SegmentPromotionUseCase.Request.Clicked(
                            promotionId,
                            creative,
                            promotionName,
                            promotionPosition,
                            link,
                            fragment.viewModel.lastRouteName
                        )
                        // The request runs through widgetCache with a kind 0 HomeEventConsumer,
                        // and trackDisposable keeps the subscription.
                        homeViewModel.trackDisposable(homeViewModel.widgetCache.execute(request, HomeEventConsumer(homeViewModel, 0)))
                    }
                    // Shortcut clicks report their position, 0 if missing, and their link, empty
                    // if missing.
                    if (clickEvent.isShortcut) {
                        val segmentManager = fragment.segmentManager
                        val position = clickEvent.position ?: 0
                        val link = clickEvent.link
                        segmentManager.sendShortcutClickedButton(position, link ?: "")
                    }
                    // Every NAVIGATION or SEE_ALL click ends by opening its link. The bundle names
                    // home as the origin and gives Shortcut or Home as the GarvaDex source.
                    val currentEntry = NavigationHelper.getCurrentEntry(fragment)
                    val link = clickEvent.link
                    val bundle = Bundle()
                    bundle.putString("navigatedByLinkFrom", "home")
                    bundle.putParcelable("from", if (clickEvent.isShortcut) GarvaDexSource.Shortcut else GarvaDexSource.Home)
                    Futures.navigateToLink(currentEntry, link, null, false, false, false, bundle, 30)
                }
            }
            5 -> {
                // The value is a list of viewed page indexes. Each entry is cast to Number, so a
                // non-numeric entry throws inside runCatching and the remaining entries are not
                // processed.
                val viewedPage = value as List<*>
                val homeViewModel = fragment.viewModel
                val seenKeys = homeViewModel.seenKeys
                // Each viewed page is reported once; failures go to the error reporter
                val result = runCatching {
                    for (number in viewedPage) {
                        var index = (number as Number).toInt()
                        // An index is added to seenKeys before its page is looked up, so an index
                        // with no page is never reported later either.
                        if (!seenKeys.contains(index)) {
                            seenKeys.add(index)
                            // Indexes past the end of pagingStates give null and are skipped.
                            val page = ListUtils.getOrNull(index, homeViewModel.pagingStates) as LimitedListBuffer?
                                ?: continue
                            val categoryType = SegmentPromotionCategoryType.HOME
                            val products = ListUtils.toList(page.items)
                            val routeName = homeViewModel.lastRouteName
                            // The reported position is one-based: index 0 is sent as position "1".
                            index++
                            val position = index.toString()
                            val request = SegmentPromotionUseCase.Request.CategoryRequestBase.Home("home", products, routeName, position)
                            homeViewModel.trackDisposable(homeViewModel.widgetCache.execute(request, HomeEventConsumer(homeViewModel, 0)))
                        }
                    }
                }
                val errorReporter = ErrorReporter.getInstance()
                val error = result.exceptionOrNull()
                // Errors are recorded rather than rethrown, and indexes already processed stay in
                // seenKeys.
                if (error != null) {
                    errorReporter.record(error)
                }
            }
            6 -> {
                val giftExtraItem = value as GiftExtraItem
                val switchStatusKey = LocalKeys.CS_SWITCH_STATUS
                val intClass = Int::class.javaObjectType.kotlin
                // The tab's status is compared with the value stored under "SwitchStatus", which
                // is 1 when nothing is stored. Only a difference sends the switch event, clears
                // the title and stores the new status under CS_SWITCH_STATUS.
                if (fragment.localRepo.getOrDefault(intClass, "SwitchStatus", 1) != giftExtraItem.homepageSwitchStatus) {
                    fragment.segmentManager.sendAppSwitchHome(giftExtraItem.id)
                    fragment.setTitleString("")
                    fragment.localRepo.set(intClass, switchStatusKey, giftExtraItem.homepageSwitchStatus)
                }
            }
            7 -> {
                val list = value as List<Any>
                // The adapter receives the list as given, cast to a list of HomeSection.
                fragment.homeAdapter.submitList(list as List<HomeSection>)
            }
            else -> {
                val optional = value as Optional<*>
                // True when active orders arrive while the adapter is still empty
                val firstResult = optional.isPresent && fragment.activeOrderAdapter.items.size == 0
                // firstResult is computed before setItem because it reads the adapter's item count
                // from before this value arrived. An empty Optional passes null to the adapter.
                fragment.activeOrderAdapter.setItem(optional.orElse(null))
                // Only a present value arriving while the adapter was empty clears the title and
                // dismisses the alert.
                if (firstResult) {
                    fragment.setTitleString("")
                    fragment.dismissAlert()
                }
            }
        }
        return Unit
    }
}

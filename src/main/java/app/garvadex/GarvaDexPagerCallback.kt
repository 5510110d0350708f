/*
 * Routes each pager event for a GarvaDexViewModel through the branch chosen by mode, reading the
 * pager's index and selected filters and acting on the shared view model. Mode 0 only moves the
 * pager forward. Mode 1 turns the selected filters into a product-list deep link with tracking
 * values and posts the navigation. Mode 2 decides, on a first pass or missing view state, whether
 * to post location state, and otherwise reports NoResult for an empty state. Mode 3 sends the
 * region filter request, mode 4 prunes filters, and mode 5 is the predicate mode 4 uses.
 */
package app.garvadex

import app.cytalia.KindPredicate
import app.checkout.SessionStore
import app.checkout.payment.DispatchAdapter
import app.filter.FilterParamsBuilder
import app.model6.TrackEventBundles
import app.ui.sheet.DeepLinkRouter
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.model.GarvaDexSettingsResponse
import garvadex.NoResult
import com.rallemex.rallemex.network.usecases.common.garvadex.GarvaDexFilterWithRegionUseCase
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel
import com.rallemex.rallemex.ui.garvadex.GarvaDexViewModel

/**
 * One class serves several call sites, and mode picks the branch. Every mode except the last casts
 * the parameter to GarvaDexPagerViewModel, so any other argument throws ClassCastException.
 */
internal class GarvaDexPagerCallback(
    private val fragment: GarvaDexViewModel,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(parameter: Any?): Any? {
        return when (mode) {
            0 -> {
                val pager = parameter as GarvaDexPagerViewModel
                // The index is only ever raised to stepPosition, never lowered: index 1 with
                // stepPosition 3 becomes 3, while index 4 stays 4.
                if (pager.index < fragment.stepPosition) {
                    pager.index = fragment.stepPosition
                }
                Unit
            }
            1 -> {
                val pager = parameter as GarvaDexPagerViewModel
                val filters = pager.selectedFilters
                val selectedIndex = pager.index
                // Each entry becomes "key=value" and the entries are joined with "&", so a map of
                // a=1 and b=2 gives the query "a=1&b=2".
                val utils = FilterParamsBuilder.buildFilterMap(filters)
                    .map { "${it.key}=${it.value}" }
                val str =
                    "product-list/tum-urunler?${utils.joinToString("&")}"
                val gift = fragment
                // Null when no step has such an id, and then no checkbox can match below, so
                // gift.flag keeps its earlier value.
                val recipientId = gift.steps.firstOrNull { it.personalizedDetailId != null }?.personalizedDetailId
                val occasionId =
                    gift.steps.firstOrNull { it.sameDayDetailId != null }?.sameDayDetailId
                var isSameDaySelected: Boolean? = null
                var recipient: Int? = null
                var occasion: Int? = null
                var categoryIds: List<Int> = emptyList()
                // A later CategoryFilter overwrites the ids of an earlier one, and a ChooseFilter
                // with no checked value sets recipient or occasion to null.
                for (filter in filters) {
                    when (filter) {
                        is RootFilter.CategoryFilter -> {
                            categoryIds = filter.possibleCategories
                                ?.filter { it.isChecked }
                                ?.map { it.itemId }
                                ?: emptyList()
                        }
                        is RootFilter.ChooseFilter -> {
                            val id = filter.values.firstOrNull { it.isChecked }?.itemId
                            // Choice ids of the recipient and occasion filters
                            when (filter.id) {
                                2000253 -> recipient = id
                                2000254 -> occasion = id
                            }
                        }
                        is RootFilter.CheckBoxFilter -> {
                            val detailId = filter.itemId
                            if (occasionId != null && detailId == occasionId) {
                                isSameDaySelected = filter.selected
                            }
                            if (recipientId != null && detailId == recipientId) {
                                // The flag is written onto the view model itself, so it outlives
                                // this call and is what the tracking bundle reports.
                                gift.flag = filter.selected
                            }
                        }
                        is RootFilter.PriceFilter -> {}
                    }
                }
                // The bundle is built even when the link fails to parse below, in which case it is
                // simply dropped.
                val build = TrackEventBundles.createTrackBundle(
                    "GF Product List Viewed",
                    "isSameDaySelected" to isSameDaySelected,
                    "recipient" to recipient,
                    "occasion" to occasion,
                    "category_1" to categoryIds,
                    "isPersonalizedSelected" to gift.flag
                )
                val parseDeepLink = DeepLinkRouter.parseDeepLink(str)
                // A null parse means nothing is posted: no navigation and no tracking event.
                if (parseDeepLink != null) {
                    // The selected index and the filter list travel with the navigation arguments
                    // under "cached_filter".
                    build.putParcelable(
                        "cached_filter",
                        GarvaDexPagerViewModel.CachedFilter(
                            selectedIndex,
                            filters
                        )
                    )
                    parseDeepLink.arguments.putAll(build)
                    gift.events.postValue(NavigateToAction(parseDeepLink, true))
                }
                Unit
            }
            2 -> {
                val gift = fragment
                val state = gift.viewState
                val pager = parameter as GarvaDexPagerViewModel
                // On the first pass, or before any view state exists, Picker steps do nothing and
                // CategoryPicker and Location steps post location state; clearing first sends
                // later calls to the empty-state check.
                if (pager.first || state.value == null) {
                    when (gift.step.getStepType()) {
                        GarvaDexSettingsResponse.StepType.Picker -> {}
                        GarvaDexSettingsResponse.StepType.CategoryPicker, GarvaDexSettingsResponse.StepType.Location -> gift.postLocationState()
                    }
                    pager.first = false
                } else if ((state.value as EmptyCheckable?)?.isEmpty == true) {
                    gift.onAction(NoResult)
                }
                Unit
            }
            3 -> {
                val gift = fragment
                val pager = parameter as GarvaDexPagerViewModel
                val location = SessionStore.location
                // Without a session location or region list, an empty string is sent as the
                // region.
                val selectedFilter = location?.regionIdList ?: ""
                val request = GarvaDexFilterWithRegionUseCase.Request(
                    selectedFilter,
                    pager.selectedFilters
                )
                // trackDisposable holds the subscription on the view model, and the result is
                // handed to DispatchAdapter(18, gift).
                gift.trackDisposable(
                    gift.filterWithRegionUseCase.execute(
                        request,
                        DispatchAdapter(18, gift)
                    )
                )
                Unit
            }
            4 -> {
                val pager = parameter as GarvaDexPagerViewModel
                val filters = pager.selectedFilters
                val predicate = GarvaDexPagerCallback(fragment, 5)
                // removeIf edits the pager's filter list in place, and the predicate is built
                // around a mode-5 callback.
                filters.removeIf(
                    KindPredicate(
                        2,
                        predicate
                    )
                )
                Unit
            }
            else -> {
                // Returns a Boolean rather than Unit: true only for a CheckBoxFilter whose itemId
                // equals the current step's personalizedDetailId.
                val filter = parameter as RootFilter
                filter is RootFilter.CheckBoxFilter &&
                        filter.itemId == fragment.step.personalizedDetailId
            }
        }
    }
}

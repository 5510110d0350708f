/*
 * Runs one of several fragment actions chosen by kind, each fed the single argument it is invoked
 * with, so one class can serve as the callback for many sources. Kind 0 smooth-scrolls the grid to
 * a position, kinds 2 and 3 fill the main and sub-category adapters, kind 4 sets the title, and
 * kind 5 builds the switch tabs, whose clicks come back in through a new kind 1 callback. Any
 * other kind opens the search screen. The argument is cast without checks, so each kind must be
 * given the type its branch expects.
 */
package app.categories

import androidx.core.view.isVisible
import app.model6.CategoryItemModel
import com.base.widget.AppSwitchTabLayout
import com.rallemex.rallemex.network.model.GiftExtraItem
import com.rallemex.rallemex.network.model.GiftExtraItemModel
import app.ui.sheet.DeepLinkRouter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.categories.CategoriesFragment
import com.rallemex.data.local.LocalKeys
import navigation.NavigationHelper
import androidx.recyclerview.widget.LinearSmoothScroller

class CategoriesFragmentCallback(val fragment: CategoriesFragment, val kind: Int) : (Any?) -> Any? {

	override fun invoke(o: Any?): Any? {
		when (kind) {
			0 -> {
				val position = o as Int
				val gridLayoutManager = fragment.gridLayoutManager
				val requireContext = fragment.requireContext()
				// Scrolls until the item's top meets the list's top.
				val scroller = object : LinearSmoothScroller(requireContext) {
					override fun getVerticalSnapPreference(): Int = SNAP_TO_START
				}
				scroller.targetPosition = position
				gridLayoutManager.startSmoothScroll(scroller)
			}

			1 -> {
				val giftExtraItem = o as GiftExtraItem
				// Compares the stored switch status, read as 1 when unset, with this item's
				// status. Only when they differ is the switch event sent and the item's status
				// stored, and setIfAbsent leaves any value already under that key.
				if ((fragment.helper.getOrDefault(
						Int::class,
						"SwitchStatus",
						1
					) as Number).toInt() != giftExtraItem.homepageSwitchStatus
				) {
					fragment.segmentManager.sendAppSwitchHome(giftExtraItem.id)
					fragment.helper.setIfAbsent(
						Int::class,
						LocalKeys.CS_SWITCH_STATUS,
						giftExtraItem.homepageSwitchStatus
					)
				}
			}

			2 -> {
				@Suppress("UNCHECKED_CAST")
				val items = o as List<CategoryItemModel>
				val mainCategoryAdapter = fragment.categoryAdapter
				mainCategoryAdapter.submitList(items, CategoriesScroller(fragment, 1))
			}

			3 -> {
				@Suppress("UNCHECKED_CAST")
				val parentItems = o as List<CategoryItemModel>
				val mainCategoryAdapter = fragment.subCategoryAdapter
				// Clearing first makes the next submit start from an empty list, so it is not
				// diffed against the previous one.
				mainCategoryAdapter.submitList(null)
				mainCategoryAdapter.parentItems.clear()
				mainCategoryAdapter.parentItems.addAll(parentItems)
				// Copies are submitted, so parentItems keeps its own entries apart from the list
				// handed to the adapter.
				mainCategoryAdapter.submitList(mainCategoryAdapter.parentItems.map { it.copy() }, CategoriesScroller(fragment, 0))
			}

			4 -> {
				val title = o as String
				fragment.binding.titleText.text = title
			}

			5 -> {
				val filteredItems = o as GiftExtraItemModel
				fragment.binding.switchTabLayout.isVisible = filteredItems.isShow
				(fragment.binding.switchTabLayout as AppSwitchTabLayout).setTabItems(
					filteredItems.flowerGiftExtraSwitchButtonItems ?: emptyList()
				) { CategoriesFragmentCallback(fragment, 1)(it) }
			}

			else -> {
				NavigationHelper.getCurrentEntry(fragment)
					.navigate(DeepLinkRouter.createFragmentDestination(R.id.searchFragment))
			}
		}
		// Every kind returns Unit, so callers get no data back.
		return Unit
	}

}

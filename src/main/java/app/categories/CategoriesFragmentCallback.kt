package app.categories

import androidx.core.view.isVisible
import app.model6.CategoryItemModel
import app.model6.GiftExtraItem
import app.model6.GiftExtraItemModel
import app.ui.sheet.DeepLinkRouter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.categories.CategoriesFragment
import com.rallemex.data.local.LocalKeys
import navigation.NavigationHelper
import recycler.PositionScroller

/**
 * `kind` fixes how `o` is cast, and a wrong type throws ClassCastException. The result is always
 * Unit.
 */
class CategoriesFragmentCallback(val fragment: CategoriesFragment, val kind: Int) : (Any?) -> Any? {

	override fun invoke(o: Any?): Any? {
		when (kind) {
			0 -> {
				val position = o as Int
				val gridLayoutManager = fragment.gridLayoutManager
				val requireContext = fragment.requireContext()
				val scroller: PositionScroller = com.google.android.material.datepicker.W(requireContext, 2)
				// The target must be set before the scroller reaches the layout manager.
				scroller.targetPosition = position
				gridLayoutManager.fj(scroller)
			}

			1 -> {
				val giftExtraItem = o as GiftExtraItem
				// An unset stored status counts as 1; the event and store write happen only when
				// it differs from the item's.
				if ((fragment.localRepo.getOrDefault(
						Int::class,
						"SwitchStatus",
						1
					) as Number).toInt() != giftExtraItem.getHomepageSwitchStatusValue()
				) {
					fragment.segmentManager.sendAppSwitchHome(giftExtraItem.getIdValue())
					fragment.localRepo.setIfAbsent(
						Int::class,
						LocalKeys.CS_SWITCH_STATUS,
						giftExtraItem.getHomepageSwitchStatusValue()
					)
				}
			}

			2 -> {
				val items = o as List<*>
				val mainCategoryAdapter = fragment.categoryAdapter
				mainCategoryAdapter.submit(items, CategoriesScroller(fragment, 1))
			}

			3 -> {
				@Suppress("UNCHECKED_CAST")
				val parentItems = o as List<CategoryItemModel>
				val mainCategoryAdapter = fragment.subCategoryAdapter
				// The adapter is emptied before parentItems is rebuilt; it then shows copies, so
				// parentItems keeps its own instances.
				mainCategoryAdapter.submit(null)
				mainCategoryAdapter.parentItems.clear()
				mainCategoryAdapter.parentItems.addAll(parentItems)
				mainCategoryAdapter.submit(mainCategoryAdapter.parentItems.map { it.copy() }, CategoriesScroller(fragment, 0))
			}

			4 -> {
				val title = o as String
				fragment.binding.titleText.text = title
			}

			5 -> {
				val filteredItems = o as GiftExtraItemModel
				fragment.binding.switchTabLayout.isVisible = filteredItems.isShowValue()
				// Null items become an empty list; each tab item is handled by kind 1.
				fragment.binding.switchTabLayout.setTabItems(
					filteredItems.getItemsValue() ?: emptyList(),
					CategoriesFragmentCallback(fragment, 1)
				)
			}

			else -> {
				// Any other kind opens search.
				NavigationHelper.getCurrentEntry(fragment)
					.navigate(DeepLinkRouter.createFragmentDestination(R.id.searchFragment))
			}
		}
		return Unit
	}

}

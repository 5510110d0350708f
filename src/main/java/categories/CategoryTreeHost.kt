package categories

import app.categories.CategoriesFragmentCallback
import app.model6.CategoryItemModel
import com.rallemex.rallemex.ui.categories.CategoriesFragment
import links.navigateToLink
import navigation.NavigationHelper

/**
 * The category tree's host (CategoryTreeAdapter.host): a tapped row's category and its
 * [CategoryEvent] are recorded for the navigation event; a navigating tap then opens the
 * category's link, any other brings the row into view.
 */
class CategoryTreeHost(val fragment: CategoriesFragment) : (CategoryItemModel, CategoryEvent) -> Unit {
    override fun invoke(item: CategoryItemModel, event: CategoryEvent) {
        val viewModel = fragment.viewModel
        // The level's title names an "all products" row, which has no name of its own.
        viewModel.updateNavigation(event.categoryLevel, item, event.adapterPosition, fragment.binding.titleText.text?.toString(), event.isNavigate)
        if (event.isNavigate) {
            viewModel.sendNavigationClickedEvent()
            NavigationHelper.findNavController(fragment).navigateToLink(item.link)
        } else {
            CategoriesFragmentCallback(fragment, 0)(event.adapterPosition)
        }
    }
}

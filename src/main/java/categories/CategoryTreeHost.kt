package categories

import app.model6.CategoryItemModel
import app.wallet.LambdaDispatcher
import com.rallemex.rallemex.ui.categories.CategoriesFragment
import links.navigateToLink
import navigation.NavigationHelper

/**
 * The category tree's row callback, its host (kind 19, receiver the categories screen): the row's
 * level and position go into the screen's navigation record, and a navigating tap sends the
 * navigation event and opens the category's link.
 */
fun LambdaDispatcher.invoke(item: Any?, event: Any?) {
    val fragment = receiver as CategoriesFragment
    val category = item as CategoryItemModel
    val categoryEvent = event as CategoryEvent
    fragment.viewModel.updateNavigation(categoryEvent.categoryLevel, category, categoryEvent.adapterPosition, null, categoryEvent.isNavigate)
    if (categoryEvent.isNavigate) {
        fragment.viewModel.sendNavigationClickedEvent()
        NavigationHelper.findNavController(fragment).navigateToLink(category.link)
    }
}

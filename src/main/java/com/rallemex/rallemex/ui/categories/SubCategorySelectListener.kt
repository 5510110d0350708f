/*
 * Handles a tap on a sub-category of the given CategoriesFragment: halts the sub-category list's
 * scroll, then stores the tapped item as the view model's navigation and selection.
 */
package com.rallemex.rallemex.ui.categories

import app.categories.Sentinels
import app.model6.CategoryItemModel

class SubCategorySelectListener(private val fragment: CategoriesFragment) : (CategoryItemModel, Int) -> Unit {
    override fun invoke(subCategory: CategoryItemModel, position: Int) {
        with(fragment) {
            binding.subCategoriesRv.stopScroll()
            // scrollPosition is one past the tapped index, so a tap at position 0 passes 1.
            viewModel.updateNavigation(
                categoryLevel = Sentinels.first,
                categoryItem = subCategory,
                scrollPosition = position + 1,
                labelName = null,
                listing = false
            )
            viewModel.refreshSelection()
            viewModel.updateMainSelectedCategory(subCategory)
        }
    }
}

/*
 * Kind 0 starts the categories request and returns it. Any other kind unpacks the response into
 * the view model's live data and records the first main category as the first navigation level at
 * position 1.
 */
package app.categories

import app.ui3.setOrPostValue
import com.rallemex.rallemex.network.usecases.categories.CategoriesUseCase

class CategoriesResultCallback(val viewModel: CategoriesViewModel, val kind: Int) : (Any?) -> Any? {

	override fun invoke(o: Any?): Any? {
		when (kind) {
			0 -> return viewModel.categoriesUseCase.execute(CategoriesUseCase.Request(true))

			else -> {
				val useCaseResponse = o as CategoriesUseCase.Response
				val categories = useCaseResponse.mainCategories
				if (!categories.isEmpty()) {
					viewModel.updateNavigation(Sentinels.first, categories[0], 1, null, false)
				}
				viewModel.categoryItems.setOrPostValue(categories)
				viewModel.childCategories.setOrPostValue(useCaseResponse.subCategories)
				// The title over the sub-categories.
				viewModel.selectedLevel.setOrPostValue(useCaseResponse.subCategoriesTitle)
				return Unit
			}
		}
	}
}

/*
 * Holds the categories screen's state as live data and keeps the navigation record that is sent
 * with analytics. On creation it subscribes to login state, switch status and general settings.
 * Each change after all three have emitted reloads the categories on an io thread and hands the
 * response to CategoriesResultCallback on the main thread. updateNavigation builds the record
 * level by level as the user picks categories, and sendNavigationClickedEvent sends it.
 */
package app.categories

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.model6.CategoryItemModel
import app.model6.CategoriesModel
import com.rallemex.rallemex.network.model.GiftExtraItemModel
import app.ui3.distinctUntilChanged
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.categories.CategoriesUseCase
import com.rallemex.shared.managers.model.SegmentCategoryNavigationClickedTo
import io.reactivex.functions.Function3
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import level.CategoryLevel
import livedata.DistinctLiveData
import config.AppConfig
import segment.SegmentCategoryNavigationClicked as SegmentCategoryNavigation

class CategoriesViewModel(
    appBehaviour: AppBehaviour,
    private val segmentManager: SegmentManager,
    val categoriesUseCase: CategoriesUseCase
) : DisposableViewModel() {
	val categoryItems = MutableLiveData<List<CategoryItemModel>>()
	private val categoryItemsFlow: DistinctLiveData<List<CategoryItemModel>> = categoryItems.distinctUntilChanged()

	val childCategories = MutableLiveData<List<CategoryItemModel>>()
	/**
	 * This is the same object as childCategories, exposed through getChildCategoriesLive; the same
	 * holds for selectedLevelLive and breadcrumbsLive.
	 */
	private val childCategoriesLive: MutableLiveData<List<CategoryItemModel>> = childCategories

	val filterItems = MutableLiveData<GiftExtraItemModel>()
	private val filterItemsFlow: DistinctLiveData<GiftExtraItemModel> = filterItems.distinctUntilChanged()

	/**
	 * updateNavigation may replace this object on a first-level pick, so read it afresh rather
	 * than keeping a reference.
	 */
	var navigationData = SegmentCategoryNavigation()

	val selectedLevel = MutableLiveData<Any>()
	private val selectedLevelLive: MutableLiveData<Any> = selectedLevel

	val breadcrumbs = MutableLiveData<Any>()
	private val breadcrumbsLive: MutableLiveData<Any> = breadcrumbs
	init {
		val loginState = appBehaviour.loginState
		val switchStatus = appBehaviour.switchStatus
		val generalSettings = appBehaviour.generalSettings
		// combineLatest waits until each of the three streams has emitted, then fires on every
		// later emission. The combined value is ignored and only triggers a reload, and a failed
		// request becomes an empty stream, so the subscription lives on for the next trigger.
		val disposable = Observable.combineLatest(
			loginState,
			switchStatus,
			generalSettings,
			Function3 { _: Any, _: Any, _: Any -> Unit }
		).subscribeOn(Schedulers.io())
			.flatMap { (@Suppress("UNCHECKED_CAST") (CategoriesResultCallback(this, 0)(it) as Observable<CategoriesUseCase.Response>)).onErrorResumeNext(Observable.empty<CategoriesUseCase.Response>()) }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ CategoriesResultCallback(this, 1)(it) }, { })
		trackDisposable(disposable)
	}

	fun getCategoryItemsFlow(): DistinctLiveData<List<CategoryItemModel>> = categoryItemsFlow

	fun getSelectedLevelLive(): MutableLiveData<Any> = selectedLevelLive

	fun getBreadcrumbsLive(): MutableLiveData<Any> = breadcrumbsLive

	fun getFilterItemsFlow(): DistinctLiveData<GiftExtraItemModel> = filterItemsFlow

	fun getChildCategoriesLive(): MutableLiveData<List<CategoryItemModel>> = childCategoriesLive

	/** Marks as selected the main category that the navigation data holds as its first level. */
	fun refreshSelection() {
		// A null list stays null. Otherwise each item is copied with selected set when its id, as
		// a string, equals firstLevelId; for example, id 12 matches "12".
		categoryItems.value = categoryItems.value?.map { it.copy(selected = it.id.toString() == navigationData.firstLevelId) }
	}

	/**
	 * Shows [category]'s sub-categories under its name, in the shape the first answer has (the
	 * use case's own rule for a selected category).
	 */
	fun updateMainSelectedCategory(category: CategoryItemModel) {
		// With no sub-categories the merge is skipped: the list is emptied and the title falls
		// back to the category's own name.
		if (category.subCategories.isEmpty()) {
			childCategories.value = emptyList()
			selectedLevel.value = category.name
			return
		}
		val response = CategoriesUseCase.mergeCategories(
			CategoriesModel(listOf(category.copy(selected = true))),
			CategoriesModel(category.subCategories)
		)
		childCategories.value = response.subCategories
		selectedLevel.value = response.subCategoriesTitle
	}

	fun sendNavigationClickedEvent() {
		segmentManager.sendCategoryNavigationClickedEvent(navigationData)
	}

	/**
	 * Records a pick at the given level into navigationData and then sets clickedTo to LISTING
	 * when listing is true, SUBMENU otherwise. labelName is used as the name only for id 0 outside
	 * the for-you navigation. A level other than the three handled throws.
	 */
	fun updateNavigation(
		categoryLevel: CategoryLevel,
		categoryItem: CategoryItemModel,
		scrollPosition: Int,
		labelName: String?,
		listing: Boolean
	) {
		when (categoryLevel) {
			Sentinels.first -> {
				// A first-level pick made after a second level was set starts a fresh record,
				// which drops the old second and third levels. Otherwise only the first-level
				// fields are overwritten in place.
				if (!navigationData.secondLevelName.isNullOrEmpty()) {
					navigationData = SegmentCategoryNavigation().apply {
						firstLevelName = categoryItem.name.lowercase(AppConfig.LOCAL)
						firstLevelId = categoryItem.id.toString()
						firstLevelPosition = scrollPosition
						isForYouNavigation = categoryItem.isForYouNavigation
					}
				} else {
					navigationData.apply {
						firstLevelName = categoryItem.name.lowercase(AppConfig.LOCAL)
						firstLevelId = categoryItem.id.toString()
						firstLevelPosition = scrollPosition
						isForYouNavigation = categoryItem.isForYouNavigation
					}
				}
			}

			Sentinels.second -> {
				navigationData.apply {
					// Id 0 outside for-you takes labelName as the name. The id is stored as null
					// only for id 0 inside for-you, so id 0 outside for-you is stored as "0".
					if (!isForYouNavigation && categoryItem.id == 0) {
						secondLevelName = labelName?.lowercase(AppConfig.LOCAL)
					} else {
						secondLevelName = categoryItem.name.lowercase(AppConfig.LOCAL)
					}
					secondLevelPosition = scrollPosition
					// Opening a listing at the second level clears any third level left from an
					// earlier pick.
					if (listing) {
						thirdLevelName = null
						thirdLevelPosition = null
					}
					secondLevelId = (
						if (!isForYouNavigation || categoryItem.id != 0) {
							categoryItem.id.toString()
						} else {
							null
						}
					)
				}
			}

			Sentinels.third -> {
				navigationData.apply {
					if (!isForYouNavigation && categoryItem.id == 0) {
						// Unlike at the second level, this label name is kept as given, not
						// lowercased.
						thirdLevelName = labelName
					} else {
						thirdLevelName = categoryItem.name.lowercase(AppConfig.LOCAL)
					}
					// The position is stored relative to the second level: scroll position 7 with
					// second position 3 gives 4, and with no second position it stays 7.
					thirdLevelPosition = scrollPosition - (secondLevelPosition ?: 0)
					thirdLevelId = (
						if (!isForYouNavigation || categoryItem.id != 0) {
							categoryItem.id.toString()
						} else {
							null
						}
					)
				}
			}

			else -> throw NoWhenBranchMatchedException()
		}

		navigationData.clickedTo =
			if (listing) SegmentCategoryNavigationClickedTo.LISTING
			else SegmentCategoryNavigationClickedTo.SUBMENU
	}

}

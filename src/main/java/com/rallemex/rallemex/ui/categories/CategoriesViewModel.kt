/*
 * Drives a category screen. Whenever login state, switch status or general settings emit, the gift
 * extra items are re-flagged against the switch status and published. Categories are then fetched,
 * and the main list, the subcategory title and the subcategories are published. Main and sub lists
 * go out through single-event wrappers, while the title and gift items use plain LiveData.
 * Separately, a mutable navigation record collects the main, sub and child levels passed to
 * updateNavigationClick, and trackNavigation sends whatever that record holds at call time, so
 * callers update it first.
 */
package com.rallemex.rallemex.ui.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.GeneralSettingsModel
import com.rallemex.rallemex.network.model.GiftExtraItemModel
import com.rallemex.rallemex.network.usecases.categories.CategoriesUseCase
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.CategoryItemModel
import com.seltavel.codex.models.SegmentCategoryNavigationClicked
import com.seltavel.codex.models.SegmentCategoryNavigationClickedTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.LiveDataHolder
import session.LocaleProvider
import com.base.helper.analytics.SegmentManager

class CategoriesViewModel(appBehaviour: AppBehaviour,
                          private val segmentManager: SegmentManager,
                          private val categoriesUseCase: CategoriesUseCase
) : CSViewModel() {

    private val mainCategoriesSource = LiveDataHolder<List<CategoryItemModel>>()
    private val mainCategoriesEvent = mainCategoriesSource.toSingleEvent()

    private val subCategoriesTitleSource = LiveDataHolder<String>()
    private val subCategoriesTitle = subCategoriesTitleSource.toLiveData()

    private val subCategoriesSource = LiveDataHolder<List<CategoryItemModel>>()
    private val subCategoriesEvent = subCategoriesSource.toSingleEvent()

    /**
     * Only a new main selection made after a subcategory was recorded replaces this object. Every
     * other update overwrites fields in place, so values from earlier levels stay in later
     * tracking calls.
     */
    private var navigationClick: SegmentCategoryNavigationClicked = SegmentCategoryNavigationClicked()

    private val giftItemsSource = LiveDataHolder<GiftExtraItemModel>()
    private val giftItems = giftItemsSource.toLiveData()

    fun getMainCategoriesEvent(): LiveData<List<CategoryItemModel>> = mainCategoriesEvent

    fun getGiftItems() = giftItems

    fun getSubCategoriesEvent() = subCategoriesEvent

    fun getSubCategoriesTitle(): LiveData<String> = subCategoriesTitle

    init {
        val loginState = appBehaviour.loginState
        val switchStatus = appBehaviour.switchStatus
        val generalSettings = appBehaviour.generalSettings

        // combineLatest emits only after all three streams have emitted once, then again on any
        // change. The combiner returns Unit because it only triggers a reload.
        attach(Observable.combineLatest(
            loginState, switchStatus, generalSettings,
            { _: Boolean, switchStatusId: Int, settings: GeneralSettingsModel ->

                settings.homePageGiftExtraItemsModel?.homePageGiftExtraItems?.forEach {
                    // Checks exactly the items whose homepageSwitchStatus equals the current
                    // switch status and unchecks the rest.
                    it.isChecked = switchStatusId != null && it.homepageSwitchStatus == switchStatusId
                }

                settings.homePageGiftExtraItemsModel?.let {
                    giftItemsSource.setThreadingValue(it)
                }
                Unit
            })
            .subscribeOn(Schedulers.io())
            .concatMap {
                // concatMap runs one request per trigger, in order. A failed request becomes an
                // empty stream, so that trigger publishes nothing and the subscription stays
                // alive.
                categoriesUseCase.execute(CategoriesUseCase.Request(true))
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // Preselects the first main category at position 1, so trackNavigation reports it
                // even before any tap.
                if (it.mainCategories.isNotEmpty()) {
                    updateNavigationClick(
                        CategoryLevel.MainCategoryLevel,
                        it.mainCategories[0],
                        1
                    )
                }

                mainCategoriesSource.setThreadingValue(it.mainCategories)
                subCategoriesTitleSource.setThreadingValue(it.subCategoriesTitle)
                subCategoriesSource.setThreadingValue(it.subCategories)
            })
    }

    fun trackNavigation() {
        segmentManager.trackCategoryNavigationClicked(navigationClick)
    }

    fun updateNavigationClick(categoryLevel: CategoryLevel, categoryItem: CategoryItemModel, itemPosition: Int, leafCategoryId: String? = null, isForProduct: Boolean = false) {
        when (categoryLevel) {

            CategoryLevel.MainCategoryLevel -> {
                // Starting from a fresh record drops the old sub and child fields. Without a
                // recorded subcategory, only the main fields below are overwritten.
                if (navigationClick.subCategoryName?.isNotEmpty() == true) {
                    navigationClick = SegmentCategoryNavigationClicked()
                }
                navigationClick.apply {
                    mainCategoryName = categoryItem.name.lowercase(LocaleProvider.TR)
                    mainCategoryId = categoryItem.id.toString()
                    mainCategoryPosition = itemPosition
                    isForYouNavigation = categoryItem.isForYouNavigation
                }
            }
            CategoryLevel.SubCategoryLevel -> {
                navigationClick.apply {
                    // Falls back to leafCategoryId only for an item with id 0 outside for-you
                    // navigation.
                    if (isForYouNavigation || categoryItem.id != 0) {
                        subCategoryName = categoryItem.name.lowercase(LocaleProvider.TR)
                    } else {
                        subCategoryName = leafCategoryId?.lowercase(LocaleProvider.TR)
                    }

                    subCategoryPosition = itemPosition

                    // A product chosen at this level clears child fields left over from an earlier
                    // leaf selection.
                    if(isForProduct){
                        childCategoryName = null
                        childCategoryPosition = null
                    }

                    // Null only for a for-you item with id 0, which then keeps a name but no id.
                    subCategoryId =
                        if (!isForYouNavigation || categoryItem.id != 0) {
                            categoryItem.id.toString()
                        } else {
                            null
                        }
                }
            }
            CategoryLevel.LeafCategoryLevel -> {
                navigationClick.apply {
                    if (isForYouNavigation || categoryItem.id != 0) {
                        childCategoryName = categoryItem.name.lowercase(LocaleProvider.TR)
                    } else {
                        // Unlike the sub level, the fallback name is stored without lowercasing.
                        childCategoryName = leafCategoryId
                    }

                    // Position relative to the subcategory: a leaf at 7 under a subcategory at 3
                    // records 4. With no sub position recorded, the position stays absolute.
                    childCategoryPosition = itemPosition - (subCategoryPosition ?: 0)

                    childCategoryId =
                        if (!isForYouNavigation || categoryItem.id != 0) {
                            categoryItem.id.toString()
                        } else {
                            null
                        }
                }
            }
        }
        // Set after every level: LISTING when a product was chosen, otherwise SUBMENU.
        navigationClick.clickedTo = if (isForProduct) SegmentCategoryNavigationClickedTo.LISTING else SegmentCategoryNavigationClickedTo.SUBMENU
    }

    sealed class CategoryLevel {
        object MainCategoryLevel : CategoryLevel()

        object SubCategoryLevel : CategoryLevel()

        object LeafCategoryLevel : CategoryLevel()
    }

    /**
     * Shows a tapped category's children, using its name as the title. A category without children
     * publishes an empty list.
     */
    fun loadSubCategories(subCategory: CategoryItemModel) {
        viewModelScope.launch(Dispatchers.Default) {
            subCategoriesTitleSource.setThreadingValue(subCategory.name)
            val subList = mutableListOf<CategoryItemModel>().apply {
                if (subCategory.subCategories.isNotEmpty()) {
                    // The first entry is shown without its own children
                    add(subCategory.subCategories.first().copy(subCategories = emptyList()))
                    // The remaining children keep their own subCategories.
                    addAll(subCategory.subCategories.drop(1))
                }
            }
            subCategoriesSource.setThreadingValue(subList)
        }
    }
}

package com.rallemex.rallemex.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of the filter list (FilterResponse.list): sorting and normal filters are
 * [ChooseFilter], the category filter [CategoryFilter], the price range [PriceFilter] and the
 * generic on/off filters [CheckBoxFilter]. [queryParam] is the query key the filter is sent under;
 * [selectedValue] is the label shown next to the title.
 */
sealed class RootFilter : Parcelable {
    abstract val title: String?
    abstract val queryName: String

    val queryParam: String get() = queryName

    var selectedValue: String = ""

    /** Whether the filter has a selection: a checked box, a chosen value, an applied category or a price range label. */
    fun isFilterSelected(): Boolean = when (this) {
        is CheckBoxFilter -> isSelected
        is ChooseFilter -> values.any { it.selected }
        is CategoryFilter -> !appliedCategoriesList.isNullOrEmpty()
        is PriceFilter -> selectedValue.isNotEmpty()
    }

    @Parcelize
    data class ChooseFilter(
        val queryKey: String,
        val filterType: FilterTypes,
        val values: List<FilterItem>,
        val isSorting: Boolean,
        override val title: String?,
        val id: Int?
    ) : RootFilter() {
        override val queryName: String get() = queryKey
        val type: FilterTypes get() = filterType
        val valuesList: List<FilterItem> get() = values

        /** Sorting allows one choice only. */
        val singleChoose: Boolean get() = isSorting
    }

    @Parcelize
    data class CategoryFilter(
        override val title: String?,
        override val queryName: String,
        val suggestionsQueryName: String,
        val suggestionsName: String,
        val appliedCategoriesList: MutableList<FilterItem>?,
        val possibleCategoriesList: MutableList<FilterItem>?
    ) : RootFilter() {
        val possibleCategories: List<FilterItem>? get() = possibleCategoriesList

        /** Applied categories first, then the possible ones. */
        val mergedCategories: List<FilterItem>
            get() = appliedCategoriesList.orEmpty() + possibleCategoriesList.orEmpty()
    }

    @Parcelize
    data class PriceFilter(
        override val title: String?,
        override val queryName: String,
        var max: Long,
        var min: Long,
        val currency: String
    ) : RootFilter()

    @Parcelize
    data class CheckBoxFilter(
        override val title: String?,
        override val queryName: String,
        var isSelected: Boolean,
        val sampleImage: String?,
        val itemId: Int,
        val toolTipText: String?,
        val backgroundColor: String?,
        val borderColor: String?,
        val isQuickFilter: Boolean
    ) : RootFilter() {
        var selected: Boolean
            @JvmName("getSelectedAlias") get() = isSelected
            @JvmName("setSelectedAlias") set(value) { isSelected = value }

        var isChecked: Boolean
            get() = isSelected
            set(value) { isSelected = value }

        /** The filter's icon address (the answer's "icon"). */
        val icon: String? get() = sampleImage
    }
}

package app.additionalproduct

import com.rallemex.data.models.AbsDropDownModel

/**
 * What a drop-down sheet shows: [type] picks its row layout and list style, [title] heads it,
 * [selectedItemKey] marks the chosen item, [isSearchable] adds the search field.
 */
data class DropDownConfig(
    val type: Int = 0,
    val title: String? = null,
    val selectedItemKey: Int? = null,
    val isSearchable: Boolean = false,
    val items: List<AbsDropDownModel> = emptyList()
)

/*
 * Settings for a dropdown sheet; every field has a default, so Config() is valid.
 */
package app.additionalproduct

import com.rallemex.data.models.AbsDropDownModel

data class Config(
    val type: Int = 0, val title: String = "",
    val selectedItemKey: Int? = null,
    val isSearchable: Boolean = false,
    val items: List<AbsDropDownModel> = listOf(),
)

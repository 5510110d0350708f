/*
 * Dropdown state with its items, an optional selection, and visibility, focus and enabled flags,
 * visible and enabled by default.
 */
package app.ui.states

import app.base2.BaseHost
import com.rallemex.data.models.AbsDropDownModel

data class DropDownUIState(
    val items: List<AbsDropDownModel> = emptyList(),
    val selected: AbsDropDownModel? = null,
    val isVisible: Boolean = true,
    val focus: Boolean = false,
    val isEnable: Boolean = true
) : BaseHost()

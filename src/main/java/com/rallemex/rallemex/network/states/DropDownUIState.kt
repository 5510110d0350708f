/*
 * Dropdown UI state with items, the current selection, and focus and enable flags; only visibility
 * is passed to UIState, with no text.
 */
package com.rallemex.rallemex.network.states

import com.rallemex.corev2.ui.UIState
import com.rallemex.data.models.AbsDropDownModel

data class DropDownUIState(
    val items: List<AbsDropDownModel> = emptyList(),
    val selected: AbsDropDownModel? = null,
    val isVisible: Boolean = true,
    val focus: Boolean = false,
    val isEnable: Boolean = true,
) : UIState(isVisible = isVisible)

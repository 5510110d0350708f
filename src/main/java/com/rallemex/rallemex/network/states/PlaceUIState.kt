/*
 * UI state for a place field holding visibility and optional text, both passed to UIState.
 */
package com.rallemex.rallemex.network.states

import com.rallemex.corev2.ui.UIState

data class PlaceUIState(
    val isVisible: Boolean = true,
    val text: String? = null
): UIState(text, isVisible)

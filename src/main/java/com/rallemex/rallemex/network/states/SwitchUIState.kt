/*
 * UI state for a switch, with optional label text and visibility, both handed to UIState.
 */
package com.rallemex.rallemex.network.states

import com.rallemex.corev2.ui.UIState

data class SwitchUIState(
    val text: String? = null,
    val isVisible: Boolean = true
): UIState(text, isVisible)

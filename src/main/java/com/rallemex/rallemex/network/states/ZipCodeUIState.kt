/*
 * Holds the state of a zip code input field, passing its text and visibility to UIState.
 */
package com.rallemex.rallemex.network.states

import com.rallemex.corev2.ui.UIState
import unnamed.ZipCodeRule

data class ZipCodeUIState(
    val text: String? = null,
    override val isVisible: Boolean,
    val max: Int,
    val inputType: Int,
    val rule: ZipCodeRule
) : UIState(text, isVisible)

/*
 * Checkbox UI state; isChecked is a var, so it can be changed in place without making a copy.
 */
package com.rallemex.rallemex.network.states

import androidx.annotation.StringRes
import com.rallemex.corev2.ui.UIState

data class CheckBoxUIState(
    val text: String? = null,
    @StringRes val textResId: Int = 0,
    var isChecked: Boolean = false,
    val isVisible: Boolean = true,
):UIState(text, isVisible)

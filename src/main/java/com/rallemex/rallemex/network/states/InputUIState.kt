/*
 * UI state for a text input with an optional hint resource, input filters and rule; text and
 * visibility go to UIState. A generated data-class equals would compare the filter array by
 * reference, so equals and hashCode are overridden to compare it by content.
 */
package com.rallemex.rallemex.network.states

import android.text.InputFilter
import androidx.annotation.StringRes
import com.rallemex.corev2.ui.UIState
import unnamed.InputRule

data class InputUIState(
    val text: String? = null,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    @StringRes val hintResId: Int? = null,
    val inputFilters: Array<InputFilter>? = null,
    val rule: InputRule? = null
): UIState(text, isVisible) {

    // Compares filter arrays by content; rule is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InputUIState

        if (text != other.text) return false
        if (isVisible != other.isVisible) return false
        if (isEnable != other.isEnable) return false
        if (hintResId != other.hintResId) return false
        // Both null counts as equal; otherwise the arrays must hold equal filters in the same
        // order.
        if (inputFilters != null) {
            if (other.inputFilters == null) return false
            if (!inputFilters.contentEquals(other.inputFilters)) return false
        } else if (other.inputFilters != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + isVisible.hashCode()
        result = 31 * result + isEnable.hashCode()
        // A null hint hashes as 0, like id 0, which only risks a collision since equals still
        // tells them apart.
        result = 31 * result + (hintResId ?: 0)
        // contentHashCode pairs with contentEquals, so states that are equal also hash the same.
        result = 31 * result + (inputFilters?.contentHashCode() ?: 0)
        return result
    }
}

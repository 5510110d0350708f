/*
 * State of a text input, holding its text, visibility, enabled flag, optional hint resource, input
 * filters and a PaymentFieldRenderer rule. Equality and hashing are written by hand because the
 * generated data class versions would compare the filter array by reference.
 */
package app.ui.states

import android.text.InputFilter
import app.base2.BaseHost
import validation.PaymentFieldRenderer

data class InputUIState(
    val text: String? = null,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    val hintResId: Int? = null,
    val inputFilters: Array<InputFilter>? = null,
    val rule: PaymentFieldRenderer? = null

) : BaseHost() {

    // Diziler içerik olarak karşılaştırılır; 'rule' eşitliğe dahil değil
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InputUIState

        if (text != other.text) return false
        if (isVisible != other.isVisible) return false
        if (isEnable != other.isEnable) return false
        if (hintResId != other.hintResId) return false
        // Two null arrays are equal and exactly one null makes the states unequal; otherwise
        // contentEquals checks the filters element by element, in order.
        if (inputFilters != null) {
            if (other.inputFilters == null) return false
            if (!inputFilters.contentEquals(other.inputFilters)) return false
        } else if (other.inputFilters != null) return false

        return true
    }

    /**
     * Uses the same fields as equals and also skips rule, so states that are equal always give the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + isVisible.hashCode()
        result = 31 * result + isEnable.hashCode()
        // A null hint adds 0 to the hash, just as a hint id of 0 would.
        result = 31 * result + (hintResId ?: 0)
        result = 31 * result + (inputFilters?.contentHashCode() ?: 0)
        return result
    }
}

/*
 * Holds the product page's detail items, tab values, review state and feature items, plus optional
 * DiffResults for updating the element and feature lists.
 */
package productdetail.ui

import androidx.recyclerview.widget.DiffUtil.DiffResult
import app.adapter.DetailItem

data class DetailUIModel(val elements: List<DetailItem>, val tabs: List<Int>
                    , val reviewUIState: ReviewUIState?, val diff: DiffResult?
                    , val diffFeatures: DiffResult?, val features: List<DetailItem>) {

    /**
     * Equality compares all six fields, including both DiffResults.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DetailUIModel

        if (elements != other.elements) return false
        if (tabs != other.tabs) return false
        if (reviewUIState != other.reviewUIState) return false
        if (diff != other.diff) return false
        if (diffFeatures != other.diffFeatures) return false
        if (features != other.features) return false

        return true
    }

    // diff and diffFeatures are left out of the hash
    override fun hashCode(): Int {
        // The factors are multiplied, not added, so any factor of 0 makes the whole hash 0: a null
        // reviewUIState gives (0) * 31 = 0.
        var result = elements.hashCode() * 31
        result *= tabs.hashCode() * 31
        result *= (reviewUIState?.hashCode() ?: 0) * 31
        result *= features.hashCode() * 31
        return result
    }
}

/*
 * Location picker state whose emptiness is always false; hashCode and toString are overridden so
 * that this constant is included.
 */
package app.garvadex

import com.rallemex.rallemex.network.model.RootFilter

data class LocationState(val searchText: String, val isSelected: Boolean, val checkBox: RootFilter.CheckBoxFilter?) : EmptyCheckable {
    override fun isEmpty(): Boolean = false

    // isEmpty takes part in hashing and printing like the other state fields
    override fun hashCode(): Int {
        var result = searchText.hashCode()
        result = result * 31 + isSelected.hashCode()
        // The multiplier is 31, and a null checkBox contributes 0.
        result = result * 31 + (checkBox?.hashCode() ?: 0)
        return result * 31 + isEmpty().hashCode()
    }

    override fun toString(): String =
        "LocationState(searchText=$searchText, isSelected=$isSelected, checkBox=$checkBox, isEmpty=${isEmpty()})"

}

/*
 * Same-day switch row with label text and checked state.
 */
package com.rallemex.rallemex.productdetail.model

data class SameDaySwitch(
    val text: String,
    val isChecked: Boolean,
): BaseDetailModel(detailId = DetailIds.SAME_DAY_SWITCH) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        if (newItem !is SameDaySwitch) return false
        // Label text is ignored; only isChecked decides.
        return this.isChecked == newItem.isChecked
    }
}

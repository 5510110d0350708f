/*
 * Holds the credit header banner, amount limits and settings, with the current amount, month and
 * type selections kept in mutable fields.
 */
package app.model6

import com.rallemex.data.models.KeyValue

data class CreditHeader(
    val bannerImagePath: String,
    val bannerImageText: String,
    val creditSettings: List<CreditSettingsModel>,
    val maxAmount: Int,
    val minAmount: Int,
    var selectedAmount: String,
    var selectedMount: KeyValue,
    var selectedMountCount: List<KeyValue>,
    var selectedType: KeyValue,
    val types: List<KeyValue>
){
    /**
     * Joins the three values with no separator, so "5000", "12" and "Loan" give "500012Loan".
     */
    fun getSelectionLabel() = "${selectedAmount}${selectedMount.value}${selectedType.value}"
}

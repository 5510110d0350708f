/*
 * Holds a credit form's amount limits and option lists, plus mutable current amount, term and type
 * selections.
 */
package com.rallemex.rallemex.network.model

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
) {
    /**
     * Recomputed on every read from the mutable selections, so reassigning any of them changes the
     * id.
     */
    val id
        get() = selectedAmount+selectedMount.value+selectedType.value
}

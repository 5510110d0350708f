/*
 * Describes one installment option. The total price, per-installment price, integer key and
 * display value are set only inside the class, while selected stays publicly writable. Equality
 * and hashing cover all five.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

class InstallmentItem {

    lateinit var price: PriceViewModel
        private set

    /**
     * Taksit başına düşen fiyat.
     */
    lateinit var perInstallment: PriceViewModel
        private set

    var key: Int = 0
        private set

    lateinit var value: String
        private set

    var selected: Boolean = false //seçili mi kontrolü

    /**
     * selected takes part in equals and hashCode, so toggling it on an item held in a hash set or
     * used as a map key changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallmentItem) return false

        if (price != other.price) return false
        if (perInstallment != other.perInstallment) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // price, perInstallment and value are lateinit and are read here and in equals and
        // toString. They must be initialized first or an UninitializedPropertyAccessException is
        // thrown.
        var result = price.hashCode()
        result = 31 * result + perInstallment.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstallmentItem(price=$price, perInstallment=$perInstallment, key=$key, value=$value, selected=$selected)"
    }
}

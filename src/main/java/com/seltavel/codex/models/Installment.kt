/*
 * Value class for installment options, with product group ids, a total price and two visibility
 * flags that default to true. Equality, hashing and toString cover every field, including the two
 * private ones.
 */
package com.seltavel.codex.models

/**
 * @param[installments] Taksit seçeneklerinden oluşan liste.
 * @param[productGroupIds] Ürün grubu id lerinden oluşan liste.
 * @param[totalPrice] Toplam tutar.
 * @param[hideCvv] Varsayılan değeri true.
 * @param[hideCardPermission] Varsayılan değeri true.
 */
class Installment(val installments: List<InstallmentItem>? = emptyList(),
                  private val productGroupIds: List<Int> = emptyList(),
                  private val totalPrice: Double = 0.0,
                  val hideCvv: Boolean = true,
                  val hideCardPermission: Boolean = true) {
    /**
     * totalPrice is compared with compareTo rather than ==. Together with Double.hashCode below,
     * this keeps equal objects hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Installment) return false

        if (installments != other.installments) return false
        if (productGroupIds != other.productGroupIds) return false
        if (totalPrice.compareTo(other.totalPrice) != 0) return false
        if (hideCvv != other.hideCvv) return false
        if (hideCardPermission != other.hideCardPermission) return false

        return true
    }

    override fun hashCode(): Int {
        // A null installments list hashes as 0 while an empty list hashes as 1, and equals treats
        // null and empty as different.
        var result = installments?.hashCode() ?: 0
        result = 31 * result + productGroupIds.hashCode()
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + hideCvv.hashCode()
        result = 31 * result + hideCardPermission.hashCode()
        return result
    }

    override fun toString(): String {
        return "Installment(installments=$installments, productGroupIds=$productGroupIds, totalPrice=$totalPrice, hideCvv=$hideCvv, hideCardPermission=$hideCardPermission)"
    }
}

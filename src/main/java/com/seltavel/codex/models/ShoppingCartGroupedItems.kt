/*
 * Holds one branch's cart items along with its name, logo and display texts, and compares
 * instances by value across all nine fields. Every property starts null and is either private or
 * has a private setter, so only code inside the class can change a value. equals, hashCode and
 * toString each cover the same nine fields. A field added to one of them must be added to all
 * three, so that equal objects still hash alike.
 */
package com.seltavel.codex.models

class ShoppingCartGroupedItems {
    private var branchId: Int? = null

    var branchName: String? = null
        private set
    var branchLogo: String? = null
        private set
    var freeDeliveryText: String? = null
        private set
    private var voucherDiscountAmount: String? = null
    var voucherDiscountText: String? = null
        private set
    var branchText: BranchTextModel? = null
        private set
    var cargoText: CargoTextModel? = null
        private set
    var shoppingCartItems: List<ShoppingCartItemViewModel>? =
        null
        private set

    /**
     * Checks identity first and then the type. It then compares each field in turn and returns
     * false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ShoppingCartGroupedItems) {
            return false
        }
        val that = other
        // This if form counts null on both sides as a match and null on only one side as a
        // mismatch, the same way Kotlin's != treats nullable values.
        if (if (branchId != null) branchId != that.branchId else that.branchId != null) {
            return false }
        if (if (branchName != null) branchName != that.branchName else that.branchName != null) {
            return false }
        if (if (branchLogo != null) branchLogo != that.branchLogo else that.branchLogo != null) {
            return false }
        if ((if (freeDeliveryText != null) freeDeliveryText != that.freeDeliveryText else that.freeDeliveryText != null)
        ) {
            return false
        }
        if (if (voucherDiscountAmount != null) voucherDiscountAmount != that.voucherDiscountAmount else that.voucherDiscountAmount != null
        ) {
            return false
        }
        if (if (voucherDiscountText != null) voucherDiscountText != that.voucherDiscountText else that.voucherDiscountText != null
        ) {
            return false
        }
        if ((if (branchText != null) branchText != that.branchText else that.branchText != null)
        ) {
            return false
        }
        if ((if (cargoText != null) cargoText != that.cargoText else that.cargoText != null)
        ) {
            return false
        }
        // Lists compare element by element through each item's own equals. The != here already
        // handles null on either side.
        return if (shoppingCartItems != that.shoppingCartItems) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Folds each field in the same order as equals, using 31 as the multiplier, and a null
        // field adds 0. For example, an instance with every field null hashes to 0. A lone
        // branchId of 5 is multiplied by 31 eight times, and the Int wraps around on overflow.
        var result = if (branchId != null) branchId.hashCode() else 0
        result = 31 * result + if (branchName != null) branchName.hashCode() else 0
        result = 31 * result + if (branchLogo != null) branchLogo.hashCode() else 0
        result = 31 * result + if (freeDeliveryText != null) freeDeliveryText.hashCode() else 0
        result = 31 * result + if (voucherDiscountAmount != null) voucherDiscountAmount.hashCode() else 0
        result = 31 * result + if (voucherDiscountText != null) voucherDiscountText.hashCode() else 0
        result = 31 * result + if (branchText != null) branchText.hashCode() else 0
        result = 31 * result + if (cargoText != null) cargoText.hashCode() else 0
        result = 31 * result + if (shoppingCartItems != null) shoppingCartItems.hashCode() else 0
        return result
    }

    /**
     * Prints the private branchId and voucherDiscountAmount as well. Logs therefore show these
     * values even though callers have no getter to read them.
     */
    override fun toString(): String {
        return "ShoppingCartGroupedItems(" +
                "branchId=" + branchId +
                ", branchName=" + branchName +
                ", branchLogo=" + branchLogo +
                ", freeDeliveryText=" + freeDeliveryText +
                ", voucherDiscountAmount=" + voucherDiscountAmount +
                ", voucherDiscountText=" + voucherDiscountText +
                ", branchText=" + branchText +
                ", cargoText=" + cargoText +
                ", shoppingCartItems=" + shoppingCartItems +
                ")"
    }
}

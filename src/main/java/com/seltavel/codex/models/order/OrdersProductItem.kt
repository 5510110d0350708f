/*
 * Holds one product image of an order, compared and hashed by its private id and its imagePath.
 */
package com.seltavel.codex.models.order

class OrdersProductItem {

    private val id: Int? = null

    val imagePath: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrdersProductItem) return false
        if (id != other.id) return false
        if (imagePath != other.imagePath) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so a null id contributes 0
        // just like a null imagePath.
        var result = id.hashCode()
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrdersProductItem(id=$id, imagePath=$imagePath)"
    }

}

/*
 * One product line prepared for analytics: quantity, order product id, product and variant codes,
 * names, a picture path, and prices as PriceViewModel and ReportViewModel. branchId, categoryName,
 * price and role are private and are read only by equals, hashCode and toString. No setter is
 * public, so outside the class only reflection can fill the fields. equals and hashCode cover all
 * thirteen fields in the same order.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

class ProductAnalyticItem {
    private var branchId = 0
    var quantity = 0
        private set
    var orderProductId = 0
        private set
    /**
     * There are seven lateinit strings here, five public and two private. If any one is still
     * unset, equals, hashCode and toString throw when they reach it.
     */
    lateinit var productCode: String
        private set
    lateinit var name: String
        private set
    private lateinit var categoryName: String
    lateinit var picturePath: String
        private set
    lateinit var variantCode: String
        private set
    lateinit var ecommerceCategoryName: String
        private set
    private var price = 0.0
    /**
     * Both price objects are nullable, and equals and hashCode handle null for them, using 0 as
     * the hash.
     */
    var productPrice: PriceViewModel? = null
        private set
    var reportPrice: ReportViewModel? = null
        private set
    private lateinit var role: String
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductAnalyticItem) return false

        if (branchId != other.branchId) return false
        if (quantity != other.quantity) return false
        if (orderProductId != other.orderProductId) return false
        if (productCode != other.productCode) return false
        if (name != other.name) return false
        if (categoryName != other.categoryName) return false
        if (picturePath != other.picturePath) return false
        if (variantCode != other.variantCode) return false
        if (ecommerceCategoryName != other.ecommerceCategoryName) return false
        // compareTo on a Double gives a total order, so NaN matches NaN and 0.0 differs from -0.0.
        // This matches price.hashCode, which also tells those values apart.
        if (price.compareTo(other.price) != 0) return false
        if (productPrice != other.productPrice) return false
        if (reportPrice != other.reportPrice) return false
        return role == other.role
    }

    /**
     * The fold is result = 31 * result + fieldHash, starting from branchId's hash. For example,
     * branchId 2 and quantity 3 give 31 * 2 + 3 = 65 before the later fields are added.
     */
    override fun hashCode(): Int {
        var result = branchId.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + orderProductId.hashCode()
        result = 31 * result + productCode.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + picturePath.hashCode()
        result = 31 * result + variantCode.hashCode()
        result = 31 * result + ecommerceCategoryName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (productPrice?.hashCode() ?: 0)
        result = 31 * result + (reportPrice?.hashCode() ?: 0)
        result = 31 * result + role.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductAnalyticItem(branchId=$branchId, quantity=$quantity, orderProductId=$orderProductId, productCode=$productCode, name=$name, categoryName=$categoryName, picturePath=$picturePath, variantCode=$variantCode, ecommerceCategoryName=$ecommerceCategoryName, price=$price, productPrice=$productPrice, reportPrice=$reportPrice, role=$role)"
    }


}

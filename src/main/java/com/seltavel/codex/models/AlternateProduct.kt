/*
 * Holds an alternate product's price model, product and same-day links, name, image and delivery
 * badge, with private setters on every property. equals, hashCode and toString all cover the same
 * seven properties, so any two instances with identical values compare equal.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

class AlternateProduct {
    /**
     * A lateinit property throws UninitializedPropertyAccessException if it is read before it is
     * assigned. equals, hashCode and toString read all six lateinit properties, so they throw on
     * any instance that is only partly filled.
     */
    lateinit var priceModel: PriceViewModel
        private set
    lateinit var productLink: String
        private set
    lateinit var samedayLink: String
        private set
    lateinit var name: String
        private set
    lateinit var image: String
        private set
    lateinit var deliveryBadgeText: String
        private set
    /**
     * Unlike the other properties, deliveryBadgeType has a default, 0, so it can always be read.
     */
    var deliveryBadgeType = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlternateProduct) return false

        if (priceModel != other.priceModel) return false
        if (productLink != other.productLink) return false
        if (samedayLink != other.samedayLink) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (deliveryBadgeText != other.deliveryBadgeText) return false
        if (deliveryBadgeType != other.deliveryBadgeType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = priceModel.hashCode()
        result = 31 * result + productLink.hashCode()
        result = 31 * result + samedayLink.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + deliveryBadgeText.hashCode()
        result = 31 * result + deliveryBadgeType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlternateProduct(priceModel=$priceModel, productLink=$productLink, samedayLink=$samedayLink, name=$name, image=$image, deliveryBadgeText=$deliveryBadgeText, deliveryBadgeType=$deliveryBadgeType)"
    }
}

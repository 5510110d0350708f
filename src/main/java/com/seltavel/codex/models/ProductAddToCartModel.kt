/*
 * The result of an add-to-cart check: availability, a message, a redirect link and a next
 * available date, plus private counts, ids and a same-day flag. No setter is public and there are
 * no constructor parameters, so outside the class only reflection can fill the fields. equals and
 * hashCode cover all nine fields, private ones included, so a field added to one of them must be
 * added to the other.
 */
package com.seltavel.codex.models

import java.util.Date

class ProductAddToCartModel {
    private var branchId = 0
    var isAvailable = false
        private set
    /**
     * Both lateinit strings throw on read until they are set, and equals, hashCode and toString
     * all read them.
     */
    lateinit var message: String
        private set
    lateinit var redirectLink: String
        private set
    private var extraProductCount = 0
    private var cardCount = 0
    var nextAvailableDate: Date? = null
        private set
    private var variantId = 0
    private var sameDay = false
    /**
     * Identity is checked first. Primitive fields then compare by value, and nextAvailableDate
     * compares through Date.equals, where null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductAddToCartModel) return false

        if (branchId != other.branchId) return false
        if (isAvailable != other.isAvailable) return false
        if (message != other.message) return false
        if (redirectLink != other.redirectLink) return false
        if (extraProductCount != other.extraProductCount) return false
        if (cardCount != other.cardCount) return false
        if (nextAvailableDate != other.nextAvailableDate) return false
        if (variantId != other.variantId) return false
        return sameDay == other.sameDay
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash, in the same
     * field order that equals uses. A null date adds 0.
     */
    override fun hashCode(): Int {
        var result = branchId.hashCode()
        result = 31 * result + isAvailable.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + redirectLink.hashCode()
        result = 31 * result + extraProductCount.hashCode()
        result = 31 * result + cardCount.hashCode()
        result = 31 * result + (nextAvailableDate?.hashCode() ?: 0)
        result = 31 * result + variantId.hashCode()
        result = 31 * result + sameDay.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductAddToCartModel(branchId=$branchId, isAvailable=$isAvailable, message=$message, redirectLink=$redirectLink, extraProductCount=$extraProductCount, cardCount=$cardCount, nextAvailableDate=$nextAvailableDate, variantId=$variantId, sameDay=$sameDay)"
    }


}

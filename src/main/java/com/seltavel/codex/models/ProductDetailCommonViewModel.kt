/*
 * Holds the settings for a product detail screen: delivery conditions, banner, date picker, legal
 * text and card message. Its equality, hashing and text form are written out by hand over all
 * seven properties.
 */
package com.seltavel.codex.models

class ProductDetailCommonViewModel {
    /**
     * The three lateinit strings must be assigned before equals, hashCode or toString runs,
     * because each of these reads them and an unset lateinit property throws.
     */
    lateinit var deliveryConditions: String
    var isShowCargoBanner = false
    lateinit var flexText: String
    var showDatePicker = false
    lateinit var legalInformationMessage: String
    var isShowCardMessageToggle = false
    var cardMessageToggle: CardMessageToggle? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailCommonViewModel) return false

        if (deliveryConditions != other.deliveryConditions) return false
        if (isShowCargoBanner != other.isShowCargoBanner) return false
        if (flexText != other.flexText) return false
        if (showDatePicker != other.showDatePicker) return false
        if (legalInformationMessage != other.legalInformationMessage) return false
        if (isShowCardMessageToggle != other.isShowCardMessageToggle) return false
        if (cardMessageToggle != other.cardMessageToggle) return false

        return true
    }

    /**
     * Combines the properties in the same order equals compares them, multiplying by 31 at each
     * step; a null cardMessageToggle adds 0, so instances that compare equal give the same hash.
     */
    override fun hashCode(): Int {
        var result = deliveryConditions.hashCode()
        result = 31 * result + isShowCargoBanner.hashCode()
        result = 31 * result + flexText.hashCode()
        result = 31 * result + showDatePicker.hashCode()
        result = 31 * result + legalInformationMessage.hashCode()
        result = 31 * result + isShowCardMessageToggle.hashCode()
        result = 31 * result + (cardMessageToggle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductDetailCommonViewModel(deliveryConditions=$deliveryConditions, isShowCargoBanner=$isShowCargoBanner, " +
            "flexText=$flexText, showDatePicker=$showDatePicker, legalInformationMessage=$legalInformationMessage, " +
            "isShowCardMessageToggle=$isShowCardMessageToggle, cardMessageToggle=$cardMessageToggle)"
    }
}

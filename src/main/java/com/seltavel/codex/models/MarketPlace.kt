/*
 * Holds nine nullable text details of a marketplace seller, such as trade name, tax and mersis
 * numbers, email and address, with value-based equality and a readable toString. Every property
 * starts null and has a private setter, so outside this class it can be read but not assigned.
 */
package com.seltavel.codex.models

class MarketPlace {
    var cityName: String? = null
        private set

    var description: String? = null
        private set

    var mersisNumber: String? = null
        private set

    var taxNumber: String? = null
        private set

    var tradeName: String? = null
        private set

    var email: String? = null
        private set

    var sellerInformation: String? = null
        private set

    var highlightedSellerInformation: String? = null
        private set

    var address: String? = null
        private set

    /**
     * Two instances are equal when all nine properties match pairwise, with null equal only to
     * null; the first mismatch returns false early.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketPlace) return false

        if (cityName != other.cityName) return false
        if (description != other.description) return false
        if (mersisNumber != other.mersisNumber) return false
        if (taxNumber != other.taxNumber) return false
        if (tradeName != other.tradeName) return false
        if (email != other.email) return false
        if (sellerInformation != other.sellerInformation) return false
        if (highlightedSellerInformation != other.highlightedSellerInformation) return false
        return address == other.address
    }

    /**
     * Folds each property in declaration order as 31 * result + hash, with null adding 0, so an
     * instance whose properties are all null hashes to 0, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = cityName?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (mersisNumber?.hashCode() ?: 0)
        result = 31 * result + (taxNumber?.hashCode() ?: 0)
        result = 31 * result + (tradeName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (sellerInformation?.hashCode() ?: 0)
        result = 31 * result + (highlightedSellerInformation?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MarketPlace(cityName=$cityName, description=$description, mersisNumber=$mersisNumber, taxNumber=$taxNumber, tradeName=$tradeName, email=$email, sellerInformation=$sellerInformation, highlightedSellerInformation=$highlightedSellerInformation, address=$address)"
    }


}

/*
 * Records a verified location: an optional id, address, region list and names, and a required
 * cityId. Its explicit equals, hashCode and toString replace the ones the data class would
 * generate, and all three cover the same six fields.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ShoppingCartVerifiedLocationModel(
    var id: Int? = null,
    var address: String? = null,
    var regionIdList: String? = null,
    var regionName: String? = null,
    var cityName: String? = null,
    val cityId: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartVerifiedLocationModel) return false
        if (id != other.id) return false
        if (address != other.address) return false
        if (regionIdList != other.regionIdList) return false
        if (regionName != other.regionName) return false
        if (cityName != other.cityName) return false
        return cityId == other.cityId
    }

    override fun hashCode(): Int {
        // The id itself seeds the hash. With id 7, cityId 3 and every string null, the steps give
        // 217, 6727, 208537, 6464647 and finally 200404060.
        var result = id ?: 0
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (regionIdList?.hashCode() ?: 0)
        result = 31 * result + (regionName?.hashCode() ?: 0)
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + cityId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShoppingCartVerifiedLocationModel(id=$id, address=$address, regionIdList=$regionIdList, regionName=$regionName, cityName=$cityName, cityId=$cityId)"
    }
}

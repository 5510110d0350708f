/*
 * Seller details parsed from JSON by Moshi; every field is nullable, so a missing key becomes null
 * instead of failing the parse.
 */
package app.model6

import com.squareup.moshi.Json

data class MarketPlace(
    @field:Json(name = "cityName") val cityName : String?,
    @field:Json(name = "description") val description : String?,
    @field:Json(name = "mersisNumber") val mersisNumber : String?,
    @field:Json(name = "taxNumber") val taxNumber : String?,
    @field:Json(name = "tradeName") val tradeName : String?,
    @field:Json(name = "email") val email : String?,
    @field:Json(name = "sellerInformation") val sellerInformation : String?,
    @field:Json(name = "highlightedSellerInformation") val highlightedSellerInformation : String?,
    @field:Json(name = "address")val address : String?
) {
    /**
     * Names every property by hand in the same form the data class would generate, so a newly
     * added field is left out of this text until it is added here too; null fields print as null.
     */
    override fun toString(): String {
        return "MarketPlace(cityName=$cityName, description=$description, mersisNumber=$mersisNumber, taxNumber=$taxNumber, tradeName=$tradeName, email=$email, sellerInformation=$sellerInformation, highlightedSellerInformation=$highlightedSellerInformation, address=$address)"
    }
}

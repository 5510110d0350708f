/*
 * Moshi model holding the additionalProductList JSON array as AdditionalProductsModel entries.
 */
package app.model6

import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.squareup.moshi.Json

data class AdditionalProductListModel(
    @Json(name = "additionalProductList")
    val additionalProductList: List<AdditionalProductsModel>
)

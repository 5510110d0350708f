/*
 * Describes a quick order entry with its main text, a free flag with its own text, and an optional
 * price.
 */
package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

data class QuickOrder(
    @field:Json(name = "mainText") val mainText: String,
    @field:Json(name = "isFree") val isFree: Boolean,
    @field:Json(name = "freeText") val freeText: String,
    @field:Json(name = "price") val price: PriceViewModel?
) {
    /**
     * A null price prints as null. Otherwise the text comes from PriceViewModel's own toString.
     */
    override fun toString(): String = "QuickOrder(" +
        "mainText=$mainText, " +
        "isFree=$isFree, " +
        "freeText=$freeText, " +
        "price=$price" +
        ")"
}

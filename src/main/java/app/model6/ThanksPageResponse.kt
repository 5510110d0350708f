/*
 * Carries the gift amount as a PriceViewModel, read from the giftAmount JSON key.
 */
package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

data class ThanksPageResponse(
    @field:Json(name = "giftAmount")
    val giftAmount: PriceViewModel
) {
    override fun toString(): String {
        return "WalletThanksPageResponse(giftAmount=" + giftAmount + ")"
    }
}

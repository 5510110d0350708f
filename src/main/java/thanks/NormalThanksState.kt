/*
 * Holds the thanks page content: order items, subtotal, discount and total prices, an optional
 * wallet amount, AR flag and billing text.
 */
package thanks

import app.model6.ThanksOrderItem
import com.rallemex.rallemex.network.model.order.PriceViewModel

data class NormalThanksState(
    val items: List<ThanksOrderItem>,
    val summary: SummaryPrices,
    val wallet: PriceViewModel?,
    val showAr: Boolean,
    val billingInfoText: String
) {
    override fun toString(): String =
        "Normal(items=$items, summary=$summary, wallet=$wallet, showAr=$showAr, billingInfoText=$billingInfoText)"
}

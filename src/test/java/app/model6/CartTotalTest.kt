/*
 * Parses one basket JSON with a reflective Kotlin Moshi adapter and checks both total methods on
 * it. The basket has one line of quantity 2, one add-on, one positive and one non-positive cargo,
 * and one total discount. Each term of the expected sums can therefore be traced to a single JSON
 * field.
 */
package app.model6

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** The basket's total, from a parsed basket: line prices by quantity, add-ons, cargo and the total discount. */
class CartTotalTest {

    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ShoppingCartDetailViewModel::class.java)

    /**
     * Builds a price object. The extra text is spliced in before the closing brace, so it must
     * start with a comma, as the dateBasedDiscountAmount field below does.
     */
    private fun price(current: Double, total: Double, extra: String = "") =
        """{"current": $current, "total": $total, "currency": "EUR"$extra}"""

    @Test
    fun totalAddsLinesAddOnsAndPositiveCargoAndSubtractsTheTotalDiscount() {
        // The "Free" cargo has isPositive false, and its 9 appears in neither expected sum.
        val cart = adapter.fromJson(
            """{"isGoToShoppingCart": false,
               "shoppingCartItems": [{"shoppingCartIdentifier": "c1",
                 "product": {"quantity": 2, "priceModel": ${price(4.0, 4.0)},
                             "totalPriceModel": ${price(10.0, 10.0, ", \"dateBasedDiscountAmount\": 1.5")}},
                 "extraCards": [{"id": 1, "code": "card", "name": "Card", "image": "i", "bigImage": "b",
                                 "price": ${price(3.0, 3.0)}, "quantity": 1}],
                 "extraProducts": []}],
               "cargoPrices": [{"name": "Delivery", "isPositive": true, "price": ${price(5.0, 5.0)}},
                               {"name": "Free", "isPositive": false, "price": ${price(9.0, 9.0)}}],
               "discountPrices": [{"name": "Voucher", "isPositive": false, "isTotalDiscount": true, "price": ${price(2.0, 2.0)}}]}"""
        )!!

        // add-on 1 x 3 + effective price 4 once + (10 + 1.5) x 2 + positive cargo 5 - discount 2
        assertEquals(33.0, cart.calculateTotal(), 0.001)
        // the items alone: add-on 3 + (10 + 1.5) x 2
        assertEquals(26.0, cart.calculateItemsTotal(false), 0.001)
    }
}

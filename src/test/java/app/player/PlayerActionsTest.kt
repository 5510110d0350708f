package app.player

import app.model6.ProductDetail2
import app.model6.SegmentAdditionalCheckoutModel
import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.order.PriceViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The checkout's additional products are reported to segment only when chosen (a positive
 * quantity) and carrying segment data; each becomes a row with its one-based list position.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerActionsTest {

    private fun product(code: String, quantity: Int, segment: ProductDetail2?) = AdditionalProductModel(
        1, code, "Card $code", null, "", "", PriceViewModel(12.5, 12.5, "TL", null, null, null, "TRY", null, true, null),
        segment, quantity,
    )

    @Test
    fun chosenProductsWithSegmentBecomeOneBasedSegmentRows() {
        val segment = ProductDetail2(productId = "P9", regionId = "R1", vendorId = "V2", vendorType = "seller")
        val products = listOf(product("A", 2, segment), product("B", 0, segment), product("C", 1, null))

        val rows = products.withIndex()
            .filter { PlayerActions(17).invoke(it) as Boolean }
            .map { PlayerActions(18).invoke(it) as SegmentAdditionalCheckoutModel }

        assertEquals(listOf(SegmentAdditionalCheckoutModel("A", "V2", "seller", "R1", 1, "P9", "Card A", 12.5, 2)), rows)
    }
}

/*
 * Checks the product diff callback on pairs of ProductViewModel values that differ only in id and
 * price, asserting both the identity answer and the content answer.
 */
package app.home.adapters

import app.model6.ProductViewModel
import com.rallemex.rallemex.network.model.order.PriceViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The product list's diff: a product keeps its row by id and codes and redraws when its price changes. */
class SectionDiffCallbackTest {

    /**
     * Builds a product whose code and variant code come from the id ("C1" and "V1" for id 1). The
     * price model carries the same amount in both of its first two slots. Every other field is
     * null, false or empty, so only id and price vary between calls.
     */
    private fun product(id: Int, price: Double) = ProductViewModel(
        id = id, code = "C$id", name = "Product $id", image = "", link = "", deliveryBadgeType = null,
        deliveryBadgeText = null, price = PriceViewModel(price, price, "TL", null, null, null, null, null, true, null),
        isMarketplace = null, isDiscountAvailable = false, installment = null, variantCode = "V$id", adsModel = null,
        webLink = null, isDigital = false, role = null, productId = null, variantId = null, responseTimeText = null,
        eCommerceCategoryName = null, parentName = null, showPriceDroppedTagAtFavoritePage = false,
        dateBasedDiscount = null, isRequiredLegalPermission = null, category = null, category0 = null,
        category1 = null, segmentListingEventViewModel = null, conditionalDiscountMessage = null,
        customBadgeViewModel = null, energyClass = null, hasImageReviews = false
    )

    @Test fun productsMatchByIdAndCodesAndRedrawWhenTheirPriceChanges() {
        val diff = SectionDiffCallback(2)

        // Two different ids at the same price are different items.
        assertFalse(diff.areItemsTheSame(product(1, 10.0), product(2, 10.0)))
        assertTrue(diff.areItemsTheSame(product(1, 10.0), product(1, 8.0)))
        // The same item going from price 10 to 8 has different contents, so its row redraws in
        // place.
        assertFalse(diff.areContentsTheSame(product(1, 10.0), product(1, 8.0)))
        assertTrue(diff.areContentsTheSame(product(1, 10.0), product(1, 10.0)))
    }
}

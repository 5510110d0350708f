/*
 * Checks ProductDiffCallbacks' two DiffUtil callbacks. itemDiff compares single extra products,
 * and groupDiff compares per-line groups of them. Each test asks whether two items are the same
 * row and whether their contents match.
 */
package app.checkout.additionalproducts

import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.rallemex.rallemex.network.model.order.PriceViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The extras lists' diffs: a product or group keeps its row by id and redraws when its counts change. */
class ProductDiffCallbacksTest {

    /**
     * Only id and quantity vary; every other field, price included, is identical, so a content
     * difference comes from quantity alone.
     */
    private fun product(id: Int, quantity: Int) = AdditionalProductModel(
        id, "P$id", "Product $id", null, "", "",
        PriceViewModel(10.0, 10.0, "TL", null, null, null, null, null, true, null), null, quantity
    )

    @Test fun productsMatchByIdAndRedrawWhenTheirCountChanges() {
        val diff = ProductDiffCallbacks.itemDiff

        // Same quantity but different ids are different rows.
        assertFalse(diff.areItemsTheSame(product(1, 1), product(2, 1)))
        assertTrue(diff.areItemsTheSame(product(1, 1), product(1, 2)))
        // Same row, but quantity 1 against 2 means a redraw.
        assertFalse(diff.areContentsTheSame(product(1, 1), product(1, 2)))
        assertTrue(diff.areContentsTheSame(product(1, 1), product(1, 1)))
    }

    @Test fun groupsMatchByTheirLineAndRedrawWhenAProductChanges() {
        val diff = ProductDiffCallbacks.groupDiff
        // The third argument is the line key that groups are matched by.
        val line1 = AdditionalProductsModel(listOf(product(1, 0)), null, "line-1")

        // Identical products under "line-1" and "line-2" are still different rows.
        assertFalse(diff.areItemsTheSame(line1, AdditionalProductsModel(listOf(product(1, 0)), null, "line-2")))
        assertTrue(diff.areItemsTheSame(line1, AdditionalProductsModel(listOf(product(1, 1)), null, "line-1")))
        // Same line, but its product's quantity went from 0 to 1, so the group redraws.
        assertFalse(diff.areContentsTheSame(line1, AdditionalProductsModel(listOf(product(1, 1)), null, "line-1")))
    }
}

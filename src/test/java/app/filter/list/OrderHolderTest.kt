/*
 * Creates an order row through OrderAdapter and binds the same holder twice. It checks that an
 * order whose item list is null leaves all four image slots hidden, even after an order with two
 * images was bound first.
 */
package app.filter.list

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.order2.OrdersListItem
import app.order2.OrdersProductItem
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The orders list's order row with the images of the order's items. */
@RunWith(RobolectricTestRunner::class)
class OrderHolderTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * The item count passed along is the list's size, or null when there is no list.
     */
    private fun order(items: List<OrdersProductItem>?) = OrdersListItem(1, "01.02.2026", "Ann", "10.00", items?.size, false, "Preparing", 1, items)

    @Test
    fun aRowReboundToAnOrderWithoutAnItemListShowsNoImagesOfTheOrderBefore() {
        // View type 0 makes the adapter return an OrderHolder, which the cast relies on.
        val holder = OrderAdapter {}.createViewHolder(LayoutInflater.from(context), FrameLayout(context), 0) as OrderHolder
        holder.bindOrder(order(listOf(OrdersProductItem(1, "https://example.test/1.jpg"), OrdersProductItem(2, "https://example.test/2.jpg"))))
        holder.bindOrder(order(null))
        val slots = with(holder.binding) { listOf(img1, img2, img3, img4) }
        assertEquals(listOf(false, false, false, false), slots.map { it.isVisible })
    }
}

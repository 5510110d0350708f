/*
 * Inflates the orders list rows against the app theme and binds them directly. The loyalty row
 * joins the banner text and the link text with a space and puts a URL span over the link part
 * only. The buttons row, bound again with fewer buttons, leaves only the matching view visible.
 */
package app.factory

import android.text.Spanned
import android.text.style.URLSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.FrameTextBinding
import app.model6.LoyaltyBanner
import app.model6.LoyaltyLink
import app.model6.OrderListItem
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ButtonAttributes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The text rows of the orders list show their item's text in the row's one text view. */
@RunWith(RobolectricTestRunner::class)
class OrderListTextRowsTest {

    /**
     * The app theme is wrapped around the application context so the row layouts can resolve their
     * themed attributes when inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Each row is inflated into a fresh FrameLayout without being attached, so only the binding's
     * views are used.
     */
    private fun binding() = FrameTextBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)

    @Test
    fun loyaltyRowShowsTheBannerTextFollowedByItsLink() {
        val binding = binding()
        LoyaltyViewHolder(binding).bindItem(
            OrderListItem.LoyaltyItem(LoyaltyBanner("You earned 20 points.", LoyaltyLink("See details", "https://example.test/loyalty")))
        )
        val text = binding.textView.text
        assertEquals("You earned 20 points. See details", text.toString())
        val spans = (text as Spanned).getSpans(0, text.length, URLSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals("https://example.test/loyalty", spans[0].url)
        // The span covers exactly the link text, characters 22 to 33, and none of the 21-character
        // banner sentence.
        assertEquals("See details", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString())
    }

    @Test
    fun loyaltyRowWithoutALinkShowsOnlyTheText() {
        val binding = binding()
        LoyaltyViewHolder(binding).bindItem(OrderListItem.LoyaltyItem(LoyaltyBanner("You earned 20 points.", null)))
        assertEquals("You earned 20 points.", binding.textView.text.toString())
    }

    @Test
    fun buttonsRowReboundWithOneButtonHidesTheOther() {
        val holder = OrderAdapter {}.createViewHolder(LayoutInflater.from(context), FrameLayout(context), R.layout.list_item_order_buttons) as ButtonsViewHolder
        holder.bindItem(OrderListItem.OrderButtonItems(listOf(ButtonAttributes("Cancel order", 1, null), ButtonAttributes("Track", 2, null))))
        // Rebinding the same holder with one button must hide the view that showed Cancel order.
        holder.bindItem(OrderListItem.OrderButtonItems(listOf(ButtonAttributes("Track", 2, null))))
        val buttons = listOf(R.id.order_btn, R.id.orderText).map { holder.itemView.findViewById<TextView>(it) }
        assertEquals(listOf("Track"), buttons.filter { it.visibility == View.VISIBLE }.map { it.text.toString() })
    }
}

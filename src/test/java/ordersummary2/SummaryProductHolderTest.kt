/*
 * Creates a SummaryProductHolder through SummaryProductAdapter and binds a PopUpModalProduct. It
 * then checks the text in txtProductName: it equals the product's delivery string and carries
 * exactly one CustomTypefaceSpan.
 */
package ordersummary2

import android.text.Spanned
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.CustomTypefaceSpan
import com.rallemex.rallemex.R
import com.seltavel.codex.models.PopUpModalProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A product row of the order summary sheet as SummaryProductAdapter creates and binds it. */
@RunWith(RobolectricTestRunner::class)
class SummaryProductHolderTest {

    @Test fun theDeliveryTextKeepsTheRegularFontFromItsColon() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val holder = SummaryProductAdapter()
            .createViewHolder(LayoutInflater.from(context), FrameLayout(context), 0) as SummaryProductHolder

        holder.bind(PopUpModalProduct(null, "Red Rose Bouquet", "Delivery: Today"))

        // The view with id txtProductName shows the third constructor value, the delivery text,
        // not the product name.
        val delivery = holder.itemView.findViewById<TextView>(R.id.txtProductName).text
        assertEquals("Delivery: Today", delivery.toString())
        assertTrue(delivery.javaClass.name, delivery is Spanned)
        // single fails the test if the bind set no such span or more than one.
        val span = (delivery as Spanned).getSpans(0, delivery.length, CustomTypefaceSpan::class.java).single()
        // from the colon (at 8) to the end
        assertEquals(8, delivery.getSpanStart(span))
        // The span ends at the text length, 15 here, so it covers the colon and everything after
        // it.
        assertEquals(delivery.length, delivery.getSpanEnd(span))
    }
}

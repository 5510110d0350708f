/*
 * Tests the product detail screen's parts in Robolectric without an activity. TechnicalAdapter and
 * BodyVariantAdapter are driven by hand through submitList, onCreateViewHolder and
 * onBindViewHolder on a themed FrameLayout parent. The section models are checked for their order
 * under DetailIdComparator and for their isSameContent and isSameItem answers. The shared specs
 * list feeds both the spec adapter and the Specs sections.
 */
package com.rallemex.rallemex.productdetail

import android.text.SpannableString
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.adapter.BodyVariantAdapter
import com.rallemex.rallemex.productdetail.adapter.TechnicalAdapter
import com.rallemex.rallemex.productdetail.model.BaseDetailModel
import com.rallemex.rallemex.productdetail.model.Description
import com.rallemex.rallemex.productdetail.model.DetailIds
import com.rallemex.rallemex.productdetail.model.ProductName
import com.rallemex.rallemex.productdetail.model.Specs
import com.rallemex.rallemex.productdetail.model.Summary
import com.seltavel.codex.models.ProductDetailFeatureItemViewModel
import com.seltavel.codex.models.TechnicalModel
import com.seltavel.codex.models.order.PriceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The product detail sections: their order on the screen, their spec rows and their change rules. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailSectionsTest {

    private val specs = listOf(
        TechnicalModel("Colour", listOf("Red"), "Red"),
        TechnicalModel("Weight", listOf("1 kg"), "1 kg"),
    )

    @Test
    fun specRowsShowEachSpecNameAndValue() {
        // Wrapping the application in AppTheme lets the inflated rows resolve theme attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val adapter = TechnicalAdapter()
        adapter.submitList(specs)
        // The FrameLayout only serves as the parent for inflation, with view type 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        // Binding position 1 selects the second spec, so the row must read Weight and 1 kg rather
        // than the first entry.
        adapter.onBindViewHolder(holder, 1)

        // itemCount counts both submitted specs.
        assertEquals(2, adapter.itemCount)
        assertEquals("Weight", holder.itemView.findViewById<TextView>(R.id.tvDetailName).text.toString())
        assertEquals("1 kg", holder.itemView.findViewById<TextView>(R.id.tvDetailValue).text.toString())
    }

    @Test
    fun variantRowsShowNameSelectionAndAvailabilityAndReportClicks() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val price = PriceViewModel(10.0, 10.0, "TL", null, null, null, "TRY", null, false, true, true, false, null, 0.0, 0.0)
        // small and large differ in name and in several flags. The assertions expect small to be
        // selected and enabled and large to be neither.
        val small = ProductDetailFeatureItemViewModel(1, "S", "", true, price, "", null, 0, false, true)
        val large = ProductDetailFeatureItemViewModel(2, "L", "", false, price, "", null, 1, false, false)
        val clicked = ArrayList<ProductDetailFeatureItemViewModel>()
        // The click lambda records each variant the adapter reports.
        val adapter = BodyVariantAdapter { clicked.add(it) }
        adapter.submitList(listOf(small, large))
        val parent = FrameLayout(context)
        // Each position gets its own holder, so both bound rows can be checked side by side.
        val first = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        val second = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }

        // The row view is itself the TextView, so its text is the variant name.
        assertEquals("S", (first.itemView as TextView).text.toString())
        assertTrue(first.itemView.isSelected && first.itemView.isEnabled)
        assertFalse(second.itemView.isSelected || second.itemView.isEnabled)
        // Clicking the first row must pass its bound variant to the lambda, so only small is
        // recorded.
        first.itemView.performClick()
        assertEquals(listOf(small), clicked)
    }

    @Test
    fun sectionsAreOrderedByTheirDetailIds() {
        val sections: List<BaseDetailModel> = listOf(
            Specs(1, 2, specs, 5),
            Description("text", 3, 1),
            ProductName(SpannableString("Name")),
            Summary("summary"),
        )

        // The input starts with Specs and ends with Summary, so the comparator has to move items
        // to reach the expected order.
        val ordered = sections.sortedWith(DetailIdComparator())

        // The expected order follows each section's detailId and ignores the numbers passed to the
        // Specs and Description constructors.
        assertEquals(
            listOf(DetailIds.NAME, DetailIds.SUMMARY, DetailIds.DESCRIPTION, DetailIds.SPECS),
            ordered.map { it.detailId },
        )
    }

    @Test
    fun sectionsRebindOnlyWhenTheirShownContentChanges() {
        // Description: only the text counts, not the line limit; another section type never matches.
        assertTrue(Description("text", 3, 1).isSameContent(Description("text", 10, 1)))
        assertFalse(Description("text", 3, 1).isSameContent(Description("other", 3, 1)))
        assertFalse(Description("text", 3, 1).isSameContent(Summary("text")))
        // Specs: content follows the spec list; a Specs row is never the same item, so it is always rebound.
        assertTrue(Specs(1, 2, specs, 5).isSameContent(Specs(1, 2, specs, 9)))
        assertFalse(Specs(1, 2, specs, 5).isSameContent(Specs(1, 2, specs.take(1), 5)))
        assertFalse(Specs(1, 2, specs, 5).isSameItem(Specs(1, 2, specs, 5)))
        // Other sections are the same item when their DetailIds match.
        assertTrue(Summary("a").isSameItem(Summary("b")))
    }
}

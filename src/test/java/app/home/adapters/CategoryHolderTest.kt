/*
 * Creates a category card through CategoryImageAdapter, binds it first to the show-all tile and
 * then to a real category, and checks that the card keeps the size it was created with.
 */
package app.home.adapters

import android.text.SpannableString
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model6.Content
import app.model6.ProductSectionElementViewModel
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home category row's cards as CategoryImageAdapter creates and binds them. */
@RunWith(RobolectricTestRunner::class)
class CategoryHolderTest {

    @Test fun aCardRecycledFromTheShowAllTileShowsACategoryAtItsOwnSize() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val holder = CategoryImageAdapter { null }
            .createViewHolder(LayoutInflater.from(context), FrameLayout(context), 0) as CategoryHolder
        // The image width, text size and top padding are read before any binding, as the sizes a
        // category card starts with.
        val width = holder.binding.imageView.layoutParams.width
        val textSize = holder.binding.textView.textSize
        val paddingTop = holder.binding.textView.paddingTop

        // The show-all tile has id -1 and text content in place of a category name.
        holder.bindItem(ProductSectionElementViewModel("", "", "", 0.0, null, "", -1, Content.TextContent(SpannableString("Show all"))))
        holder.bindItem(ProductSectionElementViewModel("Roses", "roses", "", 1.0, null, "", 1, Content.EmptyContent))

        assertEquals("Roses", holder.binding.textView.text.toString())
        assertEquals(width, holder.binding.imageView.layoutParams.width)
        assertEquals(textSize, holder.binding.textView.textSize)
        assertEquals(paddingTop, holder.binding.textView.paddingTop)
    }
}

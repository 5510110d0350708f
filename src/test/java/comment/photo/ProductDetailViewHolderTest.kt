/*
 * Creates a ProductDetailViewHolder through FeatureRowAdapter for the edit-text row layout and
 * checks recycling. After the holder is bound to one Text field and then another, the input shows
 * the second field's value, and typing writes only into that second field.
 */
package comment.photo

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.basket.ItemDiffCallback
import app.binding.InputFieldBinding
import app.customize.image.FeatureRowAdapter
import app.torvitra.Text
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rows of ProductDetailViewHolder as their adapters create and bind them. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailViewHolderTest {

    @Test fun aTextRowBoundToAnotherFieldShowsAndKeepsOnlyThatField() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val adapter = FeatureRowAdapter(ItemDiffCallback(29))
        val holder = adapter.createViewHolder(LayoutInflater.from(context), FrameLayout(context), R.layout.list_item_cs_edittext)
            as ProductDetailViewHolder
        val first = Text(1, 1, false, 20, "", "Name", "Ann")
        val second = Text(1, 2, false, 20, "", "City", "Rome")

        // the recycled row is bound to the second field, then the user types in it
        holder.bindItem(first)
        holder.bindItem(second)
        val edit = (holder.viewBinding as InputFieldBinding).inputEdit
        assertEquals("Rome", edit.text.toString())
        edit.setText("Oslo")

        // first keeping Ann shows the text listener follows the latest bound item, so an edit on a
        // recycled row does not write into the field it showed before.
        assertEquals("Oslo", second.value)
        assertEquals("Ann", first.value)
    }
}

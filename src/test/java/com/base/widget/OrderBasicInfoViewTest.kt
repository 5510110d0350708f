/*
 * Sets an OrderBasicInfoState on OrderBasicInfoView and checks the bound child views. It then
 * saves the view's hierarchy state, passes it through a Parcel and restores it into a second,
 * empty view. The second test sets two states in a row and checks that the later selectable range
 * replaces the earlier one rather than adding to it.
 */
package com.base.widget

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.View
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The order's product box: it shows its state, and its saved state comes back from a parcel. */
@RunWith(RobolectricTestRunner::class)
class OrderBasicInfoViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun savedStateSurvivesAParcelAndIsShownAgain() {
        val view = OrderBasicInfoView(context, null)
        // The last argument is the part of the info text that becomes selectable; here 0..9.
        view.state = OrderBasicInfoState("Blue kettle", "", "Delivered on Monday", 0..9)

        // Binding onto the view itself works because the view's children carry the binding's ids.
        val binding = com.rallemex.databinding.ContentOrderBasicInfoBinding.bind(view)
        assertEquals("Blue kettle", binding.productNameText.text.toString())
        assertEquals(listOf(0..9), binding.infoText.selectableRanges)

        // A view with no id saves no hierarchy state, so an id is given before saving; restoring
        // looks the state up under that same id.
        view.id = View.generateViewId()
        val saved = SparseArray<Parcelable>()
        view.saveHierarchyState(saved)
        val parcel = Parcel.obtain()
        // The saved entry is read back through OrderBasicInfoState's CREATOR, so it must be
        // written in that type's parcel form.
        saved.get(view.id).writeToParcel(parcel, 0)
        // Rewinds to the start so the CREATOR reads what was just written.
        parcel.setDataPosition(0)
        val restored = OrderBasicInfoState.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(0..9, restored.selectableRange)

        val other = OrderBasicInfoView(context, null)
        // An empty product name leaves the name text GONE, which the restore below must undo.
        other.state = OrderBasicInfoState("", "", "", 0..0)
        val otherBinding = com.rallemex.databinding.ContentOrderBasicInfoBinding.bind(other)
        assertEquals(View.GONE, otherBinding.productNameText.visibility)
        // Same id as the saved view, so restoreHierarchyState finds the entry put under it.
        other.id = view.id
        other.restoreHierarchyState(SparseArray<Parcelable>().apply { put(view.id, restored) })
        assertEquals(View.VISIBLE, otherBinding.productNameText.visibility)
        assertEquals("Delivered on Monday", otherBinding.infoText.text.toString())
        assertTrue(otherBinding.infoText.isTextSelectable)
    }

    @Test
    fun aNewStateReplacesTheSelectableRange() {
        val view = OrderBasicInfoView(context, null)
        view.state = OrderBasicInfoState("Blue kettle", "", "Delivered on Monday", 0..9)
        view.state = OrderBasicInfoState("Red mug", "", "Order no: 12345", 10..14)

        val binding = com.rallemex.databinding.ContentOrderBasicInfoBinding.bind(view)
        // Only 10..14 is left: the new state's range replaced 0..9.
        assertEquals(listOf(10..14), binding.infoText.selectableRanges)
    }
}

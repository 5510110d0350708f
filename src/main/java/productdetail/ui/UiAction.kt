package productdetail.ui

import android.view.View
import androidx.navigation.Navigation
import app.adapter.Specs
import app.navigation.directions.FullSpecSheetAction

/**
 * Click actions of the product detail sections: [kind] selects what a click on the view does with
 * [item]. Kind 21 opens the full technical specs of a [Specs] section.
 */
class UiAction(private val kind: Int, private val item: Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            21 -> Navigation.findNavController(view).navigate(FullSpecSheetAction((item as Specs).specs.toTypedArray()))
        }
    }
}

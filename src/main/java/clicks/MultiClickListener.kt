package clicks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.adapter.DeliveryDateWarn
import links.navigateToLink

/**
 * A click on the date picker's delivery-date warning row: opens the warning's link. [kind] names
 * the row.
 */
class MultiClickListener(val kind: Int, private val warn: DeliveryDateWarn, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.findNavController().navigateToLink(warn.warningLink)
    }
}

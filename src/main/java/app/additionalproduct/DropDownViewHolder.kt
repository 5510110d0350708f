/*
 * Binds one dropdown row from its AbsDropDownModel: its text, its selected mark and its click
 * handling. For some sheet params types it also sets the enabled state or shows saved-card
 * details. Clicks go back through the adapter's clickCallback with the row view, the item and its
 * adapter position.
 */
package app.additionalproduct

import app.ui2.BaseViewHolder
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.corev2.util.getCardTypeIcon
import com.rallemex.corev2.util.setFormattedCardNumber
import com.rallemex.data.models.AbsDropDownModel
import extensions.setClickAndDisable

class DropDownViewHolder(
        val adapter: DropDownAdapter,
        val view: View
) : BaseViewHolder(view, 0) {

    override fun bindItem(item: Any) {
        bind(item as AbsDropDownModel)
    }

    fun bind(item: AbsDropDownModel) {
        val sheet = adapter.sheet
        val selectedKey = adapter.selectedKey

        // Only Checkable row layouts show selection, and a null selectedKey leaves every row
        // unchecked.
        if (view is Checkable) {
            view.isChecked = selectedKey != null && item.key == selectedKey
            view.findViewById<View>(R.id.checkMark)?.let {
                it.visibility = if (selectedKey != null && item.key == selectedKey) View.VISIBLE else View.GONE
            }
        }
        view.findViewById<TextView>(R.id.text).text = item.value
        view.setClickAndDisable {
            adapter.clickCallback(view, item, adapterPosition)
        }
        if (sheet.params.type == 7)
            view.isEnabled = item.isEnabled
        // Type 3 rows must hold SavedCreditCard items, or the cast throws. The card title replaces
        // the value text set above, and cardPan needs at least six characters for substring to
        // succeed.
        if (sheet.params.type == 3) {
            val item = item as SavedCreditCard
            view.findViewById<TextView>(R.id.text).text = item.title
            view.findViewById<TextView>(R.id.cardNumber).setFormattedCardNumber(item.cardPan)
            // the first six digits identify the card type
            view.findViewById<ImageView>(R.id.cardIcon).setImageResource(item.cardPan.substring(0, 6).getCardTypeIcon())
        }
    }
}

/*
 * Filters a DropDownAdapter's items by text and shows the sheet's error text when nothing matches.
 */
package app.additionalproduct

import android.widget.Filter
import android.widget.TextView
import androidx.core.view.isVisible
import com.base.widget.DropDownSheetDialog
import com.rallemex.rallemex.R
import com.rallemex.data.models.AbsDropDownModel
import app.checkout.AnalyticsConfig
import app.text2.TextHelper

class DropDownItemFilter(val adapter: DropDownAdapter, val sheet: DropDownSheetDialog) : Filter() {

    override fun performFiltering(input: CharSequence): FilterResults {

        var allItems = adapter.allItems
        // Empty input hands back allItems itself. Otherwise an item stays when its value contains
        // the input, with both sides first passed through replaceTurkishChars and lowercased with
        // the same locale.
        if (input.isNotEmpty()) {
            val filtered = allItems.filter {
                TextHelper.replaceTurkishChars(it.value).lowercase(AnalyticsConfig.locale).contains(TextHelper.replaceTurkishChars(input.toString()).lowercase(AnalyticsConfig.locale))
            }
            allItems = ArrayList(filtered)
        }
        return FilterResults().apply { values = allItems }
    }

    override fun publishResults(input: CharSequence, results: FilterResults) {
        // Any other result type becomes an empty list; the copy keeps visibleItems separate from
        // the filter's list.
        val items = results.values as? List<AbsDropDownModel> ?: emptyList()
        adapter.visibleItems = items.toMutableList()
        adapter.notifyDataSetChanged()
        with(sheet) {
            findViewById<TextView>(R.id.errorText)?.isVisible = items.isNullOrEmpty()
        }
    }
}

/*
 * Builds the date-picker header rows. createViewHolder inflates a card layout, finds its three
 * required child views and wraps them in a MultiViewHolder for a DatePickerDateViewHolder.
 * onBindViewHolder passes the item at each position to that holder's bindDate, while list contents
 * and change detection come from the base adapter through DIFF_CALLBACK. Taps come back from the
 * holder into onDateClick or onCalendarClick, which forward them to the two listeners given at
 * construction.
 */
package ui.datepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.basket.ItemDiffCallback
import app.datepicker.DatePickerObserver
import app.datepicker.DatePickerSelectionListener
import app.helper.ViewFinder
import app.ui.binding.MultiViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.DatePickerDateItems
import com.rallemex.corev2.widget.CSCardView
import com.rallemex.corev2.widget.NetworkImageView

class DatePickerDateAdapter(
        val clickListener: DatePickerObserver,
        val selectionListener: DatePickerSelectionListener
) : StateRestoringListAdapter<DatePickerDateItems>(DIFF_CALLBACK as DiffUtil.ItemCallback<DatePickerDateItems>) {

    /**
     * Returns null instead of throwing when position is outside currentList, so onBindViewHolder
     * skips the bind rather than crashing.
     */
    override fun getItem(position: Int): DatePickerDateItems? = currentList.getOrNull(position)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_date_picker_header_date, parent, false)
        // missingId is moved forward before each lookup, so a null result makes the exception name
        // the first view that was not found.
        var missingId = R.id.dateName
        val dateName = ViewFinder.findChildViewById(R.id.dateName, view) as TextView?
        if (dateName != null) {
            // The inflated root is cast directly, so a layout whose root is not a CSCardView fails
            // here with ClassCastException.
            val root = view as CSCardView
            missingId = R.id.formattedDate
            val formattedDate = ViewFinder.findChildViewById(R.id.formattedDate, view) as TextView?
            if (formattedDate != null) {
                missingId = R.id.icon
                val icon = ViewFinder.findChildViewById(R.id.icon, view) as NetworkImageView?
                if (icon != null) {
                    // 15 is the type code of the shared binding class
                    val binding = MultiViewHolder(root, dateName, formattedDate, icon, 15)
                    return DatePickerDateViewHolder(this, binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** A date tapped in the row goes to the click listener. */
    fun onDateClick(item: DatePickerDateItems) {
        clickListener(item)
    }

    /** The calendar entry opens the full calendar through the selection listener. */
    fun onCalendarClick() {
        selectionListener.onCalendarClick()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as DatePickerDateViewHolder
        val item = getItem(position)
        item?.let { holder.bindDate(it) }
    }

    /**
     * DIFF_CALLBACK is handed to the superclass constructor, so it must exist before any instance
     * and is shared by all of them.
     */
    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(12)
    }
}

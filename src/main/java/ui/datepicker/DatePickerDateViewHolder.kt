/*
 * Fills one date-picker card from a DatePickerDateItems. A calendar entry shows a bundled calendar
 * drawable and any other entry loads its iconUrl, then the title, subtitle and selected state are
 * copied onto the card. Full binds and partial rebinds both end in bindDate, and the partial path
 * reads the item again from the adapter's current list.
 */
package ui.datepicker

import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.binding.MultiViewHolder
import app.ui2.BindingViewHolder
import extensions.setClickAndDisable
import app.viewholders.CallbackDispatcher
import coil.load
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.DatePickerDateItems
import com.rallemex.corev2.widget.CSCardView
import com.rallemex.corev2.widget.NetworkImageView

class DatePickerDateViewHolder(
    val adapter: DatePickerDateAdapter,
    val binding: MultiViewHolder
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) { val item = item as DatePickerDateItems
        bindDate(item)
    }

    override fun onPartialBind(payload: List<Any>) {
        val item = adapter.currentList[absoluteAdapterPosition] as DatePickerDateItems?
        item?.let { bindDate(it) }
    }

    fun bindDate(data: DatePickerDateItems) {
        val isCalendar = data.viewType == DatePickerDateItems.ViewType.CALENDAR
        if (isCalendar) {
            (binding.secondView as NetworkImageView).load(R.drawable.vc_date_picker_calendar)
        } else {
            (binding.secondView as NetworkImageView).load(data.iconUrl)
        }
        binding.run {
            val first = binding.firstView as TextView
            val second = binding.secondView as NetworkImageView
            val third = binding.thirdView as TextView
            val container = binding.rootView as CSCardView
            // A calendar entry's icon is always visible, while other entries show the icon only
            // when iconUrl is non-null and non-empty.
            second.isVisible = if (isCalendar.not()) data.iconUrl.isNullOrEmpty().not() else true
            first.isVisible = data.title.isNullOrEmpty().not()
            third.isVisible = data.subtitle.isNullOrEmpty().not()
            first.text = data.title
            third.text = data.subtitle
            container.isChecked = data.isSelected
            // The card's click goes through a CallbackDispatcher that carries this adapter and the
            // bound item.
            container.setClickAndDisable(CallbackDispatcher(18, adapter, data))
        }
    }
}

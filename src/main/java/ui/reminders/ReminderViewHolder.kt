package ui.reminders

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.MultiViewHolder
import com.rallemex.corev2.util.increaseTouchArea
import app.ui2.BaseViewHolder
import com.rallemex.corev2.extension.clickWithDebounce as setDebouncedClick
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReminderModel

/**
 * ViewHolder for reminder items.
 */
class ReminderViewHolder(
    val adapter: ReminderAdapter,
    val binding: MultiViewHolder,
) : BaseViewHolder(binding.root, 0) {

    /**
     * Loaded once per holder, on first bind. The resource is split on commas only, so any spaces
     * around the commas stay in the month names.
     */
    private val monthNames: Array<String> by lazy {
        binding.root.resources.getString(R.string.month_names).split(",").toTypedArray()
    }

    override fun bindItem(item: Any) {
        bindData(item as ReminderModel)
    }

    fun bindData(reminder: ReminderModel) {
        val nameTextView = binding.secondView as TextView
        val moreButton = binding.firstView as ImageView
        nameTextView.text = reminder.name
        val descTextView = binding.thirdView as TextView
        // month is used directly as an index, so it must fall in 0 until the array size. For
        // example, day 14 and month 1 give "14 " followed by the second name.
        val dateStr = "${reminder.day} ${monthNames[reminder.month]}"
        descTextView.text = listOfNotNull(
            dateStr, reminder.specialDayName
        ).filter { it.isNotEmpty() }.joinToString(" - ")
        moreButton.increaseTouchArea(radiusIncreaseDp = 24)

        // Click listeners
        moreButton.setDebouncedClick {
            adapter.onAction(ReminderOnMore(reminder))
        }
        binding.root.setDebouncedClick {
            adapter.onAction(ReminderOnClick(reminder))
        }
    }
}

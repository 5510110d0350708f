/*
 * Shows one alert. Of four styled text views, only the one matching the alert type is visible, and
 * all four get the same text. The alert's details appear in a nested list below. That list is set
 * up once per holder in init and refilled on every bind.
 */
package app.factory

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.corev2.widget.CSTextView
import databinding.ListItemOrderDetailWarntextviewBinding
import app.gallery.decoration.TopSpacingDecoration
import app.ui3.dpToPx
import app.model6.OrderDetailGridRow
import app.ui3.setupWithDecorators
import app.ui2.BindingViewHolder

class AlertViewHolder(private val binding: ListItemOrderDetailWarntextviewBinding) : BindingViewHolder(binding) {
    private val itemsAdapter by lazy { OrderGridAdapter() }

    init {
        // The lazy is read at once through value, so the layout manager is created during init.
        val layoutManager = lazy { LinearLayoutManager(itemView.context) }
        binding.fields.setupWithDecorators(
            itemsAdapter,
            layoutManager.value,
            listOf(TopSpacingDecoration(4.dpToPx(), true))
        )
    }

    override fun bindItem(item: Any) {
        bindData(item as AlertModel)
    }

    fun bindData(item: AlertModel) {
        with(item) {
            binding.apply {
                // Exactly one view is visible for each of the four listed types. Any other type
                // hides all four.
                info.isVisible = type == AlertType.INFO
                danger.isVisible = type == AlertType.DANGER
                success.isVisible = type == AlertType.SUCCESS
                warning.isVisible = type == AlertType.WARNING

                val applyText = { view: CSTextView -> view.text = item.text }
                applyText(info)
                applyText(danger)
                applyText(success)
                applyText(warning)
            }

            // The details are the alert's grid rows.
            itemsAdapter.submitList(details as List<OrderDetailGridRow>)
            // The nested list is hidden when there are no details, so it takes no space.
            binding.fields.isVisible = details.isNotEmpty()
        }
    }
}

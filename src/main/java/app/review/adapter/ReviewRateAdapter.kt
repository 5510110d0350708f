/*
 * Shows review rating choices as selectable buttons. Each row's layout is a single MaterialButton,
 * which fills both the root and left-button slots of a TwoButtonBinding. Binding a row sets the
 * label from the rating and its capped count, restores the selection state, adds a click listener
 * back to this adapter, and picks an icon tint by rating. The listener and the action and
 * multi-selection flags come from the caller and go straight to SelectableListAdapter.
 */
package app.review.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import click.HolderClickListener
import app.binding.TwoButtonBinding
import app.text2.TextHelper
import app.ui2.SelectableListAdapter
import app.ui3.ResourceUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase
import com.google.android.material.button.MaterialButton
import diff.ItemConfig

/**
 * Displays rating tiles for reviews.
 */
class ReviewRateAdapter(
    listener: (Any) -> Any?,
    allowActions: Boolean,
    multiSelection: Boolean,
    itemConfig: ItemConfig? = null
) : SelectableListAdapter(
    listener,
    allowActions,
    multiSelection,
    itemConfig
) {

    override fun createViewHolder(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
        note: Int
    ): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false leaves it to RecyclerView to add the view, and a null
        // result becomes a NullPointerException naming rootView.
        val view = inflater.inflate(R.layout.list_item_review_rate, viewGroup, false)
            ?: throw NullPointerException("rootView")
        // This cast throws ClassCastException if the layout's root is not a MaterialButton.
        val button = view as MaterialButton
        val binding = TwoButtonBinding(button, button, 1)
        return ReviewRateViewHolder(binding)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val handler = viewHolder as ReviewRateViewHolder
        // Every item in this adapter must be a Rate, because any other type fails this cast.
        val item = getItem(position) as ReviewTagsUseCase.Rate
        handler.bind(item)
    }

    inner class ReviewRateViewHolder(private val binding: TwoButtonBinding) :
        SelectableViewHolder<ReviewTagsUseCase.Rate>(binding) {

        override fun getSelectableView(): View {
            return binding.rootView
        }

        override fun updateText(text: String) {
            binding.leftButton.text = text
        }

        override fun bind(item: ReviewTagsUseCase.Rate) {
            // TextHelper.formatLimit caps the count, using the maxReviewRateResultCount integer
            // resource as the limit.
            binding.leftButton.text = getFormattedString(
                R.string.comment_x_rate_count,
                item.rating,
                TextHelper.formatLimit(item.count, viewContext.resources.getInteger(R.integer.maxReviewRateResultCount))
            )

            // Holders are recycled, so the selection state must be set again on every bind.
            updateSelection(item.selected, true)

            binding.leftButton.apply {
                setOnClickListener(HolderClickListener(this@ReviewRateViewHolder, this@ReviewRateAdapter, item, 1))
                iconTint = ResourceUtils.toColorStateList(
                    when (item.rating) {
                        // Ratings 2 to 5 each get their own tint, and 1, 0 or any other value gets
                        // the else colour.
                        2 -> Color.parseColor("#e27b33")
                        3 -> Color.parseColor("#f4a412")
                        4 -> Color.parseColor("#b5d30f")
                        5 -> Color.parseColor("#0fa440")
                        else -> Color.parseColor("#e64e41")
                    }
                )
            }
        }
    }
}

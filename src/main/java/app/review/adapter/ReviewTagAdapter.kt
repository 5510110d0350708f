/*
 * Shows review tags as selectable buttons with only one choice allowed. The superclass gets fixed
 * arguments: UiCallbacks(29), actions on, multi-selection off, and ReviewDiffCallback, which
 * treats a tag as changed when its count changes. Each row is a single MaterialButton used as both
 * root and left button of a TwoButtonBinding. Binding sets an optional camera icon, a "name
 * (count)" label, the selection state and a click listener back to this adapter.
 */
package app.review.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoButtonBinding
import app.comment.CommentListObserver
import app.drawable.DrawableLoader
import app.inject.UiCallbacks
import app.text2.TextHelper
import app.ui2.SelectableListAdapter
import click.HolderClickListener
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase
import com.google.android.material.button.MaterialButton

/**
 * Shows the selectable review tags.
 *
 * Clicking an item triggers an action; multiple selection is turned off.
 */
class ReviewTagAdapter(
    val tagListener: CommentListObserver
) : SelectableListAdapter(
    UiCallbacks(29),
    true,
    false,
    ReviewDiffCallback()
) {

    override fun createViewHolder(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
        note: Int
    ): RecyclerView.ViewHolder {
        // With attachToRoot false, RecyclerView adds the view itself, and a null inflate result
        // throws a NullPointerException naming rootView.
        val view = inflater.inflate(R.layout.list_item_review_tag, viewGroup, false)
            ?: throw NullPointerException("rootView")
        val button = view as MaterialButton
        val binding = TwoButtonBinding(button, button, 2)
        return ReviewTagViewHolder(binding)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val handler = viewHolder as ReviewTagViewHolder
        // Every item must be a Tag, because any other type throws on this cast.
        val item = getItem(position) as ReviewTagsUseCase.Tag
        handler.bind(item)
    }

    inner class ReviewTagViewHolder(
        private val binding: TwoButtonBinding
    ) : SelectableViewHolder<ReviewTagsUseCase.Tag>(binding) {

        override fun getSelectableView(): View {
            return binding.rootView
        }

        override fun updateText(text: String) {
            binding.leftButton.text = text
        }

        override fun bind(item: ReviewTagsUseCase.Tag) {
            binding.leftButton.apply {
                // An iconType of 1 puts the camera drawable at the start. Any other value clears
                // all four compound drawables, so a recycled holder does not keep an old icon.
                if (item.iconType == 1) {
                    val drawable = DrawableLoader.load(
                        viewContext,
                        R.drawable.vc_emoji_camera
                    )
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }

                // The count is capped by formatLimit against the maxReviewCount resource and shown
                // in brackets after the tag name.
                text = String.format(
                    "%s (%s)",
                    item.name,
                    TextHelper.formatLimit(item.count, viewContext.resources.getInteger(R.integer.maxReviewCount))
                )

                // The selection state is set again on each bind because holders are reused across
                // positions.
                updateSelection(item.selected, true)
                setOnClickListener(HolderClickListener(this@ReviewTagViewHolder, this@ReviewTagAdapter, item, 1))
            }
        }
    }
}

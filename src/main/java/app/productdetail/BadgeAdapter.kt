/*
 * Shows product badges in a list. Each row inflates a single CSTextView, wraps it in a
 * TextPairBinding2 and a LegalBadgeHolder, and binding passes the BadgeModel at that position to
 * the holder.
 */
package app.productdetail

import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding2
import app.city.list.CityItemDiffCallback
import app.model6.BadgeModel
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView

class BadgeAdapter(
    config: DiffUtil.ItemCallback<BadgeModel> = DIFF_CALLBACK
) : StateRestoringListAdapter<BadgeModel>(config) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_pd_badge, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val textView = view as CSTextView
        val binding = TextPairBinding2(textView, textView, 1)
        return LegalBadgeHolder(binding)
    }

    /**
     * Holders here always come from createViewHolder, so they are LegalBadgeHolder, and each item
     * read from currentList must be a BadgeModel.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as LegalBadgeHolder).bindBadge(currentList[position] as BadgeModel)

    companion object {
        // This is the default item callback; @JvmField exposes it as a plain static field.
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = CityItemDiffCallback(7) as DiffUtil.ItemCallback<BadgeModel>
    }
}

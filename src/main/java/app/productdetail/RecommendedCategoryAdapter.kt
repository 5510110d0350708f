/*
 * Lists recommended category suggestions as image cards. createViewHolder inflates one card
 * binding per row, and a full bind hands the Suggest at that position to
 * RecommendedCategoryHolder. A partial bind carrying the "PayloadLegalPermission" payload only
 * reloads the card image and leaves the title and click handler as they were.
 */
package app.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerter.LegalPermissionUtils.applySuggestImage
import app.binding.CardImageBinding2
import app.model6.Suggest
import app.ui2.StateRestoringListAdapter
import app.city.list.CityItemDiffCallback

/**
 * The diff config comes from the caller (DIFF_CALLBACK when none is given). DIFF_CALLBACK matches
 * suggestions by name.
 */
class RecommendedCategoryAdapter(config: wp.ItemConfig = DIFF_CALLBACK) : StateRestoringListAdapter<Any>(
    config
) {

    companion object {

        val DIFF_CALLBACK = CityItemDiffCallback(13)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = CardImageBinding2.inflate(inflater, parent, false)
        return RecommendedCategoryHolder(binding)
    }

    /**
     * Every item is cast to Suggest, so the list is expected to hold only suggestions.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as RecommendedCategoryHolder
        holder.bindCategory(currentList[position] as Suggest)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) { val holder = viewHolder as RecommendedCategoryHolder

        // An empty payload list goes to the superclass, which takes the full-bind path.
        if(payloads.isEmpty()) return super.onBindViewHolder(holder, position, payloads)

        // Payloads other than the known string are ignored.
        payloads.forEach {

            when(it){

                "PayloadLegalPermission" -> {
                    // The return is non-local because forEach is inline, so a null item ends the
                    // whole bind and skips any remaining payloads.
                    val suggest = getItem(position) as Suggest? ?: return
                    holder.binding.imageView.applySuggestImage(suggest)
                }
            }
        }
    }
}

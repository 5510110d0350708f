package app.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.solrorex.ItemBinder
import app.binding.ListItemSafetyInfoBinding
import app.ui2.BindingViewHolder
import app.ui2.StateRestoringListAdapter
import app.city.list.CityItemDiffCallback

/**
 * The diff config is passed in. DIFF_CALLBACK can serve as one for the mixed info and title rows.
 */
class SafetyInfoAdapter(config: wp.V<Any>) : StateRestoringListAdapter<Any>(config) {

    companion object {

        val DIFF_CALLBACK = object : CityItemDiffCallback<Any>(){
            // Info rows match by description and title rows by title. Mixed or other types never
            // match, so DiffUtil replaces them.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

                return when{

                    oldItem is SafetyInfoModel && newItem is SafetyInfoModel ->{
                        oldItem.description == newItem.description
                    }

                    oldItem is SafetyTitleModel && newItem is SafetyTitleModel -> {
                        oldItem.title == newItem.title
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * One layout serves every item, and ItemBinder receives each item, whatever its type, through
     * bindItem.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemSafetyInfoBinding.inflate(inflater, parent, false)
        return ItemBinder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as BindingViewHolder
        holder.bindItem(getItem(position))
    }
}

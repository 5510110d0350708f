package app.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.solrorex.ItemBinder
import app.binding.TooltipHeaderBinding
import app.ui2.BindingViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.seltavel.codex.models.SafetyInfo

/**
 * The diff config is passed in. DIFF_CALLBACK can serve as one for the safety info rows.
 */
class SafetyInfoAdapter(config: DiffUtil.ItemCallback<Any>) : StateRestoringListAdapter<Any>(config) {

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>(){
            // Info rows match by title and have the same contents when equal. Other types never
            // match, so DiffUtil replaces them.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

                return when{

                    oldItem is SafetyInfo && newItem is SafetyInfo ->{
                        oldItem.title == newItem.title
                    }

                    else -> false
                }
            }

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }

    /**
     * One layout serves every item, and ItemBinder receives each item through bindItem as a
     * safety info row (view type 26).
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_safety_info, parent, false)
        val binding = TooltipHeaderBinding(view as LinearLayout, view.findViewById<TextView>(R.id.title), view.findViewById<TextView>(R.id.value), 0)
        return ItemBinder(binding, 26)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as BindingViewHolder
        holder.bindItem(getItem(position))
    }
}

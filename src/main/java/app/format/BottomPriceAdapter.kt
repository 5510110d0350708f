/*
 * Shows a list of price rows, some of them section headers, in a RecyclerView. Each model's
 * sectionTitle picks the view type, the view type picks the holder class, and binding passes the
 * whole model to that holder.
 */
package app.format

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.solrorex.ItemBinder
import app.city.list.CityDataHolder
import app.ui2.BindingViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.databinding.BasketBottomSheetRowBinding
import app.binding.TooltipHeaderBinding
import com.rallemex.rallemex.databinding.BasketBottomSheetRowHeaderBinding

class BottomPriceAdapter : StateRestoringListAdapter<BottomPriceAdapterModel>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // A null or "" title both give a plain row, while a title such as "Total" gives a header.
        // The layout ids double as view type ids, so createViewHolder can match on them.
        return if (item.sectionTitle.isNullOrEmpty()) {
            R.layout.basket_bottom_sheet_row
        } else {
            R.layout.basket_bottom_sheet_row_header
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the plain row layout falls to the else branch and gets the
        // header holder.
        return when (viewType) {
            R.layout.basket_bottom_sheet_row -> ItemBinder(TooltipHeaderBinding.bind(BasketBottomSheetRowBinding.inflate(inflater, parent, false).root), 27)
            else -> CityDataHolder(BasketBottomSheetRowHeaderBinding.inflate(inflater, parent, false), 1)
        }
    }

    /**
     * Both holder kinds created above are cast to BindingViewHolder, so each one reads the fields
     * it needs from the model.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        (holder as BindingViewHolder).bindItem(item)
    }

    /**
     * Because contents never compare equal, every new submission rebinds each row whose title
     * matched, even when nothing in it changed.
     */
    companion object {

        // Rows are matched by section title; their contents are always treated as changed
        val DIFF_CALLBACK = ItemDiffCallback<BottomPriceAdapterModel>(
            isItemsSame = { oldItem, newItem -> oldItem.sectionTitle == newItem.sectionTitle },
            isContentsSame = { _, _ -> false }
        )
    }
}

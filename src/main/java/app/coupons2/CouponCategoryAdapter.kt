package app.coupons2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model6.CouponCategoryModel
import com.rallemex.rallemex.R

/**
 * Adapter for the coupon category list; the item at [selectedIndex] is shown as selected.
 */
class CouponCategoryAdapter(
    val onCategoryClick: (CouponCategoryModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var categories: List<CouponCategoryModel> = emptyList()
    /**
     * Setting this or categories does not notify the adapter, so the caller must refresh the list.
     * A value outside 0 until size-1 leaves every item unselected.
     */
    var selectedIndex: Int = 0

    // The lists this adapter is attached to: the pinned strip and the strip inside the coupons list
    private val attachedLists = mutableListOf<RecyclerView>()

    /** Keeps every other list of these categories at the scroll position of the one scrolled. */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dx == 0) return
            attachedLists.filter { it !== recyclerView }
                .forEach { RecyclerSyncListener.copyScrollPosition(recyclerView, it) }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attachedLists.add(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        attachedLists.remove(recyclerView)
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_coupons_coupon_category, parent, false)
        return FilterChipViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as FilterChipViewHolder
        // position stays below categories.size because getItemCount returns that size.
        val model = categories[position]
        val isSelected = position == selectedIndex
        vh.label.setText(model.text)
        vh.applySelectedStyle(isSelected)
    }
}

package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderUpdateBinding
import app.model6.CouponsBranchModel
import app.helper.ViewFinder
import com.rallemex.rallemex.R

/**
 * Adapter for one shop information row; every position uses the same layout, so the view type is
 * that layout's id.
 */
class ShopInformationAdapter :
    BaseListAdapter() {

    override fun getItemViewType(position: Int): Int {
        return R.layout.product_list_shop_information
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CouponSectionHolder
        // An out-of-range position gives null and binding is skipped; an item of another type
        // throws ClassCastException.
        val item = items.getOrNull(position) as CouponsBranchModel? ?: return

        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_list_shop_information, parent, false)
        // Id of the child view that is looked up next, reported when it is missing
        var missingId = R.id.rvCoupons
        val rvCoupons = ViewFinder.findChildViewById(R.id.rvCoupons, view) as RecyclerView?
        if (rvCoupons != null) {
            missingId = R.id.tvLabel
            val tvLabel = ViewFinder.findChildViewById(R.id.tvLabel, view) as AppCompatTextView?
            if (tvLabel != null) {
                // The inflated root must be a LinearLayout, otherwise this cast throws. The list
                // is the binding's extra view and the label its secondary view.
                val binding = OrderUpdateBinding(view as LinearLayout, rvCoupons as Any, tvLabel as Any, 12)
                return CouponSectionHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}

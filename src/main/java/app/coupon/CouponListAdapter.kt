/*
 * Shows a list of CouponModel items as either section headers or full-width coupon cards.
 * getItemViewType picks a layout resource id for each item, and createViewHolder uses that id to
 * choose the binding and holder. A full bind hands the item to the holder's bindItem. A partial
 * rebind with the "PayloadLegalPermission" payload only refreshes a coupon card's image through
 * bindImage.
 */
package app.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.solrorex.ItemBinder
import com.rallemex.rallemex.databinding.ListItemCouponsGenericCouponFullWidthBinding
import app.binding.SeeAllBinding
import androidx.recyclerview.widget.DiffUtil
import app.city.list.CityItemDiffCallback
import app.coupon.listeners.CouponItemProvider
import app.ui2.BindingViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponModel

class CouponListAdapter(val imageLoader: CouponItemProvider, val clickListener: ((InformationButtonClicked) -> Unit)?)
    : StateRestoringListAdapter<CouponModel>(DIFF_CALLBACK) {

    companion object {
        /**
         * A single shared callback instance is passed to the superclass; the cast is unchecked, so
         * the compiler does not confirm that the callback's comparisons suit CouponModel.
         */
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = CityItemDiffCallback(4) as DiffUtil.ItemCallback<CouponModel>
    }

    /**
     * The view type is a layout resource id. Items whose sectionTitle is null or empty use the full-width
     * coupon layout, and all others use the header layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            item.sectionTitle.isNullOrEmpty() -> {
                R.layout.list_item_coupons_generic_coupon_full_width
            }
            else -> {
                R.layout.list_item_vouchers_header
            }
        }
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.list_item_vouchers_header -> {
                // Header rows get a SeeAllBinding built on the inflated view, wrapped in an
                // ItemBinder holder.
                val binding = layoutInflater.inflate(R.layout.list_item_vouchers_header, parent, false).let { view -> SeeAllBinding(6, view, view) }
                return ItemBinder(binding, 4)
            }
            R.layout.list_item_coupons_generic_coupon_full_width -> {
                return createGenericCouponViewHolder(layoutInflater, parent)
            }
            else -> {
                return createGenericCouponViewHolder(layoutInflater, parent)
            }
        }
    }

    fun createGenericCouponViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CouponViewHolder {
        val binding = ListItemCouponsGenericCouponFullWidthBinding.inflate(layoutInflater, parent, false)

        // The holder receives the adapter itself as well as the inflated binding.
        return CouponViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = (holder as BindingViewHolder)
        // A null item leaves the holder as it is.
        val item = getItem(position) ?: return

        bindingHolder.bindItem(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val bindingHolder = holder as BindingViewHolder
        // With no payloads this is a full rebind, so it defers to the superclass's three-argument
        // bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(bindingHolder, position, payloads)
            return
        }
        // Only the "PayloadLegalPermission" payload on a CouponViewHolder does anything. Other
        // payloads and header holders are skipped, and a null item stops the loop.
        for (payload in payloads) {
            when {
                payload == "PayloadLegalPermission" && bindingHolder is CouponViewHolder -> {
                    val item = getItem(position) ?: return
                    bindingHolder.bindImage(item)
                }
            }
        }
    }
}

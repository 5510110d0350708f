/*
 * Shows other sellers' offers as cards 60% of the screen wide. Each card has seller info, a
 * delivery estimate, a free-cargo label, discount text, old and payable prices, and a button that
 * opens the offer link. bindData runs the per-field setters on every bind, and each setter writes
 * visibility explicitly so a recycled card does not keep values from the previous offer. Offers
 * are matched by branch name plus link.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.widget.CSListAdapter
import com.seltavel.codex.models.BuyBoxItem
import kotlin.math.roundToInt
import unnamed.OtherSellerBinding
import unnamed.PriceFormatter
import unnamed.navigateToLink
import unnamed.navigator

class OtherSellerAdapter :
        CSListAdapter<BuyBoxItem, OtherSellerAdapter.OtherSellerViewHolder>(DIFF) {

    override fun onBindViewHolder(holder: OtherSellerViewHolder, position: Int) {
        getItem(position)?.run { holder.bindData(this) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): OtherSellerViewHolder {
        val binding = OtherSellerBinding.inflate(inflater, parent, false)
        with(binding.root) {
            val layoutParams = layoutParams as RecyclerView.LayoutParams
            // Each card is 60% of the display width, rounded; on a 1080 px wide screen that is 648
            // px.
            layoutParams.width = (parent.context.resources.displayMetrics.widthPixels * 0.6f).roundToInt()
            this.layoutParams = layoutParams
        }
        return OtherSellerViewHolder(binding)
    }

    inner class OtherSellerViewHolder(private val binding: OtherSellerBinding) : RecyclerView.ViewHolder(binding.root) {

        private fun setCargoIsFree(item: BuyBoxItem) {
            // INVISIBLE rather than GONE keeps the label's space in the layout when the offer has
            // a cargo price.
            binding.txtCargoFree.visibility = if (item.hasCargoPrice) View.INVISIBLE else View.VISIBLE
        }

        private fun setDeliveryEstimation(item: BuyBoxItem) {
            binding.txtDeliveryEstimation.text = item.deliveryEstimationText ?: ""
            // Null and empty text both hide the view, and null is written as empty text.
            binding.txtDeliveryEstimation.visibility = if (item.deliveryEstimationText.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        private fun setDiscountText(item: BuyBoxItem) {
            binding.txtDiscount.text = item.discountText ?: ""
            binding.txtDiscount.visibility = if (item.discountText.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        private fun setPrice(item: BuyBoxItem) {
            // Both prices start hidden, so an offer with a null price shows neither, even in a
            // holder that last showed another offer.
            binding.oldTotalPrice.visibility = View.GONE
            binding.newPrice.visibility = View.GONE
            item.price?.run {
                // A non-positive amount hides its view; for example, oldAmount 0.0 leaves only the
                // payable price shown. The text is still formatted either way.
                binding.oldTotalPrice.visibility = if (oldAmount <= 0.0) View.GONE else View.VISIBLE
                binding.oldTotalPrice.text = PriceFormatter.format(
                    oldAmount,
                    true,
                    currency
                )
                binding.newPrice.visibility = if (payableAmount <= 0.0) View.GONE else View.VISIBLE
                binding.newPrice.text = PriceFormatter.format(
                    payableAmount,
                    true,
                    currency
                )
            }

        }

        fun bindData(item: BuyBoxItem) {
            binding.sellerView.setData(item)
            setDeliveryEstimation(item)
            setCargoIsFree(item)
            setDiscountText(item)
            setPrice(item)
            binding.btnProductDetail.debounceClick {
                // The link is read at tap time, and a null link makes the tap do nothing.
                item.link?.let {
                    binding.root.navigator().navigateToLink(it)
                }
            }
        }
    }

    companion object {
        /**
         * As a getter, DIFF builds a new callback object on each access.
         */
        private val DIFF
            get() =
                object : DiffUtil.ItemCallback<BuyBoxItem>() {
                    override fun areItemsTheSame(prev: BuyBoxItem, next: BuyBoxItem): Boolean {
                        return prev.branchName == next.branchName && prev.link == next.link
                    }

                    override fun areContentsTheSame(prev: BuyBoxItem, next: BuyBoxItem): Boolean {
                        return prev == next
                    }
                }
    }
}

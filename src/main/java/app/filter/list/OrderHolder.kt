package app.filter.list

import android.content.res.ColorStateList
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.rallemex.databinding.ListItemOrderImagesBinding
import app.dispatch.BranchingCallback
import app.order2.OrdersListItem
import app.ui2.BaseViewHolder
import extensions.setClickAndDisable

class OrderHolder(
    val adapter: OrderAdapter,
    val binding: ListItemOrderImagesBinding
) : BaseViewHolder(binding.root, 0) {
    override fun bindItem(item: Any) {
        bindOrder(item as OrdersListItem)
    }

    fun bindOrder(data: OrdersListItem) {
        // Reset first, because a recycled holder may still show the indicator from a previous
        // order.
        binding.imgMore.isVisible = false
        // Slots past the image count turn invisible, keeping their space, and load a null path;
        // an order without an item list hides all four. Example: with six images, slots 1 to 3
        // show images, slot 4 hides and the indicator appears.
        data.orderItems.orEmpty().also { images ->
            listOf(binding.img1, binding.img2, binding.img3, binding.img4).forEachIndexed { index, view ->
                view.isInvisible = index >= images.size
                view.loadUri(
                    images.getOrNull(index)?.imagePath
                )
            }

            // More than four items: the last image slot gives way to the "more" indicator
            if (images.size > 4) {
                binding.img4.isVisible = false
                binding.imgMore.isVisible = true
            }
        }

        // A missing date, price or count shows the label followed by an empty value.
        binding.orderDate.text =
            viewContext.getString(com.rallemex.rallemex.R.string.order_date) + " : " + (data.formattedOrderDate
                ?: "")
        binding.orderPrice.text =
            viewContext.getString(com.rallemex.rallemex.R.string.order_total_price) + " : " + (data.totalPrice
                ?: "")
        binding.productCount.text =
            viewContext.getString(com.rallemex.rallemex.R.string.product_count) + " : " + (data.orderCount
                ?: "")
        binding.orderStatusText.text = data.orderStatus ?: ""
        binding.orderStatus.text =
            viewContext.getString(com.rallemex.rallemex.R.string.order_status) + " : "

        // A null, negative or out-of-range status type falls back to the grey pair at index 0.
        val colorPair = OrderAdapter.STATUS_COLORS.getOrNull(data.orderStatusType ?: 0) ?: OrderAdapter.STATUS_COLORS[0]
        binding.orderStatusText.backgroundTintList =
            ColorStateList.valueOf(viewContext.getColor(colorPair.first))
        binding.orderStatusText.setTextColor(viewContext.getColor(colorPair.second))

        // Clicks go through callback kind 10 with this adapter and the order.
        binding.root.setClickAndDisable(BranchingCallback(10, adapter, data))
    }
}

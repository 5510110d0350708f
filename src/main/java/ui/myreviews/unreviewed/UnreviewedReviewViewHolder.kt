/*
 * Binds one order item into a product row: its name, delivery date and image, plus click listeners
 * on the review button, the name text and the image. Each listener carries the adapter, the item
 * and its own mode number, 0, 1 or 2.
 */
package ui.myreviews.unreviewed

import android.widget.TextView
import app.ui.binding.ProductListItemBinding
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton
import app.model6.OrderItem
import app.ui2.BindingViewHolder

class UnreviewedReviewViewHolder(
    private val adapter: UnreviewedReviewsAdapter,
    val binding: ProductListItemBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        // An item that is not an OrderItem throws ClassCastException.
        bindData(item as OrderItem)
    }

    fun bindData(itemData: OrderItem) {
        // ProductListItemBinding.bind puts the delivery date first, the image second, the name
        // third and the review button fourth.
        val name = binding.third as (TextView)
        name.text = itemData.product?.name

        val deliveryDate = binding.first as (TextView)
        deliveryDate.text = itemData.formattedDeliveryDate

        // This reads the same view as the name above, so the mode-1 listener goes on the name
        // text.
        val extraText: (TextView) = binding.third as (TextView)

        val thumbnail = binding.second as (NetworkImageView)
        thumbnail.loadImage(itemData.product?.imagePath)

        val reviewButton = (binding.fourth as (MaterialButton))
        // Listeners are set again on every bind, which replaces those left by the item this
        // recycled row showed before.
        reviewButton.setOnClickListener(
            ReviewClickListener(
                adapter,
                itemData,
                0
            )
        )

        extraText.setOnClickListener(
            ReviewClickListener(
                adapter,
                itemData,
                1
            )
        )
        thumbnail.setOnClickListener(
            ReviewClickListener(
                adapter,
                itemData,
                2
            )
        )
    }
}

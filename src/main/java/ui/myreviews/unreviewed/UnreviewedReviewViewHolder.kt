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
        bindData(item as OrderItem)
    }

    fun bindData(itemData: OrderItem) {
        val name = binding.second as (TextView)
        name.text = itemData.product?.name

        val deliveryDate = binding.first as (TextView)
        deliveryDate.text = itemData.formattedDeliveryDate

        val extraText: (TextView) = binding.second as (TextView)

        val thumbnail = binding.fourth as (NetworkImageView)
        thumbnail.loadImage(itemData.product?.imagePath)

        val reviewButton = (binding.third as (MaterialButton))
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

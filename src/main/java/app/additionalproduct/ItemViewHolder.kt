/*
 * Binds one Item into its tile by placing the quantity badge, optionally clearing image margins,
 * starting the image load, toggling the badge and close icon, and attaching click listeners. Every
 * flag comes from the adapter's productView at bind time, so a change there shows only after the
 * row is bound again.
 */
package app.additionalproduct

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import app.ui.binding.MultiViewHolder
import app.ui2.BindingViewHolder
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.corev2.widget.NetworkImageView

internal class ItemViewHolder(
    private val adapter: AdditionalProductAdapter,
    private val itemBinding: MultiViewHolder,
) : BindingViewHolder(itemBinding) {

    /**
     * Entry point used through the base class; a non-Item argument throws ClassCastException.
     */
    override fun bindItem(item: Any) {
        bindItem(item as Item)
    }

    fun bindItem(item: Item) {
        val quantity: Int = item.quantity
        val binding = this.itemBinding
        val quantityView = binding.secondView as CSTextView
        val closeView = binding.firstView as ImageView
        val imageView = binding.thirdView as NetworkImageView

        val productView = adapter.productView

        quantityView.setLayoutParams(
            (quantityView.layoutParams as FrameLayout.LayoutParams).apply {
                // Combines a horizontal and a vertical flag: showLeftCounter true gives
                // START|BOTTOM, false gives END|BOTTOM.
                gravity = when (productView.state.showLeftCounter) {
                    true -> Gravity.START
                    false -> Gravity.END
                } or Gravity.BOTTOM
            }
        )

        if (productView.isCenterAligned) {
            imageView.setLayoutParams(
                (imageView.layoutParams as FrameLayout.LayoutParams).apply {
                    marginStart = 0
                    topMargin = 0
                    marginEnd = 0
                    bottomMargin = 0
                }
            )
        }

        val imgUrl = item.img
        // The image request is enqueued, so Coil loads it into imageView asynchronously and this
        // method does not wait.
        Coil.imageLoader(imageView.context)
            .enqueue(
                ImageRequest.Builder(imageView.context).apply {
                    data(imgUrl)
                    target(imageView)
                }.build()
            )

        // Quantity 1 with forceShowQuantity false hides the badge; quantity 3, or any quantity
        // with forceShowQuantity true, shows it. The text is set either way.
        quantityView.visibility = when (quantity > 1 || productView.state.forceShowQuantity) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        quantityView.text = quantity.toString()

        closeView.visibility = when (productView.state.isShowClose) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // Fresh listeners on each bind carry the item now shown; the last argument, 0 for the tile
        // and 1 for the close icon, tells them apart.
        binding.rootView.setOnClickListener(AdditionalProductClickListener(adapter, item, 0))

        closeView.setOnClickListener(AdditionalProductClickListener(adapter, item, 1))
    }
}

/*
 * Renders a Features section as a flexbox of tiles that is rebuilt on every bind. Each item gets
 * its own inflated HomeFeatureBinding that shows its image and name. Tapping the tile forwards
 * that item to HomeAdapter.onFeatureClick.
 */
package home.adapter

import android.view.LayoutInflater
import app.binding.HomeFeatureBinding
import app.binding.ListItemVariantBinding
import app.model6.HomeSection
import app.ui2.BindingViewHolder

class ProductItemsViewHolder(
    val callbacks: HomeAdapter,
    val binding: ListItemVariantBinding
) : BindingViewHolder(
    binding = binding
) {

    override fun bindItem(item: Any) {
        bindData(item as HomeSection.Features)
    }

    fun bindData(data: HomeSection.Features) = with(binding) {
        // Clearing first keeps a recycled holder from showing tiles of the section it bound
        // before. An empty item list leaves the flexbox empty.
        flexboxLayout.removeAllViews()

        for (item in data.items) {
            val view = HomeFeatureBinding.inflate(
                LayoutInflater.from(root.context),
                flexboxLayout
            )

            flexboxLayout.addView(view.root)
            view.imageView.loadImage(item.imageValue)

            view.nameView.text = item.nameValue

            // Each listener captures its own loop item, so every tile reports the feature it
            // displays.
            view.root.setOnClickListener { callbacks.onFeatureClick(item) }
        }
    }
}

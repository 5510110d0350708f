package app.viewholders

import androidx.core.view.isVisible
import app.common.keys.AdditionalProductAdapter
import app.common.keys.AdditionalProductDesc
import app.ui.binding.DescriptionBinding
import app.ui2.BaseViewHolder

/** The description row of an additional product: its title and text; the image shows for Spotify items. */
class PersonalizationDescViewHolder(
    val adapter: AdditionalProductAdapter,
    val binding: DescriptionBinding
) : BaseViewHolder(binding.root, 0) {

    override fun bindItem(item: Any) {
        val desc = item as AdditionalProductDesc
        binding.title.text = desc.title
        binding.desc.text = desc.value
        binding.image.isVisible = desc.isSpotify
    }
}

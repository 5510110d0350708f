/*
 * Holds one framed pager image; bindItem casts the item to ExtraItem and loads its imageUrl.
 */
package app.common.keys

import app.ui2.BaseViewHolder
import com.rallemex.rallemex.network.model.ExtraItem
import app.binding.FrameImageBinding

class ExtraImageViewHolder(
    val binding: FrameImageBinding
) : BaseViewHolder(binding.root, 0) {

    override fun bindItem(data: Any) {
        data as ExtraItem

        binding.image.loadUri(data.imageUrl)
    }
}

package scroll

import app.binding.TextPairBinding2
import app.ui.holder.MixedViewAdapter
import app.ui2.BaseViewHolder

/**
 * A ready-made card message row of MixedViewAdapter (mode 3): the text view that shows the message
 * and takes the click. The adapter binds it.
 */
internal class ScrollHolder(
    val adapter: MixedViewAdapter,
    val binding: TextPairBinding2,
) : BaseViewHolder(binding.root)

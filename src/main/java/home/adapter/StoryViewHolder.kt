/*
 * Binds one Story tile. It sets the image, the name with a line limit, the background colour and a
 * tap that passes the story to the owning StoryAdapter's clickListener.
 */
package home.adapter

import android.graphics.Color
import app.binding.StoryBinding
import app.ui2.BindingViewHolder

class StoryViewHolder(
    val adapter: StoryAdapter,
    val binding: StoryBinding
) : BindingViewHolder(
    binding = binding
) {

    override fun bindItem(item: Any) {
        bindData(item as Story)
    }

    fun bindData(data: Story) = with(binding) {
        storyImage.setImageURI(data.image)
        // Names containing a space may wrap: "Big Store" allows 2 lines, while "Store" stays on 1.
        storyName.maxLines = if (data.name.contains(' ')) 2 else 1
        storyName.text = data.name

        val backgroundColor = data.backgroundColorHex
            ?.takeIf { it.isNotEmpty() }
            ?.let { Color.parseColor(it) }
            ?: Color.WHITE

        // A null or empty hex gives white. Any other value goes to Color.parseColor, which throws
        // IllegalArgumentException for text it cannot parse.
        storyImage.setBackgroundColor(backgroundColor)

        root.setOnClickListener { adapter.clickListener(data) }
    }
}

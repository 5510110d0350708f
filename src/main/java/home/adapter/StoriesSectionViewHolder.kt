/*
 * Converts a Brands section into Story values and shows them in a nested horizontal RecyclerView.
 * The adapter, layout manager and decoration are created lazily once per holder and reused across
 * binds. Taps go through a kind-0 HomeItemClickCallback to the HomeAdapter.
 */
package home.adapter

import app.binding.HomeImageBinding
import app.model6.HomeSection
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BindingViewHolder
import app.ui3.setupWithDecorator

class StoriesSectionViewHolder(
    val callbacks: HomeAdapter,
    val binding: HomeImageBinding
) : BindingViewHolder(
    binding = binding
) {

    private val storyAdapter by lazy {
        // Kind 0 makes the callback read each tapped item as a Story and send a brand-promotion
        // ClickEvent.
        StoryAdapter(HomeItemClickCallback(callbacks, 0))
    }

    private val storyLayoutManager by lazy {
        HorizontalSpanLayoutManager(1)
    }

    private val storyItemDecoration by lazy {
        LinearListItemDecorator(marginsPx = 8, showLastItemDecorator = false)
    }

    override fun bindItem(item: Any) {
        bindData(item as HomeSection.Brands)
    }

    fun bindData(data: HomeSection.Brands) {
        // backgroundColorHex is always null here, so StoryViewHolder falls back to a white image
        // background for these stories.
        val stories = data.items.map { item ->
            Story(
                id = item.idValue,
                image = item.imageValue,
                name = item.nameValue,
                url = item.urlValue,
                position = item.positionValue,
                backgroundColorHex = null,
                promotionId = item.promotionIdValue
            )
        }

        data.eventPageIndex
            ?.let(callbacks.bannerListener)

        // The layout animation is scheduled in the commit callback, so it runs only after the
        // diffed list has been applied.
        storyAdapter.submitList(stories) {
            (binding.imageView as RecyclerView).scheduleLayoutAnimation()
        }

        (binding.imageView as RecyclerView).setupWithDecorator(
            storyAdapter,
            storyLayoutManager,
            storyItemDecoration
        )

        (binding.imageView as RecyclerView).isNestedScrollingEnabled = false
    }
}

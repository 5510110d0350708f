/*
 * Turns taps from home sections into NAVIGATION ClickEvents for HomeAdapter.clickListener. Kind 0
 * reads the input as a Story and reports it as a brand promotion. Any other kind reads it as a
 * HomeSectionElement and reports it as a shortcut. The stories section builds the kind-0 instance.
 */
package home.adapter

import app.model6.HomeSectionElement
import home.adapter.HomeAdapter.ClickType

/**
 * Click callback; [kind] 0 handles a [Story], anything else a [HomeSectionElement].
 */
class HomeItemClickCallback(
    val adapter: HomeAdapter,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // The story's name becomes brandName and its position becomes promotionPosition.
                // The creative is always the fixed value "home/story".
                val story = input as Story
                adapter.clickListener(
                    ClickEvent(
                        type = ClickType.NAVIGATION,
                        link = story.url,
                        isBrand = true,
                        brandName = story.name,
                        promotionId = story.promotionId,
                        isPromotion = true,
                        promotionPosition = story.position,
                        creative = "home/story"
                    )
                )
            }
            else -> {
                // The element's position text is parsed leniently: "3" gives 3, while "3a" or a
                // null value gives a null position instead of an error.
                val item = input as HomeSectionElement
                adapter.clickListener(
                    ClickEvent(
                        type = ClickType.NAVIGATION,
                        link = item.urlValue,
                        position = item.positionValue?.toIntOrNull(),
                        isShortcut = true
                    )
                )
            }
        }
    }
}

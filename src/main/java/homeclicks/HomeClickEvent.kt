package homeclicks

import home.adapter.HomeAdapter.ClickType

/** A click on a home item, with what the click handler and analytics need. */
data class HomeClickEvent(
    val type: ClickType,
    val url: String?,
    val title: String?,
    val position: Int,
    val imageUrl: String?,
    val categoryName: String?,
    val hasBadge: Boolean,
    val campaignId: String?,
    val badgeText: String?,
    val sectionTitle: String?,
    val sectionIndex: Int,
)

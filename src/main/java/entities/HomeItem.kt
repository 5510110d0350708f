package entities

/** An item of a home section: where it leads and what it shows. */
data class HomeItem(
    val navigationUrl: String?,
    val title: String?,
    val imageUrl: String?,
    val categoryName: String?,
    val badgeText: String?,
    val campaignId: String?,
    val sectionTitle: String?,
    val sectionIndex: Int,
)

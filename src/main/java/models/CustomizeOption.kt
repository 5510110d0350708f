package models

/**
 * One option of a product's customization feature as its row shows it: name, description (HTML),
 * example images, whether it is chosen, and an optional discount badge.
 */
data class CustomizeOption(
    val name: String,
    val description: String?,
    val images: List<String>,
    var isSelected: Boolean,
    val discount: Discount?,
) {
    /** A discount badge: colours are hex strings, highlightText is the part of the text coloured. */
    data class Discount(
        val backgroundColor: String,
        val iconUrl: String?,
        val highlightText: String?,
        val highlightColor: String,
    )
}

/*
 * Holds the data for one story tile. The image, background colour hex, position text and promotion
 * id may each be absent.
 */
package home.adapter

data class Story(
    val id: Int,
    val image: String?,
    val name: String,
    val url: String,
    val backgroundColorHex: String?,
    val position: String?,
    val promotionId: String?
)

/*
 * Carries a section element for display, without Moshi annotations or newImage.
 */
package app.model6

/**
 * categoryType defaults to null, so callers may omit it.
 */
data class ProductSectionElementViewModel(
    val name: String,
    val link: String,
    val image: String,
    val ratio: Double,
    val searchImageUrl: String?,
    val promotionId: String,
    val position: Int,
    val categoryType: Content? = null
)

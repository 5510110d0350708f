package app.additionalproduct

/**
 * One option of a product variant group as its chip shows it: position in the group, name and
 * whether it can be bought.
 */
data class VariantChip(
    val position: Int,
    val name: String,
    val isAvailable: Boolean,
)

package app.datepicker

import java.util.Optional

/**
 * The product notes under the date picker: the bow note, the complementary card (an Optional of
 * a ProductInfoModels.ComplementaryMessage), the delivery option text and the important note.
 */
data class ProductInfoState(
    val isFlowersTiedWithABowDesc: Boolean,
    val complementaryMessage: Optional<*>,
    val deliveryOptionText: CharSequence?,
    val importantDescription: String?
)

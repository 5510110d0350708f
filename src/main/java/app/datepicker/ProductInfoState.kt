package app.datepicker

import java.util.Optional
import productinfo.ProductInfoModels

/** The product notes under the date picker: the bow note, delivery option, important note and complementary card. */
data class ProductInfoState(
    val isFlowersTiedWithABowDesc: Boolean,
    val deliveryOptionText: String?,
    val importantDescription: String?,
    val complementaryMessage: Optional<ProductInfoModels.ComplementaryMessage>
)

package entities

/** A delivery type offered on the product page. */
data class DeliveryType(val typeId: Int, val title: String?)

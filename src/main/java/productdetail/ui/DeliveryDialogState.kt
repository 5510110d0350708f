package productdetail.ui

/** The delivery choice dialog the product detail shows; same-day delivery carries its message. */
sealed class DeliveryDialogState

data class SameDayDeliveryDialogState(val message: String) : DeliveryDialogState()

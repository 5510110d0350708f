package com.rallemex.shared.managers.model

/**
 * A checkout step as sent in the "step" property of the Checkout Step Viewed/Completed events.
 */
enum class SegmentCheckoutStep(val value: String) {
    Address("address"),
    AdditionalProducts("additional_products"),
    MessageCard("message_card"),
    Billing("billing"),
    Payment("payment"),
}

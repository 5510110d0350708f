package com.rallemex.shared.managers.model

/**
 * The checkout steps reported to Segment, in the order the checkout shows them; value is the step
 * number sent as "step".
 */
enum class SegmentCheckoutStep(val value: Int) {
    Address(1),
    MessageCard(2),
    AdditionalProducts(3),
    Billing(4),
    Payment(5)
}

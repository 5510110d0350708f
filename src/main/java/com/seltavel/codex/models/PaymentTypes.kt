/*
 * Wraps the list of payment options as a single object.
 */
package com.seltavel.codex.models

data class PaymentTypes(
    val paymentTypes: List<PaymentTypeItem>,
)

package com.seltavel.codex.models

/**
 * The kinds of interaction a customer sends on a seller question; value is the type code the
 * request carries.
 */
enum class CustomerInteractionsTypeModel(val value: Int) {
    LIKE(1),
    REPORT(2),
}

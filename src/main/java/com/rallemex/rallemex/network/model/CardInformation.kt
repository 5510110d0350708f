package com.rallemex.rallemex.network.model

/**
 * A stored card as the card edit screen sends it for an update: its pan and id, whether it is kept
 * for subscription payments, and the expiry month and year as typed (or their masks outside edit
 * mode).
 */
data class CardInformation(
    val maskedPan: String,
    val token: Int,
    val makeEcomStore: Boolean,
    val expireDateMonth: String,
    val expiryDateYear: String,
)

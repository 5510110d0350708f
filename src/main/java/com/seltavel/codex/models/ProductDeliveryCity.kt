/*
 * Holds a delivery city image and whether sending targets a single city.
 */
package com.seltavel.codex.models

data class ProductDeliveryCity(
	val deliveryCityImage: String,
	val isSendToSingleCity: Boolean,
)

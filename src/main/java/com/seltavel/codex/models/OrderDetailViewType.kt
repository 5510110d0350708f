/*
 * A sealed set of view kinds for an order detail screen, each wrapping one private string. These
 * are plain classes without equals overrides, so two instances compare by identity only.
 */
package com.seltavel.codex.models

sealed class OrderDetailViewType {
    class Store(private val name: String) : OrderDetailViewType()
    class Product(private val name: String) : OrderDetailViewType()
    class OrderOptions(private val date: String) : OrderDetailViewType()
    class DeliveryAddress(private val date: String) : OrderDetailViewType()
    class PaymentInfo(private val date: String) : OrderDetailViewType()
    class OrderSummary(private val date: String) : OrderDetailViewType()
}

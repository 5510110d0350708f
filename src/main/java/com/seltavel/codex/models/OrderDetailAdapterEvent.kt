/*
 * Defines the click and analytics events that order detail rows emit. Each subclass carries the
 * data its handler needs, such as a deeplink, a button type or the affected OrderItem.
 */
package com.seltavel.codex.models

/**
 * Order detail adapter event sealed class
 */
sealed class OrderDetailAdapterEvent {
    data class StoreClick(val deeplink: String?) : OrderDetailAdapterEvent()
    data class OrderButtonClick(val type: Int?) : OrderDetailAdapterEvent()
    data class OrderItemButtonClick(val type: Int?, val orderItem: OrderItem) :
        OrderDetailAdapterEvent()

    data class OrderPersonalizeItemClick(val personalize: Personalize?) : OrderDetailAdapterEvent()
    data class OrderItemAnotherButtonClick(val buttonAttributesList: List<ButtonAttributes>?, val orderItem: OrderItem) :
        OrderDetailAdapterEvent()

    data class OrderVideoCardClick(val orderItem: OrderItem) : OrderDetailAdapterEvent()
    data class BannerItemCLick(val link: String) : OrderDetailAdapterEvent()
    data class ProductItemClick(val link: String?) : OrderDetailAdapterEvent()
    data class ExtraItemClick(val extraItems: List<ExtraItem>?, val personalize: Personalize?) : OrderDetailAdapterEvent()
    /**
     * Declared as an object because it carries no data, so every use shares a single instance.
     */
    object OrderVideoCardAnalytics : OrderDetailAdapterEvent()
}

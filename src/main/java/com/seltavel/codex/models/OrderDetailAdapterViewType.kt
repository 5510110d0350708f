/*
 * Defines the closed set of row models for an order detail list, each subclass holding only the
 * values its row shows. Because the class is sealed, a when over it can cover every row kind
 * without an else branch.
 */
package com.seltavel.codex.models

sealed class OrderDetailAdapterViewType {
	data class OrderSummary(
		val orderDate: String?, val orderTotal: String?, val orderStatus: String?
	) : OrderDetailAdapterViewType()

	/**
	 * The extra status list is non-null, so a product with none must pass an empty list, while
	 * fields and the detail button may be null.
	 */
	data class OrderProduct(
		val orderItem: OrderItem,
		val fields: List<OrderDetailGridRow>?,
		val extraStatus: List<ExtraStatus>,
		val detailButtonAttr: OrderDetailGridRow?,
		val progressItemCurrentPos: Int
	) : OrderDetailAdapterViewType()


	data class OrderDetailGridView(
		val title: String, val items: List<OrderDetailGridRow>
	) : OrderDetailAdapterViewType()

	data class OrderBannerItem(
		val bannerImageUrl: String?, val bannerLinkUrl: String?
	) : OrderDetailAdapterViewType()

	data class OrderStore(
		val storeName: String?, val deeplink: String?
	) : OrderDetailAdapterViewType()


	/**
	 * The list is mutable and part of equals and hashCode, so changing it after construction
	 * changes how this row compares.
	 */
	data class OrderButtonItems(
		val buttonAttributesList: MutableList<ButtonAttributes>
	) : OrderDetailAdapterViewType()

	data class OrderPersonalizeAndExtraItem(
		val personalize: Personalize?,
		val extraItems: List<ExtraItem>?,
		val extraItemCount: Int?,
		val extraItemTotalPrice: String?,
		val showExtraItem: Boolean
	) : OrderDetailAdapterViewType()

	object OrderSpace : OrderDetailAdapterViewType()

	data class OrderWarnInfoItem(
		val warningMessage: String
	) : OrderDetailAdapterViewType()

	data class OrderProductVideoCard(
		val orderItem: OrderItem
	) : OrderDetailAdapterViewType()

	data class OrderProductMessageCard(
		val message: String?, val cardName: String?
	) : OrderDetailAdapterViewType()


	object OrderSameSellerMoreProductLine : OrderDetailAdapterViewType()

	data class OrderInCompletedItem(
		val incompletedOrderMessage:String
	) : OrderDetailAdapterViewType()

}

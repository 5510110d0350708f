/*
 * Holds the full product detail response read by Gson: the product, its marketplace and comments,
 * selection state, feature and variant lists, breadcrumbs and subscription texts. Boxed and object
 * fields stay null when their key is absent. The three primitive fields fall back to false or 0
 * instead.
 */
package com.seltavel.codex.models;

import app.model6.NameValueModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailsViewModel {
	@SerializedName("product")

	private ProductDetailProductViewModel product;

	/**
	 * Primitive boolean, so a missing isOnlyCargo reads as false and cannot be told apart from an
	 * explicit false.
	 */
	@SerializedName("isOnlyCargo")

	private boolean isOnlyCargo;

	@SerializedName("marketplace")

	private BranchProfileViewModel marketplace;

	@SerializedName("comment")

	private CommentsViewModel comment;

	@SerializedName("selection")

	private ProductSelectionViewModel selection;

	@SerializedName("features")

	private List<ProductDetailFeatureViewModel> features;

	@SerializedName("flex")

	private Flex flex;

	@SerializedName("breadCrumbs")

	private List<ProductTagCategory> breadCrumbs;

	@SerializedName("reviewSummaryModel")

	private ReviewSummaryModel reviewSummaryModel;

	@SerializedName("paymentImages")

	private PaymentImages paymentImages;

	@SerializedName("marketPlaceDetails")

	private MarketPlace marketPlaceDetails;
	@SerializedName("productSummary")

	private ProductSummaryModel productSummary;
	@SerializedName("variants")

	private List<ProductDetailVariantViewModel> variants;

	@SerializedName("favoriteCountText")

	private String favoriteCountText;

	@SerializedName("errorReportReasonTypes")

	private List<NameValueModel> errorReportReasonTypes;
	@SerializedName("productBrandWithDynamicUrl")

	private ProductBrandWithDynamicUrlModel productBrandWithDynamicUrl;

	/**
	 * Filled from the JSON key segmentProductViewModel, which differs from the field name.
	 */
	@SerializedName("segmentProductViewModel")

	private SegmentProductModel segmentProductModel;

	@SerializedName("showQuantity")

	private Boolean showQuantity;

	/**
	 * Primitive int, so it is 0 when productType is absent, and the same holds for
	 * productDeliveryType.
	 */
	@SerializedName("productType")

	private int productType;

	@SerializedName("productDeliveryType")

	private int productDeliveryType;

	@SerializedName("customizables")

	private List<ProductDetailCustomizationModel> customizables;

	@SerializedName("subscriptionInfoUrl")

	private String subscriptionInfoUrl;
	@SerializedName("subscriptionInfoList")

	private List<String> subscriptionInfoList;

	@SerializedName("subscriptionDeliveryTextList")

	private List<String> subscriptionDeliveryTextList;

}

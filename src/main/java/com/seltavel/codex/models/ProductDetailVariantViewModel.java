/*
 * Holds one product variant as read from JSON: identity and ordering fields, price, media lists,
 * components, customization and stock data. Every field is boxed or an object, so any key missing
 * from the response leaves its field null rather than at a default value.
 */
package com.seltavel.codex.models;

import com.seltavel.codex.models.order.PriceViewModel;
import com.seltavel.codex.models.order.VideoModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailVariantViewModel {

	@SerializedName("id")

	private Integer id;

	@SerializedName("code")

	private String code;

	@SerializedName("sequence")

	private Integer sequence;

	/**
	 * A Boolean, so an absent isDefault is null rather than false, and code that unboxes it must
	 * check for null first.
	 */
	@SerializedName("isDefault")

	private Boolean isDefault;

	@SerializedName("isDiscountAvailable")

	private Boolean isDiscountAvailable;

	@SerializedName("price")

	private PriceViewModel price;

	@SerializedName("images")

	private List<String> images;

	@SerializedName("videos")

	private List<VideoModel> videos;

	@SerializedName("components")

	private List<ProductComponentViewModel> components;

	@SerializedName("productRelation")

	private ProductRelationViewModel productRelation;

	@SerializedName("dateBasedDiscount")

	private DateBasedDiscount dateBasedDiscount;

	@SerializedName("customizables")

	private List<ProductDetailCustomizationModel> customizables;

	@SerializedName("originalImageUrl")

	private String originalImageUrl;

	@SerializedName("personalizedProductImageUrl")

	private String personalizedProductImageUrl;

	@SerializedName("hasProductVariantPriceDate")

	private Boolean hasProductVariantPriceDate;

	@SerializedName("featuresOfVariant")

	private List<Integer> featuresOfVariant;

	/**
	 * Boxed Integer that is null when the response omits maxStockQuantity, which is a different
	 * case from an explicit 0.
	 */
	@SerializedName("maxStockQuantity")

	private Integer maxStockQuantity;

	@SerializedName("name")

	private String name;

	@SerializedName("link")

	private String link;

	@SerializedName("showQuantity")

	private Boolean showQuantity;

	@SerializedName("isActive")

	private Boolean isActive;

	@SerializedName("stockCheck")

	private Boolean stockCheck;

	@SerializedName("canvas")

	private ProductCanvasViewModel canvas;

}

/*
 * Product card data for listings. It holds ids, codes, names, images in several sizes, price,
 * badges, delivery texts, review figures, and flags for adverts, favorites and widget placement.
 * Setters let list code stamp display state onto each item: the position, favorite and collected
 * marks, the seen flag, the advert icon and tag text, and the widget name, sequence and variant
 * code.
 */
package com.seltavel.codex.models;

import android.text.TextUtils;

import com.seltavel.codex.models.order.PriceViewModel;

/**
 * Suppresses unused-member warnings for the whole class, which covers the fields here that have no
 * accessors.
 */
@SuppressWarnings("unused")
public class ProductViewModel {
    private AdsModel adsModel;
    private String category;
    private String category0;
    private String category1;

    private String eCommerceCategoryName;

    private Boolean showPriceDroppedTagAtFavoritePage;
    private String code;
    private String conditionalDiscountMessage;
    private ProductCustomBadge customBadgeViewModel;
    private DateBasedDiscount dateBasedDiscount;
    private String deliveryBadgeText;
    private Integer deliveryBadgeType;
    private String deliveryChargeText;
    private String deliveryChargeMessage;

    private ProductEnergyClass energyClass;
    /**
     * Primitive flags such as favorite and isCollected default to false, while Boolean fields such
     * as isDiscountAvailable stay null until set.
     */
    private boolean favorite;
    private Boolean hasImageReviews;
    private Integer id;
    private String image;
    private Boolean isRequiredLegalPermission;
    private boolean isCollected;
    private Boolean isDiscountAvailable;
    private String link;
    private String name;
    private String parentName;
    /**
     * Stays 0 until setPosition stores the item's index; as a primitive it has no unset state.
     */
    private int position;
    private PriceViewModel price;
    private int productGroupId;
    private String productGroupName;
    private Integer productId;
    private String widgetName;
    /** The advert label shown on the product's price tag; set when adverts are merged into a list. */
    private String tagText;
    private String variantCode;
    private Integer variantId;
    private String widgetVariantCode;
    private String webLink;
    /**
     * Boxed, so null can mean no sequence, but getWidgetSequence reports that case as 0.
     */
    private Integer widgetSequence;
    private String advertTextIcon;
    private Boolean isMarketplace;

    private int productType;

    private boolean isAdvertEventActive;
    /**
     * Three flags share one declaration. onSeenNow has setOnSeenNow, while isPersonalize and
     * isDigital have only getters here.
     */
    private boolean onSeenNow, isPersonalize, isDigital;
    private boolean isFromAni;
    private Boolean mostSellestProduct;
    private String largeImage;
    private String mediumImage;
    private String smallImage;
    private String xlargeImage;
    private String role;
    private String productCategoryId;
    private Boolean installment;
    private String installmentText;

    private ProductBranchViewModel marketplaceBranch;

    /**
     * Primitive, so an item without reviews reads a rating of 0.0 and a count of 0 rather than
     * null.
     */
    private double reviewRating;


    private int reviewCount;

    private Boolean isHaveVase;
    private String isHaveVaseText;

    private String responseTimeText;

    private String information;

    public String getResponseTimeText() {
        return responseTimeText;
    }

    private ProductSegmentListingEvent segmentListingEventViewModel;

    private ProductDeliveryCity productDeliveryCity;


    public int getReviewCount() {
        return reviewCount;
    }

    public double getReviewRating() {
        return reviewRating;
    }

    public String getRole() {
        return role;
    }

    public ProductSegmentListingEvent getSegmentListingEventViewModel() {
        return segmentListingEventViewModel;
    }

    public Boolean getShowPriceDroppedTagAtFavoritePage() {
        return showPriceDroppedTagAtFavoritePage;
    }

    public String getVariantCode() {
        return variantCode;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getWidgetName() {
        return widgetName;
    }

    /**
     * Maps a null sequence to 0 so callers always get a number; an item with sequence 3 returns 3,
     * and one with none returns 0.
     */
    public Integer getWidgetSequence() {
        if (widgetSequence != null) {
            return widgetSequence;
        } else {
            return 0;
        }
    }

    public String getWidgetVariantCode() {
        return widgetVariantCode;
    }

    public String getECommerceCategoryName() {
        return eCommerceCategoryName;
    }

    public boolean isAdvertEventActive() {
        return isAdvertEventActive;
    }

    public boolean isDigital() {
        return isDigital;
    }

    public boolean isPersonalize() {
        return isPersonalize;
    }

    /**
     * Prefers the variant code, because TextUtils.isEmpty treats both null and zero-length strings
     * as empty. With variantCode null and code P100 it returns P100; with variantCode V7 it
     * returns V7 whatever code holds.
     */
    public String getVariantOrCode() {
        return !TextUtils.isEmpty(variantCode) ? variantCode : code;
    }


    public void setIsAdvertEventActive(boolean advertEventActive) {
        isAdvertEventActive = advertEventActive;
    }

    public void setAdvertTextIcon(String advertTextIcon) {
        this.advertTextIcon = advertTextIcon;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public void setOnSeenNow(boolean onSeenNow) {
        this.onSeenNow = onSeenNow;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTagText() {
        return tagText;
    }

    /**
     * Overwrites any earlier tag text; passing null clears it.
     */
    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public void setWidgetSequence(Integer widgetSequence) {
        this.widgetSequence = widgetSequence;
    }

    public void setWidgetVariantCode(String widgetVariantCode) {
        this.widgetVariantCode = widgetVariantCode;
    }

    public AdsModel getAdsModel() {
        return adsModel;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory0() {
        return category0;
    }

    public String getCategory1() {
        return category1;
    }

    public String getCode() {
        return code;
    }

    public String getConditionalDiscountMessage() {
        return conditionalDiscountMessage;
    }

    public ProductCustomBadge getCustomBadgeViewModel() {
        return customBadgeViewModel;
    }

    public DateBasedDiscount getDateBasedDiscount() {
        return dateBasedDiscount;
    }

    public String getDeliveryBadgeText() {
        return deliveryBadgeText;
    }

    public Integer getDeliveryBadgeType() {
        return deliveryBadgeType;
    }

    public ProductEnergyClass getEnergyClass() {
        return energyClass;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public Boolean getHasImageReviews() {
        return hasImageReviews;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public Boolean getIsDiscountAvailable() {
        return isDiscountAvailable;
    }

    /**
     * Reports the last value passed to setOnSeenNow, which is false until that setter is called.
     */
    public boolean isOnSeenNow() {
        return onSeenNow;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the stored PriceViewModel instance, not a copy, so changes made through it alter
     * this product.
     */
    public PriceViewModel getPrice() {
        return price;
    }

    public int getProductGroupId() {
        return productGroupId;
    }

    public Integer getProductId() {
        return productId;
    }

    /**
     * Boxed, so an unset value is null, which is distinct from false.
     */
    public Boolean getIsRequiredLegalPermission() {
        return isRequiredLegalPermission;
    }

}

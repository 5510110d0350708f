/*
 * Product detail data read from JSON: identifiers, category and group names, images, flags, legal
 * permission data, technical details, and installment and description blocks. Keys map through
 * Gson @SerializedName. isOnlyCargo and isOnlyService also carry Moshi @Json names, so both
 * parsers map them to the same keys. Getters return the boxed fields as stored, so a Boolean
 * missing from the JSON comes back as null rather than false.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.squareup.moshi.Json;

public class ProductDetailProductViewModel {

    @SerializedName("categoryId")
    private Integer categoryId;

    @SerializedName("code")
    private String code;

    @SerializedName("ecommerceCategoryName")
    private String ecommerceCategoryName;
    @SerializedName("firstProductDetailValueId")
    private Integer firstProductDetailValueId;
    @SerializedName("groupId")
    private Integer groupId;
    @SerializedName("id")
    private Integer id;
    @SerializedName("images")
    private List<String> images;
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("isDiscountAvailable")
    private Boolean isDiscountAvailable;
    @SerializedName("isFromPredictEngine")
    private Boolean isFromPredictEngine;
    @SerializedName("link")
    private String link;
    @SerializedName("marketingCategory")
    private String marketingCategory;
    @SerializedName("name")
    private String name;



    @SerializedName("guid")
    private String guid;

    @SerializedName("legalPermissionData")
    private ProductDetailsLegalPermissionData legalPermissionData;

    /**
     * Both annotations name the same key. Changing one without the other makes Gson and Moshi read
     * different keys.
     */
    @SerializedName(value = "isOnlyCargo")
    @Json(name = "isOnlyCargo")
    private Boolean isOnlyCargo;
    
    @Json(name = "isOnlyService")
    @SerializedName(value = "isOnlyService")
    private Boolean isOnlyService;
    @SerializedName("productBranchId")
    private Integer productBranchId;
    @SerializedName("productSegmentGroupType")
    private String productSegmentGroupType;
    /**
     * getProductTechnicalDetails returns this same list reference, so a caller's edits to it
     * change this object.
     */
    @SerializedName("productTechnicalDetails")
    private List<TechnicalModel> productTechnicalDetails;
    @SerializedName("showVariants")
    private Boolean showVariants;
    @SerializedName("isCrossVariant")
    private Boolean isCrossVariant;

    @SerializedName("groupName")
    private String groupName;




    @SerializedName("installment")
    private InstallmentImageViewModel installment;
    @SerializedName("description")
    private ProductDetailDescriptionViewModel description;
    @SerializedName("variantId")
    private Integer variantId;
    @SerializedName("isWeekendActive")
    private Boolean isWeekendActive;
    @SerializedName("uniqueIdNumber")
    private String uniqueIdNumber;


    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public String getEcommerceCategoryName() {
        return ecommerceCategoryName;
    }

    public Integer getFirstProductDetailValueId() {
        return firstProductDetailValueId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    /**
     * Returns int by auto-unboxing the Integer field. An id of 42 returns 42, and a response with
     * no id makes this call throw NullPointerException.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the list Gson built, not a copy.
     */
    public List<String> getImages() {
        return images;
    }

    public Boolean getIsActive() {
        return isActive;
    }



    public ProductDetailsLegalPermissionData getLegalPermissionData() {
        return legalPermissionData;
    }

    public String getLink() {
        return link;
    }

    public String getMarketingCategory() {
        return marketingCategory;
    }

    public String getName() {
        return name;
    }

    public Boolean getIsOnlyCargo() {
        return isOnlyCargo;
    }

    public Boolean getIsOnlyService() {
        return isOnlyService;
    }

    public Integer getProductBranchId() {
        return productBranchId;
    }

    public String getProductSegmentGroupType() {
        return productSegmentGroupType;
    }

    /**
     * Returns the boxed value, so a missing showVariants key yields null; a check such as
     * Boolean.TRUE.equals(...) avoids unboxing it.
     */
    public Boolean getShowVariants() {
        return showVariants;
    }

    public List<TechnicalModel> getProductTechnicalDetails() {
        return productTechnicalDetails;
    }

    public String getUniqueIdNumber() {
        return uniqueIdNumber;
    }

}

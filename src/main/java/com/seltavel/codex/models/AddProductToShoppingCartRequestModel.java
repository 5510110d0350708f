/*
 * Request body for adding a product variant to the shopping cart, written to JSON by Gson under
 * the @SerializedName keys. Callers fill it through setters, and only isFlex is read back. Boxed
 * fields start as null, so an unset value stays apart from false or zero. The primitive flags
 * isFlex and isOnlyCargo always carry a value, which is false unless set.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddProductToShoppingCartRequestModel {
    @SerializedName("deliveryDate")
    private String deliveryDate = null;
    @SerializedName("quantity")
    private Integer quantity = null;
    @SerializedName("variantId")
    private Integer variantId = null;
    @SerializedName("specialDeliveryMinute")
    private Integer specialDeliveryMinute = null;
    @SerializedName("specialDeliveryHour")
    private Integer specialDeliveryHour = null;
    /**
     * The annotation string fixes the JSON key as isQuickOder, so the field can be renamed without
     * changing what is sent, but changing the string changes the key.
     */
    @SerializedName("isQuickOder")
    private Boolean isQuickOder = null;
    @SerializedName("deliveryTimeId")
    private Integer deliveryTimeId = null;
    @SerializedName("dynamicValues")
    private List<BaseItemModel> dynamicValues = new ArrayList<>();
    @SerializedName("personalizedImage")
    private PersonalizedImage personalizedImage = null;
    @SerializedName("isSameDay")
    private Boolean isSameDay = null;
    @SerializedName("forceDuplicateProduct")
    private Boolean forceDuplicateProduct = null;
    @SerializedName("isCargo")
    private Boolean isCargo = null;
    @SerializedName("isService")
    private Boolean isService = null;
    /**
     * Primitive, unlike the other flags, so it is written as false rather than null when setIsFlex
     * is never called.
     */
    @SerializedName("isFlex")
    private boolean isFlex = false;
    @SerializedName("isOnlyCargo")
    private boolean isOnlyCargo = false;

    /**
     * This is the only getter in the class; it returns false unless setIsFlex(true) was called.
     */
    public boolean isFlex() {
        return isFlex;
    }

    @SerializedName("webLink")
    private String webLink = null;

    public void setIsOnlyCargo(boolean isOnlyCargo) {
        this.isOnlyCargo = isOnlyCargo;
    }

    public void setIsFlex(boolean isFlex) {
        this.isFlex = isFlex;
    }

    public void setPersonalizedImage(PersonalizedImage personalizedImage) {
        this.personalizedImage = personalizedImage;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in the
     * request; null may also be stored.
     */
    public void setDynamicValues(List<BaseItemModel> dynamicValues) {
        this.dynamicValues = dynamicValues;
    }

    public void setDeliveryTimeId(Integer deliveryTimeId) {
        this.deliveryTimeId = deliveryTimeId;
    }

    @SerializedName("branchId")
    private Integer branchId = null;

    public void setIsQuickOder(Boolean isQuickOder) {
        this.isQuickOder = isQuickOder;
    }

    /**
     * Hour and minute are kept as separate Integers with no range check here; values such as 14
     * and 30 are sent as given.
     */
    public void setSpecialDeliveryHour(Integer specialDeliveryHour) {
        this.specialDeliveryHour = specialDeliveryHour;
    }

    public void setSpecialDeliveryMinute(Integer specialDeliveryMinute) {
        this.specialDeliveryMinute = specialDeliveryMinute;
    }

    public void setIsSameDay(Boolean isSameDay) {

        this.isSameDay = isSameDay;
    }

    @SerializedName("query")
    private String query = null;

    public void setForceDuplicateProduct(Boolean forceDuplicateProduct) {
        this.forceDuplicateProduct = forceDuplicateProduct;
    }

    public void setIsCargo(Boolean isCargo) {
        this.isCargo = isCargo;
    }

    public void setIsService(Boolean isService) {
        this.isService = isService;
    }

    public void setBaseProductId(Integer baseProductId) {
        this.baseProductId = baseProductId;
    }

    private Integer baseProductId = null;

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }
}

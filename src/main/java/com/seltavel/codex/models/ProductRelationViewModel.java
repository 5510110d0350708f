/*
 * Product relation entry read by Gson. It holds a code, a name, a short name, a RelationModel
 * description, delivery and installment texts, a stock info text and three Boolean flags. Getters
 * exist for code, description and name.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ProductRelationViewModel {
    @SerializedName("code")
    private String code;
    /**
     * The description key maps to a RelationModel object, not a plain string.
     */
    @SerializedName("description")
    private RelationModel description;
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("shortName")
    private String shortName;
    @SerializedName("deliveryTerms")
    private String deliveryTerms;
    @SerializedName("installmentText")
    private String installmentText;
    @SerializedName("isGoToRelation")
    private Boolean isGoToRelation;
    @SerializedName("isHaveSpecialTime")
    private Boolean isHaveSpecialTime;
    @SerializedName("isWeekendActive")
    private Boolean isWeekendActive;
    @SerializedName("stockInfoText")
    private String stockInfoText;

    public String getCode() {
        return code;
    }

    public RelationModel getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

}

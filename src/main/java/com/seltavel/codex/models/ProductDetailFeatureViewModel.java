/*
 * Describes one product feature from JSON, with its type, kind, enable flag, name and item list.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailFeatureViewModel {
	@SerializedName("reload")
	private Boolean reload;
    @SerializedName("type")
    private Integer type;
    @SerializedName("kind")
    private Integer kind;
    @SerializedName("enable")
    private Boolean enable;
    @SerializedName("list")
    private List<ProductDetailFeatureItemViewModel> list;
    @SerializedName("name")
    private String name;
    private List<Integer> kindIds;
    private int position;
}

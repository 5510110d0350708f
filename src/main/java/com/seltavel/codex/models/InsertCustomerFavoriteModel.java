/*
 * Request body listing product ids and variant codes to add as favorites. Both lists start empty,
 * so Gson writes empty arrays when nothing is added.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InsertCustomerFavoriteModel {

    @SerializedName("productIdList")
    private List<Integer> productIdList = new ArrayList<Integer>();
    /**
     * The field is called variantIdList, but it holds Strings sent under the variantCodeList key.
     */
    @SerializedName("variantCodeList")
    private List<String> variantIdList = new ArrayList<String>();

    public List<Integer> getProductIdList() {
        return productIdList;
    }

}

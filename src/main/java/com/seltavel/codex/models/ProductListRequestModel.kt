/*
 * Product list request that extends the search request with paging, store, link, sort and filter
 * fields, each mapped to a JSON key by Gson.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every field is private and has no accessor here, so Gson or reflection is the only way to set
 * it.
 */
class ProductListRequestModel : SearchRequestModel() {
    @SerializedName("page")
    private var page: Int? = null

    @SerializedName("storeId")
    private var storeId: Int? = null

    /**
     * Serialized under the key "link", not "branchLink".
     */
    @SerializedName("link")
    private var branchLink: String? = null

    @SerializedName("categoryLink")
    private var categoryLink: String? = null

    /**
     * Non-null and starting at 0, so it is always written; Gson skips the null fields around it by
     * default.
     */
    @SerializedName("sortType")
    private var sortType = 0

    @SerializedName("isFiltered")
    private var isFiltered: Boolean? = null

    @SerializedName("filter")
    private var filter: Boolean? = null

    @SerializedName("priceList")
    private var priceList: ArrayList<String>? = null

    @SerializedName("detailList")
    private var detailList: ArrayList<Int>? = null

    @SerializedName("checkList")
    private var checkList: ArrayList<Int>? = null
}

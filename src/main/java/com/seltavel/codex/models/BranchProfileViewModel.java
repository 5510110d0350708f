/*
 * Branch profile read by Gson: banner, image and link strings, a count, a Double rating and a
 * title, each null when absent.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class BranchProfileViewModel {

    @SerializedName("banner")
    private String banner;
    @SerializedName("count")
    private Integer count;
    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;
    @SerializedName("rating")
    private Double rating;
    @SerializedName("title")
    private String title;

}

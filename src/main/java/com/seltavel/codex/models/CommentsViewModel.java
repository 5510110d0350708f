/*
 * Aggregate review data read from JSON: the average rating, the list of single comments and a
 * count, each null when absent.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsViewModel {
    @SerializedName("averageRate")
    private Double averageRate;
    @SerializedName("comments")
    private List<CommentViewModel> comments;
    @SerializedName("count")
    private Integer count;

}

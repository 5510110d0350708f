/*
 * One review as read by Gson: a Double rating, the comment text and the writer's name.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class CommentViewModel {
    @SerializedName("rate")
    private Double rate;
    @SerializedName("comment")
    private String comment;
    @SerializedName("name")
    private String name;

}

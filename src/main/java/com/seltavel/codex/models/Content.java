/*
 * Title and description pair; @Expose marks both fields for Gson builders that include only
 * exposed fields.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("title")
    @Expose
    private String title;
}

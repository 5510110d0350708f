/*
 * Holds one URL, read from the JSON key url into the package-private field mUrl.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class UrlModel {
    @SerializedName("url")
    String mUrl;

}

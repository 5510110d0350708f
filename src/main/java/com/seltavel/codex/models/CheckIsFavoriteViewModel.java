/*
 * Gson-read answer to whether an item is a favorite; getIsFavorite returns null when the key is
 * absent.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class CheckIsFavoriteViewModel {
    @SerializedName("isFavorite")
    private Boolean isFavorite;

    public Boolean getIsFavorite() {
        return isFavorite;
    }
}

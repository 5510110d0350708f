/*
 * Response to a permission change: a success message to show and a Boolean general flag that is
 * null when absent.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class SetPermissionViewModel {
    @SerializedName("successMessage")
    private String successMessage;
    @SerializedName("general")
    private Boolean general;

    public String getSuccessMessage() {
        return successMessage;
    }
}

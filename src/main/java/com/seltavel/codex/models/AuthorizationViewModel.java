/*
 * Gson-read response pairing a token model with whether the user is registered.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class AuthorizationViewModel {
    @SerializedName("auth")
    private TokenViewModel auth;
    @SerializedName("isRegistered")
    private Boolean isRegistered;

}

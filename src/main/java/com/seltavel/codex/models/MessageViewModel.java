/*
 * Texts for a message dialog read from JSON: a title, a body message, a button caption and a
 * separate success message.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class MessageViewModel {
    @SerializedName("buttonText")
    private String buttonText;
    @SerializedName("message")
    private String message;
    @SerializedName("successMessage")
    private String successMessage;
    @SerializedName("title")
    private String title;

}

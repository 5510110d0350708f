/*
 * Carries a title, message, type and return URL parsed by Gson, and serves as the error payload of
 * BaseResponse.
 */
package com.seltavel.network;

import com.google.gson.annotations.SerializedName;

public class BaseMessage {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private Integer type;

    @SerializedName("returnUrl")
    private String returnUrl;

    public String getMessage() {
        return message;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Only message and type can be changed after parsing; title and returnUrl have no setter.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

/*
 * Company contact details read by Gson: address, email, fax, name, two phone numbers and a Boolean
 * for showing a call button; the class defines no getters.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class CompanyInformation {
    @SerializedName("address")
    private String address;
    @SerializedName("defaultPhone")
    private String defaultPhone;
    @SerializedName("email")
    private String email;
    @SerializedName("fax")
    private String fax;
    @SerializedName("name")
    private String name;
    @SerializedName("secondPhone")
    private String secondPhone;
    @SerializedName("showCallUsButton")
    private Boolean showCallUsButton;
}

/*
 * Holds mail, sms and phone flags plus a list of special-day entries.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetPermissionModel {
    @SerializedName("mail")
    private Boolean mail;
    @SerializedName("sms")
    private Boolean sms;
    @SerializedName("phone")
    private Boolean phone;
    /**
     * This JSON key starts with a capital S, unlike the field and the other keys.
     */
    @SerializedName("SpecialDayPermissionList")
    private List<ThoughtfulRequest> specialDayPermissionList;

}

/*
 * Delivery tracking data: driver and receiver positions, a message and a primitive isDelivered
 * flag that defaults to false.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class MapViewModel {
    @SerializedName("driver")
    private GeoLocationViewModel driver;
    @SerializedName("isDelivered")
    private boolean isDelivered;
    @SerializedName("message")
    private String message;
    @SerializedName("receiver")
    private GeoLocationViewModel receiver;
}

/*
 * A latitude and longitude pair as Doubles, null when the JSON omits them.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class GeoLocationViewModel {
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
}

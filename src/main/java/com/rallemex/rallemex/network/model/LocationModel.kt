/*
 * Holds city, district, region and address text; regionList is a single String.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class LocationModel(
    val cityName: String,
    val districtName: String,
    val regionList: String,
    val address: String
)

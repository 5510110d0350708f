/*
 * Mutable address record with all fields nullable; @Parcelize generates its Parcelable code.
 */
package app.model6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CityModel(
    var addressId: Int?,
    var regionIdList: String?,
    var districtName: String?,
    var addressName: String?,
    var cityId: Int?
) : Parcelable

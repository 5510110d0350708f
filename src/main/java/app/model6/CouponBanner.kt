/*
 * Describes a coupon banner by link, image and a Float ratio, all required JSON fields.
 */
package app.model6

import com.squareup.moshi.Json

data class CouponBanner(@Json(name= "link") val link: String,
                        @Json(name= "image") val image: String,
                        @Json(name= "ratio") val ratio: Float)

/*
 * Groups optional banner, order status and order date filter lists.
 */
package app.order2

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the element types must be parcelable too.
 */
@Parcelize
data class OrderHeaderModel(
    @Json(name = "banners")
    val banners: List<Banner2>?,
    @Json(name = "orderStatusTypes")
    val orderStatusTypes: List<OrdersFilterItem>?,
    @Json(name = "orderDateTypes")
    val orderDateTypes: List<OrdersFilterItem>?,
) : Parcelable

/*
 * A refund request body whose constructor properties Moshi maps to the JSON keys in their @Json
 * annotations; each getter below returns one constructor property under a shorter name.
 */
package app.model6

import com.squareup.moshi.Json

data class OrderRefundRequest(
    @Json(name = "orderItemEncoded") val orderItemEncoded: String,
    @Json(name = "customerIdEncoded") val customerIdEncoded: String,
    @Json(name = "subReasonType") val subReasonType: Int,
    @Json(name = "changeReasonDescription") val changeReasonDescription: String?,
    @Json(name = "images") val images: List<String>?
) {



    val orderItem : String get(){
       return orderItemEncoded
    }

    val customerId : String get(){
        return customerIdEncoded
    }
    val subReason : Int get(){
        return subReasonType
    }

    /**
     * Null when no description is present; the getter passes null through and supplies no default.
     */
    val description:String? get(){
        return changeReasonDescription



    }

    val imageList:List<String>? get(){
        return images
    }
}

/*
 * Builds the arguments for the ThreeDs sheet action from a title, content, a content type code and
 * a CheckPaymentRequest. The three plain values are stored directly. The request is stored as
 * Parcelable or Serializable, depending on which interface its class implements, and this is
 * checked each time arguments is read.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import app.navigation.BasketItem
import java.io.Serializable

data class ActionGlobalThreeDsSheet(
    val title: String,
    val content: String,
    val contentType: Int,
    val check: CheckPaymentRequest
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        putString("title", title)
        putString("content", content)
        putInt("contentType", contentType)
        if (Parcelable::class.java.isAssignableFrom(CheckPaymentRequest::class.java)) {
            putParcelable("check", check as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CheckPaymentRequest::class.java)) {
            putSerializable("check", check as Serializable?)
        } else {
            // The exception is thrown from the getter, so a CheckPaymentRequest of neither kind
            // fails when arguments is read, not when this object is constructed.
            throw UnsupportedOperationException(
                CheckPaymentRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }
    override val actionId: Int get() = R.id.action_global_threeDsSheet
}

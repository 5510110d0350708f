/*
 * Sends an optional order tracking argument and an optional receiver to the where-to-go sheet.
 * Each value gets its own Parcelable-or-Serializable check. Neither check throws when its class
 * implements neither interface; in that case the key is simply left out of the Bundle.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.whereToGo.args.OrderTrackArg
import com.rallemex.rallemex.ui.checkout.whereToGo.args.Receiver
import app.navigation.BasketItem
import java.io.Serializable

data class ActionGlobalWhereToGoSheet(
    val orderTrack: OrderTrackArg?,
    val receiver: Receiver?
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(OrderTrackArg::class.java)) {
            putParcelable("orderTrack", orderTrack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderTrackArg::class.java)) {
            putSerializable("orderTrack", orderTrack as Serializable?)
        }
        // This check is independent of the orderTrack check, so the two values may be stored in
        // different forms.
        if (Parcelable::class.java.isAssignableFrom(Receiver::class.java)) {
            putParcelable("receiver", receiver as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Receiver::class.java)) {
            putSerializable("receiver", receiver as Serializable?)
        }
    }
    override val actionId: Int get() = R.id.action_global_whereToGoSheet
}

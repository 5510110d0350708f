/*
 * Passes a required cancellation and refund payload as the single Bundle entry "payload" for the
 * global cancellation-refund action. Its storage form follows whichever of Parcelable or
 * Serializable the payload class implements.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.order.CancellationRefundArgs
import java.io.Serializable
import app.navigation.BasketItem

data class ActionGlobalCancellationRefundFragment(
    val payload: CancellationRefundArgs
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // Parcelable is checked before Serializable, so a class that implements both ends up as a
        // Parcelable entry.
        when {
            Parcelable::class.java.isAssignableFrom(CancellationRefundArgs::class.java) -> {
                putParcelable("payload", payload)
            }
            Serializable::class.java.isAssignableFrom(CancellationRefundArgs::class.java) -> {
                putSerializable("payload", payload as Serializable)
            }
            else -> {
                throw UnsupportedOperationException(CancellationRefundArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    override val actionId: Int get() = R.id.action_global_cancellationRefundFragment
}

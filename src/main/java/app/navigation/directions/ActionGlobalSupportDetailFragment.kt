/*
 * Carries one Subject to the support detail destination. The arguments getter puts it into a new
 * Bundle under the key subject: as Parcelable when Subject implements that interface, otherwise as
 * Serializable. It throws UnsupportedOperationException when Subject implements neither.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Subject
import app.navigation.BasketItem
import java.io.Serializable

data class ActionGlobalSupportDetailFragment(
    val subject: Subject
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // The Parcelable check comes first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Subject::class.java)) {
            putParcelable("subject", subject as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Subject::class.java)) {
            putSerializable("subject", subject as Serializable?)
        } else {
            throw UnsupportedOperationException(
                Subject::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }
    override val actionId: Int get() = R.id.action_global_supportDetailFragment
}

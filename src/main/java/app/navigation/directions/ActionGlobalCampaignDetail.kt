/*
 * Puts a required promotion into the argument Bundle for the global campaign-detail action. The
 * storage form is chosen at run time from Promotion's class.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Promotion
import java.io.Serializable
import app.navigation.BasketItem

data class ActionGlobalCampaignDetail(
    val promotion: Promotion
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        when {
            Parcelable::class.java.isAssignableFrom(Promotion::class.java) -> {
                putParcelable("promotion", promotion)
            }
            // The cast needs no null check, since promotion is non-null and Promotion is
            // assignable to Serializable in this branch.
            Serializable::class.java.isAssignableFrom(Promotion::class.java) -> {
                putSerializable("promotion", promotion as Serializable)
            }
            else -> {
                throw UnsupportedOperationException(Promotion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    override val actionId: Int get() = R.id.action_global_campaign_detail
}

/*
 * Moves the campaign into and out of a navigation bundle under "promotion"; toBundle picks
 * parcelable or serializable storage from Promotion's type, and fromBundle rejects an absent or
 * null value.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.Promotion
import java.io.Serializable

/**
 * The campaign detail sheet's argument: the campaign (a [Promotion]) that the global campaign
 * detail action stores under "promotion".
 */
data class CampaignDetailSheetArgs(
    val campaign: Promotion
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        // Decided by Promotion's declared class, not the instance, so every campaign is stored the
        // same way.
        if (Parcelable::class.java.isAssignableFrom(Promotion::class.java)) {
            putParcelable("promotion", campaign as Parcelable)
        } else {
            putSerializable("promotion", campaign as Serializable)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignDetailSheetArgs {
            bundle.setClassLoader(CampaignDetailSheetArgs::class.java.classLoader)
            // An absent key and a stored null fail with different messages, so a caller can tell
            // which one happened.
            if (!bundle.containsKey("promotion")) {
                throw IllegalArgumentException("Required argument \"promotion\" is missing and does not have an android:defaultValue")
            }
            // bundle.get reads back either storage form that toBundle writes.
            @Suppress("DEPRECATION")
            val campaign = (bundle.get("promotion") as Promotion?)
                ?: throw IllegalArgumentException("Argument \"promotion\" is marked as non-null but was passed a null value.")
            return CampaignDetailSheetArgs(campaign)
        }
    }
}

/*
 * Holds the reminder detail screen's three navigation arguments and rebuilds them from a Bundle. A
 * missing flag becomes false and a missing reminder becomes null.
 */
package app.sheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.ReminderModel
import java.io.Serializable

data class ReminderDetailFragmentArgs(val isUpdate: Boolean, val reminder: ReminderModel?, val isFromOrder: Boolean) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReminderDetailFragmentArgs {
            // The reminder may be stored as a Parcelable, so the bundle needs the app's class
            // loader to unmarshal ReminderModel before get() reads it.
            bundle.classLoader = ReminderDetailFragmentArgs::class.java.classLoader

            return ReminderDetailFragmentArgs(
                isUpdate = if (bundle.containsKey("isUpdate")) bundle.getBoolean("isUpdate") else false,
                reminder = if (bundle.containsKey("reminder")) {
                    // This test depends only on ReminderModel's class. So either every bundle with
                    // a "reminder" key throws here, or none does.
                    if (Parcelable::class.java.isAssignableFrom(ReminderModel::class.java) || Serializable::class.java.isAssignableFrom(ReminderModel::class.java)) {
                        bundle.get("reminder") as ReminderModel?
                    } else {
                        throw UnsupportedOperationException(ReminderModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else null,
                isFromOrder = if (bundle.containsKey("isFromOrder")) bundle.getBoolean("isFromOrder") else false
            )
        }
    }
}

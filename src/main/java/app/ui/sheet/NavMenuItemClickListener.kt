/*
 * Navigates to the basket action when its menu item is clicked, using the activity's
 * fragmentContainer nav controller. A failed controller lookup is recorded to Crashlytics with its
 * message, and the click then does nothing.
 */
package app.ui.sheet

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.navigation.directions.basketAction

/**
 * Opens the basket destination; a missing navController is reported and ignored.
 */
class NavMenuItemClickListener(private val activity: ContainerActivity) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        val navController: NavController? = try {
            activity.findNavController(R.id.fragmentContainer)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception(
                    "Restore State'de navController setlenmediği için oluşan hata ${e.message}",
                ),
            )
            null
        }

        navController?.navigate(basketAction())
        // The click is reported as handled even when no navigation happened.
        return true
    }
}

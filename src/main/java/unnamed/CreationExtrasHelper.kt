/*
 * Adapts view model creation extras to one activity. The given extras are copied, not changed, and
 * the three keys are set on the copy, replacing any values already there, so a factory reading
 * them gets this activity and its application.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

object CreationExtrasHelper {
    /** [extras] with [owner] as the view models' store and saved-state owner and its application. */
    @JvmStatic
    fun withOwner(extras: CreationExtras, owner: ComponentActivity): CreationExtras =
        MutableCreationExtras(extras).apply {
            set(VIEW_MODEL_STORE_OWNER_KEY, owner)
            set(SAVED_STATE_REGISTRY_OWNER_KEY, owner)
            set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, owner.application)
        }
}

package extras

import androidx.fragment.app.Fragment
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * Gives a fragment's view models its arguments as the default arguments of their saved state,
 * when the extras do not hold any yet (the fragment's counterpart of util.ViewModelExtrasSupport).
 */
object ViewModelExtrasInitializer {
    @JvmStatic
    fun initialize(extras: CreationExtras, fragment: Fragment) {
        val arguments = fragment.arguments ?: return
        if (extras is MutableCreationExtras && extras[DEFAULT_ARGS_KEY] == null) {
            extras[DEFAULT_ARGS_KEY] = arguments
        }
    }
}

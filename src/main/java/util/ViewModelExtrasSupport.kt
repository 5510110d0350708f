package util

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * Adds the activity's intent extras as the default arguments of its view models' saved state.
 */
object ViewModelExtrasSupport {
    @JvmStatic
    fun attach(extras: CreationExtras, activity: ComponentActivity) {
        val bundle = activity.intent?.extras ?: return
        if (extras is MutableCreationExtras && extras[androidx.lifecycle.DEFAULT_ARGS_KEY] == null) {
            extras[androidx.lifecycle.DEFAULT_ARGS_KEY] = bundle
        }
    }
}

package actions

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * A navigation to [actionId] (an action or a destination id) with a ready-made [arguments] bundle.
 */
data class BundleAction(override val actionId: Int, override val arguments: Bundle) : NavDirections

package app.navigation

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

/**
 * A view model's navigation arguments, read (on first use) from the values its SavedStateHandle
 * holds, through the args class's fromBundle.
 */
inline fun <reified Args : NavArgs> SavedStateHandle.navArgs(): NavArgsLazy<Args> =
    NavArgsLazy(Args::class) { bundleOf(*keys().map { it to get<Any?>(it) }.toTypedArray()) }

/*
 * Navigation arguments for the gift-finder pager, carrying an optional cached filter. fromBundle
 * reads the filter from a Bundle under the key "filter".
 */
package com.rallemex.rallemex.ui.garvadex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class GarvaDexPagerFragmentArgs(
    val filter: GarvaDexPagerViewModel.CachedFilter?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarvaDexPagerFragmentArgs {
            // The class loader must be set before reading, or a parcelled CachedFilter could fail
            // to unmarshal.
            bundle.classLoader = GarvaDexPagerFragmentArgs::class.java.classLoader
            val __filter: GarvaDexPagerViewModel.CachedFilter?
            if (bundle.containsKey("filter")) {
                // The check looks at the declared class rather than the stored value, so it gives
                // the same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(GarvaDexPagerViewModel.CachedFilter::class.java) ||
                    Serializable::class.java.isAssignableFrom(GarvaDexPagerViewModel.CachedFilter::class.java)
                ) {
                    __filter = bundle.get("filter") as GarvaDexPagerViewModel.CachedFilter?
                } else {
                    throw UnsupportedOperationException(
                        GarvaDexPagerViewModel.CachedFilter::class.java.getName() +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                    )
                }
            } else {
                // A missing key yields null rather than an error, and a key stored with a null
                // value also ends up null above.
                __filter = null
            }
            return GarvaDexPagerFragmentArgs(__filter)
        }
    }
}

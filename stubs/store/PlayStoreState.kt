// Stand-in for Google Play services' check whether the Play Store is updating Play services; this
// host has no Play Store, so nothing is ever updating.
package store

import android.content.Context

object PlayStoreState {
    @JvmStatic
    fun isUpdating(context: Context): Boolean = false
}

/*
 * Reads the parcelable stored under the "from" argument of the pager fragment. From API 33 on, the
 * typed getParcelable overload is used; older versions use the untyped one.
 */
package app.garvadex

import android.os.Build
import android.os.Parcelable
import callbacks.Callback0
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerFragment
import com.rallemex.rallemex.ui.garvadex.GarvaDexSource

class GarvaDexSourceProvider(val fragment: GarvaDexPagerFragment) :
    Callback0<Any?> {
    override fun invoke(): Any? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment
                    .requireArguments()
                    .getParcelable(
                        "from",
                        GarvaDexSource::class.java
                    )
            } else {
                // This branch returns any Parcelable, not checked to be a GarvaDexSource.
                fragment
                    .requireArguments()
                    .getParcelable<Parcelable>("from")
            }
        } catch (_: Exception) {
            // Any exception, including one from requireArguments when the fragment has no
            // arguments, produces null instead of propagating.
            null
        }
    }
}

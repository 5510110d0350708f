/*
 * Carries the video player's navigation arguments and converts them to and from a Bundle under the
 * keys url, playWhenReady and position. fromBundle falls back to the same defaults as the
 * constructor when a key is absent.
 */
package videoplayer

import android.os.Bundle
import androidx.navigation.NavArgs

data class FullScreenVideoPlayerFragmentArgs(
    val url: String,
    val playWhenReady: Boolean = false,
    val position: Long = 0L
) : NavArgs {

    fun toBundle(): Bundle {

        return Bundle().apply {
            putString("url", url)
            putBoolean("playWhenReady", playWhenReady)
            putLong("position", position)
        }

    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FullScreenVideoPlayerFragmentArgs {

            // Sets the class loader before reading, so any unparcelling of bundle values uses this
            // app's classes.
            bundle.setClassLoader(FullScreenVideoPlayerFragmentArgs::class.java.classLoader)

            // A url key that is present but null is rejected; a missing url becomes an empty
            // string rather than an error.
            val url = if (bundle.containsKey("url")) {
                bundle.getString("url")
                    ?: throw IllegalArgumentException(
                        "Argument \"url\" is marked as non-null but was passed a null value."
                    )
            } else {
                ""
            }

            val playWhenReady =
                if (bundle.containsKey("playWhenReady"))
                    bundle.getBoolean("playWhenReady")
                else
                    false

            val position =
                if (bundle.containsKey("position"))
                    bundle.getLong("position")
                else
                    0L

            return FullScreenVideoPlayerFragmentArgs(
                url,
                playWhenReady,
                position
            )

        }

    }

}

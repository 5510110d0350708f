/*
 * Builds a Bundle for a tracked event from its track name and property pairs.
 */
package app.model6

import android.os.Bundle
import app.helper.BundleFactory

object TrackEventBundles {

    @JvmStatic
    fun createTrackBundle(track: String, vararg pairs : Pair<String,Any?>): Bundle {
        // The vararg pairs go in as one array, passed under the single "properties" key.
        return BundleFactory.bundleOf(
            Pair("track", track), Pair("properties", pairs)
        )
    }
}

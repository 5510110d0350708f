/*
 * Holds the DalveVo screen's navigation arguments and reads them back from a Bundle. link and
 * trackingToken must be present as keys but may hold null, so only an absent key throws.
 */
package app.dalvevo

import android.os.Bundle
import androidx.navigation.NavArgs

data class DalveVoFragmentArgs(
    val link: String?,
    val trackingToken: String?,
    val sourceType: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DalveVoFragmentArgs {
            bundle.classLoader = DalveVoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("link")) {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            val link = bundle.getString("link")
            if (!bundle.containsKey("trackingToken")) {
                throw IllegalArgumentException("Required argument \"trackingToken\" is missing and does not have an android:defaultValue")
            }
            val trackingToken = bundle.getString("trackingToken")
            // sourceType is optional: a missing key gives 0, the same as the constructor default.
            return DalveVoFragmentArgs(
                link,
                trackingToken,
                if (bundle.containsKey("sourceType")) bundle.getInt("sourceType") else 0
            )
        }
    }
}

package args

import android.os.Bundle

/**
 * The IVR (live chat) screen's argument: the chat page's address, whose query also carries the
 * cookies to set. Deep links put it under "link" (DeepLinkRouter's bundle); without one it is empty.
 */
data class IvrModelHolder(val url: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("link", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IvrModelHolder {
            bundle.classLoader = IvrModelHolder::class.java.classLoader
            // The app's own entries (the order detail's and basket's help, the router's pnf link)
            // open the screen without a link: their address is empty, with no cookies to set.
            return IvrModelHolder(bundle.getString("link") ?: "")
        }
    }
}

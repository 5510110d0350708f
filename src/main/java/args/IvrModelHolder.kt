package args

import android.os.Bundle

/**
 * The IVR (live chat) screen's argument: the chat page's address, whose query also carries the
 * cookies to set. Deep links put it under "link" (DeepLinkRouter's bundle).
 */
data class IvrModelHolder(val url: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("link", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IvrModelHolder {
            bundle.classLoader = IvrModelHolder::class.java.classLoader
            require(bundle.containsKey("link")) {
                "Required argument \"link\" is missing and does not have an android:defaultValue"
            }
            val url = bundle.getString("link")
                ?: throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
            return IvrModelHolder(url)
        }
    }
}

package seocontent

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The content page's argument: the page's slug, which the deep-link router passes as the link's
 * last path segment under "link" (e.g. "musteri-politikalari" for .../content/musteri-politikalari).
 */
data class ContentArgs(val slug: String?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("link", slug) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentArgs {
            bundle.classLoader = ContentArgs::class.java.classLoader
            return ContentArgs(if (bundle.containsKey("link")) bundle.getString("link") else null)
        }
    }
}

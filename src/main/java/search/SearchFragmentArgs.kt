package search

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the search screen: a keyword to search for at once (null or empty: restore the last
 * typed text).
 */
data class SearchFragmentArgs(val requestedKeyword: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("searchKeyword", requestedKeyword) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            return SearchFragmentArgs(bundle.getString("searchKeyword"))
        }
    }
}

package links

import androidx.fragment.app.Fragment
import app.util3.CommonUtils

/**
 * Opens [url] outside the app (CommonUtils.openPlayStore). An empty url, or one no app can open,
 * runs [onFailure] instead.
 */
fun Fragment.openPlayStore(url: String, onFailure: () -> Unit) {
    if (url.isEmpty()) {
        onFailure()
        return
    }
    runCatching { CommonUtils.openPlayStore(requireContext(), requireContext().packageName, url) }
        .onFailure { onFailure() }
}

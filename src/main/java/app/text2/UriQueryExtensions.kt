package app.text2

import android.net.Uri

/**
 * Runs [block] with the value of the link's query parameter [name], only when the link carries
 * it (an empty value counts as carried).
 */
inline fun Uri.onQueryParameter(name: String, block: (String) -> Unit) {
    getQueryParameter(name)?.let(block)
}

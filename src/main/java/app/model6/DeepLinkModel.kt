/*
 * Holds alternative forms of one link and a browser-open flag.
 */
package app.model6

data class DeepLinkModel(
    val webLink: String?,
    val appLink: String?,
    val shouldOpenBrowser: Boolean,
    val originalLink: String?
) {

    fun getLinkToOpen(): String? {
        // A null or empty originalLink falls back to webLink.
        return if (!originalLink.isNullOrEmpty()) {
            originalLink
        } else webLink
    }
}

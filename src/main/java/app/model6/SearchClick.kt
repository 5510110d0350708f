/*
 * Describes one tap on a search result, with its tracking label, list position, deeplink and an
 * optional shared-element transition pair.
 */
package app.model6

import android.view.View

data class SearchClick(
    val isHistory: Boolean = false,
    val isSuggested: Boolean = false,
    private val link: String,
    val eventLabel: String,
    val searchValue: String = "",
    val sharedElement: Pair<View, String>? = null,
    var listType: String?,
    var isAllResult: Boolean = false,
    val position: Int? = null,
    val deeplink: String? = null,
    val isBrandOrCategory: Boolean,
){
    /**
     * This is the only public read of link, because the constructor property is private.
     */
    fun getLinkUrl(): String {
        return this.link
    }
}

package app.productlist

import android.os.Bundle
import navargs.parseActivityArgs
import androidx.navigation.NavArgs

data class ProductListFragmentArgs(
    val activityId: String,
    val link: String?,
    val querystring: String?,
    val deepLink: String,
    val searchKeyword: String?,
    val listType: String?,
    val campaignId: Int,
    /** The list's title; the container hides its bar title when it is empty. */
    val title: String? = null,
    /** What the search screen hands on: the indicator over the list, the keyword it applied and the still-found text. */
    val indicatorText: String = "",
    val searchAppliedKeyword: String? = null,
    val isStillFoundTextApplied: String? = null
) : NavArgs {
    /**
     * Nullable strings are stored as null entries. Key spelling mixes snake_case and camelCase, so
     * readers must match it exactly.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("activity_id", activityId)
        result.putString("link", link)
        result.putString("querystring", querystring)
        result.putString("deep_link", deepLink)
        result.putString("searchKeyword", searchKeyword)
        result.putString("listType", listType)
        result.putInt("campaignId", campaignId)
        result.putString("title", title)
        result.putString("indicatorText", indicatorText)
        result.putString("searchAppliedKeyword", searchAppliedKeyword)
        result.putString("isStillFoundTextApplied", isStillFoundTextApplied)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductListFragmentArgs {
            return bundle.parseActivityArgs()
        }
    }
}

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
    val campaignId: Int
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
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductListFragmentArgs {
            return bundle.parseActivityArgs()
        }
    }
}

/*
 * Builds the product list's arguments from a bundle: each optional key keeps its default when
 * absent, but activity_id and deep_link, when present, must not hold null. The last four fields
 * are read without key checks, so a missing title, searchAppliedKeyword or isStillFoundTextApplied
 * becomes null and a missing indicatorText becomes empty.
 */
package navargs

import android.os.Bundle
import app.facebook.login.BundleUtils
import app.productlist.ProductListFragmentArgs

/** Reads the product list's arguments from its bundle (moved here from AppUtils' companion). */
fun Bundle.parseActivityArgs(): ProductListFragmentArgs {
    val bundle = this
    var activityId = ""
    // activity_id is read only when BundleUtils.hasArgument reports it; a present null value
    // throws IllegalArgumentException.
    if (BundleUtils.hasArgument(bundle, "bundle", ProductListFragmentArgs::class.java, "activity_id")) {
        activityId = bundle.getString("activity_id")
            ?: throw IllegalArgumentException("Argument \"activity_id\" is marked as non-null but was passed a null value.")
    }
    var link: String? = null
    if (bundle.containsKey("link")) {
        link = bundle.getString("link")
    }
    var queryString: String? = null
    if (bundle.containsKey("querystring")) {
        queryString = bundle.getString("querystring")
    }
    var deepLink = ""
    if (bundle.containsKey("deep_link")) {
        deepLink = bundle.getString("deep_link")
            ?: throw IllegalArgumentException("Argument \"deep_link\" is marked as non-null but was passed a null value.")
    }
    var searchKeyword: String? = null
    if (bundle.containsKey("searchKeyword")) {
        searchKeyword = bundle.getString("searchKeyword")
    }
    var listType: String? = null
    if (bundle.containsKey("listType")) {
        listType = bundle.getString("listType")
    }
    // Without the key, campaignId stays -1 rather than getInt's own fallback of 0.
    var campaignId = -1
    if (bundle.containsKey("campaignId")) {
        campaignId = bundle.getInt("campaignId")
    }

    // The first seven arguments are positional, so their order must follow
    // ProductListFragmentArgs' constructor.
    return ProductListFragmentArgs(
        activityId, link, queryString, deepLink, searchKeyword, listType, campaignId,
        title = bundle.getString("title"),
        indicatorText = bundle.getString("indicatorText") ?: "",
        searchAppliedKeyword = bundle.getString("searchAppliedKeyword"),
        isStillFoundTextApplied = bundle.getString("isStillFoundTextApplied")
    )
}

/*
 * Checks slugs for tracking query keys and builds an intent that opens a URL in an installed
 * handler outside the app's own package prefix. openInBrowser starts that intent only when one was
 * built.
 */
package app.alerter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import app.util3.CommonUtils

object UrlUtils {
    /**
     * Entries match as case-insensitive substrings of query keys, so keys such as utm_source or
     * UTM_MEDIUM count as tracking.
     */
    val TRACKING_PARAMS: HashSet<String> = HashSet(listOf("gclid", "adj_tracker", "utm"))

    /**
     * Returns false at the first query key that contains (ignoring case) any entry of
     * TRACKING_PARAMS.
     * A slug with no query keys counts as tracking-free.
     */
    fun isTrackingFree(slug: String): Boolean {
        val attributes = CommonUtils.parseQueryParams(slug)
        for (prefix: String in TRACKING_PARAMS) {
            val hasParams = attributes.keys.any { key -> key.contains(prefix, true) }
            if (hasParams) {
                return false
            }
        }

        return true
    }

    /**
     * Returns null for a null URL, or when every activity that can open it has a package with the
     * skipped prefix.
     */
    fun createBrowserIntent(context: Context, url: String?): Intent? {
        return if (url != null) {
            val urlIntent = Intent(Intent.ACTION_VIEW)
            urlIntent.setDataAndType(Uri.parse(url), "text/html")
            val packages = context.packageManager.queryIntentActivities(urlIntent, 0)
            var resolveInfo: ResolveInfo? = null

            // The app's own handlers are skipped so the link opens in another browser
            for (loopInfo in packages) {
                val packageName = loopInfo.activityInfo.packageName

                // The prefix test is case-sensitive, and the first match in the package manager's
                // order wins.
                if (!packageName.startsWith("com.rallemex", false)) {
                    resolveInfo = loopInfo
                    break
                }
            }

            resolveInfo?.let {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.setDataAndType(Uri.parse(url), "text/html")
                browserIntent.setPackage(urlIntent.`package`)
                browserIntent.component = ComponentName(it.activityInfo.packageName, it.activityInfo.name)
                // NEW_TASK lets the intent start from a context that is not an activity.
                browserIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                browserIntent
            }
        } else null
    }

    fun openInBrowser(context: Context, url: String?) {
        val intent = createBrowserIntent(context, url)
        // Nothing happens when no intent was built.
        intent?.let { context.startActivity(it) }
    }
}

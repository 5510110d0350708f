/*
 * Covers two UrlUtils helpers. isTrackingFree is tested on raw query strings. createBrowserIntent
 * is tested against package manager entries registered with Robolectric for a text/html view
 * intent on the URL.
 */
package app.alerter

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UrlUtilsTest {

    @Test
    fun trackingKeysAreFoundInAnyCaseAndAsPartOfALongerKey() {
        assertTrue(UrlUtils.isTrackingFree("q=roses&page=2"))
        // The key is upper case here, so the match ignores case.
        assertFalse(UrlUtils.isTrackingFree("q=roses&GCLID=abc"))
        assertFalse(UrlUtils.isTrackingFree("utm_source=mail&q=roses"))
    }

    @Test
    fun theBrowserIntentSkipsTheAppsOwnHandlers() {
        val context = RuntimeEnvironment.getApplication()
        val url = "https://www.shop.example/hackathon"
        val query = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "text/html")
        val packageManager = shadowOf(context.packageManager)
        // Two handlers are registered for the same query. The first carries the app's own package,
        // so the resulting intent must target the second.
        packageManager.addResolveInfoForIntent(query, handler("com.rallemex.rallemex", "AppLinkActivity"))
        packageManager.addResolveInfoForIntent(query, handler("org.example.browser", "BrowserActivity"))

        val intent = UrlUtils.createBrowserIntent(context, url)!!

        assertEquals("org.example.browser", intent.component!!.packageName)
        // The flags equal exactly FLAG_ACTIVITY_NEW_TASK, so no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        // A null URL yields no intent at all.
        assertNull(UrlUtils.createBrowserIntent(context, null))
    }

    /**
     * Builds a ResolveInfo whose activity has the given package and class name, which is all these
     * resolver entries need.
     */
    private fun handler(packageName: String, name: String) = ResolveInfo().apply {
        activityInfo = ActivityInfo().also {
            it.packageName = packageName
            it.name = name
        }
    }
}

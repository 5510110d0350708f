/*
 * Sends notification-opened broadcasts to AppboyBroadcastReceiver and inspects the next activity
 * the app started. A page in the extra bundle takes precedence: SplashActivity starts as a new
 * task with the page as its deep_link and a notification flag set. Without a page, the intent's
 * uri is opened with ACTION_VIEW. A broadcast with another action starts nothing.
 */
package com.base

import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.rallemex.rallemex.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest's push receiver: an opened notification starts the app at its page. */
@RunWith(RobolectricTestRunner::class)
class AppboyBroadcastReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * page goes inside the extra bundle, while uri is a top-level string extra. Both may be null.
     */
    private fun opened(page: String?, uri: String?) = Intent("com.braze.push.intent.NOTIFICATION_OPENED")
        .putExtra("extra", bundleOf("page" to page))
        .putExtra("uri", uri)

    @Test
    fun openedNotificationStartsSplashWithItsPageAsDeepLink() {
        val link = "storefront://appUrl/product-detail/42"
        // delivered as Android delivers the push SDK's broadcast: to the receiver that the manifest declares for it
        val intent = opened(link, "storefront://appUrl/basket").setPackage(app.packageName)
        // Resolving the receiver from the manifest checks that it is declared for this action,
        // rather than instantiating the class directly.
        val receiver = app.packageManager.queryBroadcastReceivers(intent, 0).single().activityInfo.name
        (Class.forName(receiver).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        assertEquals(link, started.getStringExtra("deep_link"))
        // Both a page and a uri are set, and the page is expected to win.
        assertTrue(started.getBooleanExtra("From.Notification", false))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun withoutAPageTheBrazeUriIsOpened() {
        AppboyBroadcastReceiver().onReceive(app, opened(null, "storefront://appUrl/basket"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("storefront://appUrl/basket"), started.data)
    }

    @Test
    fun otherBroadcastsStartNothing() {
        AppboyBroadcastReceiver().onReceive(app, Intent("com.braze.push.intent.NOTIFICATION_RECEIVED"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

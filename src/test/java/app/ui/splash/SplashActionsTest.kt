/*
 * Runs each splash action against a fresh Robolectric activity through the SplashBase type. It
 * then checks that the activity it started has the intended data and deep_link extra, and that the
 * splash is finishing.
 */
package app.ui.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActionsTest {
    @Test
    fun eachSplashActionOpensItsIntentAndClosesTheSplash() {
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("storefront://appUrl/product-detail/42")).putExtra("deep_link", "product-detail/42")
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/plugins/hackathon"))
        for ((action, expected) in listOf(NavigateAppAction(appIntent) to appIntent, OpenOtherAppAction(browserIntent) to browserIntent)) {
            // A new activity per action keeps nextStartedActivity from returning an intent left by
            // the previous one.
            val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
            val step: SplashBase = action
            step.invoke(splash)
            val started = shadowOf(splash).nextStartedActivity
            assertEquals(expected.data, started.data)
            assertEquals(expected.getStringExtra("deep_link"), started.getStringExtra("deep_link"))
            assertTrue(splash.isFinishing)
        }
    }
}

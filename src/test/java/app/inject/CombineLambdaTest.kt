/*
 * Builds four tabs on a real TabLayout, runs CombineLambda(2) on each with sections 0 to 3, and
 * compares the texts it sets.
 */
package app.inject

import android.view.ContextThemeWrapper
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The coupon tabs' texts, set from each tab's coupon section. */
@RunWith(RobolectricTestRunner::class)
class CombineLambdaTest {

    @Test
    fun theCouponTabsAreNamedByTheirSection() {
        // TabLayout needs a Material Components theme on its context, so the application context
        // is wrapped in one.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val tabs = TabLayout(context)
        val texts = (0..3).map { section ->
            tabs.newTab().also { CombineLambda(2)(it, section) }.text.toString()
        }

        // Sections 0 and 1 both read "Collected".
        assertEquals(listOf("Collected", "Collected", "Expired", "Used"), texts)
    }
}

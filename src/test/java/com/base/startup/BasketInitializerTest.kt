/*
 * Writes a basket token into local storage, clears the session, and runs BasketInitializer through
 * AndroidX App Startup. It then expects the session token to be the stored one.
 */
package com.base.startup

import androidx.startup.AppInitializer
import app.checkout.SessionStore
import app.component.SingletonComponent
import global.Factory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** At start, the basket token kept from the last run becomes the session's, so the basket survives a restart. */
@RunWith(RobolectricTestRunner::class)
class BasketInitializerTest {
    /**
     * SessionStore is static, so the token is cleared after the test.
     */
    @After fun endSession() {
        SessionStore.basketToken = null
    }

    @Test fun theStoredBasketTokenBecomesTheSessionsAtStart() {
        val component = Factory.singletonComponent() as SingletonComponent
        component.localStorage().putRaw(String::class, "basketToken", "b-kept")
        // Cleared first, so the assertion can only pass if the initializer sets the token.
        SessionStore.basketToken = null

        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(BasketInitializer::class.java)

        assertEquals("b-kept", SessionStore.basketToken)
    }
}

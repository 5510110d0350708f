package com.rallemex.rallemex.network

import app.local.LocalRepoImp
import com.rallemex.data.local.LocalKeys
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Optional

/**
 * The app-wide state: each relay hands its latest value to a new subscriber, and a new session
 * token in storage re-reads the login state and drops the cached Instagram token.
 */
@RunWith(RobolectricTestRunner::class)
class AppBehaviourTest {

    @Test
    fun aStoredTokenLogsInAndEachSubscriberGetsTheLatestState() {
        val storage = LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build())
        val behaviour = AppBehaviour(storage)
        val logins = behaviour.loginState.test()
        behaviour.instagramToken.accept(Optional.of("ig-1"))

        storage.set(String::class, LocalKeys.TOKEN, "abc123")

        logins.assertValues(false, true)
        assertEquals(Optional.empty<String>(), behaviour.instagramToken.value)
        behaviour.loginState.test().assertValue(true)
        assertEquals(1, behaviour.switchStatus.value)
        assertFalse(behaviour.cart.value!!.isPresent)
    }
}

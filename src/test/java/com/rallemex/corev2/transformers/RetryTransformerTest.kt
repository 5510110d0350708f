/*
 * Checks observableRetry. A source failing with UnknownHostException is resubscribed after a delay
 * until it succeeds, while a plain IOException is passed on without a retry. The delays run on a
 * TestScheduler that replaces the computation scheduler, so the test moves time by hand, and
 * tearDown puts the default back.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class RetryTransformerTest {

    private val scheduler = TestScheduler()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun connectionErrorsAreRetriedAfterTheDelayOtherErrorsFailAtOnce() {
        // Until the reset in tearDown, Schedulers.computation() returns this TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val apiHandler = ApiHandler()
        var calls = 0
        // fromCallable is cold, so each resubscription runs the block again and calls counts the
        // tries.
        val flaky = Observable.fromCallable {
            calls++
            if (calls < 4) throw UnknownHostException("no network") else "orders"
        }

        val retried = flaky.compose(observableRetry<String>(apiHandler)).test()
        // Calls 1 to 3 fail and the fourth succeeds; three waits of RETRY_DELAY_MS fit in this
        // advance.
        scheduler.advanceTimeBy(RETRY_DELAY_MS * 3, TimeUnit.MILLISECONDS)

        retried.assertValue("orders")
        assertEquals(4, calls)

        // UnknownHostException is itself an IOException, yet this plain IOException is not
        // retried. No time is advanced, so the error must arrive at once.
        val failed = Observable.error<String>(IOException("broken body"))
            .compose(observableRetry<String>(apiHandler)).test()
        failed.assertError(IOException::class.java)
    }
}

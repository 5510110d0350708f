/*
 * Checks AbstractSubscriber through a small use case that succeeds for positive ids and fails
 * otherwise. The test installs a global RxJava error handler to catch anything unhandled. It then
 * checks that a failure goes to the ErrorReporter log tag instead, and that the subscription ends
 * disposed.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AbstractSubscriberTest {

    /**
     * Positive ids emit "item <id>"; zero or negative ids emit an IllegalStateException.
     */
    private class LookupUseCase : AbstractSubscriber<Int, String>() {
        override fun execute(request: Int): Observable<String> =
            if (request > 0) Observable.just("item $request") else Observable.error(IllegalStateException("bad id $request"))
    }

    @After
    fun tearDown() {
        // Removes the error handler installed by the test so later tests see RxJava's defaults.
        RxJavaPlugins.reset()
    }

    @Test
    fun subscribeToDeliversResultsAndHandsErrorsToTheErrorReporterNotTheGlobalHandler() {
        val unhandled = mutableListOf<Throwable>()
        // Anything reaching this handler would be an error nobody subscribed for.
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        val received = mutableListOf<String>()
        val useCase = LookupUseCase()

        useCase.subscribeTo(3, Consumer { received.add(it) })
        // The execute overload with a Consumer returns the subscription, which is checked below.
        val failed = useCase.execute(-1, Consumer { received.add(it) })

        assertEquals(listOf("item 3"), received)
        // An error terminates the stream, so the subscription is disposed.
        assertTrue(failed.isDisposed)
        assertTrue(unhandled.isEmpty())
        // Exactly one log entry under ErrorReporter, carrying the exception raised for id -1.
        assertEquals("bad id -1", ShadowLog.getLogsForTag("ErrorReporter").single().throwable.message)
    }
}

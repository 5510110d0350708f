/*
 * Exercises handleApiResponse and applyNetworkTransformers with an ApiHandler whose errorData and
 * loadingState LiveData are observed into lists. Before each test the IO scheduler is replaced
 * with trampoline, so requests run on the calling thread. Results are still delivered through the
 * main looper, so each test idles the Robolectric main looper before asserting. serverError builds
 * a Retrofit HttpException whose JSON body has the error title and message shape that ApiError
 * reads.
 */
package app.apihandler

import android.os.Looper
import api.error.ApiError
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.applyNetworkTransformers
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class RxNetworkTransformersTest {

    // the request runs on the calling thread; its answer still goes through the main looper
    @Before fun ioOnTheCallingThread() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    /**
     * Resets every RxJava hook, so the scheduler override does not leak into other tests.
     */
    @After fun reset() = RxJavaPlugins.reset()

    /**
     * Retrofit's Response.error rejects codes below 400. The body is served as application/json.
     */
    private fun serverError(code: Int, title: String, message: String) = HttpException(
        Response.error<Any>(
            code,
            """{"error":{"title":"$title","message":"$message"}}""".toResponseBody("application/json".toMediaType())
        )
    )

    @Test
    fun theEnvelopeGivesItsResultAndAServerErrorReachesTheHandlerUnlessTheCallerListsItsCode() {
        val apiHandler = ApiHandler()
        val shown = mutableListOf<ApiError>()
        // observeForever needs no lifecycle owner, and each ApiError posted is appended in order.
        apiHandler.errorData.observeForever { shown += it }

        // A successful envelope emits just its inner value, basket.
        val ok = Observable.just(ApiResponse("basket")).handleApiResponse(apiHandler, retry = false).test()
        shadowOf(Looper.getMainLooper()).idle()
        ok.assertValue("basket")

        Observable.error<ApiResponse<String>>(serverError(400, "Stock", "Out of stock"))
            .handleApiResponse(apiHandler, retry = false).test()
        shadowOf(Looper.getMainLooper()).idle()
        // A 400 that the caller did not list is posted once to errorData, with the title and
        // message taken from the body.
        assertEquals(1, shown.size)
        assertEquals("Out of stock", shown[0].message)
        assertEquals("Stock", shown[0].title)

        // a code listed in errorConfig goes to its callback, not to the shared error stream
        apiHandler.resetErrorShown()
        // Receives whatever the errorConfig callback is given, and is checked as an ApiError
        // below.
        var handled: Any? = null
        Observable.error<ApiResponse<String>>(serverError(409, "Basket", "Changed"))
            .handleApiResponse(
                apiHandler, retry = false,
                errorConfig = errorConfig(codes = listOf(409), callback = { handled = it })
            ).test()
        shadowOf(Looper.getMainLooper()).idle()
        // shown still holds one entry, so the 409 never reached errorData.
        assertEquals(1, shown.size)
        assertEquals("Changed", (handled as ApiError).message)
        assertNull(shown.getOrNull(1))
    }

    @Test
    fun anEnvelopeWithoutDataCompletesWithoutAnError() {
        val apiHandler = ApiHandler()
        val shown = mutableListOf<ApiError>()
        apiHandler.errorData.observeForever { shown += it }

        // An envelope whose data is null emits nothing. The stream simply completes, and no error
        // is posted.
        val empty = Observable.just(ApiResponse<String?>(null)).handleApiResponse(apiHandler, retry = false).test()
        shadowOf(Looper.getMainLooper()).idle()
        empty.assertNoErrors()
        empty.assertComplete()
        assertEquals(emptyList<ApiError>(), shown)
    }

    @Test
    fun aRequestDisposedBeforeItsAnswerTakesItsLoaderDown() {
        val apiHandler = ApiHandler()
        val loading = mutableListOf<Boolean>()
        apiHandler.loadingState.observeForever { loading += it.isLoading }

        // A PublishSubject never emits on its own, so the request stays pending. Loading true is
        // posted on subscribe.
        val request = PublishSubject.create<String>().applyNetworkTransformers(apiHandler, enableRetry = false).test()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), loading)

        // the screen closes while the request is still on its way
        request.dispose()
        shadowOf(Looper.getMainLooper()).idle()
        // Disposing posts false, so a loader shown for an unanswered request is taken down.
        assertEquals(listOf(true, false), loading)
    }
}

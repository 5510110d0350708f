/*
 * Uses a MockWebServer that fails every request with 500 and an error JSON body, builds a CSApi
 * against it and runs ReminderGetUseCase. The test expects no values and exactly one ApiError
 * carrying the server's message on errorData, so the failure must not become an empty reminder
 * list. The After step shuts the server down and clears baseUrl.
 */
package com.rallemex.rallemex.network.usecases.reminder

import android.os.Looper
import api.error.ApiError
import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.CSApi
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.settle

/** The customer's reminders, loaded through ReminderGetUseCase. */
@RunWith(RobolectricTestRunner::class)
class ReminderGetUseCaseTest {
    private val server = MockWebServer()

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
    }

    @Test fun aFailedRequestReachesTheErrorHandlerInsteadOfAnEmptyList() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
                .setBody("""{"error":{"title":"Server error","message":"Try again later."}}""")
        }
        server.start()
        ApiServiceFactory.baseUrl = server.url("/").toString()
        // Built after baseUrl is set, so its requests reach the MockWebServer.
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi()) as CSApi
        val apiHandler = ApiHandler()
        val shown = mutableListOf<ApiError>()
        // observeForever needs no lifecycle owner, so every ApiError set on errorData is
        // collected.
        apiHandler.errorData.observeForever { shown += it }

        val observer = ReminderGetUseCase(api, apiHandler).execute(Unit).test()
        // The wait condition is termination, since completion and failure both end it.
        settle(0) { observer.isTerminated }
        // A final idle delivers any errorData update still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // There must be no emission at all, because an empty list would mean the error was
        // swallowed.
        observer.assertNoValues()
        assertEquals("Try again later.", shown.single().message)
    }
}

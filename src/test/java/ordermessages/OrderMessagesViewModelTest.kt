/*
 * Serves order-chat pages from a MockWebServer whose dispatcher answers any request with one
 * message whose id is the page number, and it records each page asked for.
 * ApiServiceFactory.baseUrl is pointed at the server before each test and reset after it, so the
 * service built in the test talks to it. The test loads pages 1, 2 and 3 in turn, waiting on
 * viewState after each. It checks that the list grows and that the request log holds only pages 1
 * and 2.
 */
package ordermessages

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.customer.OrderMessagesGetUseCase
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The order messages list: pages are added below each other until the answer says no page
 * follows. The answers are the order-chat list in the shape the app reads (the shop's stand-in
 * serves its support chat under the same path).
 */
@RunWith(RobolectricTestRunner::class)
class OrderMessagesViewModelTest {
    private val server = MockWebServer()
    private val pagesAsked = mutableListOf<String?>()

    private fun message(id: Int) = """{"product":{"id":$id,"name":"Rose $id","url":"/p/$id","imageUrl":"/i/$id.jpg"},""" +
        """"branch":{"name":"Shop","url":"/s/1"},"answerStatusId":1,"lastMessageDate":"today","chatPageUrl":"/chat/$id","orderDetailUrl":"/o/$id","isRead":false}"""

    @Before fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // page!! fails on a request without a page parameter; only page 1 answers
                // hasNextPage true, which makes page 2 the last page.
                val page = request.requestUrl?.queryParameter("page")
                pagesAsked.add(page)
                val body = """{"result":{"chatDetailList":[${message(page!!.toInt())}],"hasNextPage":${page == "1"},""" +
                    """"message":"No messages","noDataButtonText":"Shop","success":true}}"""
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        server.start()
        // baseUrl is shared static state: it must be set before createApiService runs in the test
        // and is reset to null after, so later tests do not reach this server.
        ApiServiceFactory.baseUrl = server.url("/").toString()
    }

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
    }

    /**
     * The empty observer keeps viewState active. The loop idles the main looper until at least
     * count messages are shown or 10 seconds pass, and the final !! fails the test if no state was
     * ever published.
     */
    private fun await(vm: OrderMessagesViewModel, count: Int): ViewState {
        val end = System.currentTimeMillis() + 10_000
        vm.viewState.observeForever { }
        while ((vm.viewState.value?.messages?.size ?: 0) < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.viewState.value!!
    }

    @Test fun theSecondPageIsAddedAndNoPageIsAskedAfterTheLast() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi()) as ApiService
        val vm = OrderMessagesViewModel(OrderMessagesGetUseCase(api, ApiHandler()))

        vm.loadMessages(1)
        assertEquals(1, await(vm, 1).messages.size)
        vm.loadMessages(2)
        val state = await(vm, 2)
        assertEquals(2, state.messages.size)
        // noDataMessage takes the answer's message field even while messages are shown.
        assertEquals("No messages", state.noDataMessage)

        // page 2 said no page follows: asking for page 3 sends nothing
        vm.loadMessages(3)
        // Idling runs anything loadMessages posted before the request log is compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1", "2"), pagesAsked)
    }
}

/*
 * Places an order for the demo customer on the test shop server, then drives an
 * OrderSurveyViewModel through loading the item's survey, an empty submit that is refused, an
 * answered submit and a reload. The state LiveData carries the use case's Result variants, and
 * items carries a pair whose first element is the survey's row list. Both are observed so the test
 * can poll them while idling the main looper. A second view model is built for the reload so that
 * it starts with no state.
 */
package com.rallemex.rallemex.ui.order.survey

import android.os.Looper
import apifactory.ApiServiceFactory
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.SurveyItem
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.order.DeliverySurveyPostUseCase
import com.rallemex.rallemex.network.usecases.order.OrderSurveyUseCase
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/** The delivery survey of an order item: loaded from the shop's stand-in, refused while unanswered, then submitted. */
@RunWith(RobolectricTestRunner::class)
class OrderSurveyViewModelTest {
    @get:Rule val shop = ShopServerRule()
    /**
     * Read by the interceptor on each request and set after login, so every later call carries the
     * token.
     */
    private var token = ""

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test fun anUnansweredSurveyIsNotSentAndAnAnsweredOneIsSubmittedOnce() {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).header("BasketToken", "survey-basket").build())
        }.build()
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 1)).blockingFirst()
        api.createOrder(mapOf<String, Any>()).blockingFirst()
        // The token comes from the server's store: the first item of the newest order.
        val item = shop.server.store.orders.last().items.first()["orderItemToken"].toString()

        // A local factory, so the reload below gets a fresh view model using the same api.
        fun newViewModel() = OrderSurveyViewModel(OrderSurveyUseCase(api, ApiHandler()), DeliverySurveyPostUseCase(api, ApiHandler()))
        val vm = newViewModel()
        vm.state.observeForever { }
        vm.items.observeForever { }
        vm.loadSurvey(item, "customer")
        idleUntil { vm.state.value is OrderSurveyUseCase.Result.Survey }
        val answers = vm.items.value!!.first.filterIsInstance<SurveyItem.Answer>()
        // The loaded survey must hold four answer rows in all.
        assertEquals(4, answers.size)

        // nothing selected: every question is flagged and nothing is posted
        vm.submit()
        // Waits for an Alert row to appear in the list. The state staying Survey then shows that
        // no submission result replaced it.
        idleUntil { vm.items.value!!.first.any { it is SurveyItem.Alert } }
        assertTrue(vm.state.value is OrderSurveyUseCase.Result.Survey)

        // Selects each answer whose id is 1 before submitting again.
        answers.filter { it.id == 1 }.forEach { vm.selectAnswer(it) }
        vm.submit()
        idleUntil { vm.state.value is OrderSurveyUseCase.Result.SurveySubmitted }
        assertEquals(true, (vm.state.value as OrderSurveyUseCase.Result.SurveySubmitted).success)

        // Loading the same item after submission must yield Success rather than Survey, so the
        // survey is not offered a second time.
        val again = newViewModel()
        again.state.observeForever { }
        again.loadSurvey(item, "customer")
        idleUntil { again.state.value != null }
        assertTrue(again.state.value is OrderSurveyUseCase.Result.Success)
    }
}

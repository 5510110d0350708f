/*
 * Drives a card payment through the shop server and checks it with CheckPaymentGetUseCase. start
 * builds one OkHttpClient whose interceptor adds the current token and a fixed basket token to
 * every request, then signs in and stores the token. The interceptor reads the field on each call,
 * so the login request itself goes out with an empty Authorization header. The test fills the
 * basket, creates an order and pays, then checks twice: a cancelled check must fail, and a check
 * after the bank result page must succeed.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.PayRequestModel
import app.network.CallAdapterFactory
import app.payment.result.PaymentResult
import app.payment.result.PaymentSuccess
import io.reactivex.Observable
import com.rallemex.corev2.managers.ApiHandler
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import shopserver.ShopServerRule

/** A card payment's check step (after the bank's 3-D Secure page) through CheckPaymentGetUseCase, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckPaymentGetUseCaseTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server
    /**
     * Read by the interceptor on every request, and empty until the login in start sets it.
     */
    private var token = ""
    private lateinit var client: OkHttpClient
    private lateinit var api: ApiService

    @Before fun start() {
        // The fixed BasketToken header makes all cart, order and payment calls in the test name
        // the same basket.
        client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).header("BasketToken", "pay-basket").build())
        }.build()
        api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
    }

    /**
     * Each check gets a fresh use case and ApiHandler, so the two checks share no handler state.
     */
    private fun check(request: CheckPaymentRequest) = await(CheckPaymentGetUseCase(api, ApiHandler()).execute(request))

    /**
     * Returns (result, error), where both null means nothing arrived within 10 000 ms. Idling the
     * main looper lets callbacks delivered on the main thread run.
     */
    private fun await(source: Observable<PaymentResult>): Pair<PaymentResult?, Throwable?> {
        var result: PaymentResult? = null
        var error: Throwable? = null
        source.subscribe({ result = it }, { error = it })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result to error
    }

    @Test fun aCardPaymentChecksAsPaidAfterTheBankPageAndACancelledCheckFails() {
        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 1)).blockingFirst()
        api.createOrder(mapOf<String, Any>()).blockingFirst()
        // The orderToken from the pay response identifies the order in both check requests and in
        // the bank page URL.
        val orderToken = api.pay(PayRequestModel(paymentMethod = "CreditCard")).map(ResponseMapper()).blockingFirst().orderToken

        // isCanceled = true makes the check end as an HTTP 400 stream error rather than a result.
        val (cancelled, cancelError) = check(CheckPaymentRequest(orderToken, 1, isCanceled = true))
        assertNull(cancelled)
        assertEquals(400, (cancelError as HttpException).code())

        // paid again; the bank's result page confirms it, as the 3-D Secure sheet's web view would load it
        api.pay(PayRequestModel(paymentMethod = "CreditCard")).map(ResponseMapper()).blockingFirst()
        // The page is fetched through the same client, so it carries the auth and basket headers.
        // execute is synchronous, and close releases the response body.
        client.newCall(Request.Builder().url(server.url + "static/3ds/$orderToken/3d.html").build()).execute().close()

        val (paid, error) = check(CheckPaymentRequest(orderToken, 1))
        assertNull(error)
        assertNotNull(paid)
        // The success result carries the order token and the payment type id 1 sent in the
        // request.
        assertEquals(PaymentSuccess(orderToken = orderToken, paymentTypeId = 1), paid)
    }
}

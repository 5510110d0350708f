/*
 * Logs in against the rule's shop server, then builds PaymentUseCase over an API whose client
 * stamps the login token on every request, and pays twice. payAndWait polls the main looper until
 * the use case answers or 10 s pass. A top-up of 50 must answer data with an order token and no
 * error. A top-up of 0 must answer an error and no data.
 */
package app.payment

import android.os.Looper
import apifactory.ApiServiceFactory
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/** The wallet top-up payment through the app's PaymentUseCase against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentUseCaseTest {
    /**
     * The annotation goes on the getter because JUnit reads rules from public fields or methods,
     * and a Kotlin property's backing field is private.
     */
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server
    /**
     * The interceptor reads this on each request. The login call therefore goes out with an empty
     * header, and later calls carry the token it returned.
     */
    private var token = ""
    private lateinit var useCase: PaymentUseCase

    @Before fun start() {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }.build()
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
        useCase = PaymentUseCase(api, ApiHandler())
    }

    private fun payAndWait(amount: Double): PaymentUseCase.Response {
        var result: PaymentUseCase.Response? = null
        useCase.pay(PaymentUseCase.Request(amount, "4111111111111111", "12", "30", "123", 0, false))
            .subscribe { result = it }
        // Polls every 20 ms, idling the main looper so results posted there arrive. If 10 s pass
        // without a result, result!! fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test fun aTopUpAnswersWithItsOrderAndARefusedAmountComesBackAsTheResponsesError() {
        val paid = payAndWait(50.0)
        assertNull(paid.error)
        assertNotNull(paid.data!!.orderToken)

        val refused = payAndWait(0.0)
        assertNotNull(refused.error)
        assertNull(refused.data)
    }
}

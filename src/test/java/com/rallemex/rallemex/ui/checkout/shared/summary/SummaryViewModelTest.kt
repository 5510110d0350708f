/*
 * Logs in and fills a basket over one client. It then runs SummaryViewModel.loadSummary with
 * CancelDiscountUseCase and WalletShowPaymentGetUseCase against the ShopServerRule's server, and
 * waits for the completed signal. The client's interceptor reads the token field on every request.
 * That is why the login comes first and its token is written back before the basket and summary
 * calls. CartUtils holds the cart between tests, so it is emptied before and after.
 */
package com.rallemex.rallemex.ui.checkout.shared.summary

import android.os.Looper
import api.LocalDataBridge
import apifactory.ApiServiceFactory
import app.model6.AccountInfoModel
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.ShoppingCartViewModel
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.checkout.CancelDiscountUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletShowPaymentGetUseCase
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CartUtils
import shopserver.ShopServerRule

/** The checkout summary: cancelling the basket's discount and reading the wallet, both from the stand-in, then storing the cart. */
@RunWith(RobolectricTestRunner::class)
class SummaryViewModelTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server
    /**
     * Empty until login returns, so the login request itself goes out with an empty Authorization
     * header.
     */
    private var token = ""

    @Before fun start() {
        CartUtils.setShoppingCart(null)
    }

    @After fun stop() {
        CartUtils.setShoppingCart(null)
    }

    @Test fun theSummaryStoresTheCartAndTheWalletAndSignalsCompletion() {
        // The interceptor reads token each time a request is sent, not when the client is built.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).header("BasketToken", "summary-basket").build())
        }.build()
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi()) as CSApi
        // The response is passed through ResponseMapper before auth is read, and the !! throws if
        // auth is null.
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 3)).blockingFirst()
        val bridge = object : LocalDataBridge {
            override fun logout() {}
            override fun saveAccount(account: AccountInfoModel) {}
            override fun updateCart(cart: ShoppingCartViewModel, refresh: Boolean) {}
            override fun updateFavoriteCodes(codes: List<String>) {}
            override fun saveToken(token: String) {}
        }
        val apiHandler = ApiHandler()
        val vm = SummaryViewModel(CancelDiscountUseCase(api, apiHandler, bridge), WalletShowPaymentGetUseCase(api, apiHandler))
        var completions = 0
        // Counts every value completed emits, so a second signal in the same pass would show as 2.
        vm.completed.observeForever { completions++ }

        vm.loadSummary()
        val end = System.currentTimeMillis() + 10_000
        // Stops at the first completion or after 10 seconds. Each pass drains the main looper,
        // then sleeps 20 ms.
        while (completions == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, completions)
        // One variant was added in quantity 3, and the stored cart is expected to list it as a
        // single item row.
        assertEquals(1, CartUtils.getCartDetail()!!.shoppingCartItems!!.size)
    }
}

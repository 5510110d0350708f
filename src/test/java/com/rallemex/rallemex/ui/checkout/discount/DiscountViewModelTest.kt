/*
 * Applies a wrong discount code and then a valid one through DiscountViewModel and
 * DiscountPostUseCase against the ShopServerRule's server. The outcome is read from the cart
 * CartUtils holds. CartUtils keeps its cart outside the test, so it is cleared before and after
 * each run. A basket is filled over the same client first, and the refusal is checked before the
 * valid code can store a cart.
 */
package com.rallemex.rallemex.ui.checkout.discount

import android.os.Looper
import api.LocalDataBridge
import apifactory.ApiServiceFactory
import app.model6.AccountInfoModel
import app.model6.ShoppingCartViewModel
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.checkout.DiscountPostUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CartUtils
import shopserver.ShopServerRule

/** The discount-code step: the view model applies a code through the app's use case to the stand-in's basket. */
@RunWith(RobolectricTestRunner::class)
class DiscountViewModelTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server

    @Before fun start() {
        CartUtils.setShoppingCart(null)
    }

    @After fun stop() {
        CartUtils.setShoppingCart(null)
    }

    /**
     * Runs the main looper and sleeps 20 ms per pass until done holds or 10 seconds pass. It
     * returns quietly on timeout, leaving the following assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test fun aValidCodeStoresTheDiscountedCartAndAWrongOneLeavesItUntouched() {
        // Every request from this client carries the same BasketToken header, so the add-to-cart
        // call and the view model's discount calls send the same basket value.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("BasketToken", "discount-basket").build())
        }.build()
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        // blockingFirst waits on the test thread, so the add has answered before any code is
        // applied.
        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 3)).blockingFirst()
        // All five bridge methods do nothing, so nothing the use case hands the bridge is kept or
        // checked.
        val bridge = object : LocalDataBridge {
            override fun logout() {}
            override fun saveAccount(account: AccountInfoModel) {}
            override fun updateCart(cart: ShoppingCartViewModel, refresh: Boolean) {}
            override fun updateFavoriteCodes(codes: List<String>) {}
            override fun saveToken(token: String) {}
        }
        val vm = DiscountViewModel(DiscountPostUseCase(api, ApiHandler(), bridge))
        val messages = mutableListOf<String>()
        vm.voucherMessageEvent.observeForever { messages.add(it) }

        vm.applyDiscount("NOSUCHCODE", false)
        // A refusal leaves no change to wait for, so the looper runs for a fixed second before the
        // cart is checked to still be empty.
        val refusedBy = System.currentTimeMillis() + 1_000
        idleUntil { System.currentTimeMillis() > refusedBy }
        assertNull(CartUtils.getCartDetail())

        vm.applyDiscount("WELCOME10", false)
        idleUntil { CartUtils.getCartDetail() != null }
        // One variant was added in quantity 3, and the stored cart is expected to list it as a
        // single item row.
        assertEquals(1, CartUtils.getCartDetail()!!.shoppingCartItems!!.size)
        assertEquals(listOf(""), messages)
    }
}

/*
 * Drives the order list view models against the test shop server after logging the demo customer
 * in through an interceptor that adds the token and a fixed basket header. One test shows that an
 * empty account yields the no-data state, and that an order placed but not paid appears once a
 * fresh view model loads. The other test pays an order and checks that AllOrdersViewModel lists it
 * and reports loading as finished. No load method is called: each state arrives after construction
 * and observation alone.
 */
package com.rallemex.rallemex.ui.order.list

import android.os.Looper
import apifactory.ApiServiceFactory
import app.local.LocalRepoImp
import com.squareup.moshi.Moshi
import org.robolectric.RuntimeEnvironment
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.PayRequestModel
import app.network.CallAdapterFactory
import com.rallemex.corev2.model.UIViewState
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.order.NewOrdersUseCase
import com.rallemex.rallemex.network.usecases.order.OrderHeaderUseCase
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/** The order list pages' view models, loading the signed-in customer's orders from the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrdersPageViewModelTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server
    /**
     * Read by the interceptor at send time, so the login call goes out without it and every call
     * after login carries it.
     */
    private var token = ""
    private lateinit var api: CSApi

    @Before fun start() {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).header("BasketToken", "orders-basket").build())
        }.build()
        api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi()) as CSApi
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
    }

    /**
     * Attaches an empty observer so the LiveData is active, then idles the main looper every 20 ms
     * until done accepts the current value or ten seconds pass. It returns whatever value is
     * current then, possibly null, and leaves the observer attached.
     */
    private fun awaitState(vm: OrdersPageViewModel, done: (OrdersPageViewModel.ListState?) -> Boolean): OrdersPageViewModel.ListState? {
        val end = System.currentTimeMillis() + 10_000
        vm.state.observeForever { }
        while (!done(vm.state.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.state.value
    }

    @Test fun noOrdersShowsTheNoDataStateAndAnUnpaidOrderShowsInTheList() {
        val empty = OrdersPageViewModel(NewOrdersUseCase(api), OrderHeaderUseCase(api))
        // Any first value stops the wait, so the check below fails if that first state is not the
        // no-data one.
        val first = awaitState(empty) { it != null }
        assertTrue(first is OrdersPageViewModel.ListState.NoDataState)
        assertNotNull((first as OrdersPageViewModel.ListState.NoDataState).noData)

        // Adding variant 1081 puts an item in the basket, so the following createOrder has
        // something to order.
        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 1)).blockingFirst()
        // this page lists the orders not paid yet (isPaid=false): an order placed and not paid shows here
        api.createOrder(mapOf<String, Any>()).blockingFirst()

        // A new view model is built because the first one has already emitted its state. The wait
        // here accepts only the Orders state and skips any earlier ones.
        val vm = OrdersPageViewModel(NewOrdersUseCase(api), OrderHeaderUseCase(api))
        val shown = awaitState(vm) { it is OrdersPageViewModel.ListState.Orders }
        assertEquals(1, (shown as OrdersPageViewModel.ListState.Orders).list.size)
    }

    @Test fun allOrdersShowsThePlacedOrderAndEndsLoading() {
        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 1)).blockingFirst()
        api.createOrder(mapOf<String, Any>()).blockingFirst()
        // Paying marks the order paid, which this file's unpaid page would not list; the
        // all-orders view model is still expected to show it.
        api.pay(PayRequestModel(paymentMethod = "Wallet")).map(ResponseMapper()).blockingFirst()

        val vm = AllOrdersViewModel(NewOrdersUseCase(api), OrderHeaderUseCase(api), AppBehaviour(LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build())))
        // Observing both keeps them active while the loop below waits for the state.
        vm.state.observeForever { }
        vm.loadingLiveData.observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while (vm.state.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The cast fails the test if the first state is anything other than Orders.
        val orders = vm.state.value as AllOrdersViewModel.OrdersScreenState.Orders
        assertEquals(1, orders.list.size)
        // Success(true) is the loading value expected once the orders have arrived.
        assertEquals(UIViewState.Success(true), vm.loadingLiveData.value)
    }
}

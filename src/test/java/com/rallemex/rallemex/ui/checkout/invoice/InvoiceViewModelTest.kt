/*
 * Seeds SessionStore.invoiceInfo with a filled InvoiceInfoRequest and builds InvoiceViewModel on
 * real use cases against a freshly started ShopServer. It then checks the form states, the
 * district value that arrives asynchronously, and what saving writes back. The view model's
 * invoiceInfoRequest is the object the test edits and then expects SessionStore to hold.
 * SessionStore and ApiServiceFactory.baseUrl are shared, so @After clears both after stopping the
 * server.
 */
package com.rallemex.rallemex.ui.checkout.invoice

import android.os.Looper
import api.ApiService
import api.LocalDataBridge
import apifactory.ApiServiceFactory
import app.checkout.SessionStore
import app.checkout2.LoadState
import app.district.KeyValueRepository
import app.local.LocalRepoImp
import app.model6.AccountInfoModel
import app.model6.ShoppingCartViewModel
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CreateOrderPostUseCase
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The checkout's invoice step: the stored invoice fills the form (its city's districts from the stand-in) and saving stores the edited copy. */
@RunWith(RobolectricTestRunner::class)
class InvoiceViewModelTest {
    private lateinit var server: ShopServer

    @Before fun start() {
        server = ShopServer.start()
        ApiServiceFactory.baseUrl = server.url
    }

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
        // Cleared so a later test does not start with this test's saved invoice.
        SessionStore.invoiceInfo = null
    }

    @Test fun theStoredInvoiceFillsTheFormAndSavingStoresTheEditedCopy() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi()) as ApiService
        // One LocalRepoImp, over the Robolectric application and a plain Moshi instance, is shared
        // by AppBehaviour and ContactPermissionsGetUseCase.
        val storage = LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build())
        // Its methods all do nothing, so CreateOrderPostUseCase's calls into it have no effect
        // here.
        val bridge = object : LocalDataBridge {
            override fun logout() {}
            override fun saveAccount(account: AccountInfoModel) {}
            override fun updateCart(cart: ShoppingCartViewModel, refresh: Boolean) {}
            override fun updateFavoriteCodes(codes: List<String>) {}
            override fun saveToken(token: String) {}
        }
        // The same handler goes to every collaborator below that takes one.
        val handler = ApiHandler()
        // The districtId given here is what districtState must finally show, as the text "11".
        SessionStore.invoiceInfo = InvoiceInfoRequest(name = "Ayse Demir", phone = "5551234567", companyName = "Acme", cityId = 1, districtId = 11)
        val vm = InvoiceViewModel(
            AppBehaviour(storage),
            ContactPermissionsGetUseCase(api, handler, storage),
            CustomerContractUseCase(api, handler),
            CreateOrderPostUseCase(api, handler, bridge),
            CitiesGetUseCase(api, handler),
            KeyValueRepository(api, handler)
        )

        // The form is filled from the view model's own request object, the same one edited and
        // saved below.
        vm.populateFromRequest(vm.invoiceInfoRequest)
        assertEquals("Acme", vm.invoiceTypeState.value!!.text)
        assertEquals("Ayse Demir", vm.cityState.value!!.text)
        assertEquals("5551234567", vm.nameSurname.value!!.text)
        // districtState first shows the tax number; once the cities and then the city's districts
        // have answered, it shows the district id
        val end = System.currentTimeMillis() + 10_000
        // Drains the main looper and sleeps 20 ms per pass for up to 10 seconds. On timeout the
        // assertion below reports the last text shown.
        while (vm.districtState.value?.text != "11" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("11", vm.districtState.value!!.text)

        vm.invoiceInfoRequest.companyName = "Acme Ltd"
        vm.saveInvoice(false)
        // assertSame requires the stored object to be the view model's own instance, not an equal
        // copy, so the in-place edit above is what SessionStore holds.
        assertSame(vm.invoiceInfoRequest, SessionStore.invoiceInfo)
        assertEquals("Acme Ltd", SessionStore.invoiceInfo!!.companyName)
        // only the edit screen's confirmed save reports a result, which the screen waits for
        assertNull(vm.saveResultState.value)
        vm.saveInvoice(true)
        assertEquals(LoadState.Success(true), vm.saveResultState.value)
    }
}

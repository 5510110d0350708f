/*
 * Starts a test shop server for each test, points the ApiServiceFactory base URL at it and builds
 * a FilterViewModel from the app's singleton component. Setup clears the session token and feeds
 * the server's general settings into AppBehaviour before the view model exists, because the filter
 * request reads them. One test loads the filters for a search text; the other checks which query
 * parameters the router state keeps.
 */
package com.rallemex.rallemex.ui.products.filter

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.checkout.SessionStore
import app.component.SingletonComponent
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase
import global.Factory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The product list's filter screen: its filters come from the shop, its router state keeps the store and campaign only. */
@RunWith(RobolectricTestRunner::class)
class FilterViewModelTest {
    private lateinit var server: ShopServer
    private lateinit var viewModel: FilterViewModel

    @Before fun start() {
        server = ShopServer.start()
        ApiServiceFactory.baseUrl = server.url
        // Cleared so that requests go out without a token left over from an earlier test.
        SessionStore.token = null
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        val appBehaviour = component.appBehaviour.get() as AppBehaviour
        // The start loads the shop's general settings into AppBehaviour; the filter request reads them.
        appBehaviour.generalSettings.accept(api.getGeneralSettings().blockingFirst().result)
        viewModel = FilterViewModel(FilterGetUseCase(api, appBehaviour, ApiHandler()))
    }

    @After fun stop() {
        server.shutdown()
        // Resetting the base URL stops later tests from reaching this shut-down server.
        ApiServiceFactory.baseUrl = null
    }

    /**
     * Polls up to 100 times, idling the main looper before each check and sleeping 50 ms between
     * checks, so it waits about five seconds at most. It returns silently on timeout and leaves
     * the assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test fun loadsTheFiltersOfAPath() {
        viewModel.setSearchText(null, "mugs")
        viewModel.applyFilters()
        waitFor { viewModel.filtersLiveData.value != null }
        assertNotNull(viewModel.filtersLiveData.value)
    }

    @Test fun routerStateKeepsOnlyStoreAndCampaignParameters() {
        // From a=1&cmpId=5&storeId=3, a=1 is dropped and the two kept parameters come back with
        // storeId first, so the output order comes from the view model, not from the input.
        viewModel.updateRouterState("search", "a=1&cmpId=5&storeId=3", "mugs")
        waitFor { viewModel.getQueryParams().isNotEmpty() }
        assertEquals("storeId=3&cmpId=5", viewModel.getQueryParams())
    }
}

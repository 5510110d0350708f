/*
 * Points ApiServiceFactory at a freshly started ShopServer, builds CampaignsViewModel on the real
 * CampaignsGetUseCase, and waits for its campaigns LiveData to receive a list. baseUrl is shared
 * state, so @Before sets it and @After clears it after stopping the server.
 */
package com.rallemex.rallemex.ui.campaigns.list

import android.os.Looper
import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.model.Promotion
import com.rallemex.rallemex.network.usecases.campaigns.CampaignsGetUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The campaigns screen's list: its view model loads the stand-in's campaigns when it is created. */
@RunWith(RobolectricTestRunner::class)
class CampaignsViewModelTest {
    private lateinit var server: ShopServer

    @Before fun start() {
        server = ShopServer.start()
        ApiServiceFactory.baseUrl = server.url
    }

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
    }

    @Test fun theCampaignsOfTheShopArriveWithTheirTitles() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        val vm = CampaignsViewModel(CampaignsGetUseCase(api, ApiHandler()))
        var campaigns: List<Promotion>? = null
        // observeForever needs no lifecycle owner, so the observer is active at once and records
        // the list the view model posts.
        vm.campaigns.observeForever { campaigns = it }

        val end = System.currentTimeMillis() + 10_000
        // Runs for up to 10 seconds. Each pass runs the main looper's queued work, then sleeps 20
        // ms so the network answer can be posted. On timeout campaigns stays null and the !! below
        // throws.
        while (campaigns == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only the first two titles are compared, so any further campaigns are ignored.
        assertEquals(listOf("Spring Flowers", "Cake Week"), campaigns!!.take(2).map { it.title })
    }
}

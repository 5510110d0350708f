/*
 * Builds HomeViewModel from real collaborators: storage on the Robolectric application, an
 * ApiService against the ShopServerRule's server, and segment analytics. It then waits for
 * lastVisitState, which is expected to carry the home page's sections. The test makes no load call
 * of its own; it only observes the state and drains the main looper.
 */
package com.rallemex.rallemex.ui.home

import android.os.Looper
import api.retry.CustomerReminderProductUseCase
import apifactory.ApiServiceFactory
import app.local.LocalRepoImp
import app.model6.HomeSection
import app.network.CallAdapterFactory
import app.network.fetch.PaymentLoader
import app.segment.SearchRequestUseCase
import app.segment.SegmentPromotionUseCase
import com.base.helper.analytics.SegmentManager
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.home.HomeUseCase
import com.rallemex.rallemex.network.usecases.widget.LastVisitUseCase
import com.rallemex.rallemex.network.usecases.widget.SimilarLastVisitUseCase
import com.rallemex.shared.managers.AnalyticsManager
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import productmapping.ProductMapUseCase
import shopserver.ShopServerRule

/** The home screen's view model loads the home page from the shop's stand-in server when it is made, and hands its sections to the screen. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server

    @Test fun theHomePageSectionsReachTheScreen() {
        val context = RuntimeEnvironment.getApplication()
        val storage = LocalRepoImp(context, Moshi.Builder().build())
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        // KotlinJsonAdapterFactory is added last, so adapters already registered in the factory's
        // Moshi take precedence and reflection covers the rest.
        val productMap = ProductMapUseCase(ApiServiceFactory.createMoshi().newBuilder().addLast(KotlinJsonAdapterFactory()))
        // similar is shared by the view model and CustomerReminderProductUseCase.
        val similar = SimilarLastVisitUseCase(productMap, ApiHandler())
        // The Analytics instance is built with an empty configuration block.
        val segment = SegmentManager(PaymentLoader(api), storage,
            com.segment.analytics.kotlin.android.Analytics(context) { })
        val viewModel = HomeViewModel(
            AppBehaviour(storage), HomeUseCase(api, ApiHandler()), LastVisitUseCase(productMap, ApiHandler()), similar,
            storage, SearchRequestUseCase(storage), SegmentPromotionUseCase(storage),
            CustomerReminderProductUseCase(api, similar), AnalyticsManager(emptyMap()), segment
        )

        var shown: List<HomeSection>? = null
        // observeForever records each value without a lifecycle owner, and the loop below stops at
        // the first one.
        viewModel.lastVisitState.observeForever { shown = it }
        val end = System.currentTimeMillis() + 10_000
        // Up to 10 seconds, draining the main looper and sleeping 20 ms per pass. On timeout shown
        // stays null and assertNotNull fails.
        while (shown == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertNotNull(shown)
        // The list is expected to open with the Campaigns title row, followed by a slider.
        assertEquals(HomeSection.Section("Campaigns", SectionType.SLIDER.value), shown!!.first())
        assertTrue(shown!![1] is HomeSection.Slider)
    }
}

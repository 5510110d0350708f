/*
 * Reads the listing filters for region "1", passing an empty list, through
 * GarvaDexFilterWithRegionUseCase against the ShopServerRule server. The loop idles the
 * Robolectric main looper every 20 ms until the TestObserver holds a value or an error, or until
 * 10 000 ms pass. The test then requires a non-empty filter list.
 */
package com.rallemex.rallemex.network.usecases.common.garvadex

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/** The listing's filters for a region, read from the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class GarvaDexFilterWithRegionUseCaseTest {
    @get:Rule val shop = ShopServerRule()

    @Test fun theFiltersOfTheListingAreRead() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi()) as ApiService
        val observer = GarvaDexFilterWithRegionUseCase(api, ApiHandler()).execute(GarvaDexFilterWithRegionUseCase.Request("1", emptyList())).test()
        val end = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        observer.assertNoErrors()
        // orEmpty turns a null list into an empty one, so a missing list fails the assertion
        // instead of throwing.
        assertTrue(observer.values().first().result.list.orEmpty().isNotEmpty())
    }
}

/*
 * Checks the two address lookups against the shop server: city 1 gives districts keyed 11 and 12,
 * and district 11 gives regions named Central and Harbour. Each repository gets an API service
 * built straight from ApiServiceFactory after the base URL points at the server.
 */
package app.district

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.models.KeyValue
import io.reactivex.Observable
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The address form's place lookups: a city's districts and a district's regions, from the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class DistrictRepositoryTest {
    private lateinit var server: ShopServer
    private lateinit var api: ApiService

    @Before fun start() {
        server = ShopServer.start()
        ApiServiceFactory.baseUrl = server.url
        api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi()) as ApiService
    }

    @After fun stop() {
        server.shutdown()
        // Cleared so a later test does not pick up this server's URL.
        ApiServiceFactory.baseUrl = null
    }

    /**
     * Subscribes, then polls every 20 ms and idles the main looper each round until a value or an
     * error arrives or ten seconds pass. It then fails on any error and returns the first emitted
     * list; if nothing came, first() throws.
     */
    private fun await(source: Observable<out List<KeyValue>>): List<KeyValue> {
        val observer = source.test()
        val end = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        observer.assertNoErrors()
        return observer.values().first()
    }

    @Test fun aCitysDistrictsAndADistrictsRegionsAreListed() {
        val districts = await(KeyValueRepository(api, ApiHandler()).execute(KeyValueRepository.CityRequest(1)))
        assertEquals(listOf(11, 12), districts.map { it.key })

        val regions = await(DistrictRepository(api, ApiHandler()).execute(DistrictRepository.DistrictRequest(11)))
        assertEquals(listOf("Central", "Harbour"), regions.map { it.value })
    }
}

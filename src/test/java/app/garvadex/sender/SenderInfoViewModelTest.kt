/*
 * Builds SenderInfoViewModel over the shop server with real use cases, repositories and local
 * storage, then calls fetchDistricts for city 1 with district 11 already chosen. The expected
 * lists are fetched first, straight from the API. The test then waits until both the districts and
 * the neighbourhoods LiveData have emitted.
 */
package app.garvadex.sender

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.retry.RequestUseCase
import apifactory.ApiServiceFactory
import app.district.DistrictRepository
import app.district.KeyValueRepository
import app.local.LocalRepoImp
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/**
 * The sender info form loads a city's districts; when a district is already chosen, its
 * neighbourhoods follow.
 */
@RunWith(RobolectricTestRunner::class)
class SenderInfoViewModelTest {
    @get:Rule val shop = ShopServerRule()

    @Test fun aCitysDistrictsThenTheChosenDistrictsNeighbourhoodsReachTheForm() {
        val storage = LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build())
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        val apiHandler = ApiHandler()
        val viewModel = SenderInfoViewModel(
            RequestUseCase(api, apiHandler), CitiesGetUseCase(api, apiHandler),
            KeyValueRepository(api, apiHandler), DistrictRepository(api, apiHandler),
            AppBehaviour(storage), SavedStateHandle()
        )
        // Fetched directly with blocking calls, so the comparison does not rest on fixed names.
        val expectedDistricts = api.getDistricts(1).blockingFirst().data.districtsValue.map { it.value }
        val expectedNeighbourhoods = api.getRegions(11).blockingFirst().data.map { it.value }

        var districts: List<KeyValue>? = null
        var neighbourhoods: List<KeyValue>? = null
        // observeForever needs no lifecycle owner, so the LiveData delivers values to these
        // callbacks right away.
        viewModel.districts.observeForever { districts = it }
        viewModel.neighborhoods.observeForever { neighbourhoods = it }
        viewModel.fetchDistricts(1, 11)
        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms, idling the main looper, until both lists have arrived or ten seconds
        // pass. A timeout leaves a null that fails the assertions.
        while ((districts == null || neighbourhoods == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(expectedDistricts, districts?.map { it.value })
        assertEquals(expectedNeighbourhoods, neighbourhoods?.map { it.value })
    }
}

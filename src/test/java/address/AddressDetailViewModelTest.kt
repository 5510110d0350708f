/*
 * Runs AddressDetailViewModel against a local shop server that is started for each test. start()
 * points ApiServiceFactory at the server's URL, builds one ApiService and one ApiHandler, and
 * passes them to every use case and repository the view model takes. The dependent lists load
 * asynchronously, so tests read them through awaitState, which pumps the Robolectric main looper
 * until the LiveData holds a value. stop() shuts the server down and sets the base URL back to
 * null, so later tests start without one.
 */
package address

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.ApiService
import apifactory.ApiServiceFactory
import app.district.DistrictRepository
import app.district.KeyValueRepository
import app.network.CallAdapterFactory
import app.ui.states.DropDownUIState
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.network.usecases.address.AddressDeleteUseCase
import com.rallemex.rallemex.network.usecases.address.AddressPostUseCase
import com.rallemex.rallemex.network.usecases.address.AddressPutUseCase
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The address detail's place choices: each list loads for the choice above it, from the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddressDetailViewModelTest {
    private lateinit var server: ShopServer
    private lateinit var viewModel: AddressDetailViewModel

    @Before fun start() {
        server = ShopServer.start()
        // Set before the service is created on the next line, so that service sends its calls to
        // this server.
        ApiServiceFactory.baseUrl = server.url
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi()) as ApiService
        // One handler is passed to all six collaborators below.
        val handler = ApiHandler()
        viewModel = AddressDetailViewModel(
            CitiesGetUseCase(api, handler),
            AddressPutUseCase(api, handler),
            AddressPostUseCase(api, handler),
            AddressDeleteUseCase(api, handler),
            DistrictRepository(api, handler),
            KeyValueRepository(api, handler),
            SavedStateHandle()
        )
    }

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
    }

    private fun awaitState(read: () -> DropDownUIState?): DropDownUIState {
        // Polls for up to 10_000 ms. Each round idles the main looper so posted LiveData updates
        // run, then sleeps 20 ms so network threads can progress.
        val end = System.currentTimeMillis() + 10_000
        while (read() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the deadline passes while the value is still null, the !! fails the test with a
        // NullPointerException rather than hanging.
        return read()!!
    }

    @Test fun aStoredAddressReselectsItsCityAndDistrict() {
        val cities = listOf(KeyValue(1, "Capital"), KeyValue(2, "Coast"))
        // City key 1 and district key 12 are given. The city selection is read at once, without
        // waiting, while the districts need a server load.
        viewModel.setupState(cities, 1, 12, null)

        assertEquals(1, viewModel.cityState.value!!.selected!!.key)
        // City 1's districts arrive from the server as keys 11 and 12, and 12 is reselected once
        // they are there.
        val districts = awaitState { viewModel.districtState.value }
        assertEquals(listOf(11, 12), districts.items.map { it.key })
        assertEquals(12, districts.selected!!.key)
    }

    @Test fun aChosenDistrictOpensItsRegionsAndANewCityClearsThem() {
        // Choosing district 11 loads its regions, Central and Harbour, and marks the region list
        // as focused.
        viewModel.onDistrictSelected(KeyValue(11, "Old Town"))
        val regions = awaitState { viewModel.regionState.value }
        assertEquals(listOf("Central", "Harbour"), regions.items.map { it.value })
        assertTrue(regions.focus)

        // onClear empties both dependent lists synchronously, since they are read below without
        // awaitState.
        viewModel.onClear()
        assertTrue(viewModel.regionState.value!!.items.isEmpty())
        assertTrue(viewModel.districtState.value!!.items.isEmpty())
    }
}

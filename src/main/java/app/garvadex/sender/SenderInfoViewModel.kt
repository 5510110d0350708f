/*
 * Backs the sender-info sheet: it loads cities, then districts for a city, then neighbourhoods for
 * a district into LiveData that the sheet observes, and sends the filled form. Each request's
 * subscription is kept through trackDisposable, and the sheet's arguments are read lazily from the
 * saved state handle.
 */
package app.garvadex.sender

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import api.retry.RequestUseCase
import address.CollectionActionHandler
import address.WishlistEventHandler
import app.base2.DisposableViewModel
import app.district.DistrictRepository
import app.district.KeyValueRepository
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import com.rallemex.corev2.extension.toLiveDataWithDefaults
import com.rallemex.data.models.AbsDropDownModel
import com.rallemex.data.models.KeyValue
import app.ui.states.DropDownUIState
import app.model6.UpdateSenderInfoRequest
import app.model6.UpdateSenderInfoResponse
import io.reactivex.functions.Consumer

class SenderInfoViewModel(
    private val repository: RequestUseCase,
    private val citiesUseCase: CitiesGetUseCase,
    private val districtsLoader: KeyValueRepository,
    private val neighborhoodsLoader: DistrictRepository,
    appBehaviour: AppBehaviour,
    internal val savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    private val citiesMutable = MutableLiveData<List<KeyValue>>()
    val cities = citiesMutable

    /** The city drop-down, with the chosen city selected, as the city list's consumer sets it. */
    val listState = MutableLiveData<DropDownUIState>()

    internal val districtsMutable = MutableLiveData<List<KeyValue>>()
    /**
     * distinctUntilChanged drops a new list equal to the last one, so loading the same districts
     * twice does not redraw the drop-down.
     */
    val districts = districtsMutable.distinctUntilChanged()

    internal val neighborhoodsMutable = MutableLiveData<List<KeyValue>>()
    val neighborhoods = neighborhoodsMutable.distinctUntilChanged()

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading = loadingMutable.distinctUntilChanged()

    /**
     * Read from saved state on first access; it throws then if "fragmentArgs" is missing or null.
     */
    internal val argsLazy = lazy(SenderInfoArgsProvider(this, 0))

    /**
     * Reading this forces argsLazy first, so it fails in the same cases.
     */
    internal val selectedInfoLazy = lazy(SenderInfoArgsProvider(this, 1))

    /**
     * The general settings as LiveData, tied to this view model.
     */
    val generalSettingsLive = appBehaviour.generalSettings.toLiveDataWithDefaults(this)

    fun fetchDistricts(
        cityId: Int,
        districtId: Int? = null,
        neighborhoodId: Int? = null
    ) {
        // The loaded list goes to CollectionActionHandler along with the district and
        // neighbourhood ids, so a chosen district can be carried on to its neighbourhoods.
        val districtLoader = CollectionActionHandler(this, districtId, true, neighborhoodId, 3)
        trackDisposable(
            districtsLoader.execute(KeyValueRepository.CityRequest(cityId), districtLoader)
        )
    }

    /**
     * Loads the cities; with a chosen city ([cityId] above 0) its districts follow, carrying the
     * chosen district and neighbourhood ids on to their lists.
     */
    fun getLocations(cityId: Int?, districtId: Int?, neighborhoodId: Int?) {
        // Districts are requested only after the city list arrives, and a null or zero cityId
        // loads the cities alone.
        trackDisposable(citiesUseCase.execute(Unit, Consumer { cities ->
            citiesMutable.value = cities
            if (cityId != null && cityId > 0) fetchDistricts(cityId, districtId, neighborhoodId)
        }))
    }

    /** Sends the sheet's form; [onSaved] gets the server's answer. */
    fun updateSenderInfo(request: UpdateSenderInfoRequest, onSaved: Consumer<in UpdateSenderInfoResponse>) {
        trackDisposable(repository.execute(request, onSaved))
    }

    /** A city picked in the sheet loads its districts. */
    fun cityItemSelected(city: AbsDropDownModel) = fetchDistricts(city.key)

    /** A district picked in the sheet loads its neighbourhoods. */
    fun districtItemSelected(district: AbsDropDownModel) = fetchNeighborhoods(district.key)

    fun fetchNeighborhoods(
        districtId: Int,
        neighborhoodId: Int? = null
    ) {
        // The neighbourhood id passed here goes to the result handler together with the loaded
        // list.
        val neighborhoodLoader = WishlistEventHandler(this, neighborhoodId, true, 2)
        trackDisposable(
            neighborhoodsLoader.execute(DistrictRepository.DistrictRequest(districtId), neighborhoodLoader)
        )
    }
}

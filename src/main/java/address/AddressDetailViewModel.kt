package address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import app.district.DistrictRepository
import app.district.KeyValueRepository
import app.model6.AddressRequest
import app.ui.states.DropDownUIState
import com.rallemex.data.models.AbsDropDownModel
import com.rallemex.data.models.KeyValue
import com.rallemex.data.models.SuccessMessageModel
import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.network.model.ProfileSingleAddress
import com.rallemex.rallemex.network.states.UIState
import com.rallemex.rallemex.network.usecases.address.AddressDeleteUseCase
import com.rallemex.rallemex.network.usecases.address.AddressPostUseCase
import com.rallemex.rallemex.network.usecases.address.AddressPutUseCase
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import io.reactivex.disposables.Disposable

/**
 * The address detail (add or edit one of the customer's addresses): the city, district and region
 * choices, each list loaded for the one chosen above it, and the save and delete of the address.
 */
class AddressDetailViewModel(
    val citiesGetUseCase: CitiesGetUseCase,
    val addressPutUseCase: AddressPutUseCase,
    val addressPostUseCase: AddressPostUseCase,
    private val addressDeleteUseCase: AddressDeleteUseCase,
    private val regionRepository: DistrictRepository,
    private val districtRepository: KeyValueRepository,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    val args: AddressDetailArgs = AddressDetailArgs.fromSavedStateHandle(savedStateHandle)

    /** The address being edited; null while a new address is added. */
    var selectedAddress: Address? = null

    /** The save or delete in flight; a new save disposes it first. */
    var disposable: Disposable? = null

    val addressSource = MutableLiveData<UIState>()
    val addressState: LiveData<UIState> = addressSource

    /** The server's message after a save. */
    val successMessageLiveData = MutableLiveData<SuccessMessageModel>()

    private val cityLiveData = MutableLiveData<DropDownUIState>()
    private val districtLiveData = MutableLiveData<DropDownUIState>()
    private val regionLiveData = MutableLiveData<DropDownUIState>()
    val cityState: LiveData<DropDownUIState> = cityLiveData
    val districtState: LiveData<DropDownUIState> = districtLiveData
    val regionState: LiveData<DropDownUIState> = regionLiveData

    fun addSubscription(disposable: Disposable) = addDisposable(disposable)

    /**
     * Shows the loaded [cities] with [cityKey] selected, then loads that city's districts with
     * [districtKey] selected and that district's regions with [regionKey] selected. Null keys
     * (a new address) select nothing and load nothing below.
     */
    fun setupState(cities: List<KeyValue>, cityKey: Int?, districtKey: Int?, regionKey: Int?) {
        cityLiveData.value = DropDownUIState(cities, cities.firstOrNull { it.key == cityKey })
        if (cityKey != null) loadDistricts(cityKey, districtKey, focus = false)
        if (districtKey != null) loadRegions(districtKey, regionKey, focus = false)
    }

    /** A chosen city loads its districts, and the district list opens. */
    fun onCitySelected(item: AbsDropDownModel) = loadDistricts(item.key, null, focus = true)

    /** A chosen district loads its regions, and the region list opens. */
    fun onDistrictSelected(item: AbsDropDownModel) = loadRegions(item.key, null, focus = true)

    /** A changed city empties the district and region choices. */
    fun onClear() {
        districtLiveData.value = DropDownUIState()
        regionLiveData.value = DropDownUIState()
    }

    private fun loadDistricts(cityId: Int, selectedKey: Int?, focus: Boolean) {
        addDisposable(districtRepository.subscribeTo(KeyValueRepository.CityRequest(cityId)) { districts ->
            districtLiveData.value = DropDownUIState(districts, districts.firstOrNull { it.key == selectedKey }, focus = focus)
        })
    }

    private fun loadRegions(districtId: Int, selectedKey: Int?, focus: Boolean) {
        addDisposable(regionRepository.subscribeTo(DistrictRepository.DistrictRequest(districtId)) { regions ->
            regionLiveData.value = DropDownUIState(regions, regions.firstOrNull { it.key == selectedKey }, focus = focus)
        })
    }

    /**
     * Saves the form: the selected address is updated through its id, otherwise the request
     * creates a new address. An earlier save still in flight is disposed first; a saved address is
     * posted as its ProfileSingleAddress.
     */
    fun saveAddress(request: AddressRequest) {
        disposable?.dispose()
        val address = selectedAddress
        val source = if (address != null) {
            addressPutUseCase.execute(Pair(address.id, request))
        } else {
            addressPostUseCase.execute(request)
        }
        addressSource.value = UIState.Loading
        val saving = source.subscribe({ message ->
            successMessageLiveData.value = message
            // The saved address (a new one has no id in the answer: -1), which the screen shows
            // by its message and leaves the form on.
            addressSource.value = UIState.Success(ProfileSingleAddress(address?.id ?: -1, message.successMessage))
        }, { error -> addressSource.value = UIState.Failed(error) })
        trackDisposable(saving)
        disposable = saving
    }

    /** Deletes the address being edited; nothing happens while a new address is added. */
    fun deleteAddress() {
        val address = selectedAddress ?: return
        addDisposable(addressDeleteUseCase.execute(address.id).subscribe({ message ->
            addressSource.value = UIState.Success(message)
        }, { error -> addressSource.value = UIState.Failed(error) }))
    }
}

/*
 * Backs an address edit screen: it loads the city list and saves or deletes one address, reporting
 * outcomes through one-shot events. Saving runs an update when selectedAddress is set and a create
 * otherwise. It keeps the save's disposable so that a new save disposes the previous one first.
 * Deletion reports through the same save result, so saveEvent observers see both kinds of outcome.
 */
package com.rallemex.rallemex.ui.address.detail

import com.rallemex.rallemex.network.model.Address
import app.model6.AddressRequest
import com.rallemex.rallemex.network.usecases.StatesGetUseCase
import com.rallemex.rallemex.network.usecases.address.AddressDeleteUseCase
import com.rallemex.rallemex.network.usecases.address.AddressPostUseCase
import com.rallemex.rallemex.network.usecases.address.AddressPutUseCase
import com.rallemex.rallemex.network.usecases.address.CitiesByStateGetUseCase
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.data.models.SuccessMessageModel

import io.reactivex.disposables.Disposable

import unnamed.LiveDataHolder


class AddressDetailViewModel(
    private val citiesGetUseCase: CitiesGetUseCase,
    private val statesGetUseCase: StatesGetUseCase,
    private val citiesByStateGetUseCase: CitiesByStateGetUseCase,
    private val addressPutUseCase: AddressPutUseCase,
    private val addressPostUseCase: AddressPostUseCase,
    private val addressDeleteUseCase: AddressDeleteUseCase
) : CSViewModel() {

    /**
     * Set this before saveAddress to make it update this address by its id; leave it null to
     * create a new address.
     */
    var selectedAddress: Address? = null

    private val saveResult = LiveDataHolder<SuccessMessageModel?>()
    private var saveDisposable: Disposable? = null
    private val citiesResult = LiveDataHolder<List<Any>?>()
    private val statesResult = LiveDataHolder<List<Any>?>()
    private val citiesByStateResult = LiveDataHolder<List<Any>?>()

    val citiesEvent = citiesResult.toSingleEvent()
    val saveEvent = saveResult.toSingleEvent()

    fun loadCities() {
        attach(citiesGetUseCase.execute(Unit, citiesResult::setThreadingValue))
    }

    fun saveAddress(request: AddressRequest) {
        // Disposing the earlier save first means only the latest request can deliver into
        // saveResult.
        saveDisposable?.dispose()
        // An existing address is updated, otherwise a new one is created
        val disposable = if (selectedAddress != null) {
            // The update request pairs the selected address id with the new field values.
            addressPutUseCase.execute(Pair(selectedAddress!!.id, request), saveResult::setThreadingValue)
        } else {
            addressPostUseCase.execute(request, saveResult::setThreadingValue)
        }
        saveDisposable = attach(disposable)
    }

    fun deleteAddress(id: Int) {
        // Deletion writes into saveResult, so its outcome arrives on saveEvent just like a save.
        attach(addressDeleteUseCase.execute(id) { saveResult.setThreadingValue(it) })
    }

    fun reloadCities() = loadCities()
}

/*
 * Loads addresses and exposes them in two ways: as a one-shot event carrying the list, and as
 * LiveData saying whether that list is empty.
 */
package com.rallemex.rallemex.ui.address.list

import androidx.lifecycle.liveData
import androidx.lifecycle.map

import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.network.usecases.address.AddressGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel

import io.reactivex.disposables.Disposable

import unnamed.LiveDataHolder

class AddressListViewModel(
    private val addressGetUseCase: AddressGetUseCase
) : CSViewModel() {

    var loadDisposable: Disposable? = null

    private val addressesResult = LiveDataHolder<List<Address>>()

    val addressesEvent = addressesResult.toSingleEvent()
    /**
     * The liveData builder forwards every list from addressesResult after mapping it through
     * IsEmptyPredicate; for example, an empty list emits true.
     */
    val addressesFlow = liveData {
        emitSource(addressesResult.map(IsEmptyPredicate))
    }

    fun loadAddresses() {
        // Disposing any earlier load keeps a slow old response from overwriting a newer one.
        loadDisposable?.dispose()
        val request = AddressGetUseCase.Request()
        loadDisposable = attach(addressGetUseCase.execute(request, addressesResult::setThreadingValue))
    }
}

/*
 * Holds the billing form's state as one MutableLiveData per field, each exposed through
 * distinctUntilChanged so observers see only changed values. invoiceInfoRequest is a working copy
 * taken from SessionStore.invoiceInfo when the view model is built, which throws if nothing is
 * stored. populateFromRequest spreads a request over the field states, takes the email from the
 * cart and starts the city and district loads. saveInvoice and saveInvoiceEdit write a request
 * back to SessionStore and push the phone into nameSurnameState. Every Rx subscription is
 * registered with trackDisposable.
 */
package com.rallemex.rallemex.ui.checkout.invoice

import androidx.lifecycle.MutableLiveData
import app.ui.states.DropDownUIState
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CreateOrderPostUseCase
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import com.rallemex.corev2.extension.toLiveDataWithDefaults
import app.district.KeyValueRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import app.checkout.SessionStore
import app.ui.states.InputUIState
import app.base2.DisposableViewModel
import app.checkout2.LoadState

class InvoiceViewModel constructor(
    val appBehaviour: AppBehaviour,
    val contactPermissionsGetUseCase: ContactPermissionsGetUseCase,
    val customerContractUseCase: CustomerContractUseCase,
    val createOrderPostUseCase: CreateOrderPostUseCase,
    val citiesGetUseCase: CitiesGetUseCase,
    val requestHandler: KeyValueRepository,
    ) :
    DisposableViewModel() {

    val nameSurname: MutableLiveData<InputUIState> = MutableLiveData()
    val phoneState: MutableLiveData<InputUIState> = MutableLiveData()
    val emailState: MutableLiveData<InputUIState> = MutableLiveData()
    val addressState: MutableLiveData<InputUIState> = MutableLiveData()
    val taxNumberState: MutableLiveData<InputUIState> = MutableLiveData()

    val cityState: MutableLiveData<InputUIState> = MutableLiveData()
    val invoiceTypeState: MutableLiveData<InputUIState> = MutableLiveData()

    val districtState: MutableLiveData<InputUIState> = MutableLiveData()
    val neighbourhoodState: MutableLiveData<InputUIState> = MutableLiveData()
    val invoiceAddressState: MutableLiveData<InputUIState> = MutableLiveData()
    val nameSurnameState: MutableLiveData<InputUIState> = MutableLiveData()
    val companyState: MutableLiveData<InputUIState> = MutableLiveData()
    val taxOfficeState: MutableLiveData<InputUIState> = MutableLiveData()

    /** The edit screen's drop-downs: the tax offices (primary) and the districts. */
    val primaryDropDownState: MutableLiveData<DropDownUIState> = MutableLiveData()
    val districtListState: MutableLiveData<DropDownUIState> = MutableLiveData()

    /** The cart's tax-exemption note shown on the invoice form; empty when there is none. */
    val exemptMessageState: MutableLiveData<String> = MutableLiveData()

    /**
     * saveInvoice(true) sets Success(true) here; the fragment clears it to null after proceeding,
     * so a rebuilt view does not act on it again.
     */
    val saveResultState: MutableLiveData<LoadState<Boolean>> =
        MutableLiveData()
    val saveResultFlow = saveResultState.distinctUntilChanged()

    /** The invoice type tab the edit screen has selected: 0 personal, 1 company. */
    val selectedTabIndexFlow = MutableLiveData<Int>()


    // Working copy of the stored invoice info; edits are written back on save
    val invoiceInfoRequest = SessionStore.invoiceInfo?.copy()!!

    val citiesFlow = cityState.distinctUntilChanged()
    val districtsFlow = districtState.distinctUntilChanged()
    val neighbourhoodsFlow = neighbourhoodState.distinctUntilChanged()
    val invoiceTypeFlow = invoiceTypeState.distinctUntilChanged()
    val invoiceAddressFlow = invoiceAddressState.distinctUntilChanged()
    /**
     * Reads nameSurname, which populateFromRequest fills with the request's phone; the fragment
     * binds this flow to its phone input.
     */
    val personalPhoneFlow = nameSurname.distinctUntilChanged()
    val nameSurnameFlow = nameSurnameState.distinctUntilChanged()
    val phoneFlow = phoneState.distinctUntilChanged()
    val emailFlow = emailState.distinctUntilChanged()
    val addressFlow = addressState.distinctUntilChanged()
    val taxNumberFlow = taxNumberState.distinctUntilChanged()
    val companyFlow = companyState.distinctUntilChanged()
    val taxOfficeFlow = taxOfficeState.distinctUntilChanged()

    val generalSettingsLiveData =
        appBehaviour.generalSettings.toLiveDataWithDefaults(this)

    /**
     * Each general settings emission is swapped, on the io scheduler, for the current
     * invoiceInfoRequest and mapped to an InputUIState of its phone. For example, two settings
     * emissions yield the same phone twice.
     */
    fun observeGeneralSettings() =
        appBehaviour.generalSettings.subscribeOn(Schedulers.io())
            .flatMap { Observable.just(invoiceInfoRequest) }
            .map { InputUIState(text = it.phone) }

    /**
     * Stores the working copy object itself, not a copy, so later edits to invoiceInfoRequest also
     * change what SessionStore holds.
     */
    fun saveInvoice(isSet: Boolean) {
        SessionStore.invoiceInfo = invoiceInfoRequest

        if (isSet) {
            val disposable =
                observeGeneralSettings().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(nameSurnameState::setThreadingValue)

            trackDisposable(disposable)
            // Posted right after subscribing, without waiting for the settings emission or the
            // nameSurnameState update.
            saveResultState.value = LoadState.Success(true)
        }
    }

    /**
     * The edit screen's save: writes the working copy (into which the screen has copied its inputs)
     * back to the store and reports the save.
     */
    fun save() = saveInvoice(true)

    /**
     * Stores the caller's request, but the phone pushed into nameSurnameState still comes from
     * invoiceInfoRequest, not from invoiceRequest; no save result is posted.
     */
    fun saveInvoiceEdit(invoiceRequest: InvoiceInfoRequest) {
        SessionStore.invoiceInfo = invoiceRequest

        val disposable =
            observeGeneralSettings().observeOn(AndroidSchedulers.mainThread())
                .subscribe(nameSurnameState::setThreadingValue)

        trackDisposable(disposable)
    }

    /**
     * Uses setValue, so it must be called on the main thread. Request fields map to states as
     * follows: companyName to invoiceType, taxNumber to district, taxOffice to neighbourhood,
     * address to invoiceAddress, and name to city.
     */
    fun populateFromRequest(r : InvoiceInfoRequest) {
            invoiceTypeState.setValue(InputUIState(text = r.companyName))
            districtState.setValue(InputUIState(text = r.taxNumber))
            neighbourhoodState.setValue(InputUIState(text = r.taxOffice))
            invoiceAddressState.setValue(InputUIState(text = r.address))
            cityState.setValue(InputUIState(text = r.name))


        // The email comes from the cart's first emission, not from r; an empty cart or one without
        // invoice info gives null text.
        val disposable =
            appBehaviour.cart.take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { cart -> emailState.setValue(InputUIState(text = cart.orElse(null)?.invoiceInfo?.email)) }
        trackDisposable(disposable)
        val phoneVal =  r.phone

        nameSurname.setValue(InputUIState(text = phoneVal))

        // Chains the loads: cities first, then, if cityId is non-null, that city's districts.
        loadCities(r.cityId,r.districtId)

    }

    /**
     * The fetched city list is not used; it only gates the district load. A null lCityId stops the
     * chain there.
     */
    private fun loadCities(lCityId: Int?,lDistrictId: Int? = null) {
        trackDisposable(
            citiesGetUseCase.execute(Unit) { cities ->
                if(lCityId != null){
                    loadDistricts(lCityId,lDistrictId,true)

                }
            }
        )
    }

    /**
     * The district list is not used. When showLoading is true and districtId is non-null,
     * districtState is set to the id as text; for example, districtId 34 becomes "34".
     * clearNeighbourhood empties neighbourhoodState.
     */
    fun loadDistricts(cityId: Int, districtId : Int? = null, showLoading: Boolean = true, clearNeighbourhood: Boolean = false) {
        trackDisposable(
            requestHandler.execute(
                KeyValueRepository.CityRequest(cityId = cityId)
            ) { districts ->
                if (showLoading && districtId != null) {
                    // This runs after the request returns, so it replaces the taxNumber text that
                    // populateFromRequest put into districtState earlier.
                    districtState.setValue(InputUIState(text = districtId.toString()))
                }
                if (clearNeighbourhood) {
                    neighbourhoodState.setValue(InputUIState(text = ""))
                }
            }
        )
    }
}

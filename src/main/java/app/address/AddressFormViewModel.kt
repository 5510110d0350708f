/*
 * Holds the state of an address form as LiveData, one stream per text field, place or drop-down,
 * and fills it from a receiver or a saved address. applyUiState sets up the fields and the
 * validation rule, and sets shouldLoadDistricts, which decides whether cities are loaded.
 * updateAddressFields later refreshes only the fields that applyUiState has already given a value.
 * Each city load goes through ResultConsumer, while the companion's loadTowns and loadDistricts
 * start the district and neighborhood lookups. trackOrder needs args to be set first and posts its
 * result to confirmLiveData.
 */
package app.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.contact2.Contact
import com.rallemex.rallemex.ui.checkout.whereToGo.ContactPicker
import app.base2.DisposableViewModel
import app.district.DistrictRepository
import app.district.KeyValueRepository
import app.local.LocalStorage
import app.model6.OrderUpdateModel
import app.model6.ReceiverModel
import app.model6.ShippingAddressesRequest
import app.model6.ShoppingCartViewModel
import form.AddressFormState
import app.ui.states.AddressUIState
import app.ui.states.DropDownUIState
import app.ui.states.InputUIState
import app.ui.states.PlaceUIState
import app.ui3.distinctUntilChanged
import api.LocalDataBridge
import api.retry.CheckoutRepository
import api.retry.OrderProductUseCase
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.network.usecases.address.AddressGetUseCase
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.ReceiverAddressPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.ReceiverAddressesPostUseCase
import com.rallemex.rallemex.ui.checkout.whereToGo.args.OrderTrackArg
import com.rallemex.data.models.KeyValue
import com.rallemex.shared.managers.AnalyticsManager
import org.threeten.bp.format.DateTimeFormatterBuilder
import wheretogo.SheetArgs
import validation.LengthRule
import validation.PaymentFieldRenderer
import validation.PhoneValidator
import validation.SurnameValidator

class AddressFormViewModel(
    localRepo: LocalStorage,
    val appBehaviour: AppBehaviour,
    val citiesGetUseCase: CitiesGetUseCase,
    val districtGetUseCase: DistrictRepository,
    val neighborhoodGetUseCase: KeyValueRepository,
    orderProductUseCase: OrderProductUseCase,
    val orderTrackUseCase: CheckoutRepository,
    val addressGetUseCase: AddressGetUseCase,
    val receiverAddressPostUseCase: ReceiverAddressPostUseCase,
    val receiverAddressesPostUseCase: ReceiverAddressesPostUseCase,
    val analyticsManager: AnalyticsManager,
    localDataBridge: LocalDataBridge
) : DisposableViewModel() {
    /**
     * Set only by applyUiState, from the cargo-district or dropdown option. While it is true,
     * updateAddressFields loads cities itself, and handleAddressResult loads them only while it is
     * false, so one pick starts at most one city load.
     */
    private var shouldLoadDistricts = false
    /**
     * Cart identifiers for onGoOnClicked's request. applyUiState copies the receiver's list,
     * onAddressLine replaces it with one identifier or none, and a null list is sent as empty.
     */
    var addressList: List<String>? = null
    /**
     * Read by trackOrder; as a lateinit property, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: SheetArgs
    /**
     * Set by initOrderTrack. In updateAddressFields a null box also counts as updatable, because
     * only isUpdateable == false turns autoSelect off.
     */
    var pendingCallback: OrderUpdateModel.ReceiverAddressBox? = null
    var orderTrackArg: OrderTrackArg? = null

    // The cart the last receiver address post returned (ViewModelConsumer).
    val citiesLiveData = MutableLiveData<ShoppingCartViewModel?>()
    val citiesFlow = citiesLiveData.distinctUntilChanged()

    private val countyLiveData = MutableLiveData<PlaceUIState?>()
    val countyFlow = countyLiveData.distinctUntilChanged()

    private val tempLiveData = MutableLiveData<PlaceUIState?>()
    private val tempFlow = tempLiveData.distinctUntilChanged()

    private val districtLiveData = MutableLiveData<PlaceUIState?>()
    val districtFlow = districtLiveData.distinctUntilChanged()

    private val addressTitleLiveData = MutableLiveData<InputUIState?>()
    val addressTitleFlow = addressTitleLiveData.distinctUntilChanged()

    private val validationLiveData = MutableLiveData<PaymentFieldRenderer?>()
    /**
     * The very object validationLiveData is, not wrapped by distinctUntilChanged like the other
     * exposed streams.
     */
    val validationStateLiveData = validationLiveData

    private val addressLineLiveData = MutableLiveData<InputUIState?>()
    val addressLineFlow = addressLineLiveData.distinctUntilChanged()

    private val nameLiveData = MutableLiveData<InputUIState?>()
    val nameFlow = nameLiveData.distinctUntilChanged()

    private val selectedAddressLiveData = MutableLiveData<AddressUIState?>()
    val addressStateLiveData = selectedAddressLiveData

    val selectionLiveData = MutableLiveData<DropDownUIState?>()
    val selectionFlow = selectionLiveData.distinctUntilChanged()

    val confirmLiveData = MutableLiveData<AddressUpdate?>()
    val confirmFlow = confirmLiveData.distinctUntilChanged()

    // The district and region lists of the form's drop-downs.
    val districtStateLiveData = MutableLiveData<DropDownUIState?>()
    val regionStateLiveData = MutableLiveData<DropDownUIState?>()

    // The where-to-go sheet's region box: when to open its list and the region names it offers.
    val showRegionDropdown = MutableLiveData<Boolean>()
    /**
     * Maps each region state to its item labels, and a null state or item list gives an empty
     * list. For example, items (1, "A") and (2, "B") yield ["A", "B"].
     */
    val validRegions = regionStateLiveData.map { state -> state?.items.orEmpty().map { it.value } }

    // Whether the loaded address lets every field be changed, and the sender picked from contacts.
    val allFieldsChangeableLiveData = MutableLiveData<Boolean>()
    val senderLiveData = MutableLiveData<Contact?>()

    // The where-to-go fragment's form state, its gift-address confirmation box, the contacts
    // permission answer and the end-icon contact requests.
    val addressFormState = MutableLiveData<AddressFormState?>()
    val giftAddressConfirmLiveData = MutableLiveData<Boolean>()
    val contactsPermissionLiveData = MutableLiveData<Boolean>()
    val contactRequestLiveData = MutableLiveData<Unit>()

    val errorLiveData = MutableLiveData<ErrorModel?>()
    val errorFlow = errorLiveData.distinctUntilChanged()

    private val addressTypeLiveData = MutableLiveData<AddressType?>()
    val addressTypeFlow = addressTypeLiveData.distinctUntilChanged()


    /**
     * The builder is set to parse case-insensitively before toFormatter() produces the formatter.
     */
    val dateFormatter = DateTimeFormatterBuilder().let { builder ->
        builder.parseCaseInsensitive()
        builder.toFormatter()
    }


    /**
     * Each text or place field is refreshed only if it already holds a state, and copy keeps its
     * other settings; a null address blanks the texts. The phone number goes to the title field,
     * the contact name to the address-line field and the address line to the name field, matching
     * where applyUiState puts the receiver's values.
     */
    fun updateAddressFields(address: Address?) {
        if (shouldLoadDistricts) {
            // All three keys are null when the address is null; ResultConsumer takes them with
            // autoSelect placed between the city and the district.
            val cityId = address?.city?.key
            val districtId = address?.district?.key
            val regionId = address?.region?.key
            // The check on shouldLoadDistricts is already true inside this branch. So autoSelect
            // comes down to "no address, or an order address that may be updated".
            val autoSelect = (address == null || pendingCallback?.isUpdateable != false) && shouldLoadDistricts
            trackDisposable(
                citiesGetUseCase.execute(
                    Unit,
                    ResultConsumer(
                        this, cityId, autoSelect, districtId, regionId
                    )
                )
            )
        }
        val addressTitle = addressTitleLiveData.getValue()
        if (addressTitle != null) {
            addressTitleLiveData.setValue(addressTitle.copy(text = address?.phoneNumber ?: ""))
        }

        val county = countyLiveData.getValue()
        if (county != null) {
            // The county state is replaced outright with a true flag and this address's place
            // name, which is null when there is no address.
            countyLiveData.setValue(PlaceUIState(true, address?.placeName))
        }

        val addressLine = addressLineLiveData.getValue()
        if (addressLine != null) {
            addressLineLiveData.setValue(addressLine.copy(text = address?.contactName ?: ""))
        }

        val name = nameLiveData.getValue()
        if (name != null) {
            nameLiveData.setValue(name.copy(text = address?.addressLine ?: ""))
        }

        val addressState = selectedAddressLiveData.getValue()
        if (addressState != null) {
            selectedAddressLiveData.setValue(addressState.copy(selectedAddress = address))
        }
    }

    /**
     * Cargo-district receivers get a surname check built from the general settings' regex, which
     * is null while those settings hold no value. Every other receiver gets a minimum length of 5
     * with the two given messages.
     */
    private fun createValidation(isMapOrder: Boolean): PaymentFieldRenderer {
        return if (isMapOrder) SurnameValidator(appBehaviour.generalSettings.value?.validations?.surnameRegex)
        else LengthRule(5, R.string.valid_require_field, R.string.valid_min_5_required)
    }

    /**
     * Order matters here: shouldLoadDistricts must be set before the branches below read it and
     * before any updateAddressFields call. An existing receiver keeps its place name and address
     * line and has its saved address looked up. A new one starts with an empty name and county
     * states built with false.
     */
    fun applyUiState(receiver: ReceiverModel) {
        this.addressList = receiver.shoppingCartIdentifierList
        shouldLoadDistricts = receiver.options.isCargoDistrictAddress || receiver.options.isShowAddressDropdowns
        val isUpdate = !receiver.options.isNewReceiver
        validationLiveData.setValue(createValidation(receiver.options.isCargoDistrictAddress))
        setAddressTitle(receiver.address?.phone)
        if (isUpdate) {
            countyLiveData.setValue(PlaceUIState(true, receiver.address?.placeName))
            // A missing id becomes -1. When no loaded address has the id, or the list is null,
            // updateAddressFields gets null and blanks the fields it refreshes.
            val addressId = receiver.address?.addressId ?: -1
            trackDisposable(addressGetUseCase.execute(
                    AddressGetUseCase.Request(),
                    { addresses -> updateAddressFields(addresses?.firstOrNull { it.id == addressId }) }
                )
            )
            nameLiveData.setValue(InputUIState(receiver.address?.addressLine ?: ""))
        } else {
            countyLiveData.setValue(PlaceUIState(false))
            nameLiveData.setValue(InputUIState("", false))
        }
        addressLineLiveData.setValue(
                InputUIState(receiver.address?.contactName ?: "")
        )

        val address = receiver.address
        // Only an existing receiver with district loading fetches cities here, using the ids
        // stored on its address; every other case gets a fixed city drop-down instead.
        if (shouldLoadDistricts && isUpdate) {
            val cityId = address?.cityId
            val townId = address?.districtId
            val districtIdx = address?.regionId
            val key = receiver.address?.addressId ?: -1
            // An id of 0 or less means no saved address. So a missing id gives -1 and true, while
            // id 42 without dropdowns gives false.
            val autoSelect = key <= 0 || receiver.options.isShowAddressDropdowns
            trackDisposable(citiesGetUseCase.execute(
                    Unit,
                    ResultConsumer(
                        this, cityId, autoSelect, townId, districtIdx
                    )
                )
            )
        } else {
            // The city drop-down keeps only the id, 0 when the address has none, with an empty
            // label and isEnable false.
            selectionLiveData.setValue(DropDownUIState(selected = KeyValue(address?.cityId ?: 0, ""), isEnable = false))
        }
    }

    /**
     * Keeps the tracked order and its editable fields: submitAddress sends the order's tokens, and
     * the city, district and region consumers read which fields may be updated.
     */
    fun initOrderTrack(arg: OrderTrackArg) {
        orderTrackArg = arg
        pendingCallback = arg.fields
    }

    fun setAddressFormState(state: AddressFormState) {
        addressFormState.value = state
    }

    fun changeGiftAddressConfirmBox(show: Boolean) {
        giftAddressConfirmLiveData.value = show
    }

    /**
     * A saved address picked for the receiver form: the form takes its name, phone and address line
     * (FormStateObserver kind 3) and its city, chosen as the city search's pick is, with the
     * address's district and region.
     */
    fun handleAddressResult(address: Address?) {
        updateAddressFields(address)
        // Cities are loaded here only when shouldLoadDistricts is false, since updateAddressFields
        // has already started a load otherwise. The picked city is auto-selected, and a null
        // address or city key skips the load.
        address?.city?.key?.takeIf { !shouldLoadDistricts }?.let { trackDisposable(citiesGetUseCase.execute(Unit, ResultConsumer(this, it, true, address?.district?.key, address?.region?.key))) }
    }

    fun handlePermissionResult(granted: Boolean) {
        contactsPermissionLiveData.value = granted
    }

    fun handleSelectionChanged() {
        contactRequestLiveData.value = Unit
    }

    // The posted cart has no verified location: the gift address is to be confirmed.
    fun handleConfirmChanged() = changeGiftAddressConfirmBox(true)

    // The posted cart with a verified location: nothing is left to confirm.
    fun handleLineChanged(line: Any?) {
        if (line is ShoppingCartViewModel) changeGiftAddressConfirmBox(false)
    }

    // The cart the receiver's address goes with.
    fun onAddressLine(cartIdentifier: String?) {
        // A null identifier leaves an empty list rather than null.
        addressList = listOfNotNull(cartIdentifier)
    }

    fun onConfirm(confirm: Boolean) = changeGiftAddressConfirmBox(confirm)

    /**
     * Posts the receivers of the cart; the returned cart goes to citiesLiveData.
     */
    fun onGoOnClicked() {
        // A null addressList is sent as an empty identifier list inside a single
        // ShippingAddressesRequest.
        trackDisposable(
            receiverAddressesPostUseCase.execute(
                ReceiverAddressesPostUseCase.Request(listOf(ShippingAddressesRequest(shoppingCartIdentifierList = addressList.orEmpty()))),
                ViewModelConsumer(this, 1)
            )
        )
    }

    /** The address type picked in the sheet's where-to-go dialog; addressTypeFlow shows it. */
    fun select(addressType: AddressType) {
        addressTypeLiveData.value = addressType
    }

    fun shouldShowAllChangeableFields(show: Boolean) {
        allFieldsChangeableLiveData.value = show
    }

    /**
     * The region chosen by name in the sheet's list becomes the selected, focused region.
     */
    fun addressRegionFocused(regionName: String) {
        val state = regionStateLiveData.value ?: return
        // A name with no matching item clears the selection but still sets focus; with no region
        // state yet, nothing changes.
        regionStateLiveData.value = state.copy(selected = state.items.firstOrNull { it.value == regionName }, focus = true)
    }

    fun setSenderFromPhoneBook(picked: ContactPicker.Picked) {
        senderLiveData.value = picked.contact
    }

    /**
     * Any earlier title state is replaced. The phone rule takes its pattern from the general
     * settings, which is null while none are loaded.
     */
    fun setAddressTitle(address: String?) {
        addressTitleLiveData.setValue(
            InputUIState(
                address,
                rule = PhoneValidator(appBehaviour.generalSettings.value?.validations?.phone)
            )
        )
    }

    /**
     * Does nothing unless the sheet args carry an order track. A missing product token is sent as
     * an empty string, and the returned addresses are paired with newAddress in confirmLiveData.
     */
    fun trackOrder(newAddress: CheckoutRepository.ReceiverInfo) {
        val arg = args.orderTrackArg
        if (arg != null) {
            trackDisposable(
                orderTrackUseCase.execute( CheckoutRepository.Request(
                    newAddress,
                    arg.orderToken,
                    arg.customerToken,
                    arg.orderProductToken ?: ""
                ), { addressList -> confirmLiveData.setValue(AddressUpdate(addressList, newAddress)) }
            ) )
        }
    }

    companion object {
        // Bits of defaults mark the arguments that were left at their default values.
        @JvmStatic
        fun loadDistricts(viewModel: AddressFormViewModel, townId: Int, selectedId: Int?, nextId: Int?, autoSelect: Boolean, defaults: Int) {
            // For example, defaults 6 gives null for both selectedId and nextId, keeps autoSelect
            // and leaves the call explicit. Defaults 0x18 forces autoSelect true and makes
            // explicitCall false. Bit 1 is never checked, so townId is always used.
            val selected = if ((defaults and 2) != 0) null else selectedId
            val next = if ((defaults and 4) != 0) null else nextId
            val select = if ((defaults and 8) != 0) true else autoSelect
            val explicitCall = (defaults and 0x10) == 0
            viewModel.trackDisposable(
                    viewModel.neighborhoodGetUseCase.execute(
                            KeyValueRepository.CityRequest(townId),
                            SearchConsumer(viewModel, selected, select, explicitCall, next)
                    )
            )
        }

        // Bits of defaults mark the arguments that were left at their default values.
        @JvmStatic
        fun loadTowns(viewModel: AddressFormViewModel, cityId: Int, selectedId: Int?, autoSelect: Boolean, defaults: Int) {
            // Here bit 4 stands for autoSelect and bit 8 for the explicit flag. Defaults 12 keeps
            // selectedId, forces autoSelect true and makes explicitCall false, and cityId is
            // always used.
            val selected = if ((defaults and 2) != 0) null else selectedId
            val select = if ((defaults and 4) != 0) true else autoSelect
            val explicitCall = (defaults and 8) == 0
            viewModel.trackDisposable(
                    viewModel.districtGetUseCase.execute(
                            DistrictRepository.DistrictRequest(cityId),
                            ListConsumer(viewModel, selected, select, explicitCall, 0)
                    )
            )
        }
    }
}

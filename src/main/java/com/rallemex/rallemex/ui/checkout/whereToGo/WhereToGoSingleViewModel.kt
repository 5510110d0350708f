/*
 * Drives a checkout receiver form: it loads either an existing order's receiver info or a cart
 * receiver, then pushes each field's UI state into LiveData holders the screen observes, and later
 * posts the edited receiver back. Fields covered are phone, name, address line, sending place,
 * city/district/region dropdowns, delivery options and saved addresses. Dropdowns load as a chain:
 * loadCities calls loadDistricts when given a positive city id, which calls loadRegions when given
 * a positive district id. The isCargo flag, set by loadOrderReceiverInfo or applyReceiver, gates
 * that chain, delivery options and address-based district adjustments, so one of those two should
 * run first. Post results pass through storeCart, which persists the cart and emits it.
 */
package com.rallemex.rallemex.ui.checkout.whereToGo

import androidx.lifecycle.LiveData

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.network.states.AddressUIState
import com.rallemex.rallemex.network.states.DropDownUIState
import app.ui.states.InputUIState
import com.rallemex.rallemex.network.states.PlaceUIState
import com.rallemex.rallemex.network.states.toDropDownUIStateBaseItemModel
import com.rallemex.rallemex.network.states.toDropDownUIStateKeyValue
import com.rallemex.rallemex.network.usecases.address.AddressGetUseCase
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import com.rallemex.rallemex.network.usecases.address.DistrictGetUseCase
import com.rallemex.rallemex.network.usecases.address.RegionGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.DeliveryOptionUseCase
import com.rallemex.rallemex.network.usecases.checkout.ReceiverAddressPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.ReceiverAddressesPostUseCase
import com.rallemex.rallemex.network.usecases.customer.OrderReceiverInfoGetUseCase
import com.rallemex.rallemex.network.usecases.customer.OrderReceiverInfoPutUseCase
import com.rallemex.rallemex.ui.checkout.whereToGo.args.OrderTrackArg
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.take
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.data.models.KeyValue
import com.seltavel.codex.models.FlexWarn
import com.seltavel.codex.models.OrderReceiverInfo
import com.seltavel.codex.models.ReceiverModel
import com.seltavel.codex.models.ShippingAddressRequest
import com.seltavel.codex.models.ShippingAddressesRequest
import com.seltavel.codex.models.ShoppingCartViewModel

import unnamed.LiveDataHolder
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.LengthValidation
import unnamed.PhoneValidation
import com.rallemex.data.local.LocalKeys as CacheKey
import unnamed.LocalRepository
import unnamed.ValidationRule
import unnamed.OrderTrackArgs
import unnamed.SurnameValidation
import unnamed.CartUtils
import unnamed.empty

/**
 * ViewModel for the "where to go" single receiver form.
 */
class WhereToGoSingleViewModel(
    private val localRepo: LocalRepository,
    private val appBehaviour: AppBehaviour,
    private val citiesGetUseCase: CitiesGetUseCase,
    private val regionGetUseCase: RegionGetUseCase,
    private val districtGetUseCase: DistrictGetUseCase,
    private val deliveryOptionUseCase: DeliveryOptionUseCase,
    private val orderReceiverInfoGetUseCase: OrderReceiverInfoGetUseCase,
    private val orderReceiverInfoPutUseCase: OrderReceiverInfoPutUseCase,
    private val addressGetUseCase: AddressGetUseCase,
    private val receiverAddressPostUseCase: ReceiverAddressPostUseCase,
    private val receiverAddressesPostUseCase: ReceiverAddressesPostUseCase,
    private val analyticsManager: AnalyticsManager,
) : CSViewModel() {

    /**
     * Each private holder is written only inside this class and exposed read-only; most are
     * wrapped with toSingleEvent, while validationState, addressUi and warnState use toLiveData.
     */
    private val cartLive = LiveDataHolder<ShoppingCartViewModel>()
    val cartEvent: LiveData<ShoppingCartViewModel> = cartLive.toSingleEvent()

    private val placeLive = LiveDataHolder<PlaceUIState>()
    val placeEvent: LiveData<PlaceUIState> = placeLive.toSingleEvent()

    private val deliveryLive = LiveDataHolder<DropDownUIState>()
    private val deliveryEvent: LiveData<DropDownUIState> = deliveryLive.toSingleEvent()

    private val phoneLive = LiveDataHolder<InputUIState>()
    val phoneEvent: LiveData<InputUIState> = phoneLive.toSingleEvent()

    private val validationLive = LiveDataHolder<ValidationRule?>()
    val validationState: LiveData<ValidationRule?> = validationLive.toLiveData()

    private val nameLive = LiveDataHolder<InputUIState>()
    val nameEvent: LiveData<InputUIState> = nameLive.toSingleEvent()

    private val addressLineLive = LiveDataHolder<InputUIState>()
    val addressLineEvent: LiveData<InputUIState> = addressLineLive.toSingleEvent()

    private val addressUiLive = LiveDataHolder<AddressUIState>()
    val addressUi: LiveData<AddressUIState> = addressUiLive.toLiveData()

    private val cityLive = LiveDataHolder<DropDownUIState>()
    val cityEvent: LiveData<DropDownUIState> = cityLive.toSingleEvent()

    private val districtLive = LiveDataHolder<DropDownUIState>()
    val districtEvent: LiveData<DropDownUIState> = districtLive.toSingleEvent()

    private val regionLive = LiveDataHolder<DropDownUIState>()
    val regionEvent: LiveData<DropDownUIState> = regionLive.toSingleEvent()

    private val warnLive = LiveDataHolder<FlexWarn>()
    val warnState: LiveData<FlexWarn> = warnLive.toLiveData()

    private val saveResultLive = LiveDataHolder<Unit>()
    val saveResultEvent: LiveData<Unit> = saveResultLive.toSingleEvent()

    /**
     * Must be assigned before putReceiverInfo runs, since reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var args: OrderTrackArgs
    /**
     * Set only by loadOrderReceiverInfo when the response carries receiver info; stays null on the
     * cart flow.
     */
    var receiverInfo: OrderReceiverInfo? = null
        private set
    /**
     * True for cargo delivery; applyReceiver also sets it when the delivery always shows the
     * district.
     */
    private var isCargo: Boolean = false
    /**
     * Items of the last applied receiver; postReceiverAddress does nothing while this is null or
     * empty.
     */
    private var receivers: List<ReceiverModel>? = null

    /**
     * Fetches receiver info for one order product and fills every field from it; a response
     * without orderReceiverInfo leaves all state untouched.
     */
    fun loadOrderReceiverInfo(request: OrderTrackArg) {
        attach(
            use = orderReceiverInfoGetUseCase.execute(
                OrderReceiverInfoGetUseCase.Request(
                    orderToken = request.orderToken,
                    customerToken = request.customerToken,
                    orderProductToken = request.orderProductToken
                )
            ) { t ->
                t.orderReceiverInfo?.let { info ->
                    receiverInfo = info
                    // Validation strength follows the cargo flag: cargo gets surname validation,
                    // otherwise a five-character minimum.
                    isCargo = info.isCargo
                    validationLive.value = validationFor(isCargo)
                    setPhoneField(info.phone)
                    // An already filled receiver skips the sending place and the city chain; only
                    // unfilled cargo receivers with a city start loading cities, with the
                    // dropdowns selected.
                    if (!info.isFilled) setSendingPlace(info.sendingPlace)
                    if (isCargo && info.hasCity && !info.isFilled) {
                        loadCities(info.cityId, info.districtId, info.regionId, true)
                    }
                    nameLive.value = InputUIState(info.contactName)
                    addressLineLive.value =
                        InputUIState(info.isFilled.take(String.empty(), info.name), !info.isFilled, info.hasCity)
                }
            }
        )
    }

    /**
     * Last step of the dropdown chain; the id passed in is the district whose regions are
     * requested, and regionId only preselects an entry.
     */
    fun loadRegions(
        districtId: Int,
        regionId: Int? = null,
        isVisible: Boolean = true,
        selected: Boolean = false
    ) {
        attach(
            use = regionGetUseCase.execute(
                RegionGetUseCase.Request(districtId)
            ) { t ->
                t.toDropDownUIStateKeyValue(regionId, isVisible, selected).let { regionLive.setThreadingValue(it) }
            }
        )
    }

    /**
     * A returned popup means the cart is not persisted, but the cart is still emitted so the
     * screen can react to it.
     */
    fun storeCart(s: ShoppingCartViewModel) {
        if (s.popup == null) {
            CartUtils.saveShoppingCart(s.shoppingCart)
            // commit writes the basket token synchronously; a missing cart stores an empty token.
            val editor = localRepo.preferences.edit()
            editor.putString(CacheKey.CS_BASKET_TOKEN.key, s.shoppingCart?.shoppingCartIdentifier.orEmpty())
            editor.commit()
        }
        cartLive.value = s
    }

    /**
     * Fills the form from a cart receiver; addressless deliveries hide the place, blank the
     * address line and hide the city dropdown instead of loading anything.
     */
    fun applyReceiver(receiver: ReceiverModel) {
        receivers = receiver.items
        // Note the split: the field validation below uses only delivery.isCargo, while isCargo
        // also turns on for alwaysShowDistrict and so gates the city chain and delivery options.
        isCargo = (receiver.delivery.isCargo || receiver.delivery.alwaysShowDistrict)
        val shouldShowPlace = receiver.delivery.isAddressless
        validationLive.value = validationFor(receiver.delivery.isCargo)
        setPhoneField(receiver.shippingAddress?.phone)
        if (shouldShowPlace.not()) {
            setSendingPlace(receiver.shippingAddress?.sendingPlaceValue)
            // A missing address id becomes -1 so buildAddressUi selects nothing from the saved
            // list.
            loadAddress(receiver.shippingAddress?.id ?: -1)
            loadDeliveryOptions(receiver.delivery.deliveryId)
            addressLineLive.value = InputUIState(receiver.shippingAddress?.addressLine.orEmpty())
        } else {
            placeLive.value = PlaceUIState(isVisible = false)
            addressLineLive.value = InputUIState("", false)
        }
        nameLive.value = InputUIState(receiver.shippingAddress?.contactName.orEmpty())
        receiver.flexWarn?.let {
            warnLive.value = it
        }
        val address: ShippingAddressRequest? = receiver.shippingAddress
        if (isCargo && shouldShowPlace.not()) {
            loadCities(
                cityId = address?.cityId,
                districtId = address?.districtId,
                regionId = address?.regionId,
                isVisible = !((receiver.shippingAddress?.id ?: 0) > 0 && receiver.delivery.alwaysShowDistrict.not())
            )
        } else {
            // The city stays hidden but still keeps the address city id as its key (0 when
            // absent).
            cityLive.value = DropDownUIState(selected = KeyValue(address?.cityId ?: 0, ""), isVisible = false)
        }
    }

    /**
     * Loads the full city list and preselects cityId; a null or non-positive city id, for example
     * 0, stops the chain so districts and regions are not requested.
     */
    fun loadCities(
        cityId: Int?,
        districtId: Int?,
        regionId: Int?,
        isVisible: Boolean
    ) {
        attach(
            use = citiesGetUseCase.execute(Unit) { t ->
                t.toDropDownUIStateKeyValue(cityId, isVisible).let { cityLive.setThreadingValue(it) }
                cityId.takeIf { it != null && it > 0 }?.let {
                    loadDistricts(it, districtId, regionId, isVisible)
                }
            }
        )
    }

    fun loadDistricts(
        cityId: Int,
        districtId: Int? = null,
        regionId: Int? = null,
        isVisible: Boolean = true,
        selected: Boolean = false
    ) {
        attach(
            use = districtGetUseCase.execute(
                DistrictGetUseCase.Request(cityId)
            ) { t ->
                t.toDropDownUIStateKeyValue(districtId, isVisible, selected).let { districtLive.setThreadingValue(it) }
                // Same rule one level down: only a positive district id leads on to loading
                // regions.
                districtId.takeIf { it != null && it > 0 }?.let {
                    loadRegions(it, regionId, isVisible)
                }
            }
        )
    }

    /**
     * Fetches all saved addresses and marks the one matching addressId. For cargo, it fills the
     * district and region selections from that address only where none exist, and shows them only
     * when the address says showDistrict.
     */
    fun loadAddress(addressId: Int?) {
        attach(
            use = addressGetUseCase.execute(AddressGetUseCase.Request()) { list ->
                val state = buildAddressUi(list, addressId)
                if (isCargo) {
                    val show = state.selectedAddress?.showDistrict == true
                    state.selectedAddress?.let { addr ->
                        districtLive.value?.let {
                            districtLive.value = it.copy(
                                selected = it.selected ?: addr.district,
                                isVisible = show
                            )
                        }
                        regionLive.value?.let {
                            regionLive.value = it.copy(selected = it.selected ?: addr.region, isVisible = show)
                        }
                    }
                }
                addressUiLive.value = state
            }
        )
    }

    /**
     * Copies a picked saved address into the form; for cargo it reloads the city chain, visible
     * unless showDistrict is explicitly false.
     */
    fun applyAddress(address: Address?) {
        if (isCargo) {
            loadCities(
                cityId = address?.city?.key,
                districtId = address?.district?.key,
                regionId = address?.region?.key,
                isVisible = address?.showDistrict != false && isCargo
            )
        }
        // Each field is copied only when its holder already has state, so fields never initialised
        // stay empty.
        phoneLive.value?.let {
            phoneLive.value = it.copy(value = address?.phoneNumber.orEmpty())
        }
        placeLive.value?.let {
            placeLive.value = it.copy(
                selectedItem = it.items.find { select -> select.key == (address?.sendingPlaceId ?: -1) },
                address = address?.placeName,
                isVisible = true,
                focusNext = false
            )
        }
        nameLive.value?.let {
            nameLive.value = it.copy(value = address?.contactName.orEmpty())
        }
        addressLineLive.value?.let {
            addressLineLive.value = it.copy(value = address?.addressLine.orEmpty())
        }
        addressUiLive.value?.let {
            addressUiLive.value = it.copy(selectedAddress = address)
        }
    }

    /**
     * Replaces the whole place state, dropping any items or selection it held.
     */
    fun setSendingPlace(place: String?) {
        placeLive.value = PlaceUIState(address = place, isVisible = true)
    }

    /**
     * Cargo fetches delivery options with id preselected; other deliveries just hide the dropdown.
     */
    fun loadDeliveryOptions(id: Int?) {
        if (isCargo) {
            attach(
                use = deliveryOptionUseCase.execute(
                    DeliveryOptionUseCase.Request()
                ) { t ->
                    t.toDropDownUIStateBaseItemModel(id).let { deliveryLive.setThreadingValue(it) }
                }
            )
        } else {
            deliveryLive.value = DropDownUIState(isVisible = false)
        }
    }

    /**
     * The phone pattern comes from the current general settings and is null when those are not
     * loaded yet.
     */
    private fun setPhoneField(value: String?) {
        phoneLive.value = InputUIState(
            value = value,
            validation = PhoneValidation(
                emptyMsgID = R.string.valid_require_field,
                minMsgID = R.string.valid_phonenumber,
                pattern = appBehaviour.generalSettings.value?.validations?.phone
            )
        )
    }

    /**
     * Called with the cargo flag: true gives SurnameValidation with the regex from settings, false
     * gives LengthValidation requiring at least 5 characters.
     */
    fun validationFor(wide: Boolean): ValidationRule = if (wide) {
        SurnameValidation(
            emptyMsgID = R.string.valid_require_field,
            lessMsgID = R.string.valid_min_5_required,
            containsMsgID = R.string.valid_surname,
            pattern = appBehaviour.generalSettings.value?.validations?.surnameRegex
        )
    } else {
        LengthValidation(
            min = 5,
            emptyMsgID = R.string.valid_require_field,
            lessMsgID = R.string.valid_min_5_required,
        )
    }

    /**
     * Builds dropdown items from the saved addresses and finds the selection by id. With addresses
     * 3 and 7 and selectedId 7, address 7 becomes both selectedItem and selectedAddress. A null id
     * becomes -1, matching nothing in normal data.
     */
    fun buildAddressUi(addresses: List<Address>, selectedId: Int?): AddressUIState {
        val id = selectedId ?: -1
        val items = addresses.map { KeyValue(it.id, it.contactName) }
        return AddressUIState(
            addresses = addresses,
            items = items,
            selectedItem = items.find { it.key == id },
            selectedAddress = addresses.find { it.id == id }
        )
    }

    /**
     * Sends one receiver address for all stored receivers; the call is skipped until applyReceiver
     * has supplied items.
     */
    fun postReceiverAddress(request: ShippingAddressRequest, deliveryId: Int?) {
        if (receivers.isNullOrEmpty().not()) {
            attach(
                use = receiverAddressPostUseCase.execute(
                    ReceiverAddressPostUseCase.Request(
                        brandId = CartUtils.brandId(),
                        receiver = request,
                        deliveryId = if ((deliveryId ?: 0) > 0) deliveryId else null,
                        receivers = receivers.orEmpty()
                    )
                ) {
                    // The cart is stored and emitted before the shipping-info analytics event is
                    // logged.
                    storeCart(it)
                    analyticsManager.logEvent("add_shipping_info", null, null, null)
                }
            )
        }
    }

    /**
     * Posts one request entry per receiver given here, not the stored receivers; a receiver
     * without items is sent with an empty list.
     */
    fun postReceiverAddresses(receivers: List<ReceiverModel>) {
        attach(
            use = receiverAddressesPostUseCase.execute(
                ReceiverAddressesPostUseCase.Request(
                    body = receivers.map { model ->
                        ShippingAddressesRequest(
                            shippingAddress = model.shippingAddress,
                            deliveryId = model.delivery.deliveryId,
                            items = model.items.orEmpty()
                        )
                    }
                )
            ) {
                storeCart(it)
            }
        )
    }

    /**
     * Sends edited receiver info for the order in args; when args.arg is null nothing is sent, and
     * a missing product token goes as an empty string.
     */
    fun putReceiverInfo(receiverInfo: OrderReceiverInfoPutUseCase.ReceiverInfo) {
        args.arg?.let {
            attach(
                use = orderReceiverInfoPutUseCase.execute(
                    OrderReceiverInfoPutUseCase.Request(
                        receiverInfo = receiverInfo,
                        orderToken = it.orderToken,
                        customerToken = it.customerToken,
                        orderProductToken = it.orderProductToken.orEmpty()
                    )
                ) {
                    // Completion is signalled through saveResultEvent for the screen to act on.
                    saveResultLive.setThreadingValue(it)
                }
            )
        }
    }
}

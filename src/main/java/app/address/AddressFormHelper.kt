/*
 * Fills and reads the address entry form held in AddressFormBinding. clearForm empties the fields
 * and locks district and region through disableField. bindViewModel attaches validation rules,
 * drop-down listeners and LiveData observers; picking a city in CityViewModel loads the city list
 * through ResultConsumer, which then loads districts. submitAddress reads text and keys straight
 * from the binding and sends either an order-track ReceiverInfo through vm.trackOrder or an
 * Address2 through receiverAddressPostUseCase, while the goOn button set up here only runs
 * validator.validate().
 */
@file:JvmName("AddressFormHelper")

package app.address

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import api.retry.CheckoutRepository
import phone.addPhoneValidation
import phone.bindPhoneField
import app.binding.AddressFormBinding
import app.checkout.CityViewModel
import app.checkout.SessionStore
import app.model6.Address2
import app.model6.CityModel
import app.ui3.orFalse
import app.ui3.setClickAndDisable
import bindingDelegate.DialogHelper
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.ReceiverAddressPostUseCase
import com.rallemex.corev2.widget.CSTextInputEditText
import com.google.android.material.textfield.TextInputLayout
import observers.CitiesObserver
import app.invoice.ObserverAdapter
import validation.CardValidator
import validation.EmailValidator
import validation.FormValidator
import validation.LengthRule
import validation.PhotoCountValidator

internal fun clearForm(binding: AddressFormBinding) {
    with(binding) {
        name.setText(null)
        (countryWithPhone.first as CSTextInputEditText).setText(null)
        address.setText(null)
        // The city is cleared but its layout stays enabled, unlike district and region below, so a
        // new city can be picked first.
        city.selectModel(null, true)
        disableField(district)
        disableField(region)
    }
}

/**
 * Clears the drop-down and disables the TextInputLayout around it; the view must sit exactly two
 * parents inside that layout, or the cast throws ClassCastException.
 */
internal fun disableField(view: DropDownTextView) {
    view.selectModel(null, false)
    (view.parent.parent as TextInputLayout).isEnabled = false
}

/**
 * Must run after the fragment's view exists, since every observer is tied to
 * fragment.viewLifecycleOwner, which throws when there is no view. The city observer reloads
 * cities only for a CityModel with a non-null id while orderTrackArg is null.
 */
internal fun bindViewModel(
    fragment: Fragment,
    vm: AddressFormViewModel,
    cityViewModel: CityViewModel,
    binding: AddressFormBinding,
    validator: FormValidator,
    isWhereToGo: Boolean,
    onEndIconClick: () -> Unit,
    onCityEmpty: () -> Unit,
    updateLocation: (Any?) -> Unit
): Unit = with(binding) {
    validator.apply {
        with(binding) {
            addRule(name, PhotoCountValidator(0))
            addPhoneValidation(countryWithPhone)
            addRule(
                address,
                LengthRule(
                    10,
                    R.string.valid_require_field,
                    R.string.valid_min_10_required,
                    null,
                    null,
                    true,
                    120
                )
            )
            addRule(placeName, EmailValidator(R.string.valid_min_2_required, 2))
            // City, district and region get rules only in the where-to-go flow; otherwise no rule
            // is attached to them here.
            if (isWhereToGo) {
                setRule(city, CardValidator(null, 3))
                setRule(district, CardValidator(null, 3))
                setRule(region, CardValidator(null, 3))
            }
        }
    }
    bindPhoneField(
        fragment,
        binding.countryWithPhone,
        validator, vm.addressTitleFlow, R.string.receiver_phone
    )
    city.onItemSelected = AddressSelectionListener(binding, vm, 0)
    // Changing the city clears the region, so a region of the previous city cannot stay selected.
    city.onChangeListener = { region.selectModel(null, false) }
    district.onItemSelected = AddressSelectionListener(binding, vm, 1)
    // The place picked in the city search (the activity's CityViewModel) is the form's city; its districts load.
    cityViewModel.city.observe(fragment.viewLifecycleOwner) { picked ->
        (picked as? CityModel)?.cityId?.takeIf { vm.orderTrackArg == null }?.let { vm.trackDisposable(vm.citiesGetUseCase.execute(Unit, ResultConsumer(vm, it, true, null, null))) }
    }
    vm.citiesFlow.observe(fragment.viewLifecycleOwner, ObserverAdapter(13, CitiesObserver(23, updateLocation, onCityEmpty)))
    vm.countyFlow.observe(fragment.viewLifecycleOwner, ObserverAdapter(13, FormStateObserver(binding, 0)))
    vm.selectionFlow.observe(fragment.viewLifecycleOwner, ObserverAdapter(13, ValidationStateObserver(binding, validator)))
    vm.confirmFlow.observe(fragment.viewLifecycleOwner, ObserverAdapter(13, FormStateObserver(binding, 1)))
    vm.errorFlow.observe(fragment.viewLifecycleOwner, ObserverAdapter(13, FormStateObserver(binding, 2)))
    vm.addressStateLiveData.observe(fragment.viewLifecycleOwner, ObserverAdapter(13, FormStateObserver(binding, 3)))
    vm.validationStateLiveData.observe(fragment.viewLifecycleOwner, ObserverAdapter(13, ValidationStateObserver(validator, binding)))
    vm.addressLineFlow.observe(fragment.viewLifecycleOwner, ObserverAdapter(13, FormStateObserver(binding, 4)))
    vm.nameFlow.observe(fragment.viewLifecycleOwner, ObserverAdapter(13, FormStateObserver(binding, 5)))
    binding.nameParent.setEndIconOnClickListener { onEndIconClick() }
    binding.goOn.setClickAndDisable { validator.validate() }
}

/**
 * With isOrderTrack it builds a ReceiverInfo for vm.trackOrder and does nothing if orderTrackArg
 * is null; otherwise it fills an Address2 and posts it with the whole address list.
 */
internal fun submitAddress(
    fragment: Fragment,
    vm: AddressFormViewModel,
    binding: AddressFormBinding,
    isOrderTrack: Boolean,
    skipConfirmation: Boolean,
): Unit = with(binding) {
    // Read once: when the city layout is hidden, cityId, districtId and regionId are left unset on
    // the Address2.
    val cityLayoutVisibility = cityParent.isVisible

    if (isOrderTrack) {
        vm.orderTrackArg?.run {
            // The address matches case-insensitively after the typed text is trimmed, and the ids
            // compare by key, so stored "Main St 5" and typed " main st 5 " with the same ids
            // count as equal.
            val isEquals = fields.address?.value.equals(address.text.toString().trim(), true) &&
                    fields.city?.id == city.getKey() &&
                    fields.region?.id == region.getKey() &&
                    fields.district?.id == district.getKey()
            // Only an updateable stored address that differs sends the typed address and picked
            // ids, with second true; otherwise the stored address and ids are resent with the
            // form's name, phone and place name.
            val request = if (fields.address?.isUpdateable.orFalse() && !isEquals) {
                CheckoutRepository.ReceiverInfo(
                    receiverName = name.text.toString().trim(),
                    phone = (countryWithPhone.first as CSTextInputEditText).text.toString(),
                    sendingPlaceValue = placeName.text.toString(),
                    address = address.text.toString(),
                    cityId = city.getKey(),
                    districtId = district.getKey(),
                    regionId = region.getKey()
                ) to true
            } else {
                CheckoutRepository.ReceiverInfo(
                    receiverName = name.text.toString().trim(),
                    phone = (countryWithPhone.first as CSTextInputEditText).text.toString(),
                    sendingPlaceValue = placeName.text.toString(),
                    address = fields.address?.value.orEmpty(),
                    cityId = fields.city?.id,
                    districtId = fields.district?.id,
                    regionId = fields.region?.id
                ) to false
            }

            // A changed address needs confirmation unless skipConfirmation is set; return@with
            // ends the whole function, so trackOrder then runs only from the dialog callback.
            if (request.second && !skipConfirmation) {
                DialogHelper.show(fragment, false) { vm.trackOrder(request.first) }
                return@with
            }

            vm.trackOrder(request.first)
        }
    } else {
        val info = Address2()
        info.addressLine = address.text.toString()
        info.receiverName = name.text.toString()
        info.addressId = vm.addressStateLiveData.value?.selectedAddress?.id
        info.phone = (countryWithPhone.first as CSTextInputEditText).text.toString()
        info.placeName = placeName.text.toString()
        // phonePermission is set only while the checkbox is shown; otherwise it keeps the Address2
        // default.
        if (phonePerm.isVisible) {
            info.phonePermission = phonePerm.isChecked
        }
        if (cityLayoutVisibility) {
            info.cityId = city.getKey()
        }
        if (cityLayoutVisibility) {
            info.districtId = district.getKey()
            info.regionId = region.getKey()
        }
        // Nothing is posted when addressList is null or empty; the result goes to
        // ViewModelConsumer with code 1, which also sends the add_shipping_info event.
        if (!vm.addressList.isNullOrEmpty()) {
            vm.trackDisposable(
                vm.receiverAddressPostUseCase.execute(
                    ReceiverAddressPostUseCase.Request(
                        SessionStore.location?.addressId,
                        info,
                        vm.addressList ?: emptyList()
                    ),
                    ViewModelConsumer(vm, 1)
                )
            )
        }
    }
}

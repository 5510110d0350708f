/*
 * A form screen that creates a new address or edits an existing one, with contact name, phone,
 * address line, place name and city, district and region drop-downs. On first creation it loads
 * cities through the view model's use case, preselects the keys of the address being edited and
 * prefills the text fields. Three LiveData states fill the drop-downs: choosing a city asks the
 * view model for districts, and choosing a district asks for regions. The add button only runs the
 * validator, which was built with saveAddress as its callback. The result arrives through
 * addressState, which shows a snackbar and navigates to the address list.
 */
package com.rallemex.rallemex.ui.address.detail

import address.AddressDetailArgs
import address.AddressDetailViewModel
import app.address.disableField
import app.model6.AddressRequest
import io.reactivex.functions.Consumer
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui3.setDebouncedClick
import com.base.extensions.addMenuProviderSafely
import com.base.extensions.snackbar
import com.rallemex.rallemex.R
import com.rallemex.rallemex.R.string
import com.rallemex.rallemex.network.model.ProfileSingleAddress
import app.ui.states.DropDownUIState
import com.rallemex.rallemex.network.states.UIState
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.databinding.FragmentAddressDetailBinding
import menu.AddressDetailToolbar
import phone.addPhoneValidation
import phone.setPhoneHint
import app.products.filter.GeneratedFragmentBase
import validation.CardValidator
import validation.EmailValidator
import validation.FormValidator
import validation.LengthRule

class AddressDetailFragment : GeneratedFragmentBase(12) {

    companion object

    val viewModel by viewModels<AddressDetailViewModel>()

    /**
     * Holds the navigation arguments. A non-null address means an existing address is being
     * edited, which adds the toolbar menu, prefills the form and changes where a successful save
     * navigates.
     */
    val sharedViewModel by navArgs<AddressDetailArgs>()

    val binding by viewBinding(FragmentAddressDetailBinding::bind)

    private val toolbarConfig: AddressDetailToolbar by lazy {
        AddressDetailToolbar(this)
    }

    /**
     * Computed once from the view model's own copy of the arguments, and used only to choose the
     * title and button texts.
     */
    private val isUpdate by lazy {
        viewModel.args.address != null
    }
    /**
     * The delegate is given saveAddress as its callback, so saving goes through validation.
     */
    val validator: FormValidator by validator { saveAddress() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (sharedViewModel.address != null) {
            addMenuProviderSafely(toolbarConfig)
        }

        // Skipped when the view is restored, so restored field text is not overwritten and the
        // cities subscription is not added a second time.
        if (savedInstanceState == null) {
            with(viewModel) {
                val address = args.address

                // The keys are read before the asynchronous callback, so setupState can preselect
                // the saved city, district and region once the cities arrive.
                val cityKey = address?.city?.key
                val districtKey = address?.district?.key
                val regionKey = address?.region?.key

                addSubscription(citiesGetUseCase.subscribeTo(Unit, Consumer { cities ->
                    setupState(cities, cityKey, districtKey, regionKey)
                }))

                if (sharedViewModel.address != null) {
                    val selected = sharedViewModel.address!!
                    with(binding) {
                        addressEtName.setText(selected.contactName)
                        (countryWithPhone.first as CSTextInputEditText).setText(selected.phoneNumber)
                        userinfoEtMap.setText(selected.addressLine)
                        placeName.setText(selected.placeName)
                    }
                }
            }
        }

        setTitleText(
            getString(
                if (isUpdate) string.toolbar_update_address else string.toolbar_add_address
            )
        )

        binding.addressBtnAdd.setText(
            if (isUpdate) string.address_btn_update else string.address_btn_add
        )

        // Runs on every view creation, including recreation, unlike the prefill above.
        viewModel.selectedAddress = sharedViewModel.address

        validator.apply {
            // Clearing first stops a recreated view from adding each rule again on top of the
            // rules already present.
            clear()
            // The contact name must be 5 to 50 characters long.
            addRule(
                binding.addressEtName,
                LengthRule(
                    minLength = 5,
                    messageRes = string.valid_require_field,
                    lengthMessageRes = string.valid_min_5_required,
                    maxLength = 50
                )
            )
            addPhoneValidation(binding.countryWithPhone)
            // City, district and region each get a rule with its own required-choice message.
            addRule(
                binding.city,
                CardValidator(string.valid_require_city, 0)
            )

            addRule(
                binding.district,
                CardValidator(string.valid_require_district, 0)
            )
            addRule(
                binding.region,
                CardValidator(string.valid_require_region, 0)
            )

            // The address line needs at least 10 characters and has no maximum here.
            addRule(
                binding.userinfoEtMap,
                LengthRule(
                    minLength = 10,
                    messageRes = string.valid_require_field,
                    lengthMessageRes = string.valid_min_10_required
                )
            )

            addRule(
                binding.placeName,
                EmailValidator(string.valid_min_3_required, 3)
            )
            binding.countryWithPhone.setPhoneHint(string.address_edit_hint_phone)
        }

        viewModel.addressState.observe(viewLifecycleOwner) {
            // Loading and any other state do nothing.
            when (it) {
                is UIState.Loading -> {
                }

                is UIState.Success -> {
                    binding.root.snackbar(it.data)
                    // Only ProfileSingleAddress data navigates. Any other success data just shows
                    // the snackbar.
                    if (it.data is ProfileSingleAddress) {
                        // A new address, or one opened with isFromCanvas, continues with the saved
                        // id to the address list (the graph has no order summary screen), as
                        // editing an existing address does.
                        if (sharedViewModel.address == null || sharedViewModel.isFromCanvas) {
                            // The saved id is passed on so the address list receives the new
                            // address.
                            val addressId = it.data.addressId
                            val bundle = bundleOf("address_id" to addressId)
                            findNavController().navigate(
                                R.id.action_addressDetailFragment_to_addressListFragment,
                                bundle,
                                null
                            )
                        } else {
                            // Editing without isFromCanvas returns to the list with no arguments.
                            findNavController().navigate(
                                R.id.action_addressDetailFragment_to_addressListFragment
                            )
                        }
                    }
                }

                is UIState.Failed -> {
                    binding.root.snackbar(it.error)
                }

                else -> {}
            }
        }

        viewModel.cityState.observe(viewLifecycleOwner, ::observeCitiesState)

        viewModel.districtState.observe(viewLifecycleOwner, ::observeDistrictState)

        viewModel.regionState.observe(viewLifecycleOwner, ::observeRegionState)

        // A tap only validates. The request is sent from the validator's callback.
        binding.addressBtnAdd.setDebouncedClick {
            onAddUpdateClicked()
        }

        binding.city.apply {

            onItemSelected = { item ->
                viewModel.onCitySelected(item)
            }

            // Editing the city clears district and region without firing their listeners (false),
            // and onClear resets the dependent state in the view model.
            onChangeListener = {
                binding.district.selectModel(null, false)
                binding.region.selectModel(null, false)
                viewModel.onClear()
            }

        }

        // Region has no selection handler, because its key is read only when saving.
        binding.district.onItemSelected = { item ->
            viewModel.onDistrictSelected(item)
        }
    }

    /**
     * Re-sends the whole list and selection each time, so a recreated view shows the current
     * state.
     */
    private fun observeCitiesState(state: DropDownUIState) {
        binding.cityParent.isEnabled = true
        // Without a selected city the district and region fields cannot be used
        if (state.selected == null) {
            // For example, an empty form has no selected city, so both dependent fields stay
            // disabled until a city is chosen.
            disableField(binding.district)
            disableField(binding.region)
        }
        binding.city.apply {
            setItems(state.items)
            selectModel(state.selected, false)
        }
    }

    private fun observeDistrictState(state: DropDownUIState) {
        binding.districtParent.isEnabled = true

        binding.district.apply {
            setItems(state.items)
            selectModel(state.selected, false)
            // The focus flag opens the drop-down at once, leading the user to the next choice
            // after the parent is picked.
            if (state.focus) performClick()
        }
    }

    private fun observeRegionState(state: DropDownUIState) {
        binding.regionParent.isEnabled = true
        binding.region.apply {
            setItems(state.items)
            selectModel(state.selected, false)
            if (state.focus) performClick()
        }
    }

    private fun onAddUpdateClicked() {
        validator.validate()
    }

    /**
     * Sends the valid form: the contact, phone, address line and place name as typed, and the
     * chosen city, district and region.
     */
    private fun saveAddress() {
        with(binding) {
            // Text fields are sent exactly as typed, and each drop-down supplies the key of its
            // selected item.
            viewModel.saveAddress(
                AddressRequest(
                    contactName = addressEtName.text.toString(),
                    phoneNumber = (countryWithPhone.first as CSTextInputEditText).text.toString(),
                    addressLine = userinfoEtMap.text.toString(),
                    placeName = placeName.text.toString(),
                    cityId = city.getKey(),
                    districtId = district.getKey(),
                    regionId = region.getKey()
                )
            )
        }
    }

    /**
     * The screen reports no name.
     */
    override fun getScreenName(): String? {
        return null
    }
}

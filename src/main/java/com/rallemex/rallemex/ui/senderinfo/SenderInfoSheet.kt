/*
 * Edits a sender's billing details in a bottom sheet: text fields are prefilled from the
 * navigation arguments' box, and a cascading city, district and region picker is fed by the view
 * model's LiveData. onViewCreated first registers the validation rules and the save button, then
 * wires the observers, fills the fields and asks the view model for locations. Pressing save runs
 * the validator, and only a fully valid form reaches updateSenderInfo. That method builds an
 * UpdateSenderInfoRequest from the current field and dropdown values and hands it to the view
 * model.
 */
package com.rallemex.rallemex.ui.senderinfo

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import app.model6.GeneralSettingsModel
import com.rallemex.rallemex.network.states.DropDownUIState
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.databinding.SheetSenderInfoBinding
import dropdown.disableField
import extensions.setDebouncedClick as setDebouncedOnClick
import unnamed.ValidationRule
import app.garvadex.sender.SenderInfoEditorActionListener
import app.model6.OrderUpdateModel
import com.rallemex.rallemex.network.states.toDropDownUIStateKeyValue
import app.garvadex.sender.SenderInfoSheetArgs
import app.garvadex.sender.SenderInfoViewModel
import app.sheet.BaseSheet
import app.additionalproduct.LambdaFunction
import com.rallemex.rallemex.network.model.TaxInfoModel
import app.model6.UpdateSenderInfoRequest
import com.rallemex.rallemex.network.model.SenderInfoBillModel
import com.rallemex.rallemex.network.model.SenderInfoCustomerModel
import com.rallemex.rallemex.network.model.SenderInfoModel
import io.reactivex.functions.Consumer
import validation.FormValidator
import validation.LengthRule
import validation.PhoneValidator

class SenderInfoSheet : BaseSheet(18) {

    override fun getScreenName(): String? = "Billing Info"
    override fun isAnimationDisabled(): Boolean = true

    private val validator: FormValidator by validator { updateSenderInfo() }

    private val binding by viewBinding(SheetSenderInfoBinding::bind)

    private val args by navArgs<SenderInfoSheetArgs>()

    private val viewModel: SenderInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndListeners()
        initObservers()
    }

    /**
     * Copies the box's saved values into the text fields; any missing value becomes an empty
     * string through orEmpty, so the field shows blank rather than "null".
     */
    private fun setSenderDetailFromArguments() {
        with(args.arguments.box) {
            binding.senderInfoEtName.setText(this.name?.value.orEmpty())
            binding.senderInfoEtPhone.setText(this.phone?.value.orEmpty())
            binding.senderInfoEtMap.setText(this.address?.value.orEmpty())
            binding.senderInfoEtSenderTax.setText(this.taxOffice?.value.orEmpty())
            binding.senderInfoEtSenderTaxNo.setText(this.taxNumber?.value.orEmpty())
            binding.senderInfoEtSenderCompany.setText(this.companyName?.value.orEmpty())
        }
    }

    /**
     * City is the top level of the picker: both the city and district containers follow its
     * visibility, and with no city selected the district and region fields are disabled because
     * they depend on it.
     */
    private fun setCitiesUIState(uiState: DropDownUIState) {
        binding.cityParent.isEnabled = true
        val isVisible = uiState.isVisible
        binding.cityParent.isVisible = isVisible
        if (uiState.selected == null) {
            binding.district.disableField()
            binding.region.disableField()
        }
        binding.districtParent.isVisible = isVisible
        binding.city.setItems(uiState.items)
        binding.city.selectModel(uiState.selected, false)
        // A user's choice goes to the view model; selectModel above is called with false, which
        // keeps programmatic preselection apart from this callback path.
        binding.city.onItemSelected = { city ->
            viewModel.cityItemSelected(city)
        }
        // Any city change disables both lower levels, so a district or region chosen under the
        // previous city cannot stay active.
        binding.city.onChangeListener = {
            binding.district.disableField()
            binding.region.disableField()
        }
    }

    /**
     * Same pattern one level down: a district change disables only the region, and a state flagged
     * with focus simulates a click on the dropdown.
     */
    private fun setDistrictUIState(uiState: DropDownUIState) {
        binding.districtParent.isEnabled = true
        binding.district.setItems(uiState.items)
        binding.district.selectModel(uiState.selected, false)
        binding.district.onItemSelected = { district ->
            viewModel.districtItemSelected(district)
        }
        binding.district.onChangeListener = {
            binding.region.disableField()
        }
        if (uiState.focus) {
            binding.district.performClick()
        }
    }

    /**
     * Region is the last level, so it needs no selection callback or change listener of its own.
     */
    private fun setRegionUIState(uiState: DropDownUIState) {
        binding.regionParent.isEnabled = true
        binding.region.setItems(uiState.items)
        binding.region.selectModel(uiState.selected, false)
        if (uiState.focus) {
            binding.region.performClick()
        }
    }

    private fun initViewAndListeners() {
        // Clearing first means the rules below are the only ones held, each bound to this view's
        // fields.
        validator.clear()
        // The name needs at least 5 characters; the phone has its own validator and the address
        // needs at least 10.
        validator.addRule(
            binding.senderInfoEtName,
            LengthRule(5, R.string.valid_require_field, R.string.valid_min_5_required)
        )
        validator.addRule(binding.senderInfoEtPhone, PhoneValidator(null))
        validator.addRule(
            binding.senderInfoEtMap,
            LengthRule(10, R.string.valid_require_field, R.string.valid_min_address)
        )
        // Senders
        validator.addRule(
            binding.senderInfoEtSenderCompany,
            LengthRule(3, R.string.valid_min_3_required, R.string.valid_min_3_required)
        )
        validator.addRule(
            binding.senderInfoEtSenderTax,
            LengthRule(3, R.string.valid_min_3_required, R.string.valid_min_3_required)
        )
        validator.addRule(
            binding.senderInfoEtSenderTaxNo,
            LengthRule(10, R.string.valid_min_10_required, R.string.valid_min_10_required)
        )
        // District and region count as valid only when their dropdown holds a value; city has no
        // rule here.
        validator.addRule(binding.district, FieldRule(
            invalidMessageResId = R.string.valid_require_district,
            validValueProvider = { binding.district.getValue() != null })
        )
        validator.addRule(binding.region, FieldRule(
            invalidMessageResId = R.string.valid_require_region,
            validValueProvider = { binding.region.getValue() != null })
        )

        // The debounce guards against repeated taps; the request is sent only when validate
        // succeeds.
        binding.senderInfoBtnSave.setDebouncedOnClick { validator.validate() }
        binding.senderInfoBtnSave.setText(args.arguments.buttonText)
    }

    private fun initObservers() {
        viewModel.loading.observe(viewLifecycleOwner) { if (it) showLoading() else hideLoading() }
        // The lists arrive as key-value pairs; the box's saved ids pick their selected entries.
        val box = args.arguments.box
        viewModel.cities.observe(viewLifecycleOwner) { setCitiesUIState(it.toDropDownUIStateKeyValue(box.city?.id)) }
        viewModel.districts.observe(viewLifecycleOwner) { setDistrictUIState(it.toDropDownUIStateKeyValue(box.district?.id)) }
        viewModel.neighborhoods.observe(viewLifecycleOwner) { setRegionUIState(it.toDropDownUIStateKeyValue(box.region?.id)) }
        viewModel.generalSettingsLive.observe(viewLifecycleOwner, ::observeSettings)
        // The exempt message is hidden when it is absent or empty.
        val exemptMessage = args.arguments.exemptMessage.orEmpty()
        binding.exemptMessage.text = exemptMessage
        binding.exemptMessage.isVisible = exemptMessage.isNotEmpty()
        // Fields are filled after the observers are registered and before the location lookup
        // starts.
        setSenderDetailFromArguments()
        // The view model's selected info must be a SenderInvoiceAddressBox, because the as cast
        // throws otherwise; each id is null when that level is unset.
        viewModel.getLocations(
            cityId = (viewModel.selectedInfoLazy.value as OrderUpdateModel.SenderInvoiceAddressBox).city?.id,
            districtId = (viewModel.selectedInfoLazy.value as OrderUpdateModel.SenderInvoiceAddressBox).district?.id,
            neighborhoodId = (viewModel.selectedInfoLazy.value as OrderUpdateModel.SenderInvoiceAddressBox).region?.id
        )
        // The address field gets a plain text keyboard with a Done action, handled by the listener
        // below.
        binding.senderInfoEtMap.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.senderInfoEtMap.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.senderInfoEtMap.setOnEditorActionListener(SenderInfoEditorActionListener())
    }

    /**
     * Server-supplied regex rules apply to both the name and company fields; a null list gives no
     * rules, and null entries are dropped.
     */
    private fun observeSettings(settings: GeneralSettingsModel) {
        val rules = settings.validations.invoiceNameValidations.orEmpty()
            .filterNotNull().map { ValidationRule(it.regex, it.message) }
        validator.setErrors(binding.senderInfoEtName, rules)
        validator.setErrors(binding.senderInfoEtSenderCompany, rules)
    }

    /** Runs from the validator once every field has passed: sends the form, then the success path closes the sheet. */
    private fun updateSenderInfo() {
        // The customer part is read from the name, phone and address fields as they are now.
        val customer = SenderInfoCustomerModel(
            address = binding.senderInfoEtMap.text.toString(),
            name = binding.senderInfoEtName.text.toString(),
            phoneNumber = binding.senderInfoEtPhone.text.toString()
        )
        // The bill part takes the company, then the tax number followed by the tax office, then
        // the keys of the three dropdowns.
        val billDetail = SenderInfoBillModel(
            binding.senderInfoEtSenderCompany.text.toString(),
            TaxInfoModel(binding.senderInfoEtSenderTaxNo.text.toString(), binding.senderInfoEtSenderTax.text.toString()),
            binding.city.getKey(), binding.district.getKey(), binding.region.getKey()
        )
        // The customer and order ids come from the navigation arguments, not from the form.
        val request = UpdateSenderInfoRequest(args.arguments.cID, args.arguments.oID, SenderInfoModel(customer, billDetail))
        // The view model's result is passed through the consumer to LambdaFunction(9, this).
        viewModel.updateSenderInfo(request, Consumer { LambdaFunction(9, this).invoke(it) })
    }

    companion object

}

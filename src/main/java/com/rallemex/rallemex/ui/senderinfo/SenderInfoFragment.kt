/*
 * Loads the sender's contact, billing and tax details for one order, lets the user edit them and
 * sends them back. When the view is created it registers field rules, wires the save button and
 * observers, then fetches the stored info by the navigation args' cid and oid. Fetched data fills
 * the text fields, and city and district dropdown states are drawn as they arrive. Picking a city
 * clears the district and requests that city's districts. Save runs the rules, and a passing form
 * becomes an update request whose success dialog posts an event and leaves the screen.
 */
package com.rallemex.rallemex.ui.senderinfo

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SenderInfoBillModel
import com.rallemex.rallemex.network.model.SenderInfoCustomerModel
import com.rallemex.rallemex.network.model.SenderInfoModel
import com.rallemex.rallemex.network.model.TaxInfoModel
import com.rallemex.rallemex.network.model.UpdateSenderInfoRequest
import com.rallemex.rallemex.network.states.DropDownUIState
import com.rallemex.rallemex.order.event.OrderProductInfoEvent
import com.rallemex.corev2.extension.clickWithDebounce
import org.greenrobot.eventbus.EventBus

import unnamed.BaseFragment
import unnamed.FragmentSenderInfoBinding
import unnamed.PhoneNumberRule
import unnamed.RequiredLengthRule
import unnamed.SenderInfoFragmentArgs
import com.rallemex.rallemex.ui.senderinfo.SenderInfoViewModel
import unnamed.TextLengthRule
import unnamed.buildDialog
import unnamed.hideContent
import unnamed.hideKeyboard
import unnamed.monitoringValidator

class SenderInfoFragment : BaseFragment(R.layout.fragment_sender_info) {
    val binding by viewBinding(FragmentSenderInfoBinding::bind)
    val viewModel: SenderInfoViewModel by viewModels()
    val args by navArgs<SenderInfoFragmentArgs>()

    // Called once every field has passed validation
    private val validator by monitoringValidator {
        hideKeyboard()
        updateSenderInfo()
    }

    override fun screenName() = "Billing Info"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeValidators()
        initViews()
        initObservers()
        // The same cid and oid pair is sent back in the update request.
        viewModel.getSenderInfo(cId = args.info.cid, oId = args.info.oid)
    }

    fun initViews() {

        binding.apply {
            senderInfoBtnSave.clickWithDebounce {
                // Only validation runs here; the request itself is built by the validator's
                // success callback.
                validator.validate()
            }
        }
    }

    fun initializeValidators() {
        validator.apply {
            // Emptying the rule set first means that running this again for a new view does not
            // add the six rules a second time.
            clear()
            with(binding) {
                // The number in each rule matches its minimum-length message: 5 for the name, 10
                // for the address and tax number, and 3 for the company and tax office.
                addValidation(
                    editText = senderInfoEtName,
                    validator = RequiredLengthRule(
                        5,
                        R.string.valid_require_field,
                        R.string.valid_min_5_required
                    )
                )

                addValidation(
                    editText = senderInfoEtPhone,
                    validator = PhoneNumberRule(
                        R.string.valid_require_field,
                        R.string.valid_phonenumber
                    )
                )

                addValidation(
                    editText = senderInfoEtMap,
                    validator = RequiredLengthRule(
                        10,
                        R.string.valid_require_field,
                        R.string.valid_min_address
                    )
                )

                // The company and tax office rules pass true together with an only-alpha message,
                // so both get an alphabetic check. The tax number rule below has no such check.
                addValidation(
                    editText = senderInfoEtSenderCompany,
                    validator = TextLengthRule(
                        3,
                        true,
                        minLengthMessage = R.string.valid_min_3_required,
                        onlyAlphaMessage = R.string.valid_only_alpha
                    )
                )

                addValidation(
                    editText = senderInfoEtSenderTax,
                    validator = TextLengthRule(
                        3,
                        true,
                        minLengthMessage = R.string.valid_min_3_required,
                        onlyAlphaMessage = R.string.valid_only_alpha
                    )
                )

                addValidation(
                    editText = senderInfoEtSenderTaxNo,
                    validator = TextLengthRule(
                        10,
                        minLengthMessage = R.string.valid_min_10_required
                    )
                )
            }
        }


    }

    private fun initObservers() {
        viewModel.senderInfoLiveData.observe(viewLifecycleOwner) {
            fillSenderInfo(it.senderInfo)
        }
        viewModel.updateSenderInfoLiveData.observe(viewLifecycleOwner) {
            showSuccessMessage(it.successMessage.orEmpty())
        }

        viewModel.cityState.observe(viewLifecycleOwner) { state ->
            renderCityState(state)
        }

        viewModel.districtState.observe(viewLifecycleOwner) { state ->
            renderDistrictState(state)
        }
    }


    /**
     * The city state controls whether both the city and the district cards are shown. With no city
     * selected, the district's content is hidden, so a district never shows without its city.
     */
    fun renderCityState(state: DropDownUIState) {
        binding.apply {
            cityParent.isEnabled = true
            // City card
            cityParent.isVisible = state.isVisible
            if (state.selected == null) {
                district.hideContent()
            }

            // District card
            districtParent.isVisible = state.isVisible

            city.apply {
                setItems(state.items)
                // Passing notify = false restores the selection without calling the listener
                // below, so redrawing does not start a district fetch. The listener is set again
                // on every city emission.
                setSelectedItem(state.selected, notify = false)
                setOnItemSelectedListener { city ->

                    binding.district.hideContent()

                    viewModel.getDistricts(city.key)
                }
                setOnHiddenListener {
                    binding.district.hideContent()
                }
            }
        }
    }

    /**
     * Only items and selection are set here; the visibility of the district card comes from the
     * city state.
     */
    fun renderDistrictState(state: DropDownUIState) {
        binding.apply {
            districtParent.isEnabled = true
            district.apply {
                setItems(state.items)
                setSelectedItem(selectedItem = state.selected, notify = false)
            }
        }
    }

    /**
     * Each value reads through safe calls, so a null model or a missing customer or bill part sets
     * null, which the text field shows as empty.
     */
    fun fillSenderInfo(senderInfo: SenderInfoModel?) {
        with(binding) {
            senderInfoEtName.setText(senderInfo?.customer?.name)
            senderInfoEtPhone.setText(senderInfo?.customer?.phoneNumber)
            senderInfoEtMap.setText(senderInfo?.customer?.address)
            senderInfoEtSenderTax.setText(senderInfo?.billDetail?.tax?.office)
            senderInfoEtSenderTaxNo.setText(senderInfo?.billDetail?.tax?.number)
            senderInfoEtSenderCompany.setText(senderInfo?.billDetail?.company)
        }
    }

    fun showSuccessMessage(message: String) {
        buildDialog(success = true) {
            setMessage(message)
            setPositiveButton(R.string.warning_okay) { _, _ ->
                EventBus.getDefault().post(OrderProductInfoEvent().also {
                    // The event takes the name and address from the fields as they are when the
                    // dialog button is pressed, not as they were when submitted.
                    it.recipientName =
                        binding.senderInfoEtName.text.toString()
                    it.address = binding.senderInfoEtMap.text.toString()
                    it.pageType = 2
                })
                // Navigation happens only after the event is posted, once the user dismisses the
                // success dialog.
                findNavController().navigateUp()
            }
        }
    }

    /**
     * The request is built from the fields' current text. The city and district keys go in by
     * position after the tax info.
     */
    fun updateSenderInfo() {
        val customerModel = SenderInfoCustomerModel(
            address = binding.senderInfoEtMap.text.toString(),
            name = binding.senderInfoEtName.text.toString(),
            phoneNumber = binding.senderInfoEtPhone.text.toString()
        )
        val billDetailModel = SenderInfoBillModel(
            company = binding.senderInfoEtSenderCompany.text.toString(),
            tax = TaxInfoModel(
                number = binding.senderInfoEtSenderTaxNo.text.toString(),
                office = binding.senderInfoEtSenderTax.text.toString()
            ),
            binding.city.getKey(),
            binding.district.getKey()
        )
        val senderInfo = SenderInfoModel(
            customer = customerModel,
            billDetail = billDetailModel
        )
        // The cid and oid come from the same navigation args used for the first fetch.
        val request = UpdateSenderInfoRequest(
            cId = args.info.cid,
            oId = args.info.oid,
            senderInfo
        )
        viewModel.updateSenderInfo(request)
    }
}

/*
 * Collects a receiver's name, phone and address in a sheet form backed by AddressFormViewModel.
 * onCreate gives the view model the navigation args and seeds it from orderTrackArg if present,
 * else from the passed receiver. onViewCreated then adds recommended-address buttons, wires the
 * form and validator through bindViewModel, and observes LiveData for addresses, the region
 * dropdown and valid regions. Address data reaches the same view model from a fragment result, two
 * contact-pick launchers and StartupViewModel. When orderTrackArg is set, it also decides the
 * title, button text, animation and which fields can be edited.
 */
package com.rallemex.rallemex.ui.checkout.whereToGo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inject.BaseSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import app.checkout.CityViewModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.address.select.AddressSelectSheet
import com.rallemex.rallemex.ui.extensions.validator
import app.address.submitAddress
import com.rallemex.databinding.ListItemRecommendedAddressBinding
import com.rallemex.databinding.SheetWhereToGoBinding
import app.contact2.ContactPickContract
import contract.PickContract
import reporting.ErrorReporter
import validation.FormValidator
import app.address.bindViewModel
import app.address.AddressFormViewModel
import wheretogo.SheetArgs
import app.address.ShippingOptionListener
import app.address.StartupViewModel
import app.address.WhereToGoSingleSheetAction
import app.address.WhereToGoSheetEvent
import app.model6.ReceiverModel
import androidx.fragment.app.setFragmentResultListener
import com.rallemex.corev2.extension.getParcelableCompat
import com.rallemex.rallemex.network.model.Address
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.rallemex.network.usecases.address.AddressGetUseCase
import io.reactivex.functions.Consumer

class WhereToGoSingleSheet : BaseSheet(23) {

    val args by navArgs<SheetArgs>()

    /**
     * Scoped to this fragment, so the form state lives and dies with the sheet; sheetViewModel, by
     * contrast, is shared with the host activity.
     */
    val viewModel by viewModels<AddressFormViewModel>({ this })

    val binding by viewBinding(SheetWhereToGoBinding::bind)

    override fun getDefaultTitle(): String {
        return getString(if (args.orderTrackArg != null) R.string.update_receiver_info_and_address else R.string.where_to_go_title)
    }

    /**
     * A null screen name is returned whenever a receiver was passed in, so only the empty form
     * reports "Recipient Info".
     */
    override fun getScreenName() = if (args.receiver != null) null else "Recipient Info"

    private val addressViewModel by viewModels<StartupViewModel>({ this })
    private val sheetViewModel by activityViewModels<CityViewModel>()

    /**
     * Registered while the fragment is constructed, as registerForActivityResult must be called
     * before the fragment is started; results go to onResult, and the second launcher's go to
     * onSecondResult.
     */
    val resultLauncher = registerForActivityResult(PickContract(2), ::onResult)
    private val secondResultLauncher = registerForActivityResult(PickContract(1), ::onSecondResult)

    override fun isAnimationDisabled() = args.orderTrackArg != null

    /**
     * The validator is released before the superclass tears the view down.
     */
    override fun onDestroyView() {
        validator.clear()
        super.onDestroyView()
    }

    /**
     * Both launchers are registered once with the sheet, so they are released with it, not with a
     * view that may be made again.
     */
    override fun onDestroy() {
        resultLauncher.unregister()
        secondResultLauncher.unregister()
        super.onDestroy()
    }

    /**
     * Inflates with attachToRoot false and then adds the root by hand, so each call appends
     * exactly one new button to recommendedAddressGroup and returns its binding for the caller to
     * set text and id.
     */
    fun addRecommendedAddressButton(): ListItemRecommendedAddressBinding {
        val itemView = ListItemRecommendedAddressBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.recommendedAddressGroup,
            false,
        )
        binding.recommendedAddressGroup.addView(itemView.root)
        return itemView
    }

    // The sheet's submit: an order's receiver (orderTrackArg) goes to its order, a group's to the cart.
    private val validator: FormValidator by validator { submitAddress(this, viewModel, binding.singleView, args.orderTrackArg != null, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clear the label of the current destination
        findNavController().currentDestination?.label = ""
        // Set before initOrderTrack or applyUiState run, so those calls can already read the args.
        viewModel.args = args

        // orderTrackArg takes precedence: when both it and a receiver are present, the receiver is
        // not applied here.
        if (args.orderTrackArg != null) {
            viewModel.initOrderTrack(args.orderTrackArg!!)
        } else if (args.receiver != null) {
            viewModel.applyUiState(args.receiver!!.receiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.singleView.goOn.text = args.orderTrackArg?.buttonText ?: getString(R.string.checkout_goon)

        // The branch runs when nonSender is null or false; only an explicit true skips the
        // recommended addresses.
        args.receiver?.receiver?.info?.nonSender.let { nameAndSurnameInfoNonSender ->
            if (nameAndSurnameInfoNonSender != true) {
                // Non-ReceiverModel entries are dropped, and a null recommend list becomes empty,
                // which hides the recommended section.
                val recommendedAddresses = args.receiver?.recommend.orEmpty().filterIsInstance<ReceiverModel>()
                binding.recommendedAddressRoot.isVisible = recommendedAddresses.isNotEmpty()

                // add a "New" option
                if (recommendedAddresses.isNotEmpty()){
                    addRecommendedAddressButton().root.run {
                        setText(R.string.wheretogo_recommended_new)
                        id = WHERETOGO_RECOMMENDED_NEW_ID
                        setOnClickListener { }
                    }
                }

                // add new recommended addresses (option)
                recommendedAddresses.forEachIndexed { index, data ->
                    data.addressOption?.let { option ->
                        addRecommendedAddressButton().root.run {
                            text = option.title
                            // The id is the entry's index in recommendedAddresses, so the
                            // checked-change listener can map it back; entries without
                            // addressOption get no button but keep their index, so with three
                            // entries where the second lacks one, the ids are 0 and 2.
                            id = index
                        }
                    }
                }

                // check the "New" option as default
                binding.recommendedAddressGroup.check(WHERETOGO_RECOMMENDED_NEW_ID)

                // on selected recommended address changes
                binding.recommendedAddressGroup.setOnCheckedChangeListener(ShippingOptionListener(this@WhereToGoSingleSheet, recommendedAddresses))
            }
        }

        bindViewModel(
            this,
            viewModel,
            sheetViewModel,
            binding.singleView,
            validator,
            false,
            { WhereToGoSingleSheetAction(this, 0).invoke() },
            { WhereToGoSingleSheetAction(this, 1).invoke() },
            { null },
        )

        // Applies the Address that the address selection returns under
        // "AddressSelectSheet_Address"; a bundle without it changes nothing.
        setFragmentResultListener("AddressSelectSheet_Request") { _, result ->
            result.getParcelableCompat<Address>("AddressSelectSheet_Address")?.let { viewModel.updateAddressFields(it) }
        }

        if (args.orderTrackArg == null) {
            // Only observed outside the order-track case; allFieldsChangeable is read as false
            // when null.
            addressViewModel.addressResult.observe(viewLifecycleOwner) { addressResult ->
                addressResult.data?.let {
                    viewModel.updateAddressFields(it)
                    viewModel.shouldShowAllChangeableFields(it.allFieldsChangeable ?: false)
                }
            }
        }

        // A true value installs an item-click listener that closes the dropdown and passes the
        // picked item's text to addressRegionFocused; once installed it stays. The dropdown is
        // shown on every emission, true or false.
        viewModel.showRegionDropdown.observe(viewLifecycleOwner) { shouldHideDropdown ->
            if(shouldHideDropdown) {
                binding.singleView.regionInput.setOnItemClickListener { parent, _, pos, _ ->
                    binding.singleView.regionInput.dismissDropDown()
                    viewModel.addressRegionFocused(parent.getItemAtPosition(pos).toString())
                }
            }
            binding.singleView.regionInput.showDropDown()
        }
        viewModel.validRegions.observe(viewLifecycleOwner) { validRegions ->
            binding.singleView.regionInput.run {
                // Each emission replaces the adapter with a new one over the latest regions.
                setAdapter(ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, validRegions.toTypedArray()))
                // Returning true consumes every touch, so the field's own touch handling never
                // runs and a touch acts only as a click.
                setOnTouchListener { _, _ ->
                    performClick()
                    true
                }
            }
        }

        if (args.orderTrackArg != null) {
            // On success the block yields Unit, so getOrNull is non-null and nothing is recorded;
            // only a thrown exception, such as the cast in updateFieldsEnabled failing, reaches
            // ErrorReporter.
            val result = runCatching {
                binding.singleView.address.setMinLines(3)
                updateFieldsEnabled()
            }
            if (result.getOrNull() == null) {
                val exception = result.exceptionOrNull()
                    ?: IllegalStateException("safeCatching unknown error ${Any::class.simpleName}")
                ErrorReporter.getInstance().recordException(exception)
            }
            binding.singleView.nameParent.isEndIconVisible = false
            binding.singleView.senderInfoLayout.isVisible = false
        }
    }

    private fun handleAction(action: WhereToGoSheetEvent) {
        when (action) {
            is WhereToGoSheetEvent.Zones -> {
                // Zones passes no address value, so selectAddress preselects nothing;
                // PreSelectAdress passes one to match.
                selectAddress(AddressSelectArg(action.region.id, action.city.id))
            }
            is WhereToGoSheetEvent.PreSelectAdress -> {
                selectAddress(AddressSelectArg(action.regionId, action.townId, action.addressValue))
            }
            is WhereToGoSheetEvent.ContactPick1 -> {
                resultLauncher.launch(SelectMyRecipentNavEvent())
            }
            is WhereToGoSheetEvent.ContactPick2 -> {
                secondResultLauncher.launch(SelectMyRecipentNavEvent())
            }
            WhereToGoSheetEvent.GoBack -> findNavController().navigateUp()
        }
    }

    /**
     * Opens the address selection with the saved addresses in [arg]'s region and town (as the
     * address form names them: region, then district), the one whose address line is
     * [AddressSelectArg.addressValue] selected.
     */
    private fun selectAddress(arg: AddressSelectArg) {
        viewModel.addressGetUseCase.execute(AddressGetUseCase.Request(), Consumer { addresses ->
            val inZone = addresses.filter { it.region.key == arg.regionId && it.district.key == arg.townId }
            // The selected id is -1 when the zone is empty or no address line equals addressValue.
            findNavController().navigate(SheetRouter.AddressSelect(inZone.toTypedArray(), inZone.firstOrNull { it.addressLine == arg.addressValue }?.id ?: -1))
        })
    }

    /**
     * Spaces are stripped from the title text, so "555 12 34" becomes "5551234"; the result is
     * null if the flow value or its text is null.
     */
    private fun getCurrentPhoneNumber() = viewModel.addressTitleFlow.value?.text?.replace(" ", "")

    fun updateFieldsEnabled() {
        // Does nothing without orderTrackArg; otherwise each field is enabled only when its
        // isUpdateable is exactly true, so a missing field entry or a null flag disables it.
        args.orderTrackArg?.let { trackArg ->
            val orderDetail = trackArg.fields
            binding.singleView.region.isEnabled = orderDetail.region?.isUpdateable == true
            (binding.singleView.countryWithPhone.first as CSTextInputEditText).isEnabled = orderDetail.phone?.isUpdateable == true
            binding.singleView.city.isEnabled = orderDetail.city?.isUpdateable == true
            binding.singleView.district.isEnabled = orderDetail.district?.isUpdateable == true
            binding.singleView.neighborhoodInput.isEnabled = orderDetail.neighborhood?.isUpdateable == true
            binding.singleView.address.isEnabled = orderDetail.address?.isUpdateable == true
            binding.singleView.name.isEnabled = orderDetail.name?.isUpdateable == true
        }
    }

    private fun onResult(result: ContactPicker.Result) {
        // Results other than Success are ignored and leave the form as it is.
        if (result is ContactPicker.Result.Success) {
            viewModel.updateAddressFields(result.data.address)
        }
    }

    private fun onSecondResult(result: ContactPicker.Result) {
        if (result is ContactPicker.Result.Success) {
            // Hands over the whole picked result, not just its address as onResult does.
            viewModel.setSenderFromPhoneBook(result.data)
        }
    }

    /** What the sheet hands back to the screen that opened it. */
    sealed class Result {
        /** The receiver's address was saved, so the screen shows it as updated. */
        object Update : Result()
    }

    companion object {
        private const val WHERETOGO_RECOMMENDED_NEW_ID = -2

        /** Calls [listener] with [Result.Update] once the sheet saved the address ("WhereToGoSingleSheet_Refresh"). */
        fun setFragmentResultListener(fragment: Fragment, listener: (Result) -> Unit) {
            // A bundle lacking "WhereToGoSingleSheet_Refresh" reads as false, so the listener is
            // called only when the flag is true.
            fragment.setFragmentResultListener("WhereToGoSingleSheet_Request") { _, bundle ->
                if (bundle.getBoolean("WhereToGoSingleSheet_Refresh")) listener(Result.Update)
            }
        }
    }
}

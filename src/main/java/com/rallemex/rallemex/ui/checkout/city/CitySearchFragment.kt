/*
 * Runs the checkout city search screen, which shows one list of saved addresses and typed
 * suggestions supplied by CitySearchViewModel. The list sits under a text field whose edits drive
 * the search. Picking a row stores it and asks the view model to verify it, and each verify result
 * is handed to CitySearchFragmentAction kind 2. Clearing, selecting and applying the filter write
 * to the shared CheckoutSession singleton, which is created with CheckoutSession(1) whenever it is
 * still null. They also write to the activity-scoped CityViewModel. The view model's loading
 * starts in onCreate, before any view exists, while every observer is tied to the view lifecycle.
 */
package com.rallemex.rallemex.ui.checkout.city

import app.city.list.CityAdapter
import app.ui3.unwrapOrNull
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.CityViewModel
import app.checkout3.CitySearchFragmentAction
import payment.PaymentTextWatcher
import app.checkout.SessionStore
import unnamed.CartUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Address
import com.rallemex.databinding.FragmentCitySearchBinding
import decorations.SpaceItemDecoration
import app.ui3.setupWithDecorators
import app.datepicker.HiltFragmentBase
import com.seltavel.util.hideKeyboard
import com.seltavel.util.showKeyboard
import app.model6.AddressSuggestItem
import models.ChangeRegionRequest
import session.CheckoutSession
import viewbinding.viewBindingFragmentWithCallbacks
import kotlin.reflect.KProperty

class CitySearchFragment : HiltFragmentBase(3) {
    /**
     * Fragment-scoped, so it outlives view recreation; cityViewModel is activity-scoped, so
     * clearing its city in resetSelection is seen by the activity's other screens.
     */
    val viewModel by viewModels<CitySearchViewModel>()
    val cityViewModel by activityViewModels<CityViewModel>()

    /**
     * When the binding is released, the doAfterTextChanged watcher stored in textWatcher is
     * detached from etLocation.
     */
    val binding by viewBindingFragmentWithCallbacks(FragmentCitySearchBinding::bind) { viewBinding ->
        textWatcher?.let { viewBinding.etLocation.removeTextChangedListener(it) }
    }

    /**
     * The three callbacks handle, in order, a saved-address row (its item goes to
     * onAddressSelected), a suggestion row and a third row kind that does nothing.
     */
    val adapter by lazy {
        CityAdapter(
            { onAddressSelected(it.item) },
            ::onSuggestSelected,
            {}
        )
    }
    /**
     * Lazy, so requireContext is only called once the view is being built and the fragment is
     * attached.
     */
    val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    val cityFilter by lazy { SpaceItemDecoration(requireContext()) }

    var textWatcher: TextWatcher? = null
    var selectedAddress: Address? = null
    var selectedSuggest: AddressSuggestItem? = null
    /**
     * Mirrors suggestState: true from a new query until its suggestions arrive.
     */
    var pendingSuggest = false
    // Set by the city dialog's confirm button once it has handled the chosen city.
    var isResultHandled = false

    override fun getScreenName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes addressVerify = false, which init hands to AddressSuggestionCombiner.
        lifecycleScope.launchWhenCreated {
            viewModel.init(addressVerify = false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The white background is set only when this fragment is the current navigation
        // destination; otherwise the layout's own background stays.
        findNavController().currentBackStackEntry
            ?.let {
                if (it.destination.id == R.id.citySearchFragment) {
                    binding.root.setBackgroundColor(requireContext().getColor(R.color.white))
                }
            }

        binding.rvAddresses
            .setupWithDecorators(
                adapter = adapter,
                layoutManager = layoutManager,
                decorators = listOf(cityFilter)
            )

        viewModel.suggestState.observe(viewLifecycleOwner) { isLoading ->
            pendingSuggest = isLoading
        }

        // Both cities and suggestions are submitted to the same adapter, so whichever LiveData
        // emits last decides the rows shown.
        viewModel.cities.observe(viewLifecycleOwner) { cityList ->
            adapter.submitList(cityList)
        }

        viewModel.verifyResult.observe(viewLifecycleOwner) {
            CitySearchFragmentAction(this, 2).invoke(it)
        }

        viewModel.cityFilterState.observe(viewLifecycleOwner) { location ->
            setLocationText(location)
        }

        viewModel.suggestions.observe(viewLifecycleOwner) { suggestList ->
            adapter.submitList(suggestList)
        }

        // Prefills the field with the city already held by appBehaviour. With no city,
        // setLocationText(null) opens the keyboard instead.
        val cityModel = viewModel.appBehaviour.city.value?.unwrapOrNull()
        setLocationText(cityModel?.addressName)

        binding.etLocation.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                requireActivity().hideKeyboard()
            }
        }

        // Any non-empty text marks a search as pending and emptying the field unmarks it; the view
        // model's query stream also writes this flag.
        textWatcher = binding.etLocation.doAfterTextChanged { text ->
            viewModel.isSearchPending = !text.isNullOrEmpty()
        }
        // The typed text is the search's query (PaymentTextWatcher's city search kind).
        binding.etLocation.addTextChangedListener(PaymentTextWatcher(6, this))

        binding.etLoc.setEndIconOnClickListener {
            clearSearch()
        }
    }

    /**
     * The keyboard is hidden before super, while the activity is still reachable through
     * requireActivity.
     */
    override fun onDestroyView() {
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }

    private fun onAddressSelected(address: Address) {
        selectedAddress = address
        viewModel.verifyAddress(address)
    }

    private fun onSuggestSelected(suggest: AddressSuggestItem) {
        selectedSuggest = suggest
        viewModel.verifySuggest(suggest)
    }

    /**
     * Ends editing on the session, then sends the current order's product and region codes to the
     * change-region use case. When that callback runs, it clears the order's delivery address and
     * turns the filter back on. With no current order, nothing is sent.
     */
    fun refreshRegion() {
        if (CheckoutSession.instance == null) {
            CheckoutSession.instance = CheckoutSession(1)
        }
        CheckoutSession.instance!!.setEditing(false)

        val searchViewModel = viewModel
        if (CheckoutSession.instance == null) {
            CheckoutSession.instance = CheckoutSession(1)
        }
        val order = CheckoutSession.instance!!.currentOrder()
        if (order != null) {
            val request = ChangeRegionRequest()
            request.productCode = order.productCode
            request.regionCode = order.regionCode
            // The subscription is held by the view model, not the fragment.
            searchViewModel.addDisposable(
                searchViewModel.changeRegionUseCase.execute(request) {
                    order.deliveryAddress = null
                    searchViewModel.filterEnabled = true
                }
            )
        }

        // The analytics event is sent at once, without waiting for the region change to answer.
        viewModel.notifyFilterSelected(false, false)
    }

    /**
     * The chosen city is kept: the cart's region ids follow it (the purchase's city step reads them),
     * the order's region is refreshed and the search closes; a purchase waiting for the place goes on
     * (CitySearchFragmentAction kind 0).
     */
    fun applyFilter() {
        CartUtils.setRegionList(SessionStore.location?.regionIdList)
        refreshRegion()
        CitySearchFragmentAction(this, 0).invoke(null)
    }

    /**
     * Clears every selection, then strips the address and unselects the delivery option on the
     * last order in the list rather than the current one. It empties the field, which also opens
     * the keyboard, redraws all rows and unmarks the selected saved address.
     */
    fun clearSearch() {
        resetSelection()

        if (CheckoutSession.instance == null) {
            CheckoutSession.instance = CheckoutSession(1)
        }
        val orders = CheckoutSession.instance!!.orders
        if (!orders.isEmpty()) {
            val last = orders.last
            last.delivery?.address = null
            last.delivery?.option?.selected = false
        }

        setLocationText(null)

        showKeyboard(binding.etLocation, requireContext())

        adapter.notifyDataSetChanged()

        viewModel.clearSelection()
    }

    /**
     * Non-empty text gets the custom background; null or "" opens the keyboard instead and leaves
     * the background as it was.
     */
    fun setLocationText(location: String?) {
        binding.etLocation.setText(location)

        if (location.isNullOrEmpty().not()) {
            binding.etLoc.setCustomBackground(true)
        } else {
            showKeyboard(binding.etLocation, requireContext())
        }
    }

    /**
     * Clears the fragment's own picks, the activity-wide city and the current order's delivery
     * address, so none of them refers to the old choice.
     */
    fun resetSelection() {
        selectedAddress = null
        selectedSuggest = null

        cityViewModel.city.value = null

        if (CheckoutSession.instance == null) {
            CheckoutSession.instance = CheckoutSession(1)
        }

        CheckoutSession.instance!!
            .currentOrder()
            ?.deliveryAddress = null
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}

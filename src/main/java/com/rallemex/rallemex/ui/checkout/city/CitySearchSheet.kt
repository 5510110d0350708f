/*
 * Shows a bottom sheet for picking a city or district. Cities and search suggestions from
 * CitySearchViewModel share one CityAdapter, and text typed in the search box is pushed to the
 * view model's searchSubject. Clicking an address or district records it locally and asks the view
 * model to verify it. A verified address is written to the activity-scoped CityViewModel.city and
 * the sheet closes. The recorded selection decides whether back clears the selection or leaves the
 * sheet.
 */
package com.rallemex.rallemex.ui.checkout.city

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.CityViewModel
import app.city.list.CityAdapter
import app.checkout3.CitySearchSheetArgs
import com.base.helper.LocalDataBridgeImp
import com.rallemex.rallemex.network.model.Address
import com.rallemex.databinding.FragmentCitySearchBinding
import androidx.recyclerview.widget.DividerItemDecoration
import app.navigation.directions.authAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.widget.doAfterTextChanged
import com.seltavel.util.hideKeyboard
import com.seltavel.util.showKeyboard
import app.model6.AddressSuggestItem
import navigation.NavigationHelper
import session.SessionHolder
import app.sheet.BaseSheet
import app.ui3.BoolUtils
import app.ui3.setupWithDecorators
import by.kirich1409.viewbindingdelegate.viewBinding

class CitySearchSheet : BaseSheet(2) {

    val viewModel by viewModels<CitySearchViewModel>()
    /**
     * Scoped to the activity, so the city chosen here outlives this sheet.
     */
    private val activityViewModel by activityViewModels<CityViewModel>()
    private val parentArgs by navArgs<CitySearchSheetArgs>()

    val binding by viewBinding(FragmentCitySearchBinding::bind)

    /**
     * Address rows pass their wrapper, so it.item is unwrapped before verification.
     */
    val adapter by lazy { CityAdapter({ onAddressClicked(it.item) }, ::onDistrictClicked, ::navigateToAuth) }
    val layoutManagerDelegate by lazy { LinearLayoutManager(requireContext()) }
    val decorationsDelegate by lazy { DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL) }

    /**
     * Set on click before verification finishes; if either is non-null, back resets the selection
     * instead of closing.
     */
    var selectedDistrict: AddressSuggestItem? = null
    var selectedAddress: Address? = null
    /**
     * Kept so initSearchBox can detach the previous watcher; without this, every cities emission
     * would add another listener and each keystroke would reach searchSubject several times.
     */
    private var searchWatcher: TextWatcher? = null

    override fun isAnimationDisabled() = false
    /**
     * With selectionRequired true and no city yet, this is false and the sheet cannot expand; once
     * hasCity() is true it becomes expandable.
     */
    override fun isExpandable() = !parentArgs.selectionRequired || viewModel.hasCity()
    override fun isFullHeightAllowed() = !parentArgs.selectionRequired || viewModel.hasCity()

    /**
     * Clears the selection everywhere it is held: local fields, the data bridge city, the session
     * filter, the search box, the adapter and the view model.
     */
    fun resetSelection() {
        selectedDistrict = null
        selectedAddress = null
        (activityViewModel.localDataBridge as LocalDataBridgeImp).setCity(null)
        SessionHolder.getInstance().currentFilter()?.cityName = null
        setSearchText(null)
        showKeyboard(binding.search, requireContext())
        adapter.clearSelection()
        viewModel.clearSelection()
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = isFullHeightAllowed()
    }

    /**
     * Non-empty text gets the custom background; null or "" shows the keyboard instead and leaves
     * the background unchanged.
     */
    fun setSearchText(text: String?) {
        binding.search.setText(text)
        if (text != null && text.isNotEmpty()) {
            binding.searchInput.setCustomBackground(true)
        } else {
            showKeyboard(binding.search, requireContext())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts once the fragment reaches the created state.
        lifecycleScope.launchWhenCreated { viewModel.init(addressVerify = true) }
    }

    override fun onDestroyView() {
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The enabled flag is read once here, so this handler is active only if the sheet was not
        // expandable when the view was created. It is removed together with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, !isExpandable()
        ) {
            if (selectedDistrict != null || selectedAddress != null) {
                resetSelection()
            } else {
                NavigationHelper.getCurrentEntry(this@CitySearchSheet).popBackStack()
            }
        }

        binding.apply {
            title.visibility = View.VISIBLE
            with(list) {
                setupWithDecorators(
                    this@CitySearchSheet.adapter,
                    layoutManagerDelegate,
                    listOf(decorationsDelegate)
                )
            }
        }

        // Cities and suggestions replace the same adapter list, so whichever emits last is what
        // the list shows.
        viewModel.cities.observe(viewLifecycleOwner) { cities ->
            adapter.submitList(cities)
            initSearchBox()
        }
        viewModel.suggestions.observe(viewLifecycleOwner) { suggestList ->
            adapter.submitList(suggestList)
        }

        viewModel.verifyResult.observe(viewLifecycleOwner) { address ->
            activityViewModel.city.value = address
            NavigationHelper.getCurrentEntry(this).popBackStack()
        }

        // setText fires the installed watcher, so a filter value set here is also sent as a search
        // query.
        viewModel.cityFilterState.observe(viewLifecycleOwner) { district ->
            setSearchText(district)
        }
    }

    private fun onAddressClicked(address: Address) {
        selectedAddress = address
        viewModel.verifyAddress(address)
    }

    private fun onDistrictClicked(district: AddressSuggestItem) {
        selectedDistrict = district
        viewModel.verifySuggest(district)
    }

    /**
     * The auth process name is "CitySearch" only when the sheet is expandable.
     */
    private fun navigateToAuth() {
        NavigationHelper.getCurrentEntry(this)
            .navigate(authAction(processName = BoolUtils.choose(isExpandable(), "CitySearch", "")))
    }

    private fun initSearchBox() {
        searchWatcher?.let { binding.search.removeTextChangedListener(it) }
        // A null Editable is sent as an empty query.
        searchWatcher = binding.search.doAfterTextChanged { viewModel.searchSubject.onNext(it?.toString().orEmpty()) }
    }
}

/*
 * A checkout screen that collects where an order goes, either as one receiver form or as a list of
 * receiver groups. Results from the address picker, the permission request and two bottom sheets
 * all feed the same fragment-scoped AddressFormViewModel, which bindViewModel also ties to the
 * form layout and the validator. The two result launchers are registered as fields and
 * unregistered in onDestroy. The validator is cleared in onDestroyView, and the observers use the
 * view's lifecycle owner. When startupViewModel publishes its pair result, that result decides
 * which of the two layouts is shown.
 */
package com.rallemex.rallemex.ui.checkout.whereToGo

import app.local.LocalStorage
import adapter.AdapterSection
import androidx.recyclerview.widget.ConcatAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout2.HiltFragmentBase
import app.checkout.CityViewModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.address.select.AddressSelectSheet
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.databinding.FragmentWhereToGoBinding
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import contracts.AddressSelectContract
import form.AddressFormState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import permission.RequestPermissionContract
import checkout.wheretogo.group.ReceiverGroupAdapter
import validation.FormValidator
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.setupWithDecorators
import wheretogo.CartViewModel
import wheretogo.WhereToGoFragmentArgs
import app.address.AddressFormViewModel
import app.address.StartupViewModel
import app.checkout.mapping.ResultConsumer
import app.payment.cardinfo.CardInfoUseCase
import app.address.WhereToGoFragmentArgumentsAction
import app.rx3.LambdaDispatcher
import app.ui.states.AddressUIState
import com.rallemex.rallemex.network.usecases.address.AddressGetUseCase
import wheretogo.bindViewModel
import app.ui3.clearRecyclerView

class WhereToGoSingleFragment : HiltFragmentBase(1) {

    // Filled by HiltFragmentBase when the fragment is injected.
    lateinit var localStorage: LocalStorage

    /**
     * The launcher is created during construction, which is when registerForActivityResult has to
     * be called. The lambda reads whereToGoViewModel only when a result arrives, so the lazy view
     * model is created by then.
     */
    private val addressSelectLauncher = registerForActivityResult(AddressSelectContract(2)) { result ->
        whereToGoViewModel.handleAddressResult(result)
    }

    /**
     * The boolean from the permission request goes straight to the form view model, and the
     * fragment does nothing else with it.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) { granted ->
        whereToGoViewModel.handlePermissionResult(granted)
    }

    /**
     * The callback gets the binding and clears the group RecyclerView through clearRecyclerView.
     */
    val binding by viewBindingFragmentWithCallbacks(FragmentWhereToGoBinding::bind) { it.groupRv.clearRecyclerView() }

    private val args by navArgs<WhereToGoFragmentArgs>()
    /**
     * These view models are scoped to this fragment, so their state lasts only as long as this
     * fragment instance does.
     */
    val whereToGoViewModel by viewModels<AddressFormViewModel>()
    private val cartViewModel by viewModels<CartViewModel>()
    // Loads the cart's receiver groups (CardInfoUseCase through ResultConsumer kind 1).
    private val startupViewModel by viewModels<StartupViewModel>()
    /**
     * This one is scoped to the activity, so a city written here is the same instance other
     * fragments of that activity see.
     */
    private val cityViewModel by activityViewModels<CityViewModel>()
    val receiverGroupAdapter by lazy { ReceiverGroupAdapter() }
    private val bottomSheet by lazy { AddressFormHelper() }
    /**
     * The ConcatAdapter wraps only the group adapter. The summary section is attached as a
     * decorator in onViewCreated instead.
     */
    private val bottomAdapter by lazy { ConcatAdapter(receiverGroupAdapter) }
    // When every rule passes, the receiver form is submitted (WhereToGoFragmentArgumentsAction's submit branch).
    private val validator: FormValidator by validator { WhereToGoFragmentArgumentsAction(this, 1).invoke() }
    /**
     * Both are lazy because requireContext throws before the fragment is attached. They are first
     * read in onViewCreated.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    private val summaryAdapter by lazy { AdapterSection(requireContext()) }

    /**
     * With a recipient argument the screen reports no name. Without one it reports "Recipient
     * Info".
     */
    override fun getScreenName(): String? = if (args.recipient != null) null else "Recipient Info"

    /**
     * The launchers are unregistered before super.onDestroy, while the fragment still owns them.
     */
    override fun onDestroy() {
        addressSelectLauncher.unregister()
        permissionLauncher.unregister()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The validator outlives the view, but onViewCreated passes it to bindViewModel again for
        // each new view. Clearing it here ties its state to the current view.
        validator.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any non-null type switches the title to the update text. The value itself is never read.
        args.type?.let {
            setTitleRes(R.string.update_receiver_info)
        }

        // Only the first-entry case, with a null type, tracks the Address step, loads the cart
        // once and fetches saved addresses.
        if (args.type == null){
            checkoutViewModel.trackCheckoutStep(SegmentCheckoutStep.Address)
            cartViewModel.let {
                // only the current cart is needed here
                val disposable = it.cartManager.cart.take(1)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe { cart ->
                        it.updateCart(cart)
                    }
                // The subscription is handed to cartViewModel to track. take(1) ends it after the
                // first cart anyway.
                it.addDisposable(disposable)
            }
            // The customer's saved addresses, for the saved-address button (AddressSelectSheet through LambdaDispatcher kind 3).
            if (localStorage.isReady) whereToGoViewModel.run {
                // A null address list becomes empty through orEmpty, so the UI state always holds
                // a list.
                trackDisposable(addressGetUseCase.execute(AddressGetUseCase.Request()) { addresses -> addressStateLiveData.value = AddressUIState(addresses.orEmpty(), null) })
            }
        }
        // The click does nothing until addressStateLiveData holds a value. For a new entry, that
        // means until the fetch above returns.
        binding.singleView.selectSavedAddress.setOnClickListener { v -> whereToGoViewModel.addressStateLiveData.value?.let { LambdaDispatcher(3, it)(v) } }

        // Only Update results are handled. Any other result falls to the else branch and is
        // ignored.
        WhereToGoSingleSheet.setFragmentResultListener(this) { result ->
            when(result){
                is WhereToGoSingleSheet.Result.Update -> {
                    // The confirm box is set to true before the groups reload, so the reload
                    // starts with the box already checked.
                    whereToGoViewModel.changeGiftAddressConfirmBox(true)
                    // The sheet's refresh: the groups load again, keeping the first load's flag (ResultConsumer kind 1, noResume false).
                    startupViewModel.run { trackDisposable(useCase.execute(CardInfoUseCase.Request(0), ResultConsumer(false, this))) }
                }
                else -> Unit
            }
        }

        AddressSelectSheet.setFragmentResultListener(this) { result ->
            when(result){
                is AddressSelectSheet.Result.OnCitySelected -> {
                    // The city is written to the activity-scoped model that bindViewModel also
                    // receives as cityVM.
                    cityViewModel.city.value = result.city
                }
                // The picked saved address fills the receiver form and is sent as the receiver's address.
                is AddressSelectSheet.Result.OnAddressSelected -> whereToGoViewModel.handleAddressResult(result.address)
                is AddressSelectSheet.Result.OnSelectionComplete -> {
                    // The province, district and districtArea fields are filled from the
                    // selection. Every other field of the new AddressFormState keeps its
                    // constructor default.
                    whereToGoViewModel.setAddressFormState(
                        AddressFormState(
                            province = result.result.onCitySelected,
                            district = result.result.onDistrictSelected,
                            districtArea = result.result.onNeighborhoodSelected
                        )
                    )
                }
                else -> Unit
            }
        }

        // The summary section goes in as a decorator rather than as an adapter item.
        binding.groupRv.setupWithDecorators(
            adapter = bottomAdapter,
            layoutManager = layoutManager,
            decorators = listOf(summaryAdapter),
        )
        whereToGoViewModel.let {
            // isSingle is read once, at bind time. If addressFormState has no value yet, it is
            // passed as false.
            bindViewModel(
                fragment = this,
                vm = it,
                cityVM = cityViewModel,
                layout = binding.singleView,
                formValidator = validator,
                isSingle = it.addressFormState.value?.single ?: false,
                onSelectionChange = { whereToGoViewModel.handleSelectionChanged() },
                onConfirmChange = { whereToGoViewModel.handleConfirmChanged() },
                onLineChange = { line -> whereToGoViewModel.handleLineChanged(line) },
            )
        }
        cartViewModel.let {
            // These two cart flows are forwarded into the form view model. Observing with
            // viewLifecycleOwner stops them when the view is destroyed.
            it.flowAddressLine.observe(viewLifecycleOwner) { addressLine -> whereToGoViewModel.onAddressLine(addressLine) }
            it.flowConfirm.observe(viewLifecycleOwner) { confirm -> whereToGoViewModel.onConfirm(confirm) }
        }

        // Two or more receiver groups (the pair's first is false) fill the group list.
        startupViewModel.resultFlow.observe(viewLifecycleOwner) { result ->
            if (result != null && !result.first) receiverGroupAdapter.run { items.clear(); items.addAll(result.second.addressList); notifyDataSetChanged() }
            // The pair's first says one receiver: the single form shows only then, the groups take a receiver each.
            if (result != null) binding.singleView.root.isVisible = result.first
        }

        // The cart that the receiver post returned: the checkout goes on to the next step.
        whereToGoViewModel.citiesFlow.observe(viewLifecycleOwner) { cart -> if (cart != null) proceed() }

        // The button only notifies the view model, and whatever happens next is decided there.
        binding.bottomGoOn.setOnClickListener {
            whereToGoViewModel.onGoOnClicked()
        }
    }
}

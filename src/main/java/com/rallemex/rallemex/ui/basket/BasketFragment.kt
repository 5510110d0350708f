/*
 * Shows the shopping basket: a list whose clicks go through BasketClickHandler, a bottom price
 * view and an empty state, all fed by BasketViewModel's live data. Observers for the cart, empty
 * state, coupons, messages, favorites and removed products are registered in onViewCreated against
 * viewLifecycleOwner, so each view recreation registers a fresh set. onCreate postpones the enter
 * transition, and the first pre-draw of the new view starts it. onResume calls observeCart each
 * time, and each view creation calls refreshData. Confirmed removals end in onItemSelected, which
 * feeds the server's cart back into the view model.
 */
package com.rallemex.rallemex.ui.basket

import app.basket.BasketAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cart.CartInfoModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ShoppingCartViewModel
import com.seltavel.codex.models.ProductsSheetModel
import com.rallemex.rallemex.ui.basket.sheet.BasketProductQuantitySheet
import com.rallemex.rallemex.ui.checkout.discount.DiscountSheet
import databinding.FragmentBasketBinding
import viewbinding.viewBindingFragmentWithCallbacks
import dialog.DialogHelper
import app.navigation.directions.ActionGlobalDefaultGraph
import app.navigation.directions.ActionRemovedProductsSheet
import app.navigation.directions.basketAction
import ui.form.errors.ErrorSnackbars
import unnamed.CSToast
import extensions.setClickAndDisable
import app.ui3.setupWithDecorators
import app.home.HomeFragmentBase
import androidx.core.view.OneShotPreDrawListener
import app.local.LocalStorage
import app.model6.CartEntry
import navigation.NavigationHelper
import app.order2.FavoriteModel
import app.util2.AppUtils
import app.wishlist.WishlistDependencies
import java.util.concurrent.TimeUnit
import java.util.Optional
import app.basket2.CartActionMapper
import app.basket2.BasketStateObserver
import app.model6.ShoppingCartViewModel as ShoppingCartModel
import javax.inject.Inject
import app.alerter.ActionDispatcher
import com.rallemex.rallemex.network.usecases.checkout.RemoveShoppingCartPostUseCase
import reporting.ErrorReporter

class BasketFragment : HomeFragmentBase(3) {

    val binding by viewBindingFragmentWithCallbacks(FragmentBasketBinding::bind, ActionDispatcher(16))
    /**
     * Scoped to this fragment, so the basket state lives as long as the fragment, not just its
     * view.
     */
    val basketViewModel: BasketViewModel by viewModels()
    /** The basket view model under the name the screen's state observer (BasketStateObserver) reads it by. */
    val viewModel: BasketViewModel get() = basketViewModel
    /**
     * Scoped to the activity, so its cart state is shared with other screens and pushed into the
     * basket view model below.
     */
    private val mainViewModel by activityViewModels<ShoppingCartViewModel>()
    private val checkoutViewModel: WishlistDependencies by viewModels()
    private val cartInfo by lazy { CartInfoModel(this) }
    /**
     * Lazy, so one adapter and one click handler serve every view this fragment instance creates;
     * the handler keeps a reference to the fragment.
     */
    val basketAdapter by lazy { BasketAdapter(BasketClickHandler(this)) }
    /**
     * A getter because requireContext throws before the fragment is attached; each view creation
     * gets a new instance.
     */
    private val layoutManager: LinearLayoutManager get() = LinearLayoutManager(requireContext())

    /**
     * Read by the click handler to choose the deletion path; using it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var localRepo: LocalStorage

    override fun getScreenName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transition starts at the first pre-draw after view creation, or after one second,
        // whichever comes first.
        postponeEnterTransition(1, TimeUnit.SECONDS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sent on every view creation, so returning from the back stack reports the screen again.
        sendScreenEventWithDefaults("Cart")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        AppUtils.getInstance().setEnabled(true)
        basketViewModel.observeCart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against the view lifecycle, so back presses go to the bottom price view's callback
        // only while this fragment's view is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, binding.bottomPriceView.backCallback)

        // Each favorite result opens a confirmation dialog; see onFavoriteReceived.
        basketViewModel.favoriteLiveData.observe(viewLifecycleOwner, ::onFavoriteReceived)

        basketViewModel.refreshData()
        // The listener removes itself after the first pre-draw, so the transition is started once
        // per view.
        OneShotPreDrawListener.add(view) {
            startPostponedEnterTransition()
        }
        // Only a true result from the discount sheet navigates to basketAction; false does
        // nothing.
        DiscountSheet.setListener(this, fragmentAction = {
            if (it) {
                NavigationHelper.currentEntry(this).navigate(basketAction())
            }
        })
        // The sheet's result goes to the same view-model method as the inline quantity click.
        BasketProductQuantitySheet.setListener(this, basketViewModel::updateShoppingCartItemQuantity)
        binding.basketRv.apply {
            // With no item animator, updated rows are redrawn without change animations.
            itemAnimator = null
            // The getter builds a new layout manager here, since one instance cannot serve two
            // RecyclerViews.
            setupWithDecorators(basketAdapter, this@BasketFragment.layoutManager, listOf(cartInfo))
        }

        binding.bottomGroup.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            binding.basketNoData.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The empty view is kept above the bottom group. For example, a 180 px group and a
                // 60 px dimension give a 240 px bottom margin, recomputed on every layout change
                // of the group.
                bottomMargin = view.height + requireContext().resources.getDimensionPixelSize(R.dimen.dp20)
            }
        }

        binding.basketNoData.setOnClickListener {
            NavigationHelper.currentEntry(this).navigate(ActionGlobalDefaultGraph())
        }

        mainViewModel.cartState.observe(viewLifecycleOwner) {
            // Every activity cart state is handed over the same way onItemSelected hands over the
            // server's answer.
            basketViewModel.injectSelectedCheckoutOption(it)
        }

        basketViewModel.getCouponsLiveData().observe(viewLifecycleOwner) {
            if (it is String && it.isNotEmpty()) {
                binding.apply {
                    appliedCoupons.apply {
                        // Codes arrive joined by "|" and are shown comma-separated, so "A|B"
                        // becomes "A, B"; an empty string leaves the view as it was.
                        text = it.split("|").joinToString(", ")
                        isVisible = true
                    }
                }
            }
            // The applied coupons the row's tap fetched open their sheet (the screen's observer, kind 5).
            if (it is List<*>) BasketStateObserver(this, 5)(it)
        }

        // The dialog arrow is visible only while the bottom sheet is fully expanded.
        binding.bottomPriceView.stateListener = { state ->
            binding.basketIvDialog.isVisible = state == BottomSheetBehavior.STATE_EXPANDED
        }

        binding.basketIvDialog.setOnClickListener {
            NavigationHelper.currentEntry(this).navigate(ActionGlobalDefaultGraph())
        }

        basketViewModel.removedProductsLiveData.observe(viewLifecycleOwner, ::handleCartError)

        // The empty-state view shows only while the known cart has no items.
        basketViewModel.getEmptyState().observe(viewLifecycleOwner) { binding.basketNoData.isVisible = it }

        basketViewModel.messages.observe(viewLifecycleOwner) {
            // Only an empty string is skipped; a null text still shows a toast with an empty
            // message.
            if (it.text?.isNotEmpty() != false) {
                ErrorSnackbars.toast(this, null)
                    .show(message = it.text ?: "", type = if (it.isError == true) CSToast.Type.Error else CSToast.Type.Success)
            }
        }

        // A null cart, or one of another type, is passed on as an empty Optional.
        basketViewModel.getCartLiveData().observe(viewLifecycleOwner) { cart ->
            BasketStateObserver(this, 4)(CartActionMapper(basketViewModel, 6)(Optional.ofNullable(cart as? ShoppingCartModel)))
        }

        binding.appliedCoupons.setClickAndDisable {
            basketViewModel.fetchCoupons()
        }
    }

    private fun onFavoriteReceived(favoriteModel: FavoriteModel) {
        // A favorite item's confirmation removes it from the cart; otherwise the confirmation
        // moves it to favorites with the model's message.
        if (favoriteModel.isFav) {
            val basketItemModel = favoriteModel.model
            DialogHelper.show(
                fragment = this,
                needsNegativeButton = true,
                needsPositiveButton = true,
                dialogInterface = { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        onItemSelected(basketItemModel)
                    }
                    dialog?.dismiss()
                }
            )
        } else {
            val basketItemModel = favoriteModel.model
            val message = favoriteModel.message
            DialogHelper.show(
                fragment = this,
                needsNegativeButton = true,
                needsPositiveButton = true,
                dialogInterface = { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        basketViewModel.moveToFavorites(basketItemModel, message)
                    }
                    dialog?.dismiss()
                }
            )
        }
    }

    private fun handleCartError(productsSheetModel: ProductsSheetModel) {
        // Shows the removed products, then registers for the sheet's button result; on that result
        // the cart is refreshed.
        NavigationHelper.currentEntry(this).navigate(ActionRemovedProductsSheet(productsSheetModel))
        AppUtils.setResultListener(this, "resultButtonClick") { _, _ ->
            basketViewModel.refreshData()
        }
    }

    fun onItemSelected(cartEntry: CartEntry) {
        // The confirmed line is removed from the cart and the cart the server answers with is shown.
        // Exceptions from the call are caught and discarded.
        runCatching {
            // Errors emitted by the stream are reported to ErrorReporter; runCatching only covers
            // exceptions thrown while the call is being set up.
            basketViewModel.addDisposable(basketViewModel.removeShoppingCartUseCase.execute(RemoveShoppingCartPostUseCase.Request(listOf(cartEntry.identifier)))
                .subscribe({ basketViewModel.injectSelectedCheckoutOption(it) }, ErrorReporter.getInstance()::recordException))
        }
    }
}

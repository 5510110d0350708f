/*
 * Bottom sheet that asks its view model to load reminder products when its view is created, then
 * redraws the whole screen from each state it observes: a horizontal product list, an optional
 * past-order card, an optional banner, and a send button. When the view model emits a save event,
 * the sheet shows the success text, posts a Saved result and dismisses itself. The opener reads
 * that result through setResultListener. Legal-permission changes redraw every product row with a
 * payload instead of rebinding the rows fully.
 */
package com.rallemex.rallemex.ui.reminder.product

import androidx.fragment.app.Fragment
import app.actions.DispatchAction
import model.ReminderProduct
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.sheet.BaseSheet
import legal.LegalPermissionObserver
import coil.load
import com.rallemex.rallemex.R
import com.rallemex.databinding.SheetReminderProductsBinding
import com.rallemex.corev2.extension.clickWithDebounce as setDebouncedClick
import app.ui3.setupWithDecorators
import app.alerter.LegalPermissionUtils
import app.home.adapters.ClickHandler
import app.ui3.setDimensionRatio
import messages.showMessage
import viewbinding.viewBindingFragmentWithCallbacks

class ReminderProductsSheet : BaseSheet(7) {

    private val binding by viewBindingFragmentWithCallbacks(SheetReminderProductsBinding::bind)

    private val viewModel by viewModels<ReminderProductsSheetViewModel>()
    val productsAdapter = lazy { ProductItemVerticalFixedSizeAdapter() }
    /**
     * Both lazies call requireContext, so they must first be read only after the fragment is
     * attached; onViewCreated is where they are first read.
     */
    private val layoutManager = lazy { LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) }
    private val itemDecoration = lazy { DividerItemDecoration(requireContext(), RecyclerView.HORIZONTAL) }

    override fun onRetry() {
        binding.loader.isVisible = true
    }

    override fun dismissAll() {
        binding.loader.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.get()

        viewModel.viewState.observe(viewLifecycleOwner, this::observeState)
        viewModel.event.observe(viewLifecycleOwner, this::observeEvent)

        binding.products.setupWithDecorators(productsAdapter.value, layoutManager.value, listOf(itemDecoration.value))

        // A change of the legal permission redraws the products, whose rows show it.
        val permissionCallback: () -> Unit = {
            productsAdapter.value.notifyItemRangeChanged(0, productsAdapter.value.itemCount, ProductItemVerticalFixedSizeAdapter.PayloadLegalPermission)
        }
        // The same callback is registered twice, once as a lifecycle observer and once with
        // LegalPermissionUtils, both tied to the view's lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(LegalPermissionObserver(permissionCallback))
        LegalPermissionUtils.addListener(viewLifecycleOwner, permissionCallback)
    }

    private fun observeState(state: ReminderProductsSheetViewModel.State) {
        // Set again on every state, so the newest listener replaces the last one.
        binding.send.setDebouncedClick(action = viewModel::add)

        val products = state.products
        val orderDetail = state.orderDetail
        // An empty product list hides both the list and its title.
        binding.products.visibility = if (products.isNotEmpty()) View.VISIBLE else View.GONE
        binding.productsTitle.visibility = if (products.isNotEmpty()) View.VISIBLE else View.GONE

        productsAdapter.value.submitList(products)
        setHeaderTitle(state.header)

        val pastOrder = orderDetail.pastOrder
        // A null past order only hides the card and leaves its old text and image in the views.
        binding.pastOrder.visibility = if (pastOrder != null) View.VISIBLE else View.GONE
        if (pastOrder != null) {
            binding.productName.text = pastOrder.productName
            binding.orderDate.text = getString(R.string.reminder_product_order_date, pastOrder.orderDate)
            binding.image.load(pastOrder.imageUrl)
            binding.pastOrder.setDebouncedClick { DispatchAction(18, this, ReminderProduct(pastOrder.linkAlias)).invoke() }
        }

        val banner = orderDetail.banner
        val showBanner = orderDetail.showBanner
        // Visibility follows showBanner alone, while the banner content is filled in only when
        // banner is non-null.
        binding.bannerDivider.visibility = if (showBanner) View.VISIBLE else View.GONE
        binding.banner.visibility = if (showBanner) View.VISIBLE else View.GONE
        binding.subHeaderText.visibility = if (showBanner) View.VISIBLE else View.GONE
        if (banner != null) {
            binding.subHeaderText.text = banner.subheaderText
            // The ratio string becomes a 1000-based integer pair. "1.5" gives 1500:1000, "0.3333"
            // truncates to 333:1000, and unparsable text falls back to 1000:1000.
            binding.banner.setDimensionRatio(((banner.ratio.toFloatOrNull() ?: 1f) * 1000).toInt(), 1000)
            binding.banner.load(banner.imageUrl)
            binding.banner.setOnClickListener(ClickHandler(25, this, banner))
        }

        // Runs later on the main thread, after this method returns. The send button shows only
        // when the state is enabled and an item is selected.
        binding.root.post {
            val send = binding.send
            send.visibility =
                if (state.enabled && state.selection.selectedItem() != null) View.VISIBLE else View.GONE
        }
    }

    private fun observeEvent(event: ReminderProductsSheetViewModel.Event) {
        val item = event.reminder
        // A null success message is shown as an empty string.
        val message = item.successMessage.orEmpty()
        showMessage(message)

        // The same key names both the request and the bundle entry, and it must match the one read
        // in setResultListener.
        val result = bundleOf("ReminderProductsSheet" to FragmentResult.Saved)
        parentFragmentManager.setFragmentResult("ReminderProductsSheet", result)

        dismiss()
    }

    /** What the sheet hands back to the screen that opened it. */
    sealed class FragmentResult : java.io.Serializable {
        /** A reminder was saved for the chosen product. */
        object Saved : FragmentResult() {
            /**
             * Returns the single instance after deserialization, so Saved stays one object and
             * identity checks still hold.
             */
            private fun readResolve(): Any = Saved
        }
    }

    companion object {
        /** Calls [listener] with the sheet's result while [fragment]'s view lives. */
        fun setResultListener(fragment: Fragment, listener: (FragmentResult) -> Unit) {
            // Reads viewLifecycleOwner, so call it only once the fragment's view exists. A bundle
            // without a FragmentResult never reaches the listener.
            fragment.parentFragmentManager.setFragmentResultListener(
                "ReminderProductsSheet",
                fragment.viewLifecycleOwner
            ) { _, bundle ->
                (bundle.getSerializable("ReminderProductsSheet") as? FragmentResult)?.let(listener)
            }
        }
    }
}

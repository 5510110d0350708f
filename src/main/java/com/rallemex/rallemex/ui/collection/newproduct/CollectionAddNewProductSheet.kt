/*
 * Bottom sheet that lists products which can be added to the collection whose GUID arrives as a
 * navigation argument. It hands that GUID to the view model and sets up a two-column grid whose
 * adapter chains the product rows with a loading row. It then observes favorites, which fills the
 * grid or shows an empty-state screen, and addProduct, which refreshes the tapped row. The
 * add-click handler stores the tapped row in selectedIndex, and the addProduct observer reads it
 * to find that row.
 */
package com.rallemex.rallemex.ui.collection.newproduct

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collection.sheet.CollectionAddNewProductSheetArgs
import app.collection.sheet.CollectionAddNewProductViewModel
import app.collection.sheet.ProductGridPageCallback
import com.rallemex.rallemex.R
import app.model6.ProductViewModel
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.databinding.SheetCollectionAddNewProductBinding
import links.navigateToLink
import app.ui3.setupWithScrollListenerAndDecorators
import app.home.adapters.LoadingRowAdapter
import androidx.navigation.fragment.navArgs
import navigation.navController as findNavigator
import app.collection.sheet.ProductItemDecoration
import app.collection.list.NewProductAdapter
import app.sheet.BaseSheet
import androidx.recyclerview.widget.ConcatAdapter
import viewbinding.viewBindingFragmentWithCallbacks

class CollectionAddNewProductSheet : BaseSheet(12) {
    /**
     * Index of the row whose add button was last tapped. It stays 0 until the first tap, and in
     * this code only the add-click handler writes it.
     */
    var selectedIndex = 0
    val viewModel: CollectionAddNewProductViewModel by viewModels()
    val binding by viewBindingFragmentWithCallbacks(SheetCollectionAddNewProductBinding::bind)

    /**
     * This holder is read through .value and calls requireContext, so its first read must happen
     * while the fragment is attached, as onViewCreated does.
     */
    private val layoutManager = lazy {
        GridLayoutManager(
            requireContext(), 2, RecyclerView.VERTICAL, false
        )
    }
    private val items = lazy {
        listOf<ProductViewModel>()
    }

    val adapter = lazy {
        NewProductAdapter(
            onItemClick = CollectionAddNewProductSheetItemClick(this),
            onAddClick = CollectionAddNewProductSheetAddClick(this)
        )
    }
    private val progressController = lazy { LoadingRowAdapter() }
    /**
     * Product rows come first and the loading row follows them, so onRetry and dismissAll change
     * only that trailing row.
     */
    val stateHandler = lazy {
        ConcatAdapter(
            adapter.value,
            progressController.value
        )
    }
    private val sharedViewModel: CollectionAddNewProductSheetArgs by navArgs()
    /**
     * This value may be null; the add handler then skips the request.
     */
    val collectionName = lazy { sharedViewModel.collectionGUID }
    private val itemDecoration = lazy {
        ProductGridPageCallback(this, layoutManager.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.searchQuery = collectionName.value ?: ""

        binding.rvNewProduct.setupWithScrollListenerAndDecorators(
            adapter = stateHandler.value,
            layoutManager = layoutManager.value,
            scrollListener = itemDecoration.value,
            decorators = listOf(ProductItemDecoration(this))
        )

        viewModel.favorites.observe(viewLifecycleOwner, Observer { data ->
            data.noDataScreen?.let {
                binding.noDataScreen.isVisible = true
                binding.noDataScreen.setBody(it.message.orEmpty())
                binding.noDataScreen.setButtonText(it.buttonText.orEmpty())
                binding.noDataScreen.setOnClickListener { _ ->
                    findNavigator().navigateToLink(data.noDataScreen?.buttonLink.orEmpty())
                }
                binding.title.isVisible = false
            } ?: adapter.value.apply {
                setItems(data.products)
            }
        })

        viewModel.addProduct.observe(viewLifecycleOwner, {
            adapter.value.apply {
                // The payload lets the adapter rebind only the add button, and nothing is notified
                // when the flag already matches the result.
                if (items[selectedIndex].flagged != it.success) {
                    items[selectedIndex].flagged = it.success
                    notifyItemChanged(selectedIndex, "UPDATE_BUTTON")
                }
            }
            // This result is written on every addProduct emission, successful or not.
            resultStore.putResultPairs(
                "CollectionAddNewProductSheet.Result",
                "CollectionAddNewProductSheet.Result" to true
            )
        })

        // Loading starts only after the grid and both observers are in place.
        viewModel.fetchFavoriteProducts(1)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Returning to the collection screen restores its favorites title.
        if (findNavigator().currentBackStackEntry?.destination?.id == R.id.collectionFragment) {
            findNavigator().currentBackStackEntry?.destination?.label = "Favorilerim"
            (activity as? ContainerActivity)?.let {
                it.supportActionBar?.setTitle(R.string.toolbar_favorite)
            }
        }
    }

    /**
     * Shows the loading row again; dismissAll removes it.
     */
    override fun onRetry() {
        progressController.value.setItem(true)
    }

    override fun dismissAll() {
        progressController.value.clear()
    }

    companion object
}

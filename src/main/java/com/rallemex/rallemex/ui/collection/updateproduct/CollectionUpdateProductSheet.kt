/*
 * Shows a sheet with the user's collections as a paged list, where the user can pick one for the
 * current product or open a sheet to create a new one. The fragment draws the ViewState that
 * CollectionUpdateProductsViewModel publishes. It sends row taps to updateCollection and
 * end-of-scroll events to the pagination manager, and it redraws one row when collectionStateFlow
 * emits. A successful create result resets both paging states, clears the list and fetches again.
 */
package com.rallemex.rallemex.ui.collection.updateproduct

import app.collection.list.CollectionNameAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.collection2.CollectionUpdateProductSheetArgs
import app.collection2.ViewState
import com.rallemex.rallemex.R
import app.model6.CollectionState
import com.rallemex.rallemex.ui.collection.createorupdate.CollectionCreateOrUpdateSheet
import com.rallemex.databinding.SheetCollectionUpdateProductsCollectionsBinding
import wishlist.collection.Success
import wishlist.collection.CollectionCreateResult
import decoration.LinearSpaceItemDecoration
import app.navigation.directions.wishlistCollectionAction
import extensions.setClickAndDisable
import app.ui3.setupWithScrollListenerAndDecorators
import app.home.adapters.LoadingRowAdapter
import app.ui.createEndlessScrollListener
import app.sheet.BaseSheet
import app.util3.CommonUtils
import viewbinding.viewBindingFragmentWithCallbacks

class CollectionUpdateProductSheet : BaseSheet(17) {
    private val binding by viewBindingFragmentWithCallbacks(SheetCollectionUpdateProductsCollectionsBinding::bind)
    private val linearLayoutManager by lazy {
        LinearLayoutManager(context)
    }
    /**
     * Loading-row adapter; it comes after collectionAdapter in the ConcatAdapter, so its row sits
     * below the collections.
     */
    private val progressDialog by lazy {
        LoadingRowAdapter()
    }

    private val collectionAdapter by lazy {
        CollectionNameAdapter(CollectionState.diffCallback).apply {
            // Each tapped item is cast to CollectionState and sent to the view model, which emits
            // on collectionStateFlow only once the update use case reports back.
            onItemClick = { viewModel.updateCollection(it as CollectionState) }
        }
    }

    private val viewModel by viewModels<CollectionUpdateProductsViewModel>()
    private val argumentsViewModel by navArgs<CollectionUpdateProductSheetArgs>()

    private val itemDecoration by lazy {
        LinearSpaceItemDecoration(
            resources.getDimensionPixelSize(R.dimen.size4)
        )
    }

    /**
     * Asks the pagination manager for the next page when the list nears its end; it keeps its own
     * state, so it must be reset together with paginationState whenever the list reloads.
     */
    private val progressHandler by lazy {
        createEndlessScrollListener {
            viewModel.paginationState.requestNextPage()
        }
    }

    override fun onRetry() {
        progressDialog.setItem(true)
    }

    override fun dismissAll() {
        progressDialog.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            collections.setupWithScrollListenerAndDecorators(
                ConcatAdapter(collectionAdapter, progressDialog),
                linearLayoutManager,
                progressHandler,
                listOf(itemDecoration)
            )

            btnNewCollection.setClickAndDisable(::onClickedNewCollection)
            // Tapping the empty view asks for another page, so the empty state also works as a
            // retry.
            noData.setOnClickListener { viewModel.paginationState.requestNextPage() }
        }

        viewModel.run {
            viewState.observe(viewLifecycleOwner, ::observeViewState)
            collectionStateFlow.observe(viewLifecycleOwner, ::onChangedCollectionState)
        }

        // A create-or-update result arrives in onCollectionNewSheetResultListener, which reloads
        // the list on success.
        CollectionCreateOrUpdateSheet.setResultListener(this, ::onCollectionNewSheetResultListener)
    }

    private fun onClickedNewCollection(view: View) {
        val wishlistCollectionAction = wishlistCollectionAction(
            canOpenCollectionAddNewProduct = false,
            fromEventPage = argumentsViewModel.fromEventPage,
            productId = argumentsViewModel.productId
        )
        CommonUtils.showFragmentWithListener(this, wishlistCollectionAction)
    }

    private fun observeViewState(state: ViewState) {
        // An empty state hides the list and its header and shows only noData; the favorite header
        // follows isFavoriteAdded whatever the list holds.
        val isEmptyState = state.isEmptyState
        binding.collections.isVisible = !isEmptyState
        binding.header.isVisible = !isEmptyState
        binding.noData.isVisible = isEmptyState
        collectionAdapter.submitList(state.collections)
        binding.headerFavorite.isVisible = state.isFavoriteAdded
    }

    private fun onChangedCollectionState(state: CollectionState) {
        // The result is stored under this sheet's name before the row lookup, so it is stored even
        // when no row matches.
        resultStore.putResultPairs(
            "CollectionUpdateProductSheet",
            Pair("CollectionUpdateProductSheet", true)
        )

        collectionAdapter.run {
            // Rows are matched by collection guid; a guid not in the current list gives -1 and no
            // redraw, and the payload lets the row update part of itself instead of binding again
            // from scratch.
            val index = currentList.indexOfFirst { collectionItem ->
                state.collection.guid == collectionItem.collection.guid
            }
            if (index != -1) {
                notifyItemChanged(index, "Notify.Collection")
            }
        }
    }

    private fun onCollectionNewSheetResultListener(
        result: CollectionCreateResult
    ) {
        if (result is Success) {
            // Reload the list from the first page after a collection was created
            progressHandler.resetState()
            // The list is cleared at once; after paginationState.resetState() its current page
            // number is fetched again, and the view model replaces rather than appends when that
            // equals the starter page.
            binding.collections.scrollToPosition(0)
            collectionAdapter.submitList(null)
            with(viewModel) {
                paginationState.resetState()
                fetchCollections(paginationState.state.getCurrentPageNumber())
            }
            // Only a result flagged isProductAddedToCollection marks the product as added in the
            // view state.
            if (result.isProductAddedToCollection) {
                viewModel.addProductToWishlistCollection(result.newCollectionGuid)
            }
        }
    }

    companion object
}

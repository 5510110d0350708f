/*
 * Binds one favourites tab's list to CollectionViewModel: the view model's collections LiveData
 * drives render, which fills a ConcatAdapter of card rows, an empty-state row and a loading row.
 * Search text changes and pull to refresh go back into the view model, and each share link it
 * emits opens the system share chooser. Card actions arrive through onHandleAdapterEvent and lead
 * to navigation, sharing or the more-options sheet, whose choices unfollow, delete or open the
 * rename sheet. The view model also receives the fragment's lifecycle state at every resume and
 * pause.
 */
package com.rallemex.rallemex.ui.collection

import android.content.Intent
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.collection.list.CollectionCardAdapter
import app.home.adapters.LoadingRowAdapter
import app.collection.list.OnAddProduct
import app.collection.list.OnDetail
import app.collection.list.OnMore
import app.collection.list.OnShare
import app.additionalproduct.DropDownConfig
import app.model6.Collection2
import androidx.appcompat.app.AlertDialog
import com.base.widget.DropDownSheetDialog
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.R
import app.navigation.directions.CollectionDetailAction
import app.navigation.directions.wishlistCollectionAction
import com.seltavel.codex.models.WishlistCollectionEventPage
import com.rallemex.databinding.FragmentCollectionTabItemBinding
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.collection.CollectionGetUseCase
import com.rallemex.rallemex.ui.collection.adapter.CollectionEmptySectionAdapter
import com.rallemex.rallemex.ui.collection.createorupdate.CollectionCreateOrUpdateSheet
import wishlist.collection.Success
import navigation.NavigationHelper
import ui.base.HiltFragmentBase
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.clearRecyclerView

/**
 * One tab of the favourites screen (variant 5 of HiltFragmentBase, layout
 * fragment_collection_tab_item): the collections of the list type its TAB_ID argument selects,
 * with a search field, pull to refresh and an empty-state row.
 */
class CollectionTabItemFragment : HiltFragmentBase(5) {

    lateinit var appBehaviour: AppBehaviour

    /**
     * The lambda is handed the binding and clears its recycler view.
     */
    val binding by viewBindingFragmentWithCallbacks(FragmentCollectionTabItemBinding::bind) { it.recyclerView.clearRecyclerView() }

    val viewModel: CollectionViewModel by viewModels()

    /**
     * Read lazily, on first use, from the fragment's arguments. requireArguments throws if no
     * arguments were set, and a bundle without TAB_ID reads as 0.
     */
    val positionLazy: Lazy<Int> = lazy { requireArguments().getInt("TAB_ID") }
    /**
     * Built lazily because requireContext throws before the fragment is attached.
     */
    val layoutManagerLazy: Lazy<LinearLayoutManager> = lazy { LinearLayoutManager(requireContext()) }
    /**
     * CollectionFragmentFactory kinds 0 and 1 build the card adapter and the empty-row adapter.
     * Both are typed Any, so each use casts them back.
     */
    val adapterLazy: Lazy<Any> = lazy(CollectionFragmentFactory(this, 0))
    val noDataAdapterLazy: Lazy<Any> = lazy(CollectionFragmentFactory(this, 1))
    val loadingViewLazy: Lazy<LoadingRowAdapter> = lazy { LoadingRowAdapter() }
    /**
     * The order of the adapters is the order of the rows: collection cards first, then the
     * empty-state row, then the loading row at the end.
     */
    val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(
            adapterLazy.value as CollectionCardAdapter,
            noDataAdapterLazy.value as CollectionEmptySectionAdapter,
            loadingViewLazy.value
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = layoutManagerLazy.value
            recyclerView.adapter = concatAdapter
            swipeRefreshLayout.setOnRefreshListener { refresh() }
            searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                // Returning false on submit leaves the search view's default handling in place;
                // filtering already follows every text change.
                override fun onQueryTextSubmit(query: String?): Boolean = false
                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null query is sent as an empty string.
                    viewModel.searchQuery.accept(newText ?: "")
                    return true
                }
            })
        }
        // Every emission goes straight to render, null included.
        viewModel.collections.observe(viewLifecycleOwner) { render(it as CollectionGetUseCase.Result?) }
        // Each emitted link is sent as plain text through the system chooser. A null title leaves
        // the chooser's title to the platform.
        viewModel.shareLink.observe(viewLifecycleOwner) { link ->
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null))
        }
    }

    override fun onResume() {
        super.onResume()
        // The same assignment runs in onPause below, so the view model always holds the state from
        // the latest resume or pause.
        viewModel.state = lifecycle.currentState
    }

    override fun onPause() {
        super.onPause()
        viewModel.state = lifecycle.currentState
    }

    /** Null clears the list (a new search runs); a result shows its collections or the empty row. */
    private fun render(result: CollectionGetUseCase.Result?) {
        // The refresh spinner stops on every emission, including the null one that starts a
        // search.
        binding.swipeRefreshLayout.isRefreshing = false
        val cards = adapterLazy.value as CollectionCardAdapter
        val noData = noDataAdapterLazy.value as CollectionEmptySectionAdapter
        if (result == null) {
            cards.submitList(emptyList())
            noData.setItem(null)
            // While the value is null, only the loading row shows: the cards are emptied, and the
            // empty row is hidden by giving it null.
            loadingViewLazy.value.setItem(true)
            return
        }
        // A real result hides the loading row before the cards are shown.
        loadingViewLazy.value.setItem(null)
        // A null collection list shows as no cards instead of failing.
        cards.submitList(result.collections.orEmpty())
        // The empty row appears only when the result reports no visible items; otherwise null
        // removes it.
        noData.setItem(if (result.hasNoVisibleItems()) true else null)
    }

    /** Loads the tab again from the first page. */
    fun refresh() {
        // Search text and pull to refresh both end up in this one view model call.
        viewModel.fetchAndSearchCollection()
    }

    /**
     * An alias that does exactly what refresh does.
     */
    fun refreshContent() = refresh()

    /**
     * A card's actions (CollectionCardHolder): OnDetail opens that collection's detail, OnShare
     * shares its link, OnMore offers rename and delete (own) or unfollow (followed), OnAddProduct
     * opens the add-product sheet of an own empty collection.
     */
    fun onHandleAdapterEvent(event: Any) {
        when (event) {
            is OnDetail -> navigator().navigate(CollectionDetailAction(null, event.collection.guid, false))
            is OnShare -> viewModel.share(event.collection.guid)
            is OnMore -> showMoreOptions(event.collection)
            is OnAddProduct -> navigator().navigate(R.id.collectionAddNewProductSheet, bundleOf("collectionGUID" to event.collection.guid))
        }
    }

    private fun showMoreOptions(collection: Collection2) {
        // Own and followed collections offer different label arrays. Each label's index becomes
        // its key, and the dismiss handler below tests that key.
        val labels = resources.getStringArray(if (collection.isOwnCollection) R.array.collection_own_more_options else R.array.collection_followed_more_options)
        val dialog = DropDownSheetDialog(requireContext(), DropDownConfig(9, items = labels.mapIndexed { index, label -> KeyValue(index, label) }))
        dialog.onDismiss = { item ->
            when {
                // Dismissing the sheet without a choice does nothing.
                item == null -> Unit
                // For a followed collection, any chosen item unfollows, so its key is not checked.
                !collection.isOwnCollection -> viewModel.unfollow(collection.guid)
                // For an own collection, key 0 (the first label) renames, and any other key asks
                // for confirmation before deleting.
                item.key == 0 -> {
                    // The sheet hands its result to the Favorites screen (this page's parent); a saved name loads the list again.
                    CollectionCreateOrUpdateSheet.setResultListener(requireParentFragment()) { if (it is Success) refresh() }
                    navigator().navigate(wishlistCollectionAction(collection.guid, collection.collectionName,
                        canOpenCollectionAddNewProduct = false, fromEventPage = WishlistCollectionEventPage.CollectionHome))
                }
                else -> AlertDialog.Builder(requireContext())
                    .setTitle(R.string.own_collection_delete_)
                    .setMessage(R.string.collection_delete_message)
                    .setPositiveButton(R.string.collection_admit) { _, _ -> viewModel.delete(collection.guid) }
                    .setNegativeButton(R.string.warning_give_up, null)
                    .show()
            }
        }
        dialog.show()
    }

    /** The empty row's button opens the new-collection sheet; the row and its help do nothing more. */
    fun onHandleCollectionEmptyAdapterEvent(isNew: Boolean) {
        // Only true leads anywhere: the new-collection sheet opens with adding products allowed.
        if (isNew) navigator().navigate(
            wishlistCollectionAction(canOpenCollectionAddNewProduct = true, fromEventPage = WishlistCollectionEventPage.CollectionHome)
        )
    }

    /**
     * The controller is looked up again on each call instead of being kept in a field.
     */
    fun navigator(): NavController = NavigationHelper.findNavController(this)

    companion object
}

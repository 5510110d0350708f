package com.rallemex.rallemex.ui.collection.collectiondetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.collection.detail.SpacingItemDecoration
import app.home.adapters.LoadingRowAdapter
import app.home.adapters.RecommendedProductAdapter
import app.local.LocalStorage
import app.productlist.SpanSizeLookupImpl
import com.rallemex.databinding.FragmentCollectionDetailBinding
import com.rallemex.rallemex.network.AppBehaviour
import links.navigateToLink
import navigation.NavigationHelper
import ui.base.HiltFragmentBase
import viewbinding.viewBindingFragmentWithCallbacks

/**
 * The products of one collection, or of the favourites (variant 11 of HiltFragmentBase, layout
 * fragment_collection_detail), with a search field and pull to refresh. Its arguments are read by
 * CollectionDetailArgs.
 */
class CollectionDetailFragment : HiltFragmentBase(11) {

    lateinit var localRepo: LocalStorage
    lateinit var appBehaviour: AppBehaviour

    val binding by viewBindingFragmentWithCallbacks(FragmentCollectionDetailBinding::bind)

    val viewModel: CollectionDetailViewModel by viewModels()

    val productAdapter: RecommendedProductAdapter by lazy {
        RecommendedProductAdapter(
            { NavigationHelper.findNavController(this).navigateToLink(it.link) },
            { },
            { }
        )
    }
    val loadingAdapter: LoadingRowAdapter by lazy { LoadingRowAdapter() }
    val productsAdapter: Lazy<ConcatAdapter> = lazy { ConcatAdapter(productAdapter, loadingAdapter) }
    val gridLayoutManager: Lazy<GridLayoutManager> = lazy {
        // Mode 3 gives vertical product cells one of the two spans and every other row the full width.
        GridLayoutManager(requireContext(), 2).apply { spanSizeLookup = SpanSizeLookupImpl(this@CollectionDetailFragment, 3) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) viewModel.loadDetail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = gridLayoutManager.value
            recyclerView.adapter = productsAdapter.value
            recyclerView.addItemDecoration(SpacingItemDecoration())
            swipeRefresh.setOnRefreshListener {
                swipeRefresh.isRefreshing = false
                viewModel.refreshCollection(true)
            }
            searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean = false
                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null query is sent as an empty string.
                    viewModel.searchQuery.accept(newText ?: "")
                    return true
                }
            })
        }
        viewModel.mutableState.observe(viewLifecycleOwner) { state ->
            productAdapter.submitList(state.res.collectionProducts.products.orEmpty())
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            loadingAdapter.setItem(if (loading == true) true else null)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.lifecycleState = lifecycle.currentState
    }

    override fun onPause() {
        super.onPause()
        viewModel.lifecycleState = lifecycle.currentState
    }

    fun requireBinding(): FragmentCollectionDetailBinding = binding

    companion object
}

package com.rallemex.rallemex.ui.collection.collectiondetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.FloatingWindow
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.additionalproduct.DropDownConfig
import app.checkout2.ViewClickHandler
import app.collection.detail.CollectionOptionsMenuBinder
import app.collection.detail.OnDeleteFinished
import app.collection.detail.OnNoFoundCollection
import app.collection.detail.OnShareLink
import app.collection.detail.SpacingItemDecoration
import app.home.adapters.LoadingRowAdapter
import app.home.adapters.RecommendedProductAdapter
import app.local.LocalStorage
import app.navigation.directions.wishlistCollectionAction
import app.productlist.SpanSizeLookupImpl
import com.base.widget.DropDownSheetDialog
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.R
import com.seltavel.codex.models.WishlistCollectionEventPage
import com.rallemex.databinding.FragmentCollectionDetailBinding
import com.rallemex.rallemex.network.AppBehaviour
import links.navigateToLink
import navigation.NavigationHelper
import ui.base.HiltFragmentBase
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.clearRecyclerView

/**
 * The products of one collection, or of the favourites (variant 11 of HiltFragmentBase, layout
 * fragment_collection_detail), with a search field and pull to refresh, titled by the view state; an empty page shows
 * the collection settings' empty state for its kind (or the not-found message) in the no-data view, whose button is
 * ViewClickHandler kind 0x18. Its arguments are read by CollectionDetailArgs.
 */
class CollectionDetailFragment : HiltFragmentBase(11) {

    lateinit var localRepo: LocalStorage
    lateinit var appBehaviour: AppBehaviour

    val binding by viewBindingFragmentWithCallbacks(FragmentCollectionDetailBinding::bind) { it.recyclerView.clearRecyclerView() }

    val viewModel: CollectionDetailViewModel by viewModels()

    val productAdapter: RecommendedProductAdapter by lazy {
        RecommendedProductAdapter(
            { NavigationHelper.findNavController(this).navigateToLink(it.link) },
            { },
            { }
        )
    }
    val loadingAdapter: LoadingRowAdapter by lazy { LoadingRowAdapter() }
    // The rows keep their layout ids as view types (SpanSizeLookupImpl mode 3 reads them).
    val productsAdapter: Lazy<ConcatAdapter> = lazy {
        ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), productAdapter, loadingAdapter)
    }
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
            noDataScreen.setOnClickListener(ViewClickHandler(0x18, this@CollectionDetailFragment))
        }
        viewModel.mutableState.observe(viewLifecycleOwner) { state ->
            productAdapter.submitList(state.res.collectionProducts.products.orEmpty())
            state.resolveTitle(requireContext()).let { title ->
                setTitleText(title)
                // the page's destination keeps its title, which a sheet over the page and the page after it show
                NavigationHelper.findNavController(this).currentDestination?.takeIf { it !is FloatingWindow }?.label = title
            }
            showNoData(state.noDataScreen(appBehaviour.collectionSettings.value)?.let { it.message to it.buttonText })
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            loadingAdapter.setItem(if (loading == true) true else null)
        }
        // A result already held (a view made again) is not acted on twice.
        viewModel.state.toSingleEvent(viewModel.state.value != null).observe(viewLifecycleOwner) { state ->
            when (state) {
                is OnShareLink -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, state.link), null))
                is OnDeleteFinished -> NavigationHelper.findNavController(this).popBackStack()
                // nothing loaded: the button asks for the products again
                is OnNoFoundCollection -> showNoData(state.message to getString(R.string.warning_retry))
            }
        }
        requireActivity().addMenuProvider(
            CollectionOptionsMenuBinder(::onHandleMenuClick, { onHandleToolbarClick(it as MenuActionBuilder.ToolbarOptions) }, { _, _ -> }, { }),
            viewLifecycleOwner
        )
    }

    /** The no-data view (its text and button) in the list's place; null shows the list. */
    fun showNoData(textAndButton: Pair<String, String>?) = with(binding) {
        swipeRefresh.isVisible = textAndButton == null
        noDataScreen.isVisible = textAndButton != null
        textAndButton?.let { (text, button) -> noDataScreen.setBody(text); noDataScreen.setButtonText(button) }
    }

    /** The toolbar's more button: the collection's options (own: rename, share, delete; followed: share). */
    fun onHandleMenuClick(type: CollectionOptionsMenuType) {
        val res = viewModel.mutableState.value?.res ?: return
        val options = if (res.isOwnCollection) listOf(MenuActionBuilder.ToolbarOptions.UPDATE, MenuActionBuilder.ToolbarOptions.SHARE, MenuActionBuilder.ToolbarOptions.DELETE)
        else listOf(MenuActionBuilder.ToolbarOptions.SHARE)
        val dialog = DropDownSheetDialog(requireContext(), DropDownConfig(9, items = options.mapIndexed { index, option -> KeyValue(index, getString(option.titleRes)) }))
        dialog.onDismiss = { item -> if (item != null) onHandleToolbarClick(options[item.key]) }
        dialog.show()
    }

    fun onHandleToolbarClick(option: MenuActionBuilder.ToolbarOptions) {
        when (option) {
            MenuActionBuilder.ToolbarOptions.UPDATE -> NavigationHelper.findNavController(this).navigate(
                wishlistCollectionAction(viewModel.collectionGuid, viewModel.mutableState.value?.res?.collectionProducts?.collectionName,
                    canOpenCollectionAddNewProduct = false, fromEventPage = WishlistCollectionEventPage.CollectionProductListing)
            )
            MenuActionBuilder.ToolbarOptions.SHARE -> viewModel.share()
            MenuActionBuilder.ToolbarOptions.DELETE -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.own_collection_delete_)
                .setMessage(R.string.collection_delete_message)
                .setPositiveButton(R.string.collection_admit) { _, _ -> viewModel.delete() }
                .setNegativeButton(R.string.warning_give_up, null)
                .show()
            else -> Unit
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

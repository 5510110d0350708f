/*
 * Shows one loyalty tab as a single list that stacks alerts, tab items and a loading row, with an
 * optional row of sub tab chips above it. The fragment reads its LoyaltyTab from the arguments and
 * sends intents to LoyaltyTabViewModel: a sub tab change, the next page, or NoOp when there are no
 * sub tabs. It renders each LoyaltyTabState the view model emits. Scrolling down to the final row
 * asks for the following page, and showLoading and dismissAll add or clear the loading row.
 */
package com.rallemex.rallemex.ui.loyalty.tabs

import androidx.recyclerview.widget.ConcatAdapter
import app.factory.AlertAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.loyalty.model.LoyaltyTab
import com.rallemex.databinding.FragmentLoyaltyTabBinding
import com.rallemex.databinding.ItemLoyaltyTabChipBinding
import app.products.filter.GeneratedFragmentBase
import app.events.LoyaltyTabSpacingDecoration
import app.events.ChangeSubTypeAction
import app.events.MoreTransactionsAction
import app.events.LoyaltyTabState
import app.basket.ClickDispatcher
import events.NoOp
import app.home.adapters.LoadingRowAdapter
import recycler.setup
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.clearRecyclerView

class LoyaltyTabFragment : GeneratedFragmentBase(6) {

    val binding by viewBindingFragmentWithCallbacks(FragmentLoyaltyTabBinding::bind) {
        // The adapters and the layout manager live as long as the fragment, so the RecyclerView is
        // detached from them when its view is released.
        it.recyclerView.clearRecyclerView()
    }

    private val viewModel: LoyaltyTabViewModel by viewModels()

    /**
     * Null when the fragment was created without arguments or with a null pageInitData. In that
     * case no chips are shown and NoOp is sent instead.
     */
    private val loyaltyTab by lazy {
        arguments?.getParcelable<LoyaltyTab>(LoyaltyTab.PAGE_DATA_KEY)
    }

    /**
     * When the user starts dragging the list, this clears focus from whatever view in the activity
     * holds it.
     */
    private val scrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.currentFocus?.clearFocus()
                }
            }
        }

    /**
     * Lazy because requireContext() throws before the fragment is attached, so the manager cannot
     * be built during construction.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    private val tabGenericAdapter = LoyaltyTabAdapter(LoyaltyTabAdapter.DIFF_CALLBACK)

    private val errorsAdapter = AlertAdapter()

    private val loadingAdapter = LoadingRowAdapter()

    /**
     * The order fixes row positions: alerts first, then tab items, then the loading row, which is
     * therefore always the last row when it is present.
     */
    private val concatAdapter =
        ConcatAdapter(
            errorsAdapter,
            tabGenericAdapter,
            loadingAdapter
        )

    private val itemDecoration = LoyaltyTabSpacingDecoration(this)

    private val loadMoreListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls that expose the final combined row trigger a load. For
                // example, with 2 alerts, 10 items and 1 loading row there are 13 rows, so
                // position 12 must be visible. The intent is sent again on each further scroll
                // event while that row stays visible.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= concatAdapter.itemCount - 1) {
                    // Asks for the page after the current one, so current page 3 gives
                    // MoreTransactionsAction(4).
                    viewModel.handleIntent(MoreTransactionsAction(viewModel.paginationState.state.getCurrentPageNumber() + 1))
                }
            }
        }

    override fun getScreenName(): String? = null

    override fun showLoading() {
        loadingAdapter.setItem(true)
    }

    override fun dismissAll() {
        loadingAdapter.clear()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        with(binding) {
            recyclerView.setup(
                concatAdapter,
                layoutManager,
                scrollListener,
                listOf(itemDecoration)
            )
        }
        binding.recyclerView.addOnScrollListener(loadMoreListener)

        viewModel.state.observe(viewLifecycleOwner, ::observeState)
        // Removed rows vanish immediately instead of animating out.
        binding.recyclerView.itemAnimator?.removeDuration = 0
        // `let` is used without `?.`, so this block always runs; a null list and an empty list
        // both take the NoOp branch.
        loyaltyTab?.subTabs.let { subTabs ->
            if (subTabs?.isNotEmpty() == true) {
                with(binding.chips) {
                    isVisible = true
                    isSelectionRequired = true
                    // The checked chip id is mapped to its child index, which equals the sub tab
                    // index because the chips are added in subTabs order. If nothing is checked,
                    // the listener returns; a missing view gives -1, which getOrNull ignores.
                    setOnCheckedStateChangeListener { group, checkedIds ->
                        val index = checkedIds.firstOrNull()
                            ?.let { group.indexOfChild(group.findViewById<View>(it)) }
                            ?: return@setOnCheckedStateChangeListener
                        subTabs.getOrNull(index)?.let { tab ->
                            viewModel.handleIntent(ChangeSubTypeAction(tab.type))
                        }
                    }

                    // This leaves exactly one chip per sub tab, which keeps child index and sub
                    // tab index aligned.
                    removeAllViews()

                    // One chip per sub tab, attached to the group on inflation
                    subTabs.forEach { tab ->
                        ItemLoyaltyTabChipBinding.inflate(layoutInflater, this, true).root.apply {
                            text = tab.title
                            isChecked = tab.isSelected
                        }
                    }
                }
            } else {
                viewModel.handleIntent(NoOp)
            }
        }
    }

    private fun observeState(state: LoyaltyTabState) {
        errorsAdapter.setItems(state.alerts)
        // Decorations are invalidated only after the diff is applied, so spacing is recomputed for
        // the final positions.
        tabGenericAdapter.submitList(state.items) {
            binding.recyclerView.invalidateItemDecorations()
        }

        val noData = state.noData
        binding.noData.isVisible = noData != null
        if (noData != null) {
            binding.noData.setBody(noData.text)
            // The button text falls back to empty when noData has no buttonViewModels.
            binding.noData.setButtonText(noData.buttonViewModels?.name.orEmpty())
            binding.noData.setOnClickListener(ClickDispatcher(24, this, noData))
        }
    }

    companion object {
        fun getInstance(pageInitData: LoyaltyTab? = null): LoyaltyTabFragment {
            return LoyaltyTabFragment().apply {
                // Arguments are always set, even for a null pageInitData, which makes loyaltyTab
                // read null.
                arguments =
                    bundleOf(LoyaltyTab.PAGE_DATA_KEY to pageInitData)
            }
        }
    }

}

/*
 * Shows a list of demands and keeps it in step with the view model's state. One RecyclerView shows
 * an alert section, the demand rows and a LoadingRowAdapter, joined in a ConcatAdapter. onCreate
 * loads page 1 only on a fresh start, and it watches retries. onViewCreated builds the layout
 * manager and scroll listener, then observes state. When the fragment is nested, it reloads page 1
 * whenever the detail screen posts a result. observeState fills the adapters and shows either the
 * list or the no-data view.
 */
package com.rallemex.rallemex.ui.messages.seller

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.demands.DemandAdapter
import app.demands.DemandsScrollListener
import app.demands.DemandsUiState
import app.demands.DemandsViewModel
import app.products.filter.GeneratedFragmentBase
import home.adapter.ItemSpacingDecoration
import app.home.adapters.LoadingRowAdapter
import androidx.recyclerview.widget.ConcatAdapter
import app.ui3.setupWithScrollListenerAndDecorators
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.ui.common.alertsection.AlertSectionFactory
import com.rallemex.rallemex.ui.messages.seller.detail.BrareVanFragment
import com.rallemex.rallemex.ui.shared.vm.AppViewModel
import com.rallemex.databinding.FragmentDemandsBinding
import app.player.PlayerActions

class DemandsFragment : GeneratedFragmentBase(20) {

    private val binding by viewBinding(FragmentDemandsBinding::bind) { PlayerActions(19)(it) }

    @JvmField
    val demandsViewModel = viewModels<DemandsViewModel>()
    private val sharedViewModel: AppViewModel by activityViewModels()

    private val demandsAdapter = LoadingRowAdapter()

    private val headerAdapter = DemandAdapter(DemandAdapter.DIFF_CALLBACK)

    private val alertSectionAdapter = AlertSectionFactory.createAdapter()

    /**
     * The order of the arguments sets the order on screen: the alert first, then the demand rows
     * from headerAdapter, and the LoadingRowAdapter always last.
     */
    private val concatAdapter = ConcatAdapter(
        alertSectionAdapter.value,
        headerAdapter,
        demandsAdapter
    )

    /**
     * Created for each view in onViewCreated, since a layout manager serves one list view only.
     */
    private lateinit var layoutManager: LinearLayoutManager

    private val itemDecoration = ItemSpacingDecoration()
    /**
     * Rebuilt in each onViewCreated around that view's new layoutManager, so it never points at a
     * stale one.
     */
    private lateinit var spacingDecoration: DemandsScrollListener

    // Without a parent fragment there is no detail screen to listen to
    private val isStandalone by lazy { parentFragment == null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retry of a failed request shows the loading row again.
        getApiHandler().retryData.observe(this) { demandsAdapter.setItem(true) }
        // Only on first creation; when savedInstanceState is present, no load is started here.
        if (savedInstanceState == null) demandsViewModel.value.loadPage(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = LinearLayoutManager(requireContext())
        spacingDecoration = DemandsScrollListener(this, layoutManager)
        binding.rv.setupWithScrollListenerAndDecorators(
            concatAdapter,
            layoutManager,
            spacingDecoration,
            listOf(itemDecoration)
        )

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and binding is
        // never touched without a view.
        demandsViewModel.value.state.observe(viewLifecycleOwner, ::observeState)

        if (!isStandalone)
            // The listener is registered on the parent fragment, and every result it delivers
            // reloads from page 1.
            BrareVanFragment.setResultListener(requireParentFragment()) {
                demandsViewModel.value.loadPage(1)
            }
    }

    private fun observeState(state: DemandsUiState) {
        alertSectionAdapter.value.setAlert(state.alert)
        headerAdapter.submitList(state.demands)

        // Exactly one of the two views shows: when hasNoData is true, rv is GONE and noData is
        // VISIBLE; when it is false, the reverse.
        binding.rv.visibility = if (state.hasNoData) View.GONE else View.VISIBLE
        binding.noData.setBody(state.noDataText)
        binding.noData.visibility = if (state.hasNoData) View.VISIBLE else View.GONE
        // Set again on every state update; tapping the empty view retries from page 1.
        binding.noData.setOnClickListener { demandsViewModel.value.loadPage(1) }
    }

    override fun getScreenName(): String? = null

    override fun onRetry() {
        demandsAdapter.setItem(true)
    }

    override fun dismissAll() {
        // Clears the LoadingRowAdapter only; the alert and the demand rows keep their last
        // submitted content.
        demandsAdapter.clear()
    }

    companion object
}

package com.rallemex.rallemex.ui.home

import home.adapter.HomeAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.ui.AppSwitchPopup
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.corev2.widget.CSSearchView
import com.rallemex.databinding.FragmentHomeBinding
import com.rallemex.shared.managers.AnalyticsManager
import app.home.HomeFragmentBase
import app.home.HomeActionHandler
import app.home.HomeFactory
import app.sequences.DispatchFunction
import androidx.recyclerview.widget.ConcatAdapter
import legal.LegalPermissionObserver
import app.local.LocalStorage
import app.model6.HomeSection
import app.util3.CommonUtils
import home.adapter.ActiveOrderAdapter
import java.util.Optional
import app.alerter.LegalPermissionUtils
import menu.MenuCallbacks
import app.ui3.setClickAndDisable
import app.ui3.setupWithDecorators

@SuppressLint("UnsafeOptInUsageError")
class HomeFragment : HomeFragmentBase(0), MenuCallbacks {

    lateinit var analyticsManager: AnalyticsManager

    lateinit var segmentManager: SegmentManager

    lateinit var dispatcher: HomeActionHandler

    lateinit var localStorage: LocalStorage

    /** The stored settings, under the name the home's click handler reads them by. */
    val localRepo: LocalStorage get() = localStorage

    // The list lets go of its adapter and layout manager when the view goes (DispatchFunction kind 3).
    val binding by viewBinding(FragmentHomeBinding::bind, onViewDestroyed = { DispatchFunction(3)(it) })

    val viewModel: HomeViewModel by viewModels()

    override fun getScreenName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.initialized = (requireActivity() as ContainerActivity).hasDeepLink()
    }

    override fun onResume() {
        super.onResume()

        // Emits the current time on every resume, not only the first.
        viewModel.nowSubject.accept(System.currentTimeMillis())

        viewModel.setAppFireStatusDetail()
    }

    override fun onDestroyView() {
        // Closes the popup before super.onDestroyView(), while the binding it captured is still
        // available.
        appSwitchPopup.close(this, false, true)
        LegalPermissionUtils.removeListener(legalPermissionListener)
        super.onDestroyView()
    }

    /** The legal permission listener of the current view, removed with the view. */
    private var legalPermissionListener: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Geri tuşu, görünüm yaşadığı sürece uygulama geçiş penceresine iletilir
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, appSwitchPopup.backPressedCallback
        )


        // Also set here, not only in onCreate, because the view can be recreated while this
        // fragment and its view model are kept. The host activity must be a ContainerActivity, or
        // the cast throws.
        viewModel.initialized = (requireActivity() as ContainerActivity).hasDeepLink()

        // With no item animator, item changes are applied without animation.
        binding.homeRv.itemAnimator = null

        binding.homeRv.setupWithDecorators(
            adapter = concatAdapter,
            layoutManager = layoutManager,
            decorators = listOf(decoration)
        )

        // Observers are bound to viewLifecycleOwner, so a recreated view registers fresh ones
        // without duplicates.
        viewModel.lastVisitState.observe(viewLifecycleOwner, ::lastVisitSeen)
        viewModel.favoriteState.observe(viewLifecycleOwner, ::favoritesLoaded)
        viewModel.sections.observe(viewLifecycleOwner, ::sectionsLoaded)

        viewModel.similarState.observe(viewLifecycleOwner, ::similarLoaded)

        (binding.dummySearch.searchView as CSSearchView).setClickAndDisable(onClick = { HomeActionHandler(this, 2).invoke(it) })

        // Yasal izin durumu, görünüm yaşadığı sürece dinlenir
        val legalPermissionState = LegalPermissionUtils.isLegalPermissionConfirmed()
        // The legal permission state is read once per view creation and captured, not re-read on
        // each call. The same lambda instance is passed to both registrations.
        legalPermissionListener = { requestLegalPermissionIfRequired(legalPermissionState) }
        viewLifecycleOwner.lifecycle.addObserver(LegalPermissionObserver(legalPermissionListener))
        LegalPermissionUtils.addListener(legalPermissionListener)
    }

    /**
     * Lazy because it needs the activity and binding, which exist only once the view is created.
     */
    val appSwitchPopup by lazy {

        AppSwitchPopup(
            activity = requireActivity(),
            resetPadding = { binding.homeRv.invalidateItemDecorations() },
            selectTab = { binding.appSwitchTabs.selectTab(it) }
        )
    }

    private val spanSizeLookup by lazy { layoutManager.spanSizeLookup }

    private val viewPool by lazy { RecyclerView.RecycledViewPool() }

    val homeAdapter by lazy { HomeFactory(this, 1).invoke() as HomeAdapter }

    /** The active orders followed by the home items (HomeGridSpanSizeLookup reads its view types). */
    val concatAdapter by lazy { HomeFactory(this, 2).invoke() as ConcatAdapter }

    private val layoutManager by lazy {
        // Vertical, with HomeAdapter.SPAN_COUNT columns, each row's spans from HomeGridSpanSizeLookup.
        HomeFactory(this, 3).invoke() as GridLayoutManager
    }

    private val decoration by lazy { HomeFactory(this, 4).invoke() as RecyclerView.ItemDecoration }

    override fun onMenuItemClick(item: MenuItem) {

        CommonUtils.addSpacingDecoration(binding.homeRv)

        binding.homeAppBar.setExpanded(true, true)
    }

    /** Active orders, listed above the home feed (the click handler fills it). */
    val activeOrderAdapter by lazy { ActiveOrderAdapter() }

    /** The whole feed: the home content followed by the product widgets. */
    private fun lastVisitSeen(sections: List<HomeSection>) = homeAdapter.submitList(sections)

    /** The home content alone; shown until the feed with its widgets arrives. */
    private fun similarLoaded(sections: List<HomeSection>) {
        if (homeAdapter.itemCount == 0) homeAdapter.submitList(sections)
    }

    private fun sectionsLoaded(sections: List<HomeSection>) = homeAdapter.submitList(sections)

    /** Redraws the favourites section when it changes. */
    private fun favoritesLoaded(favorite: Optional<HomeSection>) {
        favorite.ifPresent { section ->
            val index = homeAdapter.currentList.indexOfFirst { it.javaClass == section.javaClass }
            if (index >= 0) homeAdapter.submitList(homeAdapter.currentList.toMutableList().also { it[index] = section })
        }
    }

    /**
     * Rebinds the product images (the adapter's legal permission payload) once the confirmation
     * differs from the state captured when the view was made.
     */
    private fun requestLegalPermissionIfRequired(confirmed: Boolean) {
        if (LegalPermissionUtils.isLegalPermissionConfirmed() != confirmed) {
            homeAdapter.notifyItemRangeChanged(0, homeAdapter.itemCount, "PayloadLegalPermission")
        }
    }
}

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
import dispatch.HomeDispatcher
import app.home.HomeFragmentBase
import app.home.HomeActionHandler
import home.SpacingDecoration
import insets.applyWindowInsets
import legal.LegalPermissionObserver
import app.alerter.LegalPermissionUtils
import listutils.addSpacingDecoration
import menu.MenuCallbacks
import app.ui3.setClickAndDisable
import app.ui3.setupWithDecorators

@SuppressLint("UnsafeOptInUsageError")
class HomeFragment : HomeFragmentBase(0), MenuCallbacks {

    lateinit var analyticsManager: AnalyticsManager

    lateinit var segmentManager: SegmentManager

    lateinit var dispatcher: HomeDispatcher

    private val binding by viewBinding(FragmentHomeBinding::bind)

    private val viewModelDelegate: HomeViewModel by viewModels()

    override fun getScreenName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelDelegate.initialized = (requireActivity() as ContainerActivity).hasDeepLink()
    }

    override fun onResume() {
        super.onResume()

        // Emits the current time on every resume, not only the first.
        viewModelDelegate.nowSubject.accept(System.currentTimeMillis())

        viewModelDelegate.setAppFireStatusDetail()
    }

    override fun onDestroyView() {
        // Closes the popup before super.onDestroyView(), while the binding it captured is still
        // available.
        appSwitchPopup.close(this, false, true)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Geri tuşu, görünüm yaşadığı sürece uygulama geçiş penceresine iletilir
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, appSwitchPopup.backPressedCallback
        )

        binding.root.applyWindowInsets(decorator = ::releasePreviousCallback)

        // Also set here, not only in onCreate, because the view can be recreated while this
        // fragment and its view model are kept. The host activity must be a ContainerActivity, or
        // the cast throws.
        viewModelDelegate.initialized = (requireActivity() as ContainerActivity).hasDeepLink()

        // With no item animator, item changes are applied without animation.
        binding.homeRv.itemAnimator = null

        binding.homeRv.setupWithDecorators(
            adapter = adapter2,
            layoutManager = layoutManager,
            decorators = listOf(decoration)
        )

        // Observers are bound to viewLifecycleOwner, so a recreated view registers fresh ones
        // without duplicates.
        viewModelDelegate.lastVisitState.observe(viewLifecycleOwner, ::lastVisitSeen)
        viewModelDelegate.favoriteState.observe(viewLifecycleOwner, ::favoritesLoaded)
        viewModelDelegate.sections.observe(viewLifecycleOwner, ::sectionsLoaded)

        viewModelDelegate.similarState.observe(viewLifecycleOwner, ::similarLoaded)

        (binding.dummySearch.searchView as CSSearchView).setClickAndDisable(onClick = { switchToNative(false, animate = false) })

        // Yasal izin durumu, fragment yaşadığı sürece dinlenir
        val legalPermissionState = LegalPermissionUtils.currentState()
        // The legal permission state is read once per view creation and captured, not re-read on
        // each call. The same lambda instance is passed to both registrations.
        val legalPermissionListener = { requestLegalPermissionIfRequired(legalPermissionState) }
        lifecycle.addObserver(LegalPermissionObserver(legalPermissionListener))
        LegalPermissionUtils.addListener(legalPermissionListener)
    }

    /**
     * Lazy because it needs the activity and binding, which exist only once the view is created.
     */
    private val appSwitchPopup by lazy {

        AppSwitchPopup(
            activity = requireActivity(),
            resetPadding = { decoration.reset() },
            selectTab = binding.appSwitchTabs::selectTab
        )
    }

    private val spanSizeLookup by lazy { layoutManager.spanSizeLookup }

    private val viewPool by lazy { RecyclerView.RecycledViewPool() }

    private val adapter2 by lazy { HomeAdapter(HomeActionHandler(this, 4), HomeActionHandler(this, 5)) }

    private val layoutManager by lazy {
        // Vertical, not reversed, with HomeAdapter.SPAN_COUNT columns.
        GridLayoutManager(requireContext(), HomeAdapter.SPAN_COUNT, RecyclerView.VERTICAL, false)
    }

    private val decoration by lazy { SpacingDecoration(resources) }

    override fun onMenuItemClick(item: MenuItem) {

        binding.homeRv.addSpacingDecoration()

        binding.homeAppBar.setExpanded(true, true)
    }


}
